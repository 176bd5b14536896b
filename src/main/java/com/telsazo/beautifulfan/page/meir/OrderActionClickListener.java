/*
 * Click listener that hands its fixed anchor view and label to the activity's collapseWithText.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;

class OrderActionClickListener implements View.OnClickListener {

	final OrderActivity activity;
	private final View anchorView;
	private final String label;

	OrderActionClickListener(OrderActivity activity, View anchorView, String label) {
		this.activity = activity;
		this.anchorView = anchorView;
		this.label = label;
	}

	@Override
	public void onClick(View v) {
		activity.collapseWithText(anchorView, label);
	}
}
