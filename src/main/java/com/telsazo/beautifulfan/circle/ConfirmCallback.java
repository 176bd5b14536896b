/*
 * Handles the order confirmation dialog's two buttons. Both dismiss the owner's dialog, and only
 * the primary button then calls submitOrder, which validates before sending.
 */
package com.telsazo.beautifulfan.circle;

import com.telsazo.beautifulfan.listener.ActionListener;

class ConfirmCallback implements ActionListener {
	final OrderFragment owner;

	ConfirmCallback(OrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPrimary() {
		owner.dialog.dismiss();
		owner.submitOrder();
	}

	@Override
	public void onSecondary() {
		owner.dialog.dismiss();
	}

}
