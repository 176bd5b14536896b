/*
 * Fragment-side paging for an XListView that is itself the list's listener. Refresh resets paging
 * to offset 0, and load-more requests the next page and advances currentPage. The subclass
 * overrides loadData, sets totalCount, calls updatePageState, then postStopLoading.
 */
package com.telsazo.beautifulfan.net;

import com.telsazo.beautifulfan.circle.BannerFragment;
import com.telsazo.beautifulfan.widget.XListView;
import com.telsazo.beautifulfan.widget.XListViewListener;

/**
 * Fragment form of XListPage, using the uiHandler and apiClient it inherits from BannerFragment.
 */
public abstract class XListPageBase extends BannerFragment implements XListViewListener {
    public int pageSize = 10;
    public int currentPage = 1;
    public XListView listView;
    public int totalCount;
    public int pageCount;
    public int offset;

    public void postStopLoading() {
        // XListPageRunnable calls stopLoading after 200 ms on the inherited uiHandler.
        uiHandler.postDelayed(new XListPageRunnable(this), 200);
    }

    public void stopLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }

    public void updatePageState() {
        // This is a ceiling division: 11 items with pageSize 10 give 2 pages, and 0 items give 0,
        // which disables load-more.
        pageCount = totalCount % pageSize == 0 ? totalCount / pageSize : totalCount / pageSize + 1;
        if (currentPage < pageCount) {
            listView.setPullLoadEnable(true);
        } else {
            listView.setPullLoadEnable(false);
        }
    }

    @Override
    public void onRefresh() {
        apiClient.setShowLoading(false);
        resetPaging();
    }

    @Override
    public void onLoadMore() {
        // With pageSize 10 and currentPage 2, the offset is 20. The counter advances even when
        // this check fails.
        if (currentPage <= pageCount) {
            apiClient.setShowLoading(false);
            offset = currentPage * pageSize;
            loadData(offset);
        }
        currentPage++;
    }

    /**
     * Zeroed totals keep load-more disabled until a response sets totalCount and updatePageState
     * runs again.
     */
    public void resetPaging() {
        currentPage = 1;
        offset = 0;
        totalCount = 0;
        pageCount = 0;
        loadData(offset);
    }

    public void loadData(int offset) {

    }

}
