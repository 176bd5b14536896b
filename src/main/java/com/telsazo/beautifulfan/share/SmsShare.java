/*
 * Opens the device's SMS app addressed to a phone number, with the app's recommendation text and
 * download link already filled in.
 */
package com.telsazo.beautifulfan.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.api.ServerUrls;

public class SmsShare {
	Context context;

	public SmsShare(Context context) {
		this.context = context;
	}

	public void sendSms(String phone) {// 需要手机号
		String shareSummary = context.getString(R.string.app_name) + "APP"
				+ "，快来使用吧！";// 分享的文字
		String targetUrl = ServerUrls.appDownloadUrl;// 分享的连接

		// The smsto: URI sets the recipient and sms_body holds the draft; the summary and URL are
		// joined with no separator.
		Uri uri = Uri.parse("smsto:" + phone);
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		it.putExtra("sms_body", shareSummary + targetUrl);
		context.startActivity(it);
	}
}
