/*
 * Click handler for a picked theme image. A tap opens ImageUtil's bitmap viewer for the stored
 * bitmap, passing the activity and the image view captured when the listener was made.
 */
package com.telsazo.beautifulfan.page.meir;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.telsazo.beautifulfan.share.ImageUtil;

class ThemeImageClickListener implements View.OnClickListener {

    final AddThemeActivity activity;
	private final Bitmap bitmap;
	private final ImageView imageView;

	ThemeImageClickListener(AddThemeActivity activity, Bitmap bitmap, ImageView imageView) {
        this.activity = activity;
        this.bitmap = bitmap;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		ImageUtil.openBitmapViewer(activity, bitmap, imageView);
	}
}
