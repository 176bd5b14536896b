/*
 * Receives a BeauticianDetailInfo result and passes it to the owning ApiClient's postResult,
 * together with the Handler and int code fixed at construction.
 */
package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.BeauticianDetailInfo;

class BeauticianDetailCallback implements ResultCallback<BeauticianDetailInfo> {
	private final Handler handler;
	/**
	 * The componentId argument, reused unchanged as the code given to postResult.
	 */
	private final int messageWhat;
	final ApiClient owner;

	BeauticianDetailCallback(ApiClient apiClient, Handler componentHandler,
			int componentId) {
		this.owner = apiClient;
		this.handler = componentHandler;
		this.messageWhat = componentId;
	}

	@Override
	public void deliver(BeauticianDetailInfo beauticianDetailInfo) {
		this.owner.postResult(this.handler, this.messageWhat,
				beauticianDetailInfo);
	}
}
