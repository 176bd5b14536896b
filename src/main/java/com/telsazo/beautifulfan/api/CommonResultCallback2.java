package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.CommonResult;

/**
 * Forwards a CommonResult to the Handler through ApiClient.postResult, using componentId as the
 * message code.
 */
class CommonResultCallback2 implements ResultCallback<CommonResult> {
	private final Handler handler;
	private final int messageWhat;
	final ApiClient owner;

	CommonResultCallback2(ApiClient apiClient, Handler componentHandler,
			int componentId) {
		this.owner = apiClient;
		this.handler = componentHandler;
		this.messageWhat = componentId;
	}

	@Override
	public void deliver(CommonResult commonResult) {
		this.owner.postResult(this.handler, this.messageWhat, commonResult);
	}
}
