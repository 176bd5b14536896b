/*
 * Login reply whose data holds the LoginResultData, also returned by getData.
 */
package com.telsazo.beautifulfan.response.user;

import com.telsazo.beautifulfan.net.BaseResult;

public class LoginResult extends BaseResult{

	public LoginResultData data;

	public LoginResultData getData() {
		return data;
	}

}
