/*
 * Click handler for the title button. When the quick-appointment panel is gone, it makes the panel
 * visible and animates it in with revealView; otherwise it does nothing.
 */
package com.telsazo.beautifulfan.circle;

import android.view.View;

class OrderClickListener implements View.OnClickListener {
	final OrderFragment owner;

	OrderClickListener(OrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.quickAppointLayout.getVisibility() == View.GONE) {
			owner.quickAppointLayout.setVisibility(View.VISIBLE);
			owner.revealView(owner.quickAppointLayout);
		}
	}
}
