/*
 * Click handler for one banner image on the project detail screen. It opens
 * PictrueViewpagerActivity with the tapped position and the activity's full image list.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class ImageItemClickListener implements View.OnClickListener {

    final ImagePagerAdapter adapter;
    private final int position;

    ImageItemClickListener(ImagePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(this.adapter.activity, PictrueViewpagerActivity.class);
        it.putExtra("position", this.position);
        // The cast throws ClassCastException unless the activity's list instance is Serializable.
        it.putExtra("imgs", (Serializable) this.adapter.activity.images);
        this.adapter.activity.startActivity(it);
    }
}
