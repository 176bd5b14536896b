/*
 * Relays GATT events from the Bluetooth stack into BleService. A connect broadcasts
 * ACTION_GATT_CONNECTED, starts classic discovery, asks for service discovery and starts the read
 * loop; a disconnect broadcasts ACTION_GATT_DISCONNECTED, stops the loop, which also closes the
 * GATT, and cancels discovery. Successful reads and change notifications both go out through
 * broadcastCharacteristic as ACTION_DATA_AVAILABLE, so listeners get the same action for either.
 * Writes and RSSI reads are only logged.
 */
package com.telsazo.beautifulfan.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

class GattCallback extends BluetoothGattCallback {
    final BleService service;

    GattCallback(BleService service) {
        this.service = service;
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            this.service.broadcastAction("com.mlzfg.bluetooth.le.ACTION_GATT_CONNECTED");
            this.service.bluetoothAdapter.startDiscovery();
            // Until this discovery fills the service list, ReadTask finds nothing to read and
            // simply retries each pass.
            this.service.bluetoothGatt.discoverServices();
            Log.e("=====连接=====", "=====连接=====" + this.service.bluetoothAdapter.isDiscovering());
            // Sets connected true and posts a ReadTask on the worker thread.
            this.service.setReadLoopEnabled(true);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            this.service.broadcastAction("com.mlzfg.bluetooth.le.ACTION_GATT_DISCONNECTED");
            // Clears connected, disconnects and closes the GATT, so a later connect to the same
            // address opens a new handle instead of reusing this one.
            this.service.setReadLoopEnabled(false);
            this.service.bluetoothAdapter.cancelDiscovery();
            Log.e("=====断开=====", "=====断开=====" + this.service.bluetoothAdapter.getState());
        }
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Failed reads are dropped with no broadcast; ReadTask issues its next read on the
        // following pass anyway.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            this.service.broadcastCharacteristic("com.mlzfg.bluetooth.le.ACTION_DATA_AVAILABLE", characteristic);
            Log.e("=====传输数据=====", "=====传输数据=====");
        }
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        this.service.broadcastCharacteristic("com.mlzfg.bluetooth.le.ACTION_DATA_AVAILABLE", characteristic);
        Log.e("=====改变特征值=====", "=====改变特征值=====");
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        Log.e("=====写特征值=====", "=====写特征值=====");
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        Log.e("=====读Rssi=====", "=====读Rssi=====");
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // Only a successful discovery is broadcast; a failure sends nothing.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            this.service.broadcastAction("com.mlzfg.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
            Log.e("=====发现服务=====", "=====发现服务=====");
        }
    }
}
