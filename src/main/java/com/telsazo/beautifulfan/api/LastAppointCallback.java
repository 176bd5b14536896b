package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.LastAppointInfo;

/**
 * Forwards a LastAppointInfo to the Handler; the constructor's what argument becomes the message
 * code.
 */
class LastAppointCallback implements ResultCallback<LastAppointInfo> {
	private final Handler handler;
	private final int messageWhat;
	final ApiClient owner;

	LastAppointCallback(ApiClient owner, Handler handler, int what) {
		this.owner = owner;
		this.handler = handler;
		this.messageWhat = what;
	}

	@Override
	public void deliver(LastAppointInfo info) {
		this.owner.postResult(this.handler, this.messageWhat, info);
	}
}
