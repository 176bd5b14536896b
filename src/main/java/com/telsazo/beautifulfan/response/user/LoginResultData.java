/*
 * Holds a login response in two parts, a LoginResultInfo and a LoginResultToken, each set and read
 * through plain accessors and kept Serializable.
 */
package com.telsazo.beautifulfan.response.user;

import java.io.Serializable;

public class LoginResultData implements Serializable{

	private LoginResultInfo info;
	
	private LoginResultToken token;

	public LoginResultInfo getInfo() {
		return info;
	}

	public LoginResultToken getToken() {
		return token;
	}

	public void setInfo(LoginResultInfo info) {
		this.info = info;
	}

	public void setToken(LoginResultToken token) {
		this.token = token;
	}

}
