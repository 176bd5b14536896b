/*
 * Scroll listener for the MyThemeActivity list. It shows the activity's go-to-top button once the
 * first visible item is at index 2 or later, and hides it at index 0 or 1. Scroll state changes
 * are ignored.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.View;
import android.widget.AbsListView;

class ThemeScrollListener implements AbsListView.OnScrollListener {
    final MyThemeActivity activity;

    ThemeScrollListener(MyThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem >= 2) {
            activity.gotopButton.setVisibility(View.VISIBLE);
        } else {
            activity.gotopButton.setVisibility(View.GONE);
        }
    }
}
