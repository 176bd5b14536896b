package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng analytics SDK's MobclickAgent (com.umeng.analytics). There is no
 * analytics service here: sessions and pages are timed and written to the log instead.
 */
public class MobclickAgent {

	private static final String TAG = "MobclickAgent";
	private static final Map<String, Long> started = new HashMap<String, Long>();

	public static void onResume(Context context) {
		start("session " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		end("session " + context.getClass().getSimpleName());
	}

	public static void onPageStart(String page) {
		start("page " + page);
	}

	public static void onPageEnd(String page) {
		end("page " + page);
	}

	/** There are no online parameters to fetch: nothing is kept. */
	public static void updateOnlineConfig(Context context) {
	}

	private static synchronized void start(String key) {
		started.put(key, SystemClock.elapsedRealtime());
	}

	private static synchronized void end(String key) {
		Long since = started.remove(key);
		if (since != null) {
			Log.d(TAG, key + " " + (SystemClock.elapsedRealtime() - since) + " ms");
		}
	}
}
