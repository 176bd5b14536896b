/*
 * Drives image loading for views. loadImage cancels whatever task the view was bound to and shows
 * a memory-cache hit at once. Otherwise it shows the loading drawable and starts a
 * DrawableLoadTask on the shared ImageAsyncTask pool. The static view-to-task map ties each view
 * to its latest task, and pendingRequests tracks requests still in flight under its own lock.
 * processBitmap downloads and subsamples the image and puts it in the memory cache. The clear,
 * flush and close methods pass through to the cache when there is one.
 */
package cn.lorrenia.android.cache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Loads images into views: a memory hit is shown at once, anything else is loaded off the main
 * thread by a DrawableLoadTask (disk, then the URL) while the loading drawable is shown.
 */
public class ImageWorker {

	/** The task each view waits for; read and written on the main thread only. */
	private static final Map<View, DrawableLoadTask> boundTasks = new WeakHashMap<View, DrawableLoadTask>();

	/**
	 * NORM_PRIORITY is 5, so this is 4.
	 */
	static int threadPriority = Thread.NORM_PRIORITY - 1;

	final Object pauseLock = new Object();
	/**
	 * volatile, so a change made on one thread is seen by the others without taking pauseLock.
	 */
	volatile boolean pauseWork = false;
	volatile boolean exitTasksEarly = false;
	final ImageCache imageCache;
	final Resources resources;
	/** Requests whose task has not finished yet. */
	final Set<DisplayOptions> pendingRequests = new HashSet<DisplayOptions>();

	public ImageWorker(Resources resources, ImageCache imageCache) {
		this.resources = resources;
		this.imageCache = imageCache;
	}

	/**
	 * Shows the image options names in view: from memory at once, otherwise the loading drawable
	 * until a background task has loaded it. Older work bound to the view is cancelled. Without a
	 * URL the loading drawable stays.
	 */
	public void loadImage(DisplayOptions options, View view) {
		// Any earlier task for the same view is cancelled with interrupt and forgotten, so the
		// older request no longer competes for the view.
		DrawableLoadTask old = getDrawableLoadTask(options, view);
		if (old != null) {
			old.cancel(true);
			boundTasks.remove(view);
			// Every access to pendingRequests is made while holding its lock.
			synchronized (pendingRequests) {
				pendingRequests.remove(old.request);
			}
		}
		String key = options.getItemUrl(0);
		// With no URL, the placeholder is shown and no task is started, so the view keeps the
		// placeholder.
		if (key == null || key.length() == 0) {
			options.setDrawable(view, options.getLoadingDrawable(view));
			return;
		}
		Bitmap bitmap = null;
		// NO_CACHE skips the memory lookup, so such a request always starts a task.
		if (imageCache != null && options.getCacheMode() != CacheMode.NO_CACHE) {
			bitmap = imageCache.getBitmapFromMemoryCache(key);
		}
		if (bitmap != null) {
			options.setDrawable(view, new BitmapDrawable(resources, bitmap));
			return;
		}
		// The placeholder goes up before the task starts, replacing whatever the view showed
		// before.
		options.setDrawable(view, options.getLoadingDrawable(view));
		DrawableLoadTask task = new DrawableLoadTask(this, view);
		task.request = options;
		// The task is bound before execute, so a quick later loadImage for this view can find and
		// cancel it.
		boundTasks.put(view, task);
		synchronized (pendingRequests) {
			pendingRequests.add(options);
		}
		task.executeOnExecutor(ImageAsyncTask.THREAD_POOL_EXECUTOR, options);
	}

	/**
	 * Returns the task the view is bound to, or null.
	 */
	static DrawableLoadTask getDrawableLoadTask(DisplayOptions options, View view) {
		// options is not used; the lookup is by view only. A weak key drops out once its view is
		// collected.
		return view == null ? null : boundTasks.get(view);
	}

	/**
	 * Downloads options.getUrl(i), decodes it no larger than needed for the max size and puts it in
	 * the memory cache, where getCachedDrawable finds it. Only for MEM_AND_DISK is the bitmap
	 * returned, so the task writes it to disk; otherwise null is returned.
	 */
	Bitmap processBitmap(DisplayOptions options, int i) {
		byte[] data;
		try {
			// getUrl(i) is the download address and getItemUrl(i) is the cache key; for
			// ImageDisplayOptions they are the same URL.
			URLConnection conn = new URL(options.getUrl(i)).openConnection();
			// 15000 ms, both to connect and for each read.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				int n;
				// The whole body is buffered so it can be decoded twice: once for bounds, once for
				// pixels.
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
				data = out.toByteArray();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// A network failure returns null without touching the cache.
			Log.e("ImageWorker", "processBitmap - " + e);
			return null;
		}
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, o);
		int sample = 1;
		// The sample doubles while both halved sides still reach the max size, so the result stays
		// no smaller than the max size. Example: 2000x1500 into 400x300 gives 1000x750 (sample 2),
		// then 500x375 (sample 4); 250 is below 400, so the loop stops and sample 4 decodes at
		// 500x375.
		while (o.outWidth / (sample * 2) >= options.getMaxWidth()
				&& o.outHeight / (sample * 2) >= options.getMaxHeight()) {
			sample *= 2;
		}
		// A fresh Options clears inJustDecodeBounds, so the second decode returns pixels.
		o = new BitmapFactory.Options();
		o.inSampleSize = sample;
		// decodeByteArray returns null if the bytes are not an image.
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, o);
		if (imageCache != null) {
			imageCache.addBitmapToMemoryCache(options.getItemUrl(i), bitmap);
		}
		// For every mode, NO_CACHE included, the bitmap has already been left in memory above.
		return options.getCacheMode() == CacheMode.MEM_AND_DISK ? bitmap : null;
	}

	/**
	 * These four methods pass through to the cache and do nothing when the worker was made without
	 * one.
	 */
	void clearMemoryCacheInternal() {
		if (imageCache != null) {
			imageCache.clearMemoryCache();
		}
	}

	void clearDiskCacheInternal() {
		if (imageCache != null) {
			imageCache.clearCache();
		}
	}

	void flushCacheInternal() {
		if (imageCache != null) {
			imageCache.flush();
		}
	}

	void closeCacheInternal() {
		if (imageCache != null) {
			imageCache.close();
		}
	}
}
