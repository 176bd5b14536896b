/*
 * Passes a MeirProjRushListInfo result to ApiClient.postResult along with the Handler and int code
 * given to the constructor, so the receiver can pick this reply out by that code.
 */
package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.MeirProjRushListInfo;

class MeirProjRushListCallback implements ResultCallback<MeirProjRushListInfo> {
	private final Handler handler;
	private final int messageWhat;
	final ApiClient owner;

	MeirProjRushListCallback(ApiClient apiClient, Handler componentHandler,
			int componentId) {
		this.owner = apiClient;
		this.handler = componentHandler;
		// Stored unchanged and used as the code for postResult.
		this.messageWhat = componentId;
	}

	@Override
	public void deliver(MeirProjRushListInfo meirProjRushListInfo) {
		this.owner.postResult(this.handler, this.messageWhat,
				meirProjRushListInfo);
	}

}
