/*
 * Touch listener that stops a BannerFragment's auto-advance while a finger is on the view and
 * restarts it on release. It does this by setting the banner's autoUpdating and scrolling flags
 * and clearing the messages queued on its autoUpdateHandler.
 */
package com.telsazo.beautifulfan.circle;

import android.view.MotionEvent;
import android.view.View;

class PauseTouchListener implements View.OnTouchListener
{
    final BannerFragment owner;

    PauseTouchListener(BannerFragment banner)
    {
        owner = banner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        int action = event.getAction();
        // Down and move pause auto-advance and drop queued ticks. Up or cancel resumes it.
        if (action == MotionEvent.ACTION_DOWN)
        {
            owner.autoUpdating = false;
            owner.scrolling = true;
            owner.autoUpdateHandler.removeCallbacksAndMessages(null);
        } else if (action == MotionEvent.ACTION_MOVE)
        {
            owner.scrolling = true;
            owner.autoUpdating = false;
            owner.autoUpdateHandler.removeCallbacksAndMessages(null);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
        {
            owner.autoUpdating = true;
            owner.scrolling = false;
            // Clearing before scheduleNext means ticks queued earlier are not kept alongside the
            // new one, so repeated releases do not speed up the rotation.
            owner.autoUpdateHandler.removeCallbacksAndMessages(null);
            owner.scheduleNext();
        }

        // Returning false leaves the event unconsumed, so the view still handles it itself.
        return false;
    }
}
