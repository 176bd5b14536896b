/*
 * Click listener that makes XListView start loading more items, whichever view was clicked.
 */
package com.telsazo.beautifulfan.widget;

import android.view.View;

/**
 * 点击监听类对象
 * @see XListView
 */
class XListViewClickListener implements View.OnClickListener{
	/**同级有效**/
	final XListView listView;
	
	XListViewClickListener(XListView listView){
		this.listView = listView;
	}
	
	@Override
	public void onClick(View v) {
		listView.startLoadMore();
	}
	
}
