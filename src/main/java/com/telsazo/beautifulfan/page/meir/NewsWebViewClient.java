package com.telsazo.beautifulfan.page.meir;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsWebViewClient extends WebViewClient {
	final NewsDetailActivity activity;

	NewsWebViewClient(NewsDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		boolean isIntercepted = false;
		if (url.startsWith("login://")) {
			isIntercepted = true;
			activity.goToLogin();
		} else if (url.startsWith("submitcommentsuccess://")) {
			isIntercepted = true;
			activity.showToast("评价成功");
			activity.webView.reload();
		} else {
			// Every other URL gets the default WebViewClient answer and loads in this WebView.
			isIntercepted = super.shouldOverrideUrlLoading(view, url);
		}

		return isIntercepted;
	}
}
