/*
 * Animator callback for an OrderFragment animation. It keeps a reference to that fragment so the
 * end callback can reach the fragment's title bar button.
 */
package com.telsazo.beautifulfan.circle;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Hides rightButton when the animation ends; the other callbacks do nothing.
 */
class HideViewListener extends AnimatorListenerAdapter
{
    final OrderFragment owner;

    HideViewListener(OrderFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onAnimationStart(Animator animator)
    {
    }

    @Override
    public void onAnimationRepeat(Animator animator)
    {
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        owner.rightButton.setVisibility(View.GONE);
    }
}
