/*
 * Listener for the bottom list of a DualListPage. A pull-to-refresh restarts bottom paging from
 * offset 0. A load-more requests the next page by offset and advances the bottom page counter.
 */
package com.telsazo.beautifulfan.net;

import com.telsazo.beautifulfan.widget.XListViewListener;

class DualListBottomCallback implements XListViewListener {
    final DualListPage page;

    DualListBottomCallback(DualListPage page) {
        this.page = page;
    }

    @Override
    public void onRefresh() {
        page.apiClient.setShowLoading(false);
        page.resetBottom();
    }

    @Override
    public void onLoadMore() {
        // The offset is the page number times the page size: with pageSize 10 and
        // bottomCurrentPage 2 it is 20. The counter advances even when this check fails.
        if (page.bottomCurrentPage <= page.bottomPageCount) {
            page.apiClient.setShowLoading(false);
            page.bottomOffset = page.bottomCurrentPage * page.pageSize;
            page.loadBottomData(page.bottomOffset);
        }
        page.bottomCurrentPage++;
    }
}
