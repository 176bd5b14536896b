/*
 * Receives a BeaticianListInfo result and hands it to ApiClient.postResult with the Handler and
 * code saved by the constructor.
 */
package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.BeaticianListInfo;

class BeauticianListCallback implements ResultCallback<BeaticianListInfo> {
	private final Handler handler;
	private final int messageWhat;
	final ApiClient owner;

	/**
	 * componentId is stored as messageWhat, so the caller chooses which code the list result
	 * arrives under.
	 */
	BeauticianListCallback(ApiClient apiClient, Handler componentHandler,
			int componentId) {
		this.owner = apiClient;
		this.handler = componentHandler;
		this.messageWhat = componentId;
	}

	@Override
	public void deliver(BeaticianListInfo beauticianListInfo) {
		this.owner.postResult(this.handler, this.messageWhat,
				beauticianListInfo);
	}
}
