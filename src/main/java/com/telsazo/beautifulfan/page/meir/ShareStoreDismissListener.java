/*
 * Calls ShareStoreActivity.hideShadow when a popup window it is attached to is dismissed, so the
 * shadow shown with that popup goes away with it.
 */
package com.telsazo.beautifulfan.page.meir;

import android.widget.PopupWindow;

class ShareStoreDismissListener implements PopupWindow.OnDismissListener {
    final ShareStoreActivity activity;

    ShareStoreDismissListener(ShareStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.hideShadow();
    }
}
