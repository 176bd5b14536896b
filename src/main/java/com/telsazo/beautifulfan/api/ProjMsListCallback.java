/*
 * Hands a ProjMsListInfo result to the owning ApiClient's postResult together with the Handler and
 * code saved at construction.
 */
package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.ProjMsListInfo;

class ProjMsListCallback implements ResultCallback<ProjMsListInfo> {
	private final Handler handler;
	private final int messageWhat;
	final ApiClient owner;

	ProjMsListCallback(ApiClient apiClient, Handler componentHandler,
			int componentId) {
		this.owner = apiClient;
		this.handler = componentHandler;
		// componentId becomes the code under which the result reaches postResult; it is not
		// checked here.
		this.messageWhat = componentId;
	}

	@Override
	public void deliver(ProjMsListInfo projMsListInfo) {
		this.owner.postResult(this.handler, this.messageWhat, projMsListInfo);
	}
}
