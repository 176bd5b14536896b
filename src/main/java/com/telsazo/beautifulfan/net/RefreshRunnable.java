/*
 * Delayed task from PullRefreshPage.postRefresh that ends both the refresh and load-more
 * indicators of the layout captured at posting time.
 */
package com.telsazo.beautifulfan.net;

import com.telsazo.beautifulfan.widget.PullToRefreshLayout;

class RefreshRunnable implements Runnable {
	final PullRefreshPage page;
	/**
	 * This is the layout that was passed to postRefresh, which need not be the page's own
	 * refreshLayout field.
	 */
	private final PullToRefreshLayout layout;

	RefreshRunnable(PullRefreshPage page, PullToRefreshLayout layout) {
		this.page = page;
		this.layout = layout;
	}

	@Override
	public void run() {
		page.finishRefresh(layout);
	}
}
