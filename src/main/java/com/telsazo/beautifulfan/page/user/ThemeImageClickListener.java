/*
 * Avatar click handler from ThemeListAdapter that opens the image viewer on info.user_image in the
 * adapter's activity context, passing the tapped ImageView.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.View;
import android.widget.ImageView;

import com.telsazo.beautifulfan.response.meir.ThemeListInfo;
import com.telsazo.beautifulfan.share.ImageUtil;

class ThemeImageClickListener implements View.OnClickListener {
	final ThemeListAdapter adapter;
	private final ThemeListInfo.ThemeInfo info;
	private final ImageView imageView;
	
	ThemeImageClickListener(ThemeListAdapter adapter, ThemeListInfo.ThemeInfo info, ImageView imageView) {
		this.adapter = adapter;
		this.info = info;
		this.imageView = imageView;
	}
	
	@Override
	public void onClick(View view) {
		// info and imageView are fixed when the row is bound, so ThemeListAdapter attaches a fresh
		// listener on every getView.
		ImageUtil.openImageViewer(adapter.activity.context, info.user_image, imageView);
	}
}
