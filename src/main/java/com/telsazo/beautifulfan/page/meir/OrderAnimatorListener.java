/*
 * Animator listener bound to a pair of views: hiddenView is taken out of the layout and targetView
 * is handed back to the activity once the animation finishes.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class OrderAnimatorListener extends AnimatorListenerAdapter {

	final OrderActivity activity;
	private final View hiddenView;
	private final View targetView;

	OrderAnimatorListener(OrderActivity activity, View hiddenView, View targetView) {
		this.activity = activity;
		this.hiddenView = hiddenView;
		this.targetView = targetView;
	}

	/**
	 * Start and repeat are kept empty, because AnimatorListenerAdapter already supplies no-op
	 * versions.
	 */
	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Only the end callback does anything. It hides hiddenView and then restores targetView's
		// position and alpha.
		hiddenView.setVisibility(View.GONE);
		activity.restoreView(targetView);
	}
}
