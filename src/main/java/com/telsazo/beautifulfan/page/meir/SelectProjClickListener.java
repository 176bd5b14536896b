/*
 * Passes a tap on a project's select layout to SelectProjActivity.toggleSelection with the item's
 * id and full info. The info is fixed when SelectProjAdapter binds the row.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;

import com.telsazo.beautifulfan.response.meir.MeirProjListInfo;

class SelectProjClickListener implements android.view.View.OnClickListener {
    final SelectProjAdapter adapter;
    private final MeirProjListInfo.MeirProjListItemInfo info;

    SelectProjClickListener(SelectProjAdapter adapter, MeirProjListInfo.MeirProjListItemInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The id is passed as well as the info because selectionMap is keyed by item id.
        adapter.activity.toggleSelection(info.id, info);
    }
}
