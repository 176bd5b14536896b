package com.telsazo.beautifulfan.share;

import com.telsazo.beautifulfan.response.user.UserInfoResult;

/**
 * Receives every user info reply of UserInfoFetcher, failures included.
 */
public interface UserInfoCallback {

	public void onUserInfo(UserInfoResult result);

}
