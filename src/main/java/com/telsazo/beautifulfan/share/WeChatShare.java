/*
 * Builds a WeChat web page message from a title, description and link, attaches the launcher icon
 * as its thumbnail, and sends it through the given IWXAPI. shareDefault sends the app download
 * card prepared in the constructor; shareWebPage sends any page under the fixed transaction prefix
 * "webpage". The scene value goes into the request unchanged.
 */
package com.telsazo.beautifulfan.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.api.ServerUrls;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

/**
 * Shares web page cards to WeChat: scene 0 a chat, scene 1 Moments.
 */
public class WeChatShare {

	Context context;
	IWXAPI wxApi;

	String shareTitle;
	String shareSummary;
	String targetUrl;

	public WeChatShare(Context context, IWXAPI wxApi) {
		this.context = context;
		this.wxApi = wxApi;

		// The same default title, summary and download link as QqShare.
		shareTitle = "推荐使用" + context.getString(R.string.app_name) + "APP";
		shareSummary = context.getString(R.string.app_name) + "APP" + "，快来使用吧！";
		targetUrl = ServerUrls.appDownloadUrl;
	}

	/**
	 * Shares the app download page; transaction prefixes the request's transaction id.
	 */
	public void shareDefault(int scene, String transaction) {
		send(scene, shareTitle, shareSummary, targetUrl, transaction);
	}

	public void shareWebPage(int scene, String title, String description, String url) {
		send(scene, title, description, url, "webpage");
	}

	private void send(int scene, String title, String description, String url, String transaction) {
		WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
		message.title = title;
		message.description = description;
		Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
		// The icon is decoded from resources on every share and scaled to a fixed 100x100
		// thumbnail.
		message.setThumbImage(Bitmap.createScaledBitmap(icon, 100, 100, true));

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Appending the current time in milliseconds gives each send its own transaction id, so
		// two shares in a row do not share one.
		req.transaction = transaction + System.currentTimeMillis();
		req.message = message;
		req.scene = scene;
		wxApi.sendReq(req);
	}
}
