/*
 * Animator callback for an OrderFragment animation. At the end it removes the animated view from
 * layout with GONE, and when owner.hasQuickAppoint is true it brings in the title bar's right
 * button.
 */
package com.telsazo.beautifulfan.circle;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

class ShowViewListener extends AnimatorListenerAdapter
{
    final OrderFragment owner;
    private final View view;

    ShowViewListener(OrderFragment fragment, View target)
    {
        owner = fragment;
        view = target;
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
        view.setVisibility(View.GONE);
        if (owner.hasQuickAppoint)
        {
            // The button is made visible first so the animation can be seen. Both animators then
            // run from 0 to 1 over 200 ms, so the button grows horizontally from nothing while
            // fading in.
            owner.rightButton.setVisibility(View.VISIBLE);
            ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(owner.rightButton, "scaleX", new float[]{0.0F, 1.0F}).setDuration(200L);
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(owner.rightButton, "alpha", new float[]{0.0F, 1.0F}).setDuration(200L);
            AnimatorSet set = new AnimatorSet();
            set.setTarget(owner.rightButton);
            set.playTogether(scaleAnim, alphaAnim);
            set.start();
        }
    }
}
