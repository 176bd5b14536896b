/*
 * Maps pull gestures on a PullRefreshPage to paging calls: a refresh starts over at offset 0, and
 * a load-more requests the next page by offset.
 */
package com.telsazo.beautifulfan.net;

import com.telsazo.beautifulfan.widget.PullToRefreshLayout;
import com.telsazo.beautifulfan.widget.PullToRefreshListener;

class RefreshListener implements PullToRefreshListener {
	final PullRefreshPage page;

	RefreshListener(PullRefreshPage page) {
		this.page = page;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		page.apiClient.setShowLoading(false);
		page.resetPaging();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// With pageSize 10 and currentPage 2, the offset is 20. currentPage increments whether or
		// not a load was issued.
		if (page.currentPage <= page.pageCount) {
			page.apiClient.setShowLoading(false);
			page.offset = page.currentPage * page.pageSize;
			page.loadData(page.offset);
		}
		page.currentPage++;
	}
}
