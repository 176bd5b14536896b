/*
 * Base for a fragment that pages two XListViews, top and bottom, each with its own counter,
 * offset, total and page count. Subclasses override loadTopData or loadBottomData to fetch a page
 * at an offset. After a response they set the total and call updateTopPageState or
 * updateBottomPageState, then postStopTopLoading or postStopBottomLoading. The two callback
 * objects read and write these public fields directly.
 */
package com.telsazo.beautifulfan.net;

import com.telsazo.beautifulfan.circle.BannerFragment;
import com.telsazo.beautifulfan.widget.XListView;
import com.telsazo.beautifulfan.widget.XListViewListener;

public abstract class DualListPage extends BannerFragment {
    public int pageSize = 10;
    public int topCurrentPage = 1;
    public int bottomCurrentPage = 1;
    public XListView topListView;
    public XListView bottomListView;
    public int topTotalCount;
    public int bottomTotalCount;
    public int topPageCount;
    public int bottomPageCount;

    public int topOffset;
    public int bottomOffset;

    /**
     * These listeners share this page's state; this class does not attach them to the list views.
     */
    public XListViewListener topCallback = new DualListTopCallback(this);
    public XListViewListener bottomCallback = new DualListBottomCallback(this);

    public void postStopTopLoading() {
        // Stopping is deferred 200 ms on the inherited uiHandler instead of being done at once.
        uiHandler.postDelayed(new DualListTopRunnable(this), 200);
    }

    public void postStopBottomLoading() {
        uiHandler.postDelayed(new DualListBottomRunnable(this), 200);
    }

    public void stopTopLoading() {
        topListView.stopRefresh();
        topListView.stopLoadMore();
        topListView.setRefreshTime("刚刚");
    }

    public void stopBottomLoading() {
        bottomListView.stopRefresh();
        bottomListView.stopLoadMore();
        bottomListView.setRefreshTime("刚刚");
    }


    public void updateTopPageState() {
        // This is a ceiling division: 25 items with pageSize 10 give 3 pages, and 20 give 2.
        // Load-more stays enabled only while topCurrentPage is below that count.
        topPageCount = topTotalCount % pageSize == 0 ? topTotalCount / pageSize : topTotalCount / pageSize + 1;
        if (topCurrentPage < topPageCount) {
            topListView.setPullLoadEnable(true);
        } else {
            topListView.setPullLoadEnable(false);
        }
    }

    public void updateBottomPageState() {
        bottomPageCount = bottomTotalCount % pageSize == 0 ? bottomTotalCount / pageSize : bottomTotalCount / pageSize + 1;
        if (bottomCurrentPage < bottomPageCount) {
            bottomListView.setPullLoadEnable(true);
        } else {
            bottomListView.setPullLoadEnable(false);
        }
    }

    /**
     * The counts are cleared before reloading, so page state is recomputed from the fresh
     * response. Offset 0 requests the first page.
     */
    public void resetTop() {
        topCurrentPage = 1;
        topOffset = 0;
        topTotalCount = 0;
        topPageCount = 0;
        loadTopData(topOffset);
    }

    public void resetBottom() {
        bottomCurrentPage = 1;
        bottomOffset = 0;
        bottomTotalCount = 0;
        bottomPageCount = 0;
        loadBottomData(bottomOffset);
    }

    /**
     * Empty by default; subclasses override it to fetch the page that starts at offset.
     */
    public void loadBottomData(int offset) {

    }

    public void loadTopData(int offset) {

    }
}
