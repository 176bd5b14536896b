/*
 * Turns message 3 on the owner's quickAppointHandler into a loadQuickAppoint call and ignores
 * every other code.
 */
package com.telsazo.beautifulfan.circle;

import android.os.Handler;
import android.os.Message;

class OrderHandler extends Handler {
	final OrderFragment owner;

	OrderHandler(OrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			owner.loadQuickAppoint();
			break;
		default:
			break;
		}
	}
}
