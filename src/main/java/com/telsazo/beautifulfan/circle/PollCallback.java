/*
 * Timer callback for BannerFragment. On code 0 it asks pagerHandler to advance the banner, then
 * schedules the next tick only while autoUpdating is true and scrolling is false; otherwise the
 * chain stops there.
 */
package com.telsazo.beautifulfan.circle;

import android.os.Handler;
import android.os.Message;

class PollCallback implements Handler.Callback
{
    final BannerFragment owner;

    PollCallback(BannerFragment banner)
    {
        owner = banner;
    }

    @Override
    public boolean handleMessage(Message message)
    {
        switch (message.what)
        {
            case 0:
            {
                owner.pagerHandler.sendEmptyMessage(0);
                if (owner.autoUpdating && !owner.scrolling)
                {
                    owner.scheduleNext();
                }
            }
            break;
        }

        // Returns true for every message, so the Handler's own handleMessage is never reached.
        return true;
    }
}
