package com.telsazo.beautifulfan.page.meir;

import android.view.View;

class OrderAnimatorListener implements com.a.a.b {

	final OrderActivity activity;
	private final View hiddenView;
	private final View targetView;

	OrderAnimatorListener(OrderActivity activity, View hiddenView, View targetView) {
		this.activity = activity;
		this.hiddenView = hiddenView;
		this.targetView = targetView;
	}

	@Override
	public void a(com.a.a.a_2 animation) {
	}

	@Override
	public void b(com.a.a.a_2 animation) {
	}

	@Override
	public void c(com.a.a.a_2 animation) {
		// Only c does anything. It hides hiddenView and then animates targetView away.
		hiddenView.setVisibility(View.GONE);
		activity.hideWithAnimation(targetView);
	}
}
