/*
 * Callback invoked once scrolling has stopped, with no arguments.
 */
package com.telsazo.beautifulfan.widget;

/**
 * 滑动完成(停止滑动)监听器
 * */
public interface OnScrollFinishListener{
	
	void onScrollFinished();
}
