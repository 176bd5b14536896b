package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.BeaticianListInfo;

/**
 * Forwards a BeaticianListInfo to the Handler; the constructor's pager argument becomes the
 * message code.
 */
class BeauticianListCallbackAlt implements ResultCallback<BeaticianListInfo> {
	private final Handler handler;
	private final int messageWhat;
	final ApiClient owner;

	BeauticianListCallbackAlt(ApiClient ac, Handler h, int pager) {
		this.owner = ac;
		this.handler = h;
		this.messageWhat = pager;
	}

	@Override
	public void deliver(BeaticianListInfo info) {
		this.owner.postResult(this.handler, this.messageWhat, info);
	}
}
