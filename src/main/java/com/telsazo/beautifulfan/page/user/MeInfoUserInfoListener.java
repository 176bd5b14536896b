/*
 * Stores the info object from the fetched result on MeInfoActivity, then has the activity redraw
 * its user-info views from it.
 */
package com.telsazo.beautifulfan.page.user;

import com.telsazo.beautifulfan.response.user.UserInfoResult;
import com.telsazo.beautifulfan.share.UserInfoCallback;

/**
 * 当用户信息获取完成的回调
 */
class MeInfoUserInfoListener implements UserInfoCallback {
	final MeInfoActivity activity;
	MeInfoUserInfoListener(MeInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onUserInfo(UserInfoResult userInfoResult) {
		activity.userInfo = userInfoResult.data.info;
		activity.updateUserInfoViews();
	}
}
