/*
 * Callback for a finished user-info fetch during login. It ignores the result and calls
 * LoginActivity.navigateToMain with -1.
 */
package com.telsazo.beautifulfan.page.user;

import com.telsazo.beautifulfan.response.user.UserInfoResult;
import com.telsazo.beautifulfan.share.UserInfoCallback;

class LoginUserInfoListener implements UserInfoCallback {
	
	final LoginActivity activity;
	
	LoginUserInfoListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onUserInfo(UserInfoResult userInfoResult) {
		activity.navigateToMain(-1);
	}
}
