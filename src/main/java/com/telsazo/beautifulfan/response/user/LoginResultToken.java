/*
 * Plain Serializable holder for the key and secret pair, with getters and setters that do no
 * checks, so either value may be null.
 */
package com.telsazo.beautifulfan.response.user;

import java.io.Serializable;

/**
 * The login token; every request sends key and secret to prove who is calling.
 */
public class LoginResultToken implements Serializable{

	private String key;

	private String secret;

	public String getKey() {
		return key;
	}

	public String getSecret() {
		return secret;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

}
