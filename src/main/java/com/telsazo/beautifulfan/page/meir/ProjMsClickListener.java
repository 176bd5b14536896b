/*
 * Opens MeirProjDetailActivity for the clicked project card, passing its id, title and a type key
 * taken from rush_type. Each listener holds one ProjMsListItemInfo, given by ProjMsAdapter when
 * the row is bound, and starts the activity through the adapter's ProjMsActivity.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.response.meir.ProjMsListInfo;

class ProjMsClickListener implements android.view.View.OnClickListener {
    final ProjMsAdapter adapter;
    private final ProjMsListInfo.ProjMsListItemInfo info;

    ProjMsClickListener(ProjMsAdapter adapter, ProjMsListInfo.ProjMsListItemInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, MeirProjDetailActivity.class);
        // The detail screen gets the id and title under the "id" and "title" keys.
        intent.putExtra("id", info.id);
        intent.putExtra("title", info.title);
        // rush_type "2" and "1" map to type_ms and type_group; "0" and any other value, as in the
        // list's badge, to type_normal.
        if (info.rush_type.equals("2")) {
            // The type strings must match the values the detail screen checks, so a new rush_type
            // value needs a branch both here and in the list's badge switch.
            intent.putExtra("type", "type_ms");
        } else if (info.rush_type.equals("1")) {
            intent.putExtra("type", "type_group");
        } else {
            intent.putExtra("type", "type_normal");
        }
        adapter.activity.startActivity(intent);
    }
}
