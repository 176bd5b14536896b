/*
 * Maps each Bluetooth LE broadcast action to a numbered message on the activity's bleStateHandler.
 * The connection actions post their code at once. The data action runs a small state machine on
 * dataPending: a start code counts only when no measurement is open, and an end code or a reading
 * counts only while one is. pendingMessage holds only the last message obtained and is never read
 * back here.
 */
package com.telsazo.beautifulfan.page.meir;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

/**
 * Turns the BLE service broadcasts into status codes for bleStateHandler. On the data action,
 * dataPending spans one measurement, from its start to its end or reading.
 */
class BleDataReceiver extends BroadcastReceiver {
    final TestSkinActivity activity;

    BleDataReceiver(TestSkinActivity activity){
        this.activity = activity;
    }
    /**
     * Persists across broadcasts on this receiver. It is cleared by the early end code or by any
     * reading, even a reading that posts nothing.
     */
    boolean dataPending = false;
    Message pendingMessage = null;

    @SuppressLint("HandlerLeak")
    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        if ("com.mlzfg.bluetooth.le.HIDE_SCAN_BTN".equals(action)) {
            pendingMessage = activity.bleStateHandler.obtainMessage();
            pendingMessage.what = 4096;
            activity.bleStateHandler.sendMessage(pendingMessage);

        } else if ("com.mlzfg.bluetooth.le.SHOW_SCAN_BTN".equals(action)) {
            pendingMessage = activity.bleStateHandler.obtainMessage();
            pendingMessage.what = 4097;
            activity.bleStateHandler.sendMessage(pendingMessage);

        } else if ("com.mlzfg.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
            pendingMessage = activity.bleStateHandler.obtainMessage();
            pendingMessage.what = 4098;
            activity.bleStateHandler.sendMessage(pendingMessage);

        } else if ("com.mlzfg.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
            pendingMessage = activity.bleStateHandler.obtainMessage();
            pendingMessage.what = 4099;
            activity.bleStateHandler.sendMessage(pendingMessage);

        } else if ("com.mlzfg.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
            pendingMessage = activity.bleStateHandler.obtainMessage();
            pendingMessage.what = 4100;
            activity.bleStateHandler.sendMessage(pendingMessage);

        } else if ("com.mlzfg.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
            // A missing extra reads as 0, which matches none of the branches below and is ignored.
            int data = intent.getIntExtra("com.mlzfg.bluetooth.le.EXTRA_DATA", 0);
            Log.d(activity.tag, "== the data is ====: " + data);
            // 2 starts a measurement, 3 ends it too early, other values carry the reading
            if (!dataPending && data == 0x02) {
                dataPending = true;
                // Drops any start message still waiting, so at most one 4101 is queued; the new
                // one is delivered 80 ms later.
                activity.bleStateHandler.removeMessages(4101);
                pendingMessage = activity.bleStateHandler.obtainMessage();
                pendingMessage.what = 4101;
                activity.bleStateHandler.sendMessageDelayed(pendingMessage, 80);
            } else if (dataPending && data == 0x03) {
                pendingMessage = activity.bleStateHandler.obtainMessage();
                activity.bleStateHandler.removeMessages(4102);
                pendingMessage.what = 4102;
                activity.bleStateHandler.sendMessage(pendingMessage);
                dataPending = false;
            } else if (dataPending && data != 0 && data != 0x02 && data != 0x03) {
                dataPending = false;
                // For example, 15000 posts 4103 with no payload, 35000 posts 4104 carrying 35000
                // after 80 ms, and 70000 posts nothing even though dataPending is already cleared.
                if (data < 20000) {
                    activity.bleStateHandler.removeMessages(4103);
                    pendingMessage = activity.bleStateHandler.obtainMessage();
                    pendingMessage.what = 4103;
                    activity.bleStateHandler.sendMessage(pendingMessage);
                } else if (data >= 20000 && data < 60000) {
                    activity.bleStateHandler.removeMessages(4104);
                    pendingMessage = activity.bleStateHandler.obtainMessage();
                    pendingMessage.what = 4104;
                    // The raw int travels boxed in obj; BleStateHandler unboxes it and scales it
                    // by 0.001.
                    pendingMessage.obj = data;
                    activity.bleStateHandler.sendMessageDelayed(pendingMessage, 80);
                }
            }
        }
    }

}
