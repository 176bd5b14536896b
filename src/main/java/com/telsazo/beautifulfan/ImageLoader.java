/*
 * Wraps one ImageWorker. displayImage builds a single-URL, memory-and-disk request sized to the
 * view and hands it to the worker. The two setters choose the placeholder for later calls, and
 * only one placeholder kind is kept at a time.
 */
package com.telsazo.beautifulfan;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import cn.lorrenia.android.cache.CacheMode;
import cn.lorrenia.android.cache.ImageDisplayOptions;
import cn.lorrenia.android.cache.ImageWorker;

/**
 * Shows images from URLs in ImageViews, cached in memory and on disk, with a placeholder while
 * loading and on failure. Made by ImageLoaderFactory.create.
 */
public class ImageLoader {
	private final ImageWorker worker;
	private int defaultResId;
	private Bitmap defaultBitmap;

	public ImageLoader(ImageWorker worker) {
		this.worker = worker;
	}

	public void displayImage(String url, ImageView view) {
		DisplayMetrics dm = view.getResources().getDisplayMetrics();
		// A view that is not laid out yet has width 0, so the screen size is used instead; this
		// keeps the max sizes positive, as ImageDisplayOptions requires.
		int width = view.getWidth() > 0 ? view.getWidth() : dm.widthPixels;
		int height = view.getHeight() > 0 ? view.getHeight() : dm.heightPixels;
		worker.loadImage(new ImageDisplayOptions(url, width, height, defaultResId, defaultBitmap,
				CacheMode.MEM_AND_DISK), view);
	}

	/**
	 * Placeholder from a drawable or colour resource; replaces the default bitmap.
	 */
	public void setDefaultImage(int resId) {
		defaultResId = resId;
		defaultBitmap = null;
	}

	/**
	 * Placeholder bitmap (null for none); replaces the default resource.
	 */
	public void setDefaultBitmap(Bitmap bitmap) {
		defaultBitmap = bitmap;
		defaultResId = 0;
	}
}
