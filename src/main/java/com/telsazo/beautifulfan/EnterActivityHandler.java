/*
 * Handles the launch screen's delayed navigation messages. Code 1 opens store selection, 2 the
 * main page and 3 the login screen, each followed by finish() so Back does not return to the
 * launch screen. The login intent carries fromAc, set to the activity class's simple name; other
 * codes are ignored.
 */
package com.telsazo.beautifulfan;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.telsazo.beautifulfan.page.meir.StoreSelectActivity;
import com.telsazo.beautifulfan.page.user.LoginActivity;

class EnterActivityHandler extends Handler {

    final EnterActivity activity;

    EnterActivityHandler(EnterActivity enterActivity) {
        activity = enterActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                activity.goToActivity(StoreSelectActivity.class);
                activity.finish();
                break;
            case 2:
                activity.goToActivity(MainActivity.class);
                activity.finish();
                break;
            case 3:
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("fromAc", activity.getClass().getSimpleName());
                activity.startActivity(intent);
                activity.finish();
                break;
        }   
    }
}
