/*
 * Buttons of the order confirm dialog. Primary dismisses the dialog and submits the order;
 * secondary only dismisses it.
 */
package com.telsazo.beautifulfan.page.meir;

import com.telsazo.beautifulfan.listener.ActionListener;

class OrderDialogCallback implements ActionListener {

	final OrderActivity activity;

	OrderDialogCallback(OrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrimary() {
		activity.confirmDialog.dismiss();
		activity.submitOrder();
	}

	@Override
	public void onSecondary() {
		activity.confirmDialog.dismiss();
	}
}
