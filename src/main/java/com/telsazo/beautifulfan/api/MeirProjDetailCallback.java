/*
 * Receives a MeirProjDetailInfo result and passes it to ApiClient.postResult, together with the
 * Handler and the int code stored when the callback was built.
 */
package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.MeirProjDetailInfo;

class MeirProjDetailCallback implements ResultCallback<MeirProjDetailInfo> {
	private final Handler handler;
	private final int messageWhat;
	final ApiClient owner;

	MeirProjDetailCallback(ApiClient apiClient, Handler componentHandler,
			int componentId) {
		this.owner = apiClient;
		this.handler = componentHandler;
		// Kept as the code passed to postResult, letting one Handler serve several requests.
		this.messageWhat = componentId;
	}

	@Override
	public void deliver(MeirProjDetailInfo meirProjDetailInfo) {
		this.owner.postResult(this.handler, this.messageWhat,
				meirProjDetailInfo);
	}
}
