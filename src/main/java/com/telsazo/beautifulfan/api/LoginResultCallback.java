package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.user.LoginResult;

/**
 * Forwards a LoginResult to the Handler via ApiClient.postResult, with componentId as the message
 * code.
 */
class LoginResultCallback implements ResultCallback<LoginResult> {
	private final Handler handler;
	private final int messageWhat;
	final ApiClient owner;

	LoginResultCallback(ApiClient apiClient, Handler componentHandler,
			int componentId) {
		this.owner = apiClient;
		this.handler = componentHandler;
		this.messageWhat = componentId;
	}

	@Override
	public void deliver(LoginResult loginResult) {
		this.owner.postResult(this.handler, this.messageWhat, loginResult);
	}
}
