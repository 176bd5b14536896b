package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.MeirProjRushDetailInfo;

/**
 * Forwards a MeirProjRushDetailInfo to the Handler; the constructor's what argument becomes the
 * message code.
 */
class MeirProjRushDetailCallback implements
		ResultCallback<MeirProjRushDetailInfo> {
	private final Handler handler;
	private final int messageWhat;
	final ApiClient owner;

	MeirProjRushDetailCallback(ApiClient owner, Handler handler, int what) {
		this.owner = owner;
		this.handler = handler;
		this.messageWhat = what;
	}

	@Override
	public void deliver(MeirProjRushDetailInfo info) {
		this.owner.postResult(this.handler, this.messageWhat, info);
	}
}
