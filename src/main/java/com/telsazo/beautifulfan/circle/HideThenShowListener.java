package com.telsazo.beautifulfan.circle;

import android.view.View;

import com.a.a.a_2;
import com.a.a.b;

/**
 * Only c acts. hideAndShowNext passes the bottom row as hideTarget and the slid-out value view as
 * showTarget, which showView then resets.
 */
class HideThenShowListener implements b {
	final OrderFragment owner;
	private final View hideTarget;
	private final View showTarget;

	HideThenShowListener(OrderFragment owner, View hideTarget, View showTarget) {
		this.owner = owner;
		this.hideTarget = hideTarget;
		this.showTarget = showTarget;
	}

	@Override
	public void a(a_2 animator) {
	}

	@Override
	public void b(a_2 animator) {
	}

	@Override
	public void c(a_2 animator) {
		hideTarget.setVisibility(View.GONE);
		owner.showView(showTarget);
	}

}
