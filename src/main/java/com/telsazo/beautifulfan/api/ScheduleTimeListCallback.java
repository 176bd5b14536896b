package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.ScheduleTimeListInfo;

/**
 * Forwards a ScheduleTimeListInfo to the Handler; the constructor's pager argument becomes the
 * message code.
 */
class ScheduleTimeListCallback implements ResultCallback<ScheduleTimeListInfo> {
	private final Handler handler;
	private final int messageWhat;
	final ApiClient owner;

	ScheduleTimeListCallback(ApiClient ac, Handler h, int pager) {
		this.owner = ac;
		this.handler = h;
		this.messageWhat = pager;
	}

	@Override
	public void deliver(ScheduleTimeListInfo info) {
		this.owner.postResult(this.handler, this.messageWhat, info);
	}
}
