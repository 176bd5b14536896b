package com.telsazo.beautifulfan.service;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

class ReadTask
  implements Runnable
{
  final BleService service;

  ReadTask(BleService service)
  {
    this.service = service;
  }

  // 取第一个 uuid 第 5-8 位以 1600 结尾的服务中的 1601 特征
  private BluetoothGattCharacteristic findReadCharacteristic(List<BluetoothGattService> services)
  {
    if (services != null)
    {
      Iterator<BluetoothGattService> iterator = services.iterator();
      while (iterator.hasNext())
      {
	BluetoothGattService gattService = iterator.next();
	// For 00001600-0000-1000-8000-00805f9b34fb, substring(4, 8) is "1600". The first matching
	// service wins, even if it lacks the 1601 characteristic.
	if (gattService.getUuid().toString().substring(4, 8).endsWith("1600"))
	  return gattService.getCharacteristic(UUID.fromString("00001601-0000-1000-8000-00805f9b34fb"));
      }
    }
    return null;
  }

  public void run()
  {
    service.threadId = Thread.currentThread().getId();
    // Runs until connected is cleared; missing or empty services, or no readable characteristic,
    // just start the next pass. Each pass waits first: GATT takes one read at a time.
    while (this.service.isConnected())
    {
      try
      {
	Thread.sleep(100);
      }
      catch (InterruptedException e)
      {
	return;
      }
      List<BluetoothGattService> services = this.service.getGattServices();
      if (services == null)
	continue;
      if (services.size() <= 0)
	continue;
      BluetoothGattCharacteristic characteristic = findReadCharacteristic(services);
      if (characteristic == null)
	continue;
      // 特征需可读 (PROPERTY_READ)
      if ((BluetoothGattCharacteristic.PROPERTY_READ & characteristic.getProperties()) <= 0)
	continue;
      this.service.readCharacteristic(characteristic);
    }
  }
}
