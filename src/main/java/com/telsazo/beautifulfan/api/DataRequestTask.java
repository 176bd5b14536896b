/*
 * Opens the connection with the loader's headers, writes the form body for POST, and reads the
 * body from the input or error stream depending on the status. It always posts a
 * DataResultDelivery to the loader's main handler, with the body null after any exception and ok
 * true only for status 200.
 */
package com.telsazo.beautifulfan.api;

import com.telsazo.beautifulfan.share.Logger;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import cn.lorrenia.android.net.http.HttpCallback;

/**
 * One HTTP request of the loader, run on its executor. The answer goes back to the main thread
 * through DataResultDelivery.
 */
class DataRequestTask implements Runnable {
	final DataLoader owner;
	private final String method, url, params;
	private final Map<String, String> headers;
	private final HttpCallback httpCallback;
	/**
	 * The loader's generation at the moment the request was sent.
	 */
	private final int sentIn;

	DataRequestTask(DataLoader owner, String method, String url, String params, Map<String, String> headers,
			HttpCallback callback, int sentIn) {
		this.owner = owner;
		this.method = method;
		this.url = url;
		this.params = params;
		this.headers = headers;
		this.httpCallback = callback;
		this.sentIn = sentIn;
	}

	@Override
	public void run() {
		String body = null;
		boolean ok = false;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// 10 s to connect and 20 s for each read.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setRequestMethod(method);
			for (Map.Entry<String, String> header : headers.entrySet()) {
				conn.setRequestProperty(header.getKey(), header.getValue());
			}
			if ("POST".equals(method)) {
				conn.setDoOutput(true);
				// Matches DataLoader.encode, which builds a form-encoded UTF-8 string.
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(params.getBytes("UTF-8"));
				out.close();
			}
			int code = conn.getResponseCode();
			// Codes of 400 and above are read from the error stream, which can be null, so an
			// error body still reaches the callback.
			InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
			body = in == null ? null : DataLoader.read(in);
			// Any other code, such as 201 or 404, leaves ok false even when there is a body.
			ok = code == HttpURLConnection.HTTP_OK;
			conn.disconnect();
		} catch (Exception e) {
			Logger.error(method + " " + url + " failed: " + e);
		}
		// Runs after both success and failure, so the loader always gets an answer.
		owner.mainHandler.post(new DataResultDelivery(owner, httpCallback, sentIn, body, ok));
	}
}
