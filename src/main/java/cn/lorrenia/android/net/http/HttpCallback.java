/*
 * Two outcomes of one HTTP call, each carrying the body as text.
 */
package cn.lorrenia.android.net.http;

/**
 * Receives the body of one HTTP call; content is null when nothing came back.
 */
public interface HttpCallback {

	void onSuccess(String content);

	void onFailure(String content);
}
