/*
 * PullRefreshPage.postLoadMore sends this a delayed message, and any message ends only the
 * load-more indicator of the page's refreshLayout.
 */
package com.telsazo.beautifulfan.net;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	final PullRefreshPage page;

	RefreshHandler(PullRefreshPage page) {
		this.page = page;
	}

	@Override
	public void handleMessage(Message msg) {
		page.refreshLayout.loadMoreFinish(0);
	}
}
