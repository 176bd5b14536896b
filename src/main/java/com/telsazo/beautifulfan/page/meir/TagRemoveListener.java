/*
 * Finishes removing one selected-service tag from OrderActivity when its exit animation ends. The
 * view is detached from projView, and the matching entries are removed from serviceIdList and, at
 * the same indices, from serviceTitleList, which keeps the two lists in step. If that leaves
 * projView with no children, the order's service section is reset and updateCommitVisibility is
 * called. The activity's lists and views are changed in place.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Detaches the tag view when its removal animation ends, then drops every id equal to serviceId
 * together with its title.
 */
class TagRemoveListener extends AnimatorListenerAdapter {
    final OrderActivity activity;
    private final View view;
    private final String serviceId;

    TagRemoveListener(OrderActivity activity, View view, String serviceId) {
        this.activity = activity;
        this.view = view;
        this.serviceId = serviceId;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The view is removed only after the animation finishes, so the animation can play out
        // fully while the view is still attached.
        activity.projView.removeView(view);
        for (int i = 0; i < activity.serviceIdList.size(); i++) {
            if (activity.serviceIdList.get(i).equals(serviceId)) {
                activity.serviceIdList.remove(i);
                // Removing from both lists at the same index relies on serviceTitleList holding
                // the title for each id at the matching position.
                activity.serviceTitleList.remove(i);
                // Stepping i back re-checks the element that slid into slot i. For [a, b, b, c]
                // with serviceId b, i = 1 removes the first b, i goes back to 0 and then up to 1,
                // and the second b is removed too.
                i--;
            }
        }
        // Once no tags are left, the bottom layout is hidden, serviceIds is set to null and the id
        // list is emptied. Then updateCommitVisibility lets the activity update its commit
        // control.
        if (activity.projView.getChildCount() == 0) {
            activity.projBottomLayout.setVisibility(View.GONE);
            activity.serviceIds = null;
            if (activity.serviceIdList != null) {
                activity.serviceIdList.clear();
            }
            activity.updateCommitVisibility();
        }
    }
}
