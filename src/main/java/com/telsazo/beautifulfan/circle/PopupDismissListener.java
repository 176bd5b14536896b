/*
 * When the CircleFragment's popup closes, it plays the fade-out on the shadow overlay by calling
 * hideShadow.
 */
package com.telsazo.beautifulfan.circle;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener
{
    final CircleFragment fragment;

    PopupDismissListener(CircleFragment circle)
    {
        fragment = circle;
    }

    @Override
    public void onDismiss()
    {
        fragment.hideShadow();
    }
}
