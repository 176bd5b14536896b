package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.constant.WBConstants;

/**
 * Stand-in for the Weibo SDK's WeiboShareSDK (com.sina.weibo.sdk.api.share). There is no Weibo
 * client here: sendRequest keeps the request in lastRequest (what reached Weibo) and answers as the
 * client does when a share went through, by starting the calling activity again (single top) with
 * the response in its extras; handleWeiboResponse reads it back to the handler.
 */
public class WeiboShareSDK {

	/** The last request sent to Weibo, for a test to read. */
	public static SendMultiMessageToWeiboRequest lastRequest;

	static final String EXTRA_ERRCODE = "_weibo_resp_errcode";
	static final String EXTRA_ERRMSG = "_weibo_resp_errstr";

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		// Context and app key are ignored here; the SDK ties the API to that key.
		return new WeiboShareAPI();
	}

	static class WeiboShareAPI implements IWeiboShareAPI {

		/** No Weibo client to register with. */
		@Override
		public boolean registerApp() {
			return true;
		}

		@Override
		public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
			lastRequest = request;
			Intent response = new Intent(activity, activity.getClass());
			response.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Always ERR_OK; the Weibo client can also answer cancel or failure.
			response.putExtra(EXTRA_ERRCODE, WBConstants.ErrorCode.ERR_OK);
			activity.startActivity(response);
			return true;
		}

		@Override
		public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
			if (intent == null || !intent.hasExtra(EXTRA_ERRCODE)) {
				return false;
			}
			BaseResponse resp = new BaseResponse();
			resp.errCode = intent.getIntExtra(EXTRA_ERRCODE, WBConstants.ErrorCode.ERR_FAIL);
			resp.errMsg = intent.getStringExtra(EXTRA_ERRMSG);
			handler.onResponse(resp);
			return true;
		}
	}
}
