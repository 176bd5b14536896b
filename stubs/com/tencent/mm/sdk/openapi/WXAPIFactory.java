package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi). There is no WeChat
 * client here: sendReq keeps the request in lastRequest (what reached WeChat) and reports it sent.
 * WeChat answers only to a wxapi.WXEntryActivity, which the app does not have.
 */
public class WXAPIFactory {

	/** The last request sent to WeChat, for a test to read. */
	public static SendMessageToWX.Req lastRequest;

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new WXAPI();
	}

	static class WXAPI implements IWXAPI {

		/** No WeChat client to register with. */
		@Override
		public boolean registerApp(String appId) {
			return true;
		}

		@Override
		public boolean sendReq(SendMessageToWX.Req req) {
			// Always true; the SDK returns false when WeChat isn't installed.
			lastRequest = req;
			return true;
		}
	}
}
