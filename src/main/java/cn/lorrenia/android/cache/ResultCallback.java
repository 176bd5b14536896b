package cn.lorrenia.android.cache;

/**
 * Listener handed out by DisplayOptions.getListener to report how a load ended: 0 loaded, -1 failed.
 */
public interface ResultCallback {
	void onLoadComplete(int result);
}
