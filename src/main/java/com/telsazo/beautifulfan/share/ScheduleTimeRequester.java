/*
 * Starts a schedule time request whose reply reaches the caller's callback through
 * ScheduleTimeHandler, which is bound to the looper of the thread that constructs the requester.
 */
package com.telsazo.beautifulfan.share;

import android.os.Handler;

import com.telsazo.beautifulfan.api.ApiClient;
import com.telsazo.beautifulfan.request.meir.GetScheduleTimeReq;

public class ScheduleTimeRequester {
	
	Handler handler = new ScheduleTimeHandler(this);
	ScheduleTimeCallback callback;
	
	public void requestScheduleTime(ApiClient apiClient,ScheduleTimeCallback callback,GetScheduleTimeReq getScheduleTimeReq){
		// Only one callback is kept, so a later call replaces it for any reply still pending.
		this.callback = callback;
		apiClient.getScheduleList(handler, 3, getScheduleTimeReq);
	}

}
