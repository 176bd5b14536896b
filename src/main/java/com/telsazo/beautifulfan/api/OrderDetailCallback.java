/*
 * Adapts the ResultCallback interface to a Handler message. The ApiClient, target handler and
 * message code are fixed at construction, and each deliver call hands the OrderDetailInfo
 * unchanged to owner.postResult with that code.
 */
package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.OrderDetailInfo;

/**
 * Forwards a OrderDetailInfo to the Handler through ApiClient.postResult, using componentId as the
 * message code.
 */
class OrderDetailCallback implements ResultCallback<OrderDetailInfo> {
	private final Handler handler;
	private final int messageWhat;
	final ApiClient owner;

	OrderDetailCallback(ApiClient apiClient, Handler componentHandler,
			int componentId) {
		this.owner = apiClient;
		this.handler = componentHandler;
		this.messageWhat = componentId;
	}

	@Override
	public void deliver(OrderDetailInfo orderDetailInfo) {
		this.owner.postResult(this.handler, this.messageWhat, orderDetailInfo);
	}
}
