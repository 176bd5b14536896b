package cn.lorrenia.android.cache;

/**
 * Listener handed out by DisplayOptions.getListener to report load progress.
 */
public interface ResultCallback {
	void onProgress(int progress);
}
