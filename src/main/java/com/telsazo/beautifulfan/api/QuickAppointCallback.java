/*
 * Adapts the ResultCallback interface to a Handler message. The ApiClient, target handler and
 * message code are fixed at construction, and each deliver call hands the QuickAppointInfo
 * unchanged to owner.postResult with that code.
 */
package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.QuickAppointInfo;

/**
 * Forwards a QuickAppointInfo to the Handler through ApiClient.postResult, using componentId as the
 * message code.
 */
class QuickAppointCallback implements ResultCallback<QuickAppointInfo> {
	private final Handler handler;
	private final int messageWhat;
	final ApiClient owner;

	QuickAppointCallback(ApiClient apiClient, Handler componentHandler,
			int componentId) {
		this.owner = apiClient;
		this.handler = componentHandler;
		this.messageWhat = componentId;
	}

	@Override
	public void deliver(QuickAppointInfo quickAppointInfo) {
		this.owner.postResult(this.handler, this.messageWhat, quickAppointInfo);
	}
}
