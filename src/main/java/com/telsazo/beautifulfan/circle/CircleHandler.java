/*
 * Runs the reloads posted to CircleFragment.handler. msgRefreshThemes resets the theme list and
 * msgRefreshTalents resets the talent list, both through DualListPage's reset methods.
 */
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
        // Any other code is ignored.
        switch (message.what)
        {
            case CircleFragment.msgRefreshThemes:
                fragment.resetTop();
                break;
            case CircleFragment.msgRefreshTalents:
                fragment.resetBottom();
                break;
        }
    }
}
