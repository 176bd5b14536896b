/*
 * Runnable carrying one context and message; run() builds the toast from the given context's
 * application context, not from the context itself.
 */
package com.telsazo.beautifulfan.api;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the loader's message as a short toast, on the thread it is posted to.
 */
class MessageToastTask implements Runnable {
	private final Context context;
	private final String message;

	MessageToastTask(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}
}
