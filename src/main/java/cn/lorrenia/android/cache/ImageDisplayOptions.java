/*
 * Implements DisplayOptions for a single image. Every position maps to the same URL, which is both
 * the download address and the cache key, and the URL count is one. The worker asks it for the
 * loading drawable and calls setDrawable on the ImageView. A loaded image is read back from the
 * cache through getCachedDrawable, which behaves differently for each cache mode.
 */
package cn.lorrenia.android.cache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * One URL shown in an ImageView; the URL is also the cache key. While loading the view shows the
 * default resource (a drawable or a colour) or else the default bitmap, which also stands for a
 * failed load.
 */
public class ImageDisplayOptions implements DisplayOptions {
	private final String url;
	private final int maxWidth;
	private final int maxHeight;
	private final int defaultResId;
	private final Bitmap defaultBitmap;
	private final CacheMode cacheMode;

	/**
	 * maxWidth and maxHeight must be positive.
	 */
	public ImageDisplayOptions(String url, int maxWidth, int maxHeight, int defaultResId,
			Bitmap defaultBitmap, CacheMode cacheMode) {
		this.url = url;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.defaultResId = defaultResId;
		this.defaultBitmap = defaultBitmap;
		this.cacheMode = cacheMode;
	}

	@Override
	public int getMaxWidth() {
		return maxWidth;
	}

	@Override
	public int getMaxHeight() {
		return maxHeight;
	}

	/**
	 * position is ignored: a single-image request answers every index with its one URL.
	 */
	@Override
	public String getUrl(int position) {
		return url;
	}

	@Override
	public String getItemUrl(int position) {
		return url;
	}

	/**
	 * view must be an ImageView, or the cast throws ClassCastException.
	 */
	@Override
	public void setDrawable(View view, Drawable drawable) {
		((ImageView) view).setImageDrawable(drawable);
	}

	@Override
	public int getUrlCount() {
		return 1;
	}

	@Override
	public Drawable getLoadingDrawable(View view) {
		// A non-zero resource id wins over the bitmap; 0 means no resource is set.
		if (defaultResId != 0) {
			return view.getResources().getDrawable(defaultResId);
		}
		// Null when neither placeholder is set, so the view shows nothing while loading.
		return defaultBitmap == null ? null : new BitmapDrawable(view.getResources(), defaultBitmap);
	}

	@Override
	public Bitmap getDefaultBitmap() {
		return defaultBitmap;
	}

	/**
	 * A failed load shows the same bitmap as loading; with only a resource set, this is null.
	 */
	@Override
	public Bitmap getErrorBitmap() {
		return defaultBitmap;
	}

	/**
	 * Memory, then disk; nothing for NO_CACHE.
	 */
	@Override
	public Drawable getFallbackDrawable(ImageCache imageCache, Resources res) {
		return cacheMode == CacheMode.NO_CACHE ? null : getCachedDrawable(imageCache, res);
	}

	/**
	 * Memory, then disk (MEM_AND_DISK only; a disk hit is put in memory). For NO_CACHE the bitmap
	 * the worker left in memory is taken out again.
	 */
	@Override
	public Drawable getCachedDrawable(ImageCache imageCache, Resources res) {
		// Without a cache nothing can be found.
		if (imageCache == null) {
			return null;
		}
		String key = getItemUrl(0);
		Bitmap bitmap = imageCache.getBitmapFromMemoryCache(key);
		// For NO_CACHE the bitmap is read from memory first and then removed, so it is shown once
		// and not kept.
		if (cacheMode == CacheMode.NO_CACHE) {
			imageCache.removeFromMemoryCache(key);
		} else if (bitmap == null && cacheMode == CacheMode.MEM_AND_DISK) {
			bitmap = imageCache.getBitmapFromDiskCache(key);
			// A disk hit is promoted to memory, so the next lookup does not go to disk.
			imageCache.addBitmapToMemoryCache(key, bitmap);
		}
		return bitmap == null ? null : new BitmapDrawable(res, bitmap);
	}

	@Override
	public CacheMode getCacheMode() {
		return cacheMode;
	}

	@Override
	public ResultCallback getListener() {
		return null;
	}
}
