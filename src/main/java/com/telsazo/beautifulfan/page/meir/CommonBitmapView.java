/*
 * Shows the avatar bitmap held by the application full screen, growing it from the screen
 * rectangle of the view that opened it and shrinking it back on exit. onCreate reads that
 * rectangle from the intent and starts the enter transform. A back press runs the exit transform
 * with BitmapActionListener attached, and onPause turns off the window transition once the
 * activity is finishing.
 */
package com.telsazo.beautifulfan.page.meir;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.lorrenia.android.bitmap.cache.ImageLoaderFactory;
import com.telsazo.beautifulfan.ImageLoader;
import com.telsazo.beautifulfan.MyApplication;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.widget.SmoothImageView;

public class CommonBitmapView extends Activity {
	SmoothImageView imageView = null;
	public ImageLoader imageLoader;
	private int locationX, locationY, width, height;

	final void exitAnimation() {
		imageView.setOnTransformListener(new BitmapActionListener(this));
		imageView.transformOut();
	}

	@Override
	public void onBackPressed() {
		exitAnimation();
	}

	Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = ImageLoaderFactory.create(this);
		bitmap = MyApplication.getInstance().getAvatar();
		locationX = getIntent().getIntExtra("locationX", 0);
		locationY = getIntent().getIntExtra("locationY", 0);

		width = getIntent().getIntExtra("width", 0);
		height = getIntent().getIntExtra("height", 0);

		imageView = new SmoothImageView(this);
		// The argument order is width, height, then x and y; any missing extra defaults to 0.
		imageView.setOriginalInfo(width, height, locationX, locationY);
		imageView.transformIn();
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		setContentView(imageView);
		// With no avatar bitmap the default user picture is shown.
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(R.drawable.userpic);
		}

		imageView.setOnTouchListener(new BitmapTouchListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (isFinishing())
			overridePendingTransition(0, 0);
	}

}
