/*
 * Shows a store's location on a map page served by the API, loaded into a WebView. onCreate builds
 * the URL from the store details passed under "detail" and then loads it, which needs webView to
 * be set up by initViews already.
 */
package com.telsazo.beautifulfan.page.meir;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.api.ServerUrls;
import com.telsazo.beautifulfan.response.meir.ShopDetailInfo.ShopDetailItemInfo;

import java.net.URLEncoder;

/**
 *
 * @Description:美容店地图
 */
public class ShopMapActivity extends BaseActivity {

	WebView webView;

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void initViews() {
		setTitleText("地图");
		webView = (WebView) findViewById(R.id.view_webview);
		
		WebSettings settings = webView.getSettings();
		// Geolocation, DOM storage and JavaScript are all turned on for the map page.
		settings.setGeolocationEnabled(true);	
        settings.setDomStorageEnabled(true);
		settings.setJavaScriptEnabled(true);
	}
	
	String mapUrl;
	ShopDetailItemInfo shopInfo;
	
	public void buildMapUrl() {
		shopInfo = (ShopDetailItemInfo) getIntent().getSerializableExtra("detail");
		StringBuffer params = new StringBuffer();
		params.append(ServerUrls.apiBaseUrl + "v1/main/map");
		params.append("?sid=" + app.getSid());
		params.append("&platform=mobile");
		// Without store details, the URL carries only sid and platform. coordinate_x is sent as
		// lng and coordinate_y as lat. The name and address are URL-encoded with the one-argument
		// URLEncoder.encode, which uses the platform's default charset.
		if (shopInfo != null) {
			params.append("&lng=" + shopInfo.coordinate_x);
			params.append("&lat=" + shopInfo.coordinate_y);
			params.append("&name=" + URLEncoder.encode(shopInfo.title));
			params.append("&addr=" + URLEncoder.encode(shopInfo.addr));
		}
		mapUrl = params.toString();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.webview_common;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters here: loadMap reads mapUrl, so the URL must be built first.
		buildMapUrl();
		loadMap();
	}
	
	public void loadMap() {
		webView.loadUrl(mapUrl);
	}
}
