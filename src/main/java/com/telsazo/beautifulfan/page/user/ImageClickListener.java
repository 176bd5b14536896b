/*
 * Click handler for an image in ThemeImageAdapter that opens PictrueViewpagerActivity at this
 * image's position, passing the adapter's whole imageUrls list.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.page.meir.PictrueViewpagerActivity;

import java.io.Serializable;

class ImageClickListener implements View.OnClickListener {

	final ThemeImageAdapter adapter;
	private final int position;
	
	ImageClickListener(ThemeImageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent =  new Intent(adapter.activity.context,PictrueViewpagerActivity.class);
		intent.putExtra("position", position);
		// imageUrls is cast to Serializable, so its runtime list type must implement that
		// interface.
		intent.putExtra("imgs", (Serializable)adapter.imageUrls);
		adapter.activity.startActivity(intent);
	}
}
