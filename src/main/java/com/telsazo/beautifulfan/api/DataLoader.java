/*
 * Builds each request on the calling thread: it encodes the request's public fields, forms the
 * URL, collects headers, optionally logs and shows the loading dialog, then hands a
 * DataRequestTask to a shared cached thread pool. The task posts its answer through mainHandler.
 * deliverResult closes the dialog, parses the body with Gson into a BaseResult subclass and calls
 * the callback. generation is given to each task so that answers from before clear() can be told
 * apart.
 */
package com.telsazo.beautifulfan.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telsazo.beautifulfan.MyApplication;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.net.BaseResult;
import com.telsazo.beautifulfan.net.RequestBase;
import com.telsazo.beautifulfan.response.user.LoginResultToken;
import com.telsazo.beautifulfan.share.Logger;
import com.telsazo.beautifulfan.share.StringUtils2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.lorrenia.android.net.http.HttpCallback;

/**
 * Sends a request object to ServerUrls.apiBaseUrl + requestUrl on a background thread, parses the
 * JSON answer into the given class and hands it to the callback on the main thread. Every public
 * field of the request except requestUrl is a parameter; the login token travels as headers.
 */
public class DataLoader {
	/**
	 * Shared by all loaders. A cached pool makes new threads as needed, so requests do not queue
	 * behind each other.
	 */
	private static final ExecutorService executor = Executors.newCachedThreadPool();
	private static final Gson gson = new Gson();

	private final Context context;
	/**
	 * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
	 */
	final Handler mainHandler = new Handler(Looper.getMainLooper());
	Dialog dialog;
	private String token;
	private boolean logEnabled = true;
	/** false sends requests without the loading dialog, until it is set again. */
	private boolean showLoading = true;
	/** Raised by clear(); answers of requests sent before are dropped. */
	int generation;

	public DataLoader(Context context) {
		this.context = context;
	}

	public <T> void get(RequestBase request, Class<T> cls, ResultCallback<T> callback) {
		send("GET", request, cls, callback);
	}

	public <T> void post(RequestBase request, Class<T> cls, ResultCallback<T> callback) {
		send("POST", request, cls, callback);
	}

	/** Used as token key while no login token is kept by the application. */
	public void setToken(String token) {
		this.token = token;
	}

	public void setLogEnabled(boolean logEnabled) {
		this.logEnabled = logEnabled;
	}

	public void setShowLoading(boolean showLoading) {
		this.showLoading = showLoading;
	}

	public void clear() {
		// The loading dialog closes at once, even if requests are still running.
		generation++;
		dismissDialog();
	}

	/** The auth headers; WebViews send them too. */
	public static Map<String, String> getHeaders() {
		Map<String, String> headers = new HashMap<String, String>();
		LoginResultToken loginToken = MyApplication.getInstance().getLoginToken();
		// Both headers are added only when the stored login has a key; the secret is sent as it
		// is.
		if (loginToken != null && StringUtils2.isNotEmpty(loginToken.getKey())) {
			headers.put("X-Token-Key", loginToken.getKey());
			headers.put("X-Token-Secret", loginToken.getSecret());
		}
		return headers;
	}

	private void send(String method, RequestBase request, Class<?> cls, ResultCallback<?> callback) {
		String params = encode(request);
		// Parameters go in the query string for GET only; for POST, DataRequestTask sends them as
		// the body. Example: GET with page=2 gives apiBaseUrl + requestUrl + "?page=2".
		String url = ServerUrls.apiBaseUrl + request.requestUrl
				+ ("GET".equals(method) && params.length() > 0 ? "?" + params : "");
		Map<String, String> headers = getHeaders();
		// The explicit token is used only when no login headers were added, and it is sent without
		// a secret.
		if (headers.isEmpty() && StringUtils2.isNotEmpty(token)) {
			headers.put("X-Token-Key", token);
		}
		// Added after the token check, so Accept cannot make the map look non-empty there.
		headers.put("Accept", "application/json");
		if (logEnabled) {
			Logger.debug(method + " " + url + ("POST".equals(method) ? " " + params : ""));
		}
		if (showLoading) {
			showProgress(null);
		}
		HttpCallback httpCallback = new DataRequestCallback(this, cls, callback);
		// The current generation is passed by value, so a later clear() leaves this request's
		// number behind.
		executor.execute(new DataRequestTask(this, method, url, params, headers, httpCallback, generation));
	}

