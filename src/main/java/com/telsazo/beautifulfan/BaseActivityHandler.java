/*
 * Forwards every message this handler receives to the owning BaseActivity's onMessage, on the
 * handler's looper thread.
 */
package com.telsazo.beautifulfan;

import android.os.Handler;
import android.os.Message;

class BaseActivityHandler extends Handler {

    final BaseActivity activity;

    BaseActivityHandler(BaseActivity baseactivity) {
        activity = baseactivity;
    }

    @Override
    public void handleMessage(Message message) {
        activity.onMessage(message);
    }
}
