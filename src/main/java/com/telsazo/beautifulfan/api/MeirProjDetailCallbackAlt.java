package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.MeirProjDetailInfo;

/**
 * Forwards a MeirProjDetailInfo to the Handler; the constructor's pager argument becomes the
 * message code.
 */
class MeirProjDetailCallbackAlt implements ResultCallback<MeirProjDetailInfo> {
	private final Handler handler;
	private final int messageWhat;
	final ApiClient owner;

	MeirProjDetailCallbackAlt(ApiClient ac, Handler h, int pager) {
		this.owner = ac;
		this.handler = h;
		this.messageWhat = pager;
	}

	@Override
	public void deliver(MeirProjDetailInfo info) {
		this.owner.postResult(this.handler, this.messageWhat, info);
	}
}
