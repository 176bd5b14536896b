/*
 * Runs the Bluetooth readiness check when it receives message 0 and records the outcome on
 * TestSkinActivity. It rejects devices below the BLE API level or without the BLE feature by
 * showing a toast and clearing supportBle. Otherwise it sets supportBle, gets the adapter through
 * BluetoothManager, and either asks the user to switch Bluetooth on or starts the BLE service.
 * Other message codes are ignored.
 */
package com.telsazo.beautifulfan.page.meir;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.share.Logger;

class BluetoothCheckHandler extends Handler {
    final TestSkinActivity activity;

    BluetoothCheckHandler(TestSkinActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                int version = Build.VERSION.SDK_INT;
                Logger.debug("currentApiVersion=" + version);
                // BLE needs API level 18
                if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    activity.showToast(activity.getString(R.string.ble_os_version_low));
                    // Each rejection leaves bluetoothManager, bluetoothAdapter and
                    // bluetoothEnabled as they were.
                    activity.supportBle = false;
                } else if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                    activity.showToast(activity.getString(R.string.ble_not_supported));
                    activity.supportBle = false;
                } else {
                    // supportBle is set before the manager lookup, so it stays true even when the
                    // manager or the adapter comes back null and nothing further happens.
                    activity.supportBle = true;
                    activity.bluetoothManager = (BluetoothManager) activity.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
                    if (activity.bluetoothManager != null) {
                        activity.bluetoothAdapter = activity.bluetoothManager.getAdapter();
                        if (activity.bluetoothAdapter != null) {
                            // bluetoothEnabled mirrors whether the adapter is switched on. If it is
                            // off, the user is asked to enable it with request code 3. If it is on,
                            // the service starts unless it is already registered.
                            activity.bluetoothEnabled = activity.bluetoothAdapter.isEnabled();
                            if (!activity.bluetoothEnabled) {
                                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                activity.startActivityForResult(intent, 3);
                            } else if (!activity.serviceRegistered) {
                                activity.startBleService();
                            }
                        }
                    }
                }
                break;
        }
    }
}
