/*
 * Adapts the ResultCallback interface to a Handler message. The ApiClient, target handler and
 * message code are fixed at construction, and each deliver call hands the MyOrderListInfo
 * unchanged to owner.postResult.
 */
package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.MyOrderListInfo;

/**
 * Forwards a MyOrderListInfo to the Handler through ApiClient.postResult, using componentId as the
 * message code.
 */
class OrderListCallback implements ResultCallback<MyOrderListInfo> {
	private final Handler handler;
	private final int messageWhat;
	final ApiClient owner;

	OrderListCallback(ApiClient apiClient, Handler componentHandler,
			int componentId) {
		this.owner = apiClient;
		this.handler = componentHandler;
		this.messageWhat = componentId;
	}

	@Override
	public void deliver(MyOrderListInfo orderListInfo) {
		this.owner.postResult(this.handler, this.messageWhat, orderListInfo);
	}
}
