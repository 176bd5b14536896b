package com.telsazo.beautifulfan.circle;

import android.os.Handler;
import android.os.Message;

class CircleHandler extends Handler
{
    final CircleFragment fragment;

    CircleHandler(CircleFragment circle)
    {
        fragment = circle;
    }

    @Override
    public void handleMessage(Message message)
    {
        // 3 and 4 match msgRefreshThemes and msgRefreshTalents; any other code is ignored.
        switch (message.what)
        {
            case 3:
                fragment.resetTop();
                break;
            case 4:
                fragment.resetBottom();
                break;
        }
    }
}
