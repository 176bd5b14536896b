/*
 * Receives BLE scan results for BleService and acts only on a device named "MyService". For that
 * device it stops the scan if one is running, then calls the service's connect with the device
 * address and stores that call's result in connected. Any exception is printed and the callback
 * returns.
 */
package com.telsazo.beautifulfan.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

class BleScanCallback
  implements BluetoothAdapter.LeScanCallback
{
  final BleService service;

  BleScanCallback(BleService service)
  {
    this.service = service;
  }

  public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord)
  {
    try
    {
      if ((device != null) && ("MyService".equals(device.getName())))
      {
	if (this.service.scanning)
	{
	  this.service.bluetoothAdapter.stopLeScan(this.service.scanCallback);
	  this.service.scanning = false;
	}
	this.service.connected = this.service.connect(device.getAddress());
      }
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return;
    }
  }
}
