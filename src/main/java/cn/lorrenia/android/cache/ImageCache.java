/*
 * Two-level bitmap cache: an in-memory LRU measured in bytes, and a DiskLruCache that stores
 * compressed bitmaps under the MD5 hex of the caller's key. The constructor builds the memory
 * level and opens the disk level only when initDiskCacheOnCreate is set. Otherwise initDiskCache
 * must be called before any getBitmapFromDiskCache, because that method blocks until
 * diskCacheStarting is false. Every disk operation runs under lock, while memory-cache calls take
 * no lock. clearCache deletes the disk cache and then reopens it through initDiskCache.
 */
package cn.lorrenia.android.cache;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.StatFs;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ImageCache {
	/** 
	 * 加锁用的对象
	 */
	private final Object lock = new Object();
	/**
	 * Null while the disk cache is disabled, while it lacks space, after opening fails, and after
	 * close; the disk methods then do nothing or return null.
	 */
	private DiskLruCache diskCache;
	private LruCache<String, Bitmap> memoryCache;

	/**
	 * Only initDiskCache clears this flag, so disk reads wait until it has run at least once.
	 */
	private boolean diskCacheStarting = true; //磁盘缓存是否仍在初始化

	static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
	private ImageCacheParams params;

	/**
	 * Creates a new image cache.
	 * @param params The cache parameters to use for this cache.
	 */
	public ImageCache(ImageCacheParams params){
		init(params);
	}

	/**
	 * Returns the size in bytes of a bitmap.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public static int getBitmapSize(Bitmap bitmap) {
		// For a 100x50 ARGB_8888 bitmap this gives 400 row bytes times 50 rows, which is 20000
		// bytes on either path.
		if (CacheUtils.hasHoneycombMR1()) {
			return bitmap.getByteCount();
		}
		// Pre HC-MR1
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	/**
	 * Check how much usable space is available at a given path.
	 * @param path The path to check
	 * @return The space available in bytes
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static long getUsableSpace(File path) {
		long usableSpace;
		if (CacheUtils.hasGingerbread()) {
			usableSpace = path.getUsableSpace();
		} else {
			final StatFs stats = new StatFs(path.getPath());
			// Both factors are cast to long before multiplying; for example, 4096 times 1,000,000
			// blocks would overflow an int.
			usableSpace = (long) stats.getBlockSize() * (long) stats.getAvailableBlocks();
		}
		return usableSpace;
	}

	/**
	 * Get a cache directory inside the application's internal cache dir.
	 * @param context The context to use
	 * @param uniqueName A unique directory name to append to the cache dir
	 * @return The cache dir
	 */
	public static File getDiskCacheDir(Context context, String uniqueName) {
		final String cachePath = context.getCacheDir().getPath();
		// For a uniqueName of "thumbs" this returns the "thumbs" folder inside the app's cache
		// directory.
		return new File(cachePath + File.separator + uniqueName);
	}

	/**
	 * 使用MD5算法对传入的key进行哈希并返回。
	 */
	public static String hashKeyForDisk(String key) {
		String cacheKey;
		try {
			// MD5 yields 16 bytes, which become 32 lowercase hex characters. If MD5 is
			// unavailable, the decimal String hashCode is used instead, and it can be negative.
			// The key must be non-null, and it is encoded with the platform default charset.
			final MessageDigest mDigest = MessageDigest.getInstance("MD5");
			mDigest.update(key.getBytes());
			cacheKey = bytesToHexString(mDigest.digest());
		} catch (NoSuchAlgorithmException e) {
			cacheKey = String.valueOf(key.hashCode());
		}
		return cacheKey;
	}

	/**
	 * 将一个字节数组转换成十六进制字符串
	 */
	private static String bytesToHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF turns a signed byte into 0..255. A single digit is padded, so byte
			// 0x0A gives "a" and then "0a", and byte -1 gives 255, which is "ff".
			String hex = Integer.toHexString(0xFF & bytes[i]);
			if (hex.length() == 1) {
				sb.append('0');
			}
			sb.append(hex);
		}
		return sb.toString();
	}

	/**
	 * 初始化 ImageCache
	 */
	private void init(ImageCacheParams params) {
		this.params = params;
		//初始化内存缓存
		if (this.params.memoryCacheEnabled) {
			if (CacheUtils.DEBUG) {
				Log.d("ImageCache", "Memory cache created (size = " + this.params.memCacheSize + ")");
			}
			// memCacheSize counts bytes, because MemoryLruCache sizes each entry with
			// getBitmapSize.
			memoryCache = new MemoryLruCache(this, this.params.memCacheSize);
		}
		// When this is skipped, a caller has to invoke initDiskCache later, or disk reads will
		// wait forever.
		if (params.initDiskCacheOnCreate) {
			initDiskCache();
		}
	}


	/**
	 * 初始化磁盘缓存
	 */
	public void initDiskCache() {
		// Set up disk cache
		synchronized (lock) {
			// The cache is reopened only if it is null or closed, so calling this again while it
			// is open only resets the flag and wakes waiters.
			if (diskCache == null || diskCache.isClosed()) {
				File diskCacheDir = params.diskCacheDir;
				if (params.diskCacheEnabled && diskCacheDir != null) {
					if (!diskCacheDir.exists()) {
						diskCacheDir.mkdirs();
					}
					// The cache is opened only when free space exceeds the configured size;
					// otherwise diskCache stays null.
					if (getUsableSpace(diskCacheDir) > params.diskCacheSize) {
						try {
							// The cache is opened with app version 1 and one value per entry,
							// which is the compressed image at index 0.
							diskCache = DiskLruCache.open(diskCacheDir, 1, 1, params.diskCacheSize);

							if (CacheUtils.DEBUG) {
								Log.d("ImageCache", "Disk cache initialized");
							}
						} catch (IOException e) {
							// Nulling the directory makes every later initDiskCache skip disk
							// setup.
							params.diskCacheDir = null;
							Log.e("ImageCache", "initDiskCache - " + e);
						}
					}
				}
			}
			// This is set whether or not the open succeeded, so waiting readers always wake up; if
			// it failed, they find a null diskCache.
			diskCacheStarting = false;
			lock.notifyAll();
		}
	}



	/**
	 * 从内存缓存中移除一张图片
	 */
	public void removeFromMemoryCache(String key) {
		if (memoryCache != null) {
			memoryCache.remove(key);
		}
	}

	/**
	 * 将一张图片存储到内存缓存中。
	 */
	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		// 添加到内存缓存
		if (key != null && bitmap != null && memoryCache != null && memoryCache.get(key) == null) {
			memoryCache.put(key, bitmap);
		}
	}

	/**
	 * 从内存缓存中获取一张图片。
	 */
	public Bitmap getBitmapFromMemoryCache(String key) {
		Bitmap memBitmap = null;

		// 从内存缓存中获取图片
		if (memoryCache != null) {
			// A hit also marks the entry as most recently used.
			memBitmap = memoryCache.get(key);
			if(memBitmap != null){
				if (CacheUtils.DEBUG) {
					Log.d("ImageCache", "Memory cache hit");
				}
			} 
		}
		return memBitmap;
	}


	/**
	 * Clears the memory cache only.
	 */
	public void clearMemoryCache() {
		if (memoryCache != null) {
			memoryCache.evictAll();
		}
	}

	/**
	 * Clear all caches.
	 */
	public void clearCache() {
		//清空内存
		if (memoryCache != null) {
			memoryCache.evictAll();
			if (CacheUtils.DEBUG) {
				Log.d("ImageCache", "Memory cache cleared");
			}
		}

		synchronized (lock) {
			// 清空磁盘缓存
			if (diskCache != null && !diskCache.isClosed()) {
				// initDiskCache below clears the flag again and notifies waiters. It can run here
				// because the lock is re-entrant on this thread.
				diskCacheStarting = true;
				try {
					diskCache.delete();
					if (CacheUtils.DEBUG) {
						Log.d("ImageCache", "Disk cache cleared");
					}
				} catch (IOException e) {
					Log.e("ImageCache", "clearCache - " + e);
				}
				diskCache = null;
				// delete removes the cache directory; initDiskCache recreates it with mkdirs and
				// opens an empty cache.
				initDiskCache();
			}
		}
	}



	/**
	 * Adds a bitmap to the disk cache.
	 * @param data Unique identifier for the bitmap to store
	 * @param bitmap The bitmap to store
	 */
	public void addBitmapToDiskCache(String data, Bitmap bitmap) {
		// Add to disk cache
		if (data == null || bitmap == null) {
			return;
		}
		synchronized (lock) {
			if (diskCache != null) {
				final String key = hashKeyForDisk(data);
				OutputStream out = null;
				try {
					DiskLruCache.Snapshot snapshot = diskCache.get(key);
					// An entry that already exists is left unchanged; only the stream of its
					// snapshot is closed.
					if (snapshot == null) {
						final DiskLruCache.Editor editor = diskCache.edit(key);
						// DiskLruCache returns null when this entry is already being edited, and
						// the write is then skipped.
						if (editor != null) {
							out = editor.newOutputStream(0);
							// Bitmaps with alpha are always stored as lossless PNG so that
							// transparency survives. Opaque ones use the configured format and
							// quality.
							if(bitmap.hasAlpha()){
								bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
							} else {
								bitmap.compress(params.compressFormat, params.compressQuality, out);
							}
							
							editor.commit();
							out.close();
						}
					} else {
						snapshot.getInputStream(0).close();
					}
				} catch (IOException e) {
					Log.e("ImageCache", "addBitmapToDiskCache - " + e);
				}catch(Exception e){
					Log.e("ImageCache", "addBitmapToDiskCache - " + e);
				}finally {
					try {
						if (out != null) {
							out.close();
						}
					} catch (IOException e) { 
					}   
				}   
			}   
		}   
	}


	/**
	 * 从硬盘缓存中获取一张图片。
	 */
	public Bitmap getBitmapFromDiskCache(String data) {
		final String key = hashKeyForDisk(data);
		Bitmap bitmap = null;
		synchronized (lock) {
			// 等待磁盘缓存初始化完成
			while (diskCacheStarting) {
				try {
					lock.wait();
				} catch (InterruptedException e) {}
			}
			if (diskCache != null) {
				InputStream inputStream = null;
				try {
					final DiskLruCache.Snapshot snapshot = diskCache.get(key);
					if (snapshot != null) {
						if (CacheUtils.DEBUG) {
							Log.d("ImageCache", "Disk cache hit");
						}
						inputStream = snapshot.getInputStream(0);
						if (inputStream != null) {
							BitmapFactory.Options o = new BitmapFactory.Options();
							o.inPurgeable = true;
							o.inInputShareable = true;
							bitmap = BitmapFactory.decodeStream(inputStream, null, o);
						}
					}
				} catch (final IOException e) {
					Log.e("ImageCache", "getBitmapFromDiskCache - " + e);
				} finally {
					try {
						if (inputStream != null) {
							inputStream.close();
						}
					} catch (IOException e) {}
				}
			}
			// Returns null on a miss, when the disk cache is missing, or when decoding fails.
			return bitmap;
		}
	}


	/**
	 * 刷新磁盘缓存。
	 */
	public void flush() {
		synchronized (lock) {
			if (diskCache != null) {
				try {
					// Writes the pending DiskLruCache state to the file system.
					diskCache.flush();
					if (CacheUtils.DEBUG) {
						Log.d("ImageCache", "Disk cache flushed");
					}
				} catch (IOException e) {
					Log.e("ImageCache", "flush - " + e);
				}
			}
		}
	}

	public void close() {
		synchronized (lock) {
			if (diskCache != null) {
				try {
					if (!diskCache.isClosed()) {
						// After close, diskCache is null and disk reads return null at once; a
						// later initDiskCache reopens the cache.
						diskCache.close();
						diskCache = null;
						if (CacheUtils.DEBUG) {
							Log.d("ImageCache", "Disk cache closed");
						}
					}
				} catch (IOException e) {
					Log.e("ImageCache", "close - " + e);
				}
			}
		}
	}
}
