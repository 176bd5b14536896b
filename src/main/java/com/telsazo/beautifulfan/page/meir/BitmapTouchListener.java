/*
 * Touch handler for CommonBitmapView: any touch starts its exit animation. Returning false leaves
 * the event unconsumed for the view's other handling.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.MotionEvent;
import android.view.View;

class BitmapTouchListener implements View.OnTouchListener {
    final CommonBitmapView view;

    BitmapTouchListener(CommonBitmapView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.view.exitAnimation();
        return false;
    }
}
