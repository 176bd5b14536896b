/*
 * Drives PullToRefreshLayout's repeated steps. startTimer schedules a task that posts a message to
 * the given handler at a fixed period, replacing any task already running. stopTimer cancels the
 * task. One Timer thread is kept for the object's whole life while tasks come and go.
 */
package com.telsazo.beautifulfan.widget;

import android.os.Handler;

import java.util.Timer;

/**
 * 自定义下拉刷新异步定时器
 * @see PullToRefreshLayout
 */
class PullToRefreshTimer {
		
	/**父级有效**/
	final PullToRefreshLayout layout;
	
	private Timer timer;
	private PullToRefreshTimerTask task;
	private Handler handler;

	public PullToRefreshTimer(PullToRefreshLayout layout, Handler handler) {
		this.layout = layout;
		this.handler = handler;
		timer = new Timer();
	}

	/**
	 * 停止定时器
	 **/
	public void stopTimer() {
		if (task != null) {
			task.cancel();
			task = null;
		}
	}

	/**
	 * 开始定时器
	 **/
	public void startTimer(long time) {
		// 停止已有的定时器
		if (task != null) {
			task.cancel();
			task = null;
		}
		// 新建Timer
		task = new PullToRefreshTimerTask(this, handler);
		// 开始Timer
		timer.schedule(task, 0, time);
	}
}
