package cn.lorrenia.android.cache;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Loads the drawable for one view off the main thread. The view is held weakly, so a pending load
 * does not keep it alive.
 */
class DrawableLoadTask extends
		ImageAsyncTask<DisplayOptions, Void, Drawable> {

	final ImageWorker worker;
	private WeakReference<View> viewRef;
	DisplayOptions request;

	public DrawableLoadTask(ImageWorker worker, View imageView) {
		this.worker = worker;
		setView(imageView);
	}

	/**
	 * Returns the view only if ImageWorker still maps it to this task; otherwise returns null, so
	 * this result is not applied. A collected view also gives null.
	 */
	private View getBoundView(DisplayOptions req) {
		View v = viewRef.get();
		return this == ImageWorker.getDrawableLoadTask(req, v) ? v : null;
	}

	@Override
	protected Drawable doInBackground(DisplayOptions... params) {
		Thread.currentThread().setPriority(ImageWorker.threadPriority);
		request = params[0];
		if (CacheUtils.DEBUG) {
			Log.d("ImageWorker", "doInBackground - starting work "
					+ request.getUrl(0));
		}
		Drawable drawable = null;

		// Wait here if work is paused and the task is not cancelled
		synchronized (worker.pauseLock) {
			// The condition is rechecked after every wake-up. Interrupts are swallowed and the
			// wait repeats. onCancelled notifies this lock so a cancelled task can leave the loop.
			while (worker.pauseWork && !isCancelled()) {
				try {
					worker.pauseLock.wait();
				} catch (InterruptedException e) {
				}
			}
		}
		// A cached fallback is tried first. Nothing is loaded once the view has been collected.
		if (worker.imageCache != null && !isCancelled() && !worker.exitTasksEarly
				&& viewRef.get() != null) {
			drawable = request.getFallbackDrawable(worker.imageCache,
					worker.resources);
		}
		if (drawable == null && !isCancelled() && !worker.exitTasksEarly
				&& viewRef.get() != null) {
			final long time = System.currentTimeMillis();
			// Each non-empty URL below getUrlCount() is processed and cached. The returned
			// bitmaps are not used directly, because the drawable is rebuilt from the cache
			// afterwards.
			for (int i = 0; i < params[0].getUrlCount(); i++) {
				if (request.getUrl(i) == null
						|| request.getUrl(i).length() == 0) {
					continue;
				}
				Bitmap bitmap = worker.processBitmap(request,
						i);

				// If the bitmap was processed and the image cache is available,
				// then add the processed
				// bitmap to the cache for future use. Note we don't check if
				// the task was cancelled
				// here, if it was, and the thread is still running, we may as
				// well add the processed
				// bitmap to our cache as it might be used again in the future
				if (bitmap != null && worker.imageCache != null) {
					worker.imageCache.addBitmapToDiskCache(request.getItemUrl(i), bitmap);
				}
			}
			if (CacheUtils.DEBUG) {
				Log.d("ImageWorker", "bitmap download time: "
						+ (System.currentTimeMillis() - time) + " "
						+ request.getUrl(0));
			}

			drawable = request
					.getCachedDrawable(worker.imageCache,
							worker.resources);
		}
		if (CacheUtils.DEBUG) {
			Log.d("ImageWorker", "doInBackground - finished work ");
		}
		return drawable;
	}

	@Override
	protected void onPostExecute(Drawable drawable) {

		// Drop the result if the task was cancelled or the worker exits early
		if (isCancelled() || worker.exitTasksEarly) {
			drawable = null;
		}

		// Checked after the drop above, so a view that has since been rebound to another task is
		// left untouched.
		final View v = getBoundView(request);
		if (null != drawable && v != null) {
			if (CacheUtils.DEBUG) {
				Log.d("ImageWorker", "onPostExecute - setting bitmap");
			}
			// 回调提供的接口
			request.setDrawable(v, drawable);
			if (request.getListener() != null) {
				request.getListener().onLoadComplete(0);
			}
		} else {
			// Failure reports -1 and success reports 0, and only while the view is still bound.
			if (v != null) {
				if (request.getErrorBitmap() != null) {
					request.setDrawable(
							v,
							new BitmapDrawable(worker.resources, request
									.getErrorBitmap()));
				}
				if (request.getListener() != null) {
					request.getListener().onLoadComplete(-1);
				}
			}
		}
		// The request is removed from pendingRequests on every outcome that reaches this method.
		synchronized (worker.pendingRequests) {
			worker.pendingRequests.remove(request);
		}
	}

	public void setView(View imageView) {
		viewRef = new WeakReference<View>(imageView);
	}

	@Override
	protected void onCancelled(Drawable drawable) {
		super.onCancelled(drawable);
		// Wakes any task blocked in the pause wait so it can see that it was cancelled.
		synchronized (worker.pauseLock) {
			worker.pauseLock.notifyAll();
		}
	}
}
