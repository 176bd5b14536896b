/*
 * Runs one step of PullToRefreshLayout's spring-back on each timer tick. It computes a speed from
 * the current pull. While a refresh or load runs, it holds the header or footer at that position;
 * otherwise it moves the pull offset toward zero. Once the offset crosses zero, it stops the timer
 * and resets the state.
 */
package com.telsazo.beautifulfan.widget;

import android.os.Handler;
import android.os.Message;

/**
 * 处理自定义下拉刷新载体移动异步任务Handler对象
 * @see PullToRefreshLayout
 */
class PullToRefreshMoveHandler extends Handler{
	/**同级有效**/
	final PullToRefreshLayout layout;
	
	PullToRefreshMoveHandler(PullToRefreshLayout layout){
		this.layout = layout;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Speed rises with the total pull: it is 8 at rest and 13 at half the height, since
		// tan(π/4) = 1.
		layout.moveSpeed = (float) (8 + 5 * Math.tan(Math.PI / 2
				/ layout.getMeasuredHeight() * (layout.pullDownY + Math.abs(layout.pullUpY))));
		// Only after release: in state 2 or 4 the offset stops at refreshDist or loadMoreDist and
		// the timer halts there.
		if (!layout.touching) {
			if (layout.state == 2 && layout.pullDownY <= layout.refreshDist) {
				layout.pullDownY = layout.refreshDist;
				// 停止定时器
				layout.timer.stopTimer();
			} else if (layout.state == 4 && -layout.pullUpY <= layout.loadMoreDist) {
				layout.pullUpY = -layout.loadMoreDist;
				// 停止定时器
				layout.timer.stopTimer();
			}
		}
		if (layout.pullDownY > 0) {
			layout.pullDownY -= layout.moveSpeed;
		} else if (layout.pullUpY < 0) {
			layout.pullUpY += layout.moveSpeed;
		}
		// An overshoot past zero is clamped, and the state returns to 0 unless a refresh or load
		// is running.
		if (layout.pullDownY < 0) {
			layout.pullDownY = 0;
			layout.pullDownView.clearAnimation();
			if (layout.state != 2 && layout.state != 4)
				layout.changeState(0);
			// 停止定时器
			layout.timer.stopTimer();
			layout.requestLayout();
		}
		if (layout.pullUpY > 0) {
			layout.pullUpY = 0;
			layout.pullUpView.clearAnimation();
			if (layout.state != 2 && layout.state != 4)
				layout.changeState(0);
			// 停止定时器
			layout.timer.stopTimer();
		}
        layout.requestLayout();
	}
	
}
