/*
 * Holds a global debug flag and two checks of the running Android API level against fixed
 * releases.
 */
package cn.lorrenia.android.cache;

import android.os.Build;

/**
 * Debug switch and platform-version checks for the cache.
 */
public class CacheUtils {
	public static boolean DEBUG = false;

	public static boolean hasGingerbread() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}

	public static boolean hasHoneycombMR1() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
	}
}
