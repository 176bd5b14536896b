/*
 * Ticks the countdown. Each message with what 1 advances the activity's nowTime by one and redraws
 * the list through msAdapter, so the remaining times are recomputed.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Handler;
import android.os.Message;

import com.telsazo.beautifulfan.share.StringUtils2;

/**
 * 每次收到消息时把当前时间加一秒并刷新列表
 */
class CountdownHandler extends Handler {
	final MeirProjectMsActivity activity;

	CountdownHandler(MeirProjectMsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if(StringUtils2.isNotEmpty(activity.nowTime)) {
				// nowTime is a decimal string, so "100" becomes "101".
				activity.nowTime = (Long.valueOf(activity.nowTime)+1)+"";
				activity.msAdapter.notifyDataSetChanged();
			}
			break;
		}
	}
}
