package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.CommonResult;

/**
 * Forwards a CommonResult to the Handler through ApiClient.postResult; the constructor's pager
 * argument becomes the message code.
 */
class CommonResultCallbackAltC implements ResultCallback<CommonResult> {
	private final Handler handler;
	private final int messageWhat;
	final ApiClient owner;

	CommonResultCallbackAltC(ApiClient ac, Handler h, int pager) {
		this.owner = ac;
		this.handler = h;
		this.messageWhat = pager;
	}

	@Override
	public void deliver(CommonResult result) {
		this.owner.postResult(this.handler, this.messageWhat, result);
	}
}
