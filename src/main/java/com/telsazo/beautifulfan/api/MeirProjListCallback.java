/*
 * Forwards a MeirProjListInfo result to the owning ApiClient's postResult, adding the Handler and
 * code fixed at construction; the callback keeps no other state.
 */
package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.MeirProjListInfo;

class MeirProjListCallback implements ResultCallback<MeirProjListInfo> {
	private final Handler handler;
	private final int messageWhat;
	final ApiClient owner;

	MeirProjListCallback(ApiClient apiClient, Handler componentHandler,
			int componentId) {
		this.owner = apiClient;
		this.handler = componentHandler;
		// The caller's componentId, passed on unchanged with every delivery.
		this.messageWhat = componentId;
	}

	@Override
	public void deliver(MeirProjListInfo meirProjListInfo) {
		this.owner.postResult(this.handler, this.messageWhat,
				meirProjListInfo);
	}
}
