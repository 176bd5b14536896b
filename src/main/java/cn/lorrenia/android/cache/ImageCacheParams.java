/*
 * Holds public, mutable settings that an ImageCache reads. Only the disk directory depends on the
 * constructor arguments; it is derived from the context and the name.
 */
package cn.lorrenia.android.cache;

import android.content.Context;
import android.graphics.Bitmap.CompressFormat;

import java.io.File;

/**
 * Settings for an ImageCache: an eighth of the heap for memory, 10 MB on disk in the app's cache
 * dir under the given name.
 */
public class ImageCacheParams {
	public boolean memoryCacheEnabled = true;
	public boolean diskCacheEnabled = true;
	public boolean initDiskCacheOnCreate = true;
	/** Memory budget in bytes. */
	public int memCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
	/**
	 * 10 * 1024 * 1024 = 10485760 bytes.
	 */
	public long diskCacheSize = 10 * 1024 * 1024;
	public File diskCacheDir;
	public CompressFormat compressFormat = ImageCache.DEFAULT_COMPRESS_FORMAT;
	/**
	 * On the 0 to 100 quality scale of Bitmap.compress.
	 */
	public int compressQuality = 70;

	public ImageCacheParams(Context context, String name) {
		diskCacheDir = ImageCache.getDiskCacheDir(context, name);
	}
}
