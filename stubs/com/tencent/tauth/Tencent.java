package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ SDK's Tencent (com.tencent.tauth): shares to QQ and to Qzone. There is no QQ client here: a share is kept in
 * lastRequest/lastTarget (what reached which target) and answered as QQ answers a share that went
 * through, {"ret":0} to the listener's onComplete, later on the UI thread.
 */
public class Tencent {

	/** The params of the last share and its target, "qq" or "qzone", for a test to read. */
	public static Bundle lastRequest;
	public static String lastTarget;

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		share("qq", params, listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		share("qzone", params, listener);
	}

	/** QQ answers the listener directly here (see share), so no activity result carries a share result. */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	private void share(String target, Bundle params, final IUiListener listener) {
		lastTarget = target;
		lastRequest = params;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					listener.onComplete(new JSONObject().put("ret", 0));
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
			}
		});
	}
}
