/*
 * Callback that receives the new page index when the current page changes.
 */
package com.telsazo.beautifulfan.widget;

/***
 * 当前页下标改变接口
 * */
public interface OnIndexChangeListener{
	
	public void onIndexChanged(int pos);
}
