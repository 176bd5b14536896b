/*
 * Passes a click on a project row to OrderSelectProjActivity.toggleProj, reaching the activity
 * through the adapter. The row position and MeirProjListItemInfo are fixed when the listener is
 * built, so each bound row needs a fresh instance.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;

import com.telsazo.beautifulfan.response.meir.MeirProjListInfo;

class OrderSelectProjClickListener implements android.view.View.OnClickListener {
    final OrderSelectProjAdapter adapter;
    private final int position;

    private final MeirProjListInfo.MeirProjListItemInfo info;

    OrderSelectProjClickListener(OrderSelectProjAdapter adapter, int position, MeirProjListInfo.MeirProjListItemInfo info) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.toggleProj(position, info);
    }
}
