/*
 * Row click handler for the project's beautician list. It starts BeauticianDetailActivity with the
 * same extras as the main beautician list: uid under "id", name under "name" and the item itself
 * under "js".
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.response.meir.BeaticianInfo;

class ProjectBeauticianClickListener implements View.OnClickListener {
    final ProjectBeauticianAdapter adapter;
    private final BeaticianInfo item;

    ProjectBeauticianClickListener(ProjectBeauticianAdapter adapter, BeaticianInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.activity, BeauticianDetailActivity.class);
        intent.putExtra("id", this.item.uid);
        intent.putExtra("name", this.item.name);
        intent.putExtra("js", this.item);
        this.adapter.activity.startActivity(intent);
    }

}
