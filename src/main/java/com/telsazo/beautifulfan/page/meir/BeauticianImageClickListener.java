/*
 * Avatar click handler for a beautician row. A tap hands the item's image URL and the avatar
 * ImageView captured at bind time to the activity's openImagePreview.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;
import android.widget.ImageView;

import com.telsazo.beautifulfan.response.meir.BeaticianInfo;

class BeauticianImageClickListener implements View.OnClickListener {

    final BeauticianListAdapter adapter;
    private final BeaticianInfo item;

	private final ImageView imageView;

	BeauticianImageClickListener(BeauticianListAdapter adapter, BeaticianInfo item, ImageView imageView) {
        this.adapter = adapter;
		this.item = item;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
        // The stored imageView is passed, not the clicked view argument v.
        this.adapter.activity.openImagePreview(this.item.image, this.imageView);
	}
}
