/*
 * Shows each broadcast with the push-message action as a long toast on the main activity. The text
 * is "message : <text>", plus an "extras : <text>" line when extras is non-empty; message hi with
 * no extras gives "message : hi\n".
 */
package com.telsazo.beautifulfan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.telsazo.beautifulfan.share.StringUtils2;

public class MessageReceiver extends BroadcastReceiver {

	final MainActivity activity;
	
	public MessageReceiver(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.ccnl.jpush.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
			String message = intent.getStringExtra("message");
			String extras = intent.getStringExtra("extras");
			StringBuilder showMsg = new StringBuilder();
			showMsg.append("message : " + message + "\n");
			if (!StringUtils2.isEmpty(extras)) {
				showMsg.append("extras : " + extras + "\n");
			}
			Toast.makeText(activity, showMsg.toString(), Toast.LENGTH_LONG).show();
		}
	}
}
