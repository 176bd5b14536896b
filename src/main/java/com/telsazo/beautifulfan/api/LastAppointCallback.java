package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.LastAppointInfo;

/**
 * Forwards a LastAppointInfo to the Handler; the constructor's pager argument becomes the message
 * code.
 */
class LastAppointCallback implements ResultCallback<LastAppointInfo> {
	private final Handler handler;
	private final int messageWhat;
	final ApiClient owner;

	LastAppointCallback(ApiClient ac, Handler h, int pager) {
		this.owner = ac;
		this.handler = h;
		this.messageWhat = pager;
	}

	@Override
	public void deliver(LastAppointInfo info) {
		this.owner.postResult(this.handler, this.messageWhat, info);
	}
}
