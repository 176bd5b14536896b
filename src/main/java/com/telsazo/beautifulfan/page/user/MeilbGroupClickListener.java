/*
 * Group-click handler for the MeilbActivity list. It returns true for every click, so the
 * ExpandableListView skips its default expand and collapse toggling.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * 分组点击listener
 */
class MeilbGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final MeilbActivity activity;

    MeilbGroupClickListener(MeilbActivity meilbActivity) {
        activity = meilbActivity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        // 消费点击事件，分组不会折叠
        return true;
    }
}
