/*
 * Callbacks through which a PullToRefreshLayout, passing itself, asks for a refresh or the next
 * page.
 */
package com.telsazo.beautifulfan.widget;

public interface PullToRefreshListener {
	
	public void onRefresh(PullToRefreshLayout layout);
	
	public void onLoadMore(PullToRefreshLayout layout);
}
