/*
 * Builds a tel: URI from the number as given and starts ACTION_DIAL, which needs no call
 * permission.
 */
package com.telsazo.beautifulfan.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PhoneDialer {

	/**
	 * Opens the dialer with the number filled in; the user still places the call.
	 */
	public static void dial(Context context, String tel) {
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
	}
}
