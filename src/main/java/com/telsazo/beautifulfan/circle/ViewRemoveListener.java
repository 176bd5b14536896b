/*
 * Ties an animated view and its key to OrderFragment, so that when the animation finishes the
 * fragment's projSelectView children and its serviceIds list change together.
 */
package com.telsazo.beautifulfan.circle;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * When the animation ends, removes the view from projSelectView and drops every serviceIds entry equal to key;
 * the other two callbacks do nothing.
 */
class ViewRemoveListener extends AnimatorListenerAdapter
{
    final OrderFragment owner;
    private final View view;
    private final String key;

    ViewRemoveListener(OrderFragment fragment, View target, String name)
    {
        owner = fragment;
        view = target;
        key = name;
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
        owner.projSelectView.removeView(view);
        for (int index = 0; index < owner.serviceIds.size(); index++)
        {
            if (owner.serviceIds.get(index).equals(key))
            {
                owner.serviceIds.remove(index);
                // Stepping index back after a removal re-checks the element that shifted into this
                // slot, so adjacent duplicates are all removed; for example, [a, k, k, b] with key
                // k ends as [a, b].
                index--;
            }
        }

        // Once the last view is gone, all selection state is reset and the fragment recomputes its
        // commit control.
        if (owner.projSelectView.getChildCount() == 0)
        {
            owner.projSelectBottomLayout.setVisibility(View.GONE);
            owner.serviceIdsText = null;
            if (owner.serviceIds != null)
            {
                owner.serviceIds.clear();
            }

            owner.updateCommitVisibility();
        }
    }
}
