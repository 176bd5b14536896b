package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.GroupListInfo;

/**
 * Forwards a GroupListInfo to the Handler through ApiClient.postResult, using componentId as the
 * message code.
 */
class GroupListCallback implements ResultCallback<GroupListInfo> {
	private final Handler handler;
	private final int messageWhat;
	final ApiClient owner;

	GroupListCallback(ApiClient apiClient, Handler componentHandler,
			int componentId) {
		this.owner = apiClient;
		this.handler = componentHandler;
		this.messageWhat = componentId;
	}

	@Override
	public void deliver(GroupListInfo groupListInfo) {
		this.owner.postResult(this.handler, this.messageWhat, groupListInfo);
	}
}
