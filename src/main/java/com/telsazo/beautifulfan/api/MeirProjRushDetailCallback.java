package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.MeirProjRushDetailInfo;

/**
 * Forwards a MeirProjRushDetailInfo to the Handler; the constructor's pager argument becomes the
 * message code.
 */
class MeirProjRushDetailCallback implements
		ResultCallback<MeirProjRushDetailInfo> {
	private final Handler handler;
	private final int messageWhat;
	final ApiClient owner;

	MeirProjRushDetailCallback(ApiClient ac, Handler h, int pager) {
		this.owner = ac;
		this.handler = h;
		this.messageWhat = pager;
	}

	@Override
	public void deliver(MeirProjRushDetailInfo info) {
		this.owner.postResult(this.handler, this.messageWhat, info);
	}
}
