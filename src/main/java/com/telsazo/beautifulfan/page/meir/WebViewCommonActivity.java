/*
 * Web page screen that loads the url extra with JavaScript enabled and shows the title extra as
 * the screen title. When the title equals MsgDetailActivity.titleText, the page is a message, and
 * an unread one is marked read.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Bundle;
import android.webkit.WebView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.net.UnreadMessagePage;
import com.telsazo.beautifulfan.response.meir.MsgListInfo;
import com.telsazo.beautifulfan.share.StringUtils2;

public class WebViewCommonActivity extends UnreadMessagePage {

	WebView webView;
	String url;
	String title;
	String id;

	@Override
	public void initViews() {

		webView = (WebView) this.findViewById(R.id.view_webview);
		webView.getSettings().setJavaScriptEnabled(true);

	}

	public void onRefresh() {

		id = this.getIntent().getStringExtra("id");
		url = this.getIntent().getStringExtra("url");
		title = this.getIntent().getStringExtra("title");
		// title must be present in the intent, because equals on a null title throws.
		if(title.equals(MsgDetailActivity.titleText)) {
			selectedMessage = (MsgListInfo.MsgListItemInfo) getIntent().getSerializableExtra("msg");
			// is_read "0" means unread, so only then is markAsRead called.
			if(selectedMessage.is_read.equals("0")) {
				markAsRead(selectedMessage.id);
			}
		}
		
		loadContent();
	}

	@Override
	public int getLayoutId() {
		return R.layout.webview_common;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.onRefresh();
	}

	public void loadContent() {
		// An empty url leaves the WebView blank; an empty title keeps the current title text.
		if(StringUtils2.isNotEmpty(url))
			webView.loadUrl(url);

		if(StringUtils2.isNotEmpty(title))
			this.setTitleText(title);
	}
}
