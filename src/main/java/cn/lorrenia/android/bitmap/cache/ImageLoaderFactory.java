/*
 * Builds one ImageCache lazily on the first call and wraps it in a new ImageWorker and ImageLoader
 * on every call, so all loaders share that cache. The method is synchronized so two threads making
 * their first call at once cannot each build a cache.
 */
package cn.lorrenia.android.bitmap.cache;

import android.content.Context;

import com.telsazo.beautifulfan.ImageLoader;

import cn.lorrenia.android.cache.ImageCache;
import cn.lorrenia.android.cache.ImageCacheParams;
import cn.lorrenia.android.cache.ImageWorker;

/**
 * Makes image loaders; all of them share one memory and disk cache ("images" in the app's cache
 * dir).
 */
public class ImageLoaderFactory {
	private static ImageCache imageCache;

	public static synchronized ImageLoader create(Context context) {
		if (imageCache == null) {
			// The application context is used, so the shared cache is built the same way whichever
			// caller comes first.
			imageCache = new ImageCache(new ImageCacheParams(context.getApplicationContext(), "images"));
		}
		return new ImageLoader(new ImageWorker(context.getResources(), imageCache));
	}
}
