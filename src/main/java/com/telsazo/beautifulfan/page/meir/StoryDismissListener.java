/*
 * Calls StoryActivity.hideShadow whenever the popup window it is set on is dismissed.
 */
package com.telsazo.beautifulfan.page.meir;

import android.widget.PopupWindow;

class StoryDismissListener implements PopupWindow.OnDismissListener {
    final StoryActivity activity;

    StoryDismissListener(StoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.hideShadow();
    }
}
