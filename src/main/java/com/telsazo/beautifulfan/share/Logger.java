/*
 * Each method passes msg unchanged to the matching android.util.Log level; nothing here filters by
 * build type.
 */
package com.telsazo.beautifulfan.share;

import android.util.Log;

/**
 * The app's log lines, all under one tag.
 */
public class Logger {

	private static final String TAG = "beautifulfan";

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}

	public static void info(String msg) {
		Log.i(TAG, msg);
	}

	public static void error(String msg) {
		Log.e(TAG, msg);
	}
}
