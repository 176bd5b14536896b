/*
 * Posted by setScanning to end the scan after 10 seconds; if scanning is still set, it broadcasts
 * SHOW_SCAN_BTN, clears the flag and stops the LE scan.
 */
package com.telsazo.beautifulfan.service;

class StopScanTask
  implements Runnable
{
  final BleService service;

  StopScanTask(BleService service)
  {
    this.service = service;
  }

  public void run()
  {
    if (this.service.scanning)
    {
      this.service.broadcastAction("com.mlzfg.bluetooth.le.SHOW_SCAN_BTN");
      this.service.scanning = false;
      this.service.getBluetoothAdapter().stopLeScan(this.service.scanCallback);
    }
  }
}
