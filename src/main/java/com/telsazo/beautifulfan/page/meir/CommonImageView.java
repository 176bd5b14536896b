/*
 * Shows the image at the intent's url full screen, growing it from the screen rectangle of the
 * view that opened it and shrinking it back on exit. onCreate starts the enter transform before
 * the image loads. A back press runs the exit transform with ImageActionListener attached, and
 * onPause sets a zero window transition once finishing, so no window animation plays.
 */
package com.telsazo.beautifulfan.page.meir;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.lorrenia.android.bitmap.cache.ImageLoaderFactory;
import com.telsazo.beautifulfan.ImageLoader;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.share.StringUtils2;
import com.telsazo.beautifulfan.widget.SmoothImageView;

public class CommonImageView extends Activity {
	SmoothImageView imageView = null;
	public ImageLoader imageLoader;
	private int locationX, locationY, width, height;
	private String url;

	final void exitAnimation() {
		imageView.setOnTransformListener(new ImageActionListener(this));
		imageView.transformOut();
	}

	@Override
	public void onBackPressed() {
		exitAnimation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = ImageLoaderFactory.create(this);
		// A missing url extra leaves url null, and each missing number extra falls back to 0.
		url = getIntent().getStringExtra("url");
		locationX = getIntent().getIntExtra("locationX", 0);
		locationY = getIntent().getIntExtra("locationY", 0);

		width = getIntent().getIntExtra("width", 0);
		height = getIntent().getIntExtra("height", 0);

		imageView = new SmoothImageView(this);
		imageView.setOriginalInfo(width, height, locationX, locationY);
		imageView.transformIn();
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		setContentView(imageView);
		// An empty or missing url shows the default user picture instead of calling the image
		// loader.
		if (StringUtils2.isNotEmpty(url)) {
			imageLoader.displayImage(url, imageView);
		} else {
			imageView.setImageResource(R.drawable.userpic);
		}

		imageView.setOnTouchListener(new ImageTouchListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (isFinishing())
			overridePendingTransition(0, 0);
	}

}
