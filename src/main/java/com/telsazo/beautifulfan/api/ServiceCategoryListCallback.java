/*
 * Receives a ServiceCategoryListInfo result and passes it, with the Handler and int code fixed at
 * construction, to the owning ApiClient's postResult.
 */
package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.ServiceCategoryListInfo;

class ServiceCategoryListCallback implements
		ResultCallback<ServiceCategoryListInfo> {
	private final Handler handler;
	private final int messageWhat;
	final ApiClient owner;

	ServiceCategoryListCallback(ApiClient apiClient, Handler componentHandler,
			int componentId) {
		this.owner = apiClient;
		this.handler = componentHandler;
		// The componentId given by the caller, reused as the code so the receiver can tell the
		// category list apart from other results.
		this.messageWhat = componentId;
	}

	@Override
	public void deliver(ServiceCategoryListInfo serviceCategoryListInfo) {
		this.owner.postResult(this.handler, this.messageWhat,
				serviceCategoryListInfo);
	}
}
