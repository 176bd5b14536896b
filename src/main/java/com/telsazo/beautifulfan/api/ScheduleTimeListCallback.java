package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.ScheduleTimeListInfo;

/**
 * Forwards a ScheduleTimeListInfo to the Handler; the constructor's what argument becomes the
 * message code.
 */
class ScheduleTimeListCallback implements ResultCallback<ScheduleTimeListInfo> {
	private final Handler handler;
	private final int messageWhat;
	final ApiClient owner;

	ScheduleTimeListCallback(ApiClient owner, Handler handler, int what) {
		this.owner = owner;
		this.handler = handler;
		this.messageWhat = what;
	}

	@Override
	public void deliver(ScheduleTimeListInfo info) {
		this.owner.postResult(this.handler, this.messageWhat, info);
	}
}
