/*
 * Shows the fragment's back-to-top button once the hot list is scrolled so its first visible row
 * is at position 2 or later, and hides it otherwise.
 */
package com.telsazo.beautifulfan.circle;

import android.view.View;
import android.widget.AbsListView;

class TabScrollListener implements AbsListView.OnScrollListener {

    final TabPagerAdapter pagerAdapter;

    TabScrollListener(TabPagerAdapter pagerAdapter) {

        this.pagerAdapter = pagerAdapter;
    }

    /**
     * Only the visible range matters; the idle or fling state is ignored.
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The button appears from position 2 onward.
        if (firstVisibleItem >= 2) {
            pagerAdapter.fragment.gotopView.setVisibility(View.VISIBLE);
        } else {
            pagerAdapter.fragment.gotopView.setVisibility(View.GONE);
        }
    }
}
