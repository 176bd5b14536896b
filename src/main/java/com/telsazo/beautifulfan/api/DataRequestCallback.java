/*
 * Receives the raw response text of an HTTP request and passes it, with the target data class and
 * the ResultCallback, to DataLoader.deliverResult. On success the text is logged first. On failure
 * a network error message is shown through the same DataLoader first.
 */
package com.telsazo.beautifulfan.api;

import cn.lorrenia.android.net.http.HttpCallback;

import com.telsazo.beautifulfan.share.Logger;

class DataRequestCallback implements HttpCallback {
	final DataLoader owner;
	/**
	 * Passed unchanged to deliverResult along with resultCallback; nothing in this class links it
	 * to the callback's type parameter.
	 */
	private final Class dataClass;
	private final ResultCallback resultCallback;

	DataRequestCallback(DataLoader owner, Class dataClass, ResultCallback resultCallback) {
		this.owner = owner;
		this.dataClass = dataClass;
		this.resultCallback = resultCallback;
	}

	@Override
	public void onSuccess(String content) {
		Logger.debug("getData-content:" + content);
		this.owner.deliverResult(content, this.dataClass,
				this.resultCallback);
	}

	@Override
	public void onFailure(String content) {
		this.owner.showMessage("数据请求失败，请检查网络状况");
		// the result is still handed on, even when the request failed
		this.owner.deliverResult(content, this.dataClass,
				this.resultCallback);
	}
}
