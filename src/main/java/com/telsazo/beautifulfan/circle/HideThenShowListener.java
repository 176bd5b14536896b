package com.telsazo.beautifulfan.circle;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Only the end callback acts. hideAndShowNext passes the bottom row as hideTarget and the slid-out value view as
 * showTarget, which showView then resets.
 */
class HideThenShowListener extends AnimatorListenerAdapter {
	final OrderFragment owner;
	private final View hideTarget;
	private final View showTarget;

	HideThenShowListener(OrderFragment owner, View hideTarget, View showTarget) {
		this.owner = owner;
		this.hideTarget = hideTarget;
		this.showTarget = showTarget;
	}

	@Override
	public void onAnimationStart(Animator animator) {
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		hideTarget.setVisibility(View.GONE);
		owner.showView(showTarget);
	}

}
