/*
 * requestUserInfo stores the callback on this object and asks ApiClient to reply to a
 * UserInfoHandler. When the reply arrives, the handler reads the callback back from this object.
 */
package com.telsazo.beautifulfan.share;

import android.os.Handler;

import com.telsazo.beautifulfan.api.ApiClient;

/**
 * Fetches the user's profile, keeps it in MyApplication on success and passes every reply to the
 * callback.
 */
public class UserInfoFetcher {

	/**
	 * Bound to the Looper of the thread that constructs this object.
	 */
	Handler handler = new UserInfoHandler(this);
	UserInfoCallback callback;

	public void requestUserInfo(ApiClient apiClient, UserInfoCallback callback) {
		// Each call overwrites this, so only the latest callback receives a result.
		this.callback = callback;
		apiClient.getUserInfo(handler, 1);
	}

}
