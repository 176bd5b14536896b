/*
 * On any message, switches the PullToRefreshLayout into state 5 and then calls its hide method, in
 * that order.
 */
package com.telsazo.beautifulfan.widget;

import android.os.Handler;
import android.os.Message;

/**
 * 处理自定义下拉刷新成功(执行成功)异步任务Handler对象
 * @see PullToRefreshLayout
 */
class PullToRefreshSuccessHandler extends Handler{
	/**同级有效**/
	final PullToRefreshLayout layout;
	
	PullToRefreshSuccessHandler(PullToRefreshLayout layout){
		this.layout = layout;
	}
	
	@Override
	public void handleMessage(Message msg) {
		layout.changeState(5);
		layout.hide();
	}
	
}
