package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.ProjMsListInfo;

/**
 * Forwards a ProjMsListInfo to the Handler; the constructor's pager argument becomes the message
 * code.
 */
class ProjMsListCallbackAlt implements ResultCallback<ProjMsListInfo> {
	private final Handler handler;
	private final int messageWhat;
	final ApiClient owner;

	ProjMsListCallbackAlt(ApiClient ac, Handler h, int pager) {
		this.owner = ac;
		this.handler = h;
		this.messageWhat = pager;
	}

	@Override
	public void deliver(ProjMsListInfo info) {
		this.owner.postResult(this.handler, this.messageWhat, info);
	}
}
