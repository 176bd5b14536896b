/*
 * Runs on the Looper of the thread that built its UserInfoFetcher; msg.obj must be a
 * UserInfoResult or null, or the cast throws.
 */
package com.telsazo.beautifulfan.share;

import android.os.Handler;
import android.os.Message;

import com.telsazo.beautifulfan.MyApplication;
import com.telsazo.beautifulfan.response.user.UserInfoResult;

/**
 * Stores a successful user info reply in MyApplication, then hands the reply, whatever it says, to
 * the callback the owner holds at delivery time.
 */
class UserInfoHandler extends Handler {

	final UserInfoFetcher owner;
	UserInfoHandler(UserInfoFetcher owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		UserInfoResult result = (UserInfoResult) msg.obj;
		if (result != null && result.isSuccess() && result.data != null) {
			MyApplication.getInstance().setUserInfo(result.data.info);
		}
		// The callback is read at delivery, so requestUserInfo must have run first; a null or
		// failed result is still passed on.
		owner.callback.onUserInfo(result);
	}

}
