/*
 * Runnable holding one request's outcome together with the DataLoader generation that was current
 * when the request was sent. run() compares that stamp with owner.generation and, if they still
 * match, passes the same content string to onSuccess or onFailure as the success flag selects.
 */
package com.telsazo.beautifulfan.api;

import cn.lorrenia.android.net.http.HttpCallback;

/**
 * Hands a request's answer to its callback on the main thread, unless the loader was cleared
 * after the request was sent.
 */
class DataResultDelivery implements Runnable {
	final DataLoader owner;
	private final HttpCallback httpCallback;
	private final int sentIn;
	private final String content;
	private final boolean success;

	DataResultDelivery(DataLoader owner, HttpCallback callback, int sentIn, String content, boolean success) {
		this.owner = owner;
		this.httpCallback = callback;
		this.sentIn = sentIn;
		this.content = content;
		this.success = success;
	}

	@Override
	public void run() {
		// A mismatch means the generation changed after sending, so the content is discarded and
		// neither callback method is called.
		if (sentIn != owner.generation) {
			return;
		}
		if (success) {
			httpCallback.onSuccess(content);
		} else {
			httpCallback.onFailure(content);
		}
	}
}
