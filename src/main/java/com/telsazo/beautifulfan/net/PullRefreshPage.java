/*
 * Activity base that pages a GridView inside a PullToRefreshLayout. RefreshListener turns gestures
 * into resetPaging or loadData calls at an offset. The subclass overrides loadData, sets
 * totalCount from the response, and calls onRefresh to recompute page state. It then calls
 * postRefresh or postLoadMore to close the indicators after 200 ms.
 */
package com.telsazo.beautifulfan.net;

import android.os.Bundle;
import android.widget.GridView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.widget.PullToRefreshLayout;

public abstract class PullRefreshPage extends BaseActivity {
	public int pageSize = 10;
	public int currentPage = 1;
	public int offset;
	public int totalCount;
	public int pageCount;

	public GridView gridView;
	public PullToRefreshLayout refreshLayout;

	public void postRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		// This uses the handler inherited from BaseActivity; RefreshRunnable calls finishRefresh
		// on the given layout when it runs.
		handler.postDelayed(new RefreshRunnable(this, pullToRefreshLayout), 200);
	}

	public void finishRefresh(PullToRefreshLayout pullToRefreshLayout) {
		pullToRefreshLayout.refreshFinish(0);
		pullToRefreshLayout.loadMoreFinish(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view with this id must already exist when this runs; otherwise findViewById returns
		// null and the next line throws.
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
	}

	public void loadData(int offset) {

	}

	public void postLoadMore() {
		// A new RefreshHandler is built on each call. Its no-argument Handler constructor binds it
		// to the calling thread's looper, so this needs a thread that has one.
		new RefreshHandler(this).sendEmptyMessageDelayed(0, 200);
	}

	/**
	 * Despite its name, this only recomputes pageCount by ceiling division and toggles load-more:
	 * totalCount 21 with pageSize 10 gives 3 pages.
	 */
	public void onRefresh() {
		pageCount = totalCount % pageSize == 0 ? totalCount / pageSize : totalCount / pageSize + 1;
		if (currentPage < pageCount) {
			refreshLayout.setPullLoadEnable(true);
		} else {
			refreshLayout.setPullLoadEnable(false);
		}
	}

	/**
	 * Offset 0 requests the first page. Counts start from zero until the response sets totalCount
	 * again.
	 */
	public void resetPaging() {
		currentPage = 1;
		offset = 0;
        totalCount=0;
        pageCount=0;
		loadData(offset);
	}
}
