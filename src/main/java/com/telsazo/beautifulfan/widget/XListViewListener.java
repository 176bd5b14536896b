/*
 * Callbacks through which a pull-to-refresh list requests a refresh or the next page.
 */
package com.telsazo.beautifulfan.widget;

public interface XListViewListener {
	
	public void onRefresh();
	
	public void onLoadMore();
}
