/*
 * Click handler for a theme row's praise area. When logged in, it toggles praise on the server
 * based on info.is_praise: "0" sends SetPraiseReq and any other value sends CancelPraiseReq.
 * Logged-out users go to login.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.View;

import com.telsazo.beautifulfan.request.meir.CancelPraiseReq;
import com.telsazo.beautifulfan.request.meir.SetPraiseReq;
import com.telsazo.beautifulfan.response.meir.ThemeListInfo;

class PraiseClickListener implements View.OnClickListener{

	final ThemeListAdapter adapter;
	private final ThemeListInfo.ThemeInfo info;
	private final int position;
	
	PraiseClickListener(ThemeListAdapter adapter, ThemeListInfo.ThemeInfo info,int position) {
		this.adapter = adapter;
		this.info = info;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(adapter.activity.loginSession.isLoggedIn()){
			if(info.is_praise.equals("0")){//点赞
				// Records the tapped row in the activity-wide currentPosition before sending. A
				// tap on another row before the reply arrives replaces it.
				adapter.activity.currentPosition = position;
				SetPraiseReq setReq = new SetPraiseReq();
				setReq.id = info.id;
				// The loading indicator is turned on for each request. The reply comes back on
				// messageHandler as whatPraise or whatCancelPraise.
				adapter.activity.apiClient.setShowLoading(true);
				adapter.activity.apiClient.setPraise(adapter.activity.messageHandler, adapter.activity.whatPraise, setReq);
			}else{//取消点赞
				adapter.activity.currentPosition = position;
				CancelPraiseReq cancelReq = new CancelPraiseReq();
				cancelReq.id = info.id;
				adapter.activity.apiClient.setShowLoading(true);
				adapter.activity.apiClient.cancelPraise(adapter.activity.messageHandler, adapter.activity.whatCancelPraise, cancelReq);
			}
		}else{
			adapter.activity.goToLogin();
		}
	}
}
