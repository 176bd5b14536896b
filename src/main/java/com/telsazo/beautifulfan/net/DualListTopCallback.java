/*
 * Listener for the top list of a DualListPage. A refresh resets top paging, and a load-more
 * requests the next page and advances topCurrentPage.
 */
package com.telsazo.beautifulfan.net;

import com.telsazo.beautifulfan.widget.XListViewListener;

class DualListTopCallback implements XListViewListener {
    final DualListPage page;

    DualListTopCallback(DualListPage page) {
        this.page = page;
    }

    @Override
    public void onRefresh() {
        page.apiClient.setShowLoading(false);
        page.resetTop();
    }

    @Override
    public void onLoadMore() {
        // With pageSize 10 and topCurrentPage 3, the offset is 30. The counter advances even when
        // no load is issued.
        if (page.topCurrentPage <= page.topPageCount) {
            page.apiClient.setShowLoading(false);
            page.topOffset = page.topCurrentPage * page.pageSize;
            page.loadTopData(page.topOffset);
        }
        page.topCurrentPage++;
    }
}
