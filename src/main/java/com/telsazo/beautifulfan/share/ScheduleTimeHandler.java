/*
 * Takes API results on the handler's looper and passes a successful schedule time list to the
 * owning requester's current callback; a failed result is only logged.
 */
package com.telsazo.beautifulfan.share;

import android.os.Handler;
import android.os.Message;

import com.telsazo.beautifulfan.response.meir.ScheduleTimeListInfo;

class ScheduleTimeHandler extends Handler{
	
	final ScheduleTimeRequester owner;
	ScheduleTimeHandler(ScheduleTimeRequester owner){
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		// This code must match the what value ScheduleTimeRequester passes to getScheduleList; a
		// null obj is ignored.
		case 3:
			if(msg.obj == null){
				return;
			}
			ScheduleTimeListInfo timeListInfo = (ScheduleTimeListInfo)msg.obj;
			if(timeListInfo.isSuccess()){
				if(owner.callback!=null)
					owner.callback.onScheduleTimeLoaded(timeListInfo);
			}else{
				Logger.debug(timeListInfo.getMsg());
			}
			break;
		default:
			break;
		}
	}

}
