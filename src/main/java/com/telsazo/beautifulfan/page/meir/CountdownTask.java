/*
 * Timer task that posts a what 1 message to the activity's handler on each run, so the tick's list
 * refresh runs on the handler's thread rather than the timer thread.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Message;

import java.util.TimerTask;

/**
 * 倒计时任务
 */
class CountdownTask extends TimerTask {
	final MeirProjectMsActivity activity;

	CountdownTask(MeirProjectMsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		Message message = Message.obtain();
		message.what = 1;
		activity.handler.sendMessage(message);
	}
}
