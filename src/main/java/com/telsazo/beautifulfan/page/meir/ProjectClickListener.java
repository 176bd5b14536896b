/*
 * Opens MeirProjDetailActivity for one project row, passing its id, its title and the fixed type
 * "type_normal". It uses startActivity, so no result comes back to the list.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.response.meir.ProjMsListInfo;

class ProjectClickListener implements View.OnClickListener {
    final ProjectAdapter adapter;
    /**
     * The item is fixed when the listener is built, so each row needs its own instance.
     */
    private final ProjMsListInfo.ProjMsListItemInfo item;

    ProjectClickListener(ProjectAdapter adapter, ProjMsListInfo.ProjMsListItemInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.activity, MeirProjDetailActivity.class);
        intent.putExtra("id", this.item.id);
        intent.putExtra("title", this.item.title);
        intent.putExtra("type", "type_normal");
        this.adapter.activity.startActivity(intent);
    }
    
}
