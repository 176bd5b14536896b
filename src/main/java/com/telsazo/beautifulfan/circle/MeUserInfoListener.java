/*
 * Callback that copies a successful profile into owner.userInfo and then calls
 * updateUserInfoViews, so the field is already set when the redraw runs.
 */
package com.telsazo.beautifulfan.circle;

import com.telsazo.beautifulfan.response.user.UserInfo;
import com.telsazo.beautifulfan.response.user.UserInfoResult;
import com.telsazo.beautifulfan.share.UserInfoCallback;

/**
 * Applies a fresh user profile to MeFragment. If data or info is null, the current display stays
 * as it is. On failure the server message is shown as a toast.
 */
class MeUserInfoListener implements UserInfoCallback {
	final MeFragment owner;
	
	MeUserInfoListener(MeFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onUserInfo(UserInfoResult res) {
		if (res.isSuccess()) {
			if (null != res.data) {
				UserInfo info = res.data.info;
				
				if (null != info) {
					owner.userInfo = info;
					owner.updateUserInfoViews();
				}
			}
		} else {
			// Only the failure branch shows a toast; a successful reply never shows a message.
			owner.showToast(res.getMsg());
		}
	}

}
