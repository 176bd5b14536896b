/*
 * Cancel-icon handler for one project chip from createServiceItem. It passes the chip and its
 * service id to slideOutSelection, which animates the chip out.
 */
package com.telsazo.beautifulfan.circle;

import android.view.View;

class SlideOutClickListener implements View.OnClickListener {
	final OrderFragment owner;
	private final View target;
	private final String text;

	SlideOutClickListener(OrderFragment owner, View target, String text) {
		this.owner = owner;
		this.target = target;
		this.text = text;
	}

	@Override
	public void onClick(View view) {
		owner.slideOutSelection(target, text);
	}
}
