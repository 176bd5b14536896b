/*
 * Launches the picture viewer for a tapped grid image, with its index under "position" and the URL
 * list under "imgs".
 */
package com.telsazo.beautifulfan.circle;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.page.meir.PictrueViewpagerActivity;

import java.io.Serializable;

class ImageClickListener implements View.OnClickListener {

    final ImageGridAdapter adapter;
    private final int position;

    ImageClickListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.fragment.activity, PictrueViewpagerActivity.class);
        intent.putExtra("position", position);
        // The whole list goes, including URLs beyond the three cells the grid shows.
        intent.putExtra("imgs", (Serializable) adapter.imageUrls);
        adapter.fragment.startActivity(intent);
    }
}