	/**
	 * A body that is missing or no answer of cls still gives a cls instance, failed and with a
	 * message, so handlers never get null.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	void deliverResult(String content, Class cls, ResultCallback callback) {
		// Closed on every answer, even if other requests are still loading.
		dismissDialog();
		if (logEnabled) {
			Logger.debug("result " + cls.getSimpleName() + ": " + content);
		}
		BaseResult result = null;
		// Blank bodies are not parsed and are handled like a failed parse.
		if (StringUtils2.isNotBlank(content)) {
			try {
				// Gson reports malformed JSON with a JsonSyntaxException, a RuntimeException, so a
				// bad body is logged and falls through to the fallback.
				result = (BaseResult) gson.fromJson(content, cls);
			} catch (RuntimeException e) {
				Logger.error("bad answer for " + cls.getSimpleName() + ": " + e);
			}
		}
		if (result == null) {
			try {
				// cls needs a no-argument constructor and must extend BaseResult; otherwise the
				// failure is rethrown as IllegalStateException.
				result = (BaseResult) cls.newInstance();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			result.status = 0;
			// A null body gets the first message; a blank or unparsable body gets the second.
			result.msg = content == null ? "网络连接失败，请检查网络后重试" : "服务器返回的数据有误，请稍后再试";
		}
		callback.deliver(result);
	}

	public void showMessage(String msg) {
		mainHandler.post(new MessageToastTask(context, msg));
	}

	/** Shows the loading dialog now, with text when text is not null; only on a live Activity. */
	public void showProgress(String text) {
		// A dialog needs a live Activity window, so other contexts and closing activities get no
		// dialog.
		if (!(context instanceof Activity) || ((Activity) context).isFinishing()
				|| ((Activity) context).isDestroyed()) {
			return;
		}
		try {
			if (dialog != null && dialog.isShowing()) {
				// An open dialog is kept when no text is asked for, so overlapping requests share
				// one dialog; a request with text replaces it.
				if (text == null) {
					return;
				}
				dialog.dismiss();
			}
			dialog = new Dialog(context, R.style.LoadDialog);
			if (text == null) {
				dialog.setContentView(R.layout.loading_dialog);
			} else {
				dialog.setContentView(R.layout.loading_dialog_text);
				((TextView) dialog.findViewById(R.id.loading_text)).setText(text);
			}
			dialog.setOnKeyListener(new DialogBackKeyListener(this));
			dialog.show();
		} catch (RuntimeException e) {
			// Window errors while showing the dialog are logged rather than thrown to the caller.
			Logger.error("loading dialog: " + e);
		}
	}

	private void dismissDialog() {
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (RuntimeException e) {
			Logger.error("loading dialog: " + e);
		}
	}

	/** name=value&... of every public instance field but requestUrl; null values are left out. */
	private static String encode(RequestBase request) {
		StringBuilder sb = new StringBuilder();
		try {
			// getFields returns the public fields of the class and its supertypes in no fixed
			// order, so the order of parameters can vary.
			for (Field f : request.getClass().getFields()) {
				Object value = f.get(request);
				if (Modifier.isStatic(f.getModifiers()) || "requestUrl".equals(f.getName()) || value == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				// Names and values are form-encoded as UTF-8, and spaces become +. Example: q = "a
				// b" gives q=a+b.
				sb.append(URLEncoder.encode(f.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	/**
	 * Reads to the end of the stream, closes it, and decodes the bytes as UTF-8.
	 */
	static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
