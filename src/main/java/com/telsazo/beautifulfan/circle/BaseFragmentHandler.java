/*
 * Forwards every message it receives to its owning fragment's onMessage, so each subclass handles
 * replies by overriding that one method.
 */
package com.telsazo.beautifulfan.circle;

import android.os.Handler;
import android.os.Message;

class BaseFragmentHandler extends Handler
{
    final BaseFragment owner;

    BaseFragmentHandler(BaseFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        owner.onMessage(message);
    }
}
