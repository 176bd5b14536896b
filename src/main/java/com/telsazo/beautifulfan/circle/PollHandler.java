/*
 * On message code 0 it moves the owning BannerFragment to its next page through scrollToNext; any
 * other code does nothing.
 */
package com.telsazo.beautifulfan.circle;

import android.os.Handler;
import android.os.Message;

class PollHandler extends Handler
{
    final BannerFragment owner;

    PollHandler(BannerFragment banner)
    {
        owner = banner;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
            case 0:
                owner.scrollToNext();
                break;
        }
    }
}
