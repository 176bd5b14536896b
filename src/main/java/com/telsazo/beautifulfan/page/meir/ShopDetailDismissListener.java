/*
 * Calls ShopDetailActivity.hideShadow when a popup window it is attached to is dismissed, so the
 * shadow shown with that popup goes away with it.
 */
package com.telsazo.beautifulfan.page.meir;

import android.widget.PopupWindow;

class ShopDetailDismissListener implements PopupWindow.OnDismissListener {
    final ShopDetailActivity activity;

    ShopDetailDismissListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.hideShadow();
    }
}
