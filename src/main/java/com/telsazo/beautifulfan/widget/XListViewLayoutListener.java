/*
 * One-shot layout listener that records the header content's height into XListView.headerHeight on
 * the first global layout. It then removes itself so later layouts do not overwrite the value.
 */
package com.telsazo.beautifulfan.widget;

import android.view.ViewTreeObserver;

/**
 * 布局监听类对象
 * @see XListView
 */
class XListViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
	/**同级有效**/
	final XListView listView;
	
	XListViewLayoutListener(XListView listView){
		this.listView = listView;
	}
	
	@Override
	public void onGlobalLayout() {
		listView.headerHeight = listView.headerContent.getHeight();
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
	
}
