/*
 * Shows a server-hosted document in a WebView, chosen by the "type" intent extra. onRefresh builds
 * the getDoc URL from the session id and the type, sets the title for types 1 and 2, and loads the
 * URL with the shared request headers.
 */
package com.telsazo.beautifulfan.page.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.api.DataLoader;
import com.telsazo.beautifulfan.api.ServerUrls;
import com.telsazo.beautifulfan.share.Logger;

import java.util.Map;

/**
 * 用法协议
 */
@SuppressLint("SetJavaScriptEnabled")
public class CommonDocActivity extends BaseActivity {
	WebView webView;
	String url;
	int docType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onRefresh();
	}

	/**
	 * webView is assigned in initViews(), which has to run before this method.
	 */
	private void onRefresh() {
		docType = getIntent().getIntExtra("type", 0);
		// For type 2 this yields apiBaseUrl + "v1/main/getDoc?sid=<session>&type=2"; with no extra
		// the type is 0.
		url = new StringBuffer().append(ServerUrls.apiBaseUrl + "v1/main/getDoc").append("?").append("sid=" + app.getSid())
				.append("&type=" + docType).toString();
		switch (docType) {
		case 1:
			this.setTitleText("美丽币规则");
			break;
		case 2:
			this.setTitleText("美丽范用户协议");
			break;

		// Any other type keeps the screen's current title.
		default:
			break;
		}
		// the url carries the session id, so only the doc type is logged
		Logger.debug("NewsDetail--type=" + docType);
		// Passing these headers gives the page request the same headers as the app's API calls.
		Map<String, String> headers = DataLoader.getHeaders();
		webView.loadUrl(url, headers);
	}

	@Override
	public void initViews() {
		// Read here as well as in onRefresh; both read the same extra, so they agree.
		docType = getIntent().getIntExtra("type", 0);
		webView = (WebView) findViewById(R.id.view_webview);

		// 启用支持Javascript
		WebSettings settings = webView.getSettings();
		// Script support is turned on here; the class-level SuppressLint annotation silences the
		// lint warning for it.
		settings.setJavaScriptEnabled(true);
	}

	@Override
	public int getLayoutId() {
		return R.layout.webview_common;
	}

}
