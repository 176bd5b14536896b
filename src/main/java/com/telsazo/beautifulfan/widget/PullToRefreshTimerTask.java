/*
 * Runs on the Timer's background thread and posts an empty message to the handler each period, so
 * the handler's work happens on the handler's own thread.
 */
package com.telsazo.beautifulfan.widget;

import android.os.Handler;

import java.util.TimerTask;

/**
 * 自定义下拉刷新异步定时任务
 * @see PullToRefreshTimer
 */
class PullToRefreshTimerTask extends TimerTask{
	
	final PullToRefreshTimer owner;
	private Handler handler;
	
	public PullToRefreshTimerTask(PullToRefreshTimer owner, Handler handler){
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.obtainMessage().sendToTarget();
	}
	
}
