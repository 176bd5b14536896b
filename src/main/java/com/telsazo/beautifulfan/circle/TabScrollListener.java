package com.telsazo.beautifulfan.circle;

import android.view.View;
import android.widget.AbsListView;

/**
 * Shows the back-to-top button only when the list has scrolled down.
 */
class TabScrollListener implements AbsListView.OnScrollListener {

    final TabPagerAdapter pagerAdapter;

    TabScrollListener(TabPagerAdapter pagerAdapter) {

        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        // i is the first visible position. The button appears from position 2 onward.
        if (i >= 2) {
            pagerAdapter.fragment.gotopView.setVisibility(View.VISIBLE);
        } else {
            pagerAdapter.fragment.gotopView.setVisibility(View.GONE);
        }
    }
}
