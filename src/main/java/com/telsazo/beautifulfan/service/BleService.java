/*
 * Android service that scans for a BLE device, keeps one GATT connection to it and repeatedly
 * reads a characteristic, broadcasting each decoded value. onCreate sets bleSupported after
 * checking the OS version, the BLE feature and an adapter; onStartCommand then creates a
 * main-thread handler and a worker HandlerThread and starts a scan that StopScanTask ends after 10
 * seconds unless a match stops it first. BleScanCallback calls connect for the matching device,
 * GattCallback turns connection changes into broadcasts and starts or stops the ReadTask loop, and
 * read results leave through broadcastCharacteristic. The connected and scanning flags and the
 * GATT handle are shared with those classes.
 */
package com.telsazo.beautifulfan.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.telsazo.beautifulfan.R;
import com.mlz.decode.DecryptUtil;

import java.util.List;

import com.telsazo.beautifulfan.share.Logger;

public class BleService extends Service {
	private String logTag = BleService.class.getSimpleName();
	/**
	 * Doubles as the read loop's run flag: setReadLoopEnabled sets it, and ReadTask keeps looping
	 * only while it is true.
	 */
	boolean connected = false;
	/**
	 * True from startLeScan until StopScanTask, BleScanCallback or setScanning(false) stops the
	 * scan.
	 */
	boolean scanning = false;
	private Handler mainHandler = null;
	private Handler workHandler = null;
	private boolean enabled = true;
	private ReadTask readTask = null;

	boolean bleSupported = false;

	BluetoothAdapter bluetoothAdapter;
	BluetoothGatt bluetoothGatt;
	private BluetoothManager bluetoothManager;
	private String deviceAddress;
	BluetoothAdapter.LeScanCallback scanCallback = new BleScanCallback(this);
	private final BluetoothGattCallback gattCallback = new GattCallback(this);
	/**
	 * Id of the thread that last ran ReadTask, written at the start of ReadTask.run.
	 */
	long threadId = 0;

	@Override
	public IBinder onBind(Intent intent) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public void onCreate() {
		super.onCreate();

		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		Logger.debug("currentApiVersion=" + currentapiVersion);
		// Below API 18 the LE scan API does not exist, so BLE is marked unsupported and only a
		// toast is shown.
		if (currentapiVersion < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
			bleSupported = false;
			Toast.makeText(this, R.string.ble_os_version_low,
					Toast.LENGTH_LONG).show();
		} else {
			bleSupported = getPackageManager().hasSystemFeature(
					PackageManager.FEATURE_BLUETOOTH_LE);
			if (!bleSupported) {
				Toast.makeText(this, R.string.ble_not_supported,
						Toast.LENGTH_LONG).show();
			} else {
				bluetoothManager = (BluetoothManager) getApplicationContext()
						.getSystemService(Context.BLUETOOTH_SERVICE);
				bluetoothAdapter = bluetoothManager.getAdapter();
				// bleSupported ends true only when the OS version, the BLE feature and a non-null
				// adapter all pass; onStartCommand does no Bluetooth work otherwise.
				if (bluetoothAdapter != null) {
					bleSupported = true;
				} else {
					Toast.makeText(this, R.string.ble_device_not_support,
							Toast.LENGTH_LONG).show();
					bleSupported = false;
				}

			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears connected, disconnects and closes the GATT, so a running ReadTask exits on its
		// next check.
		setReadLoopEnabled(false);
		if (mainHandler != null) {
			mainHandler.removeCallbacksAndMessages(null);
			// mainHandler exists only after a start with BLE supported, so bluetoothAdapter is set
			// whenever this stopLeScan runs.
			bluetoothAdapter.stopLeScan(scanCallback);
		}
		if (workHandler != null) {
			// Quitting the looper ends the worker HandlerThread created in onStartCommand.
			workHandler.getLooper().quit();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The handlers exist only after this branch runs, and setScanning and
		// setReadLoopEnabled(true) use them, so both need a start with BLE supported. The first
		// start creates the HandlerThread; onDestroy quits it.
		if (bleSupported) {
			if (workHandler == null) {
				mainHandler = new Handler();
				HandlerThread thread = new HandlerThread("serviceHandlerThread");
				thread.start();
				workHandler = new Handler(thread.getLooper());
			}
			setScanning(true);
		}

		return super.onStartCommand(intent, flags, startId);
	}

	final void broadcastCharacteristic(String action,
			BluetoothGattCharacteristic characteristic) {
		Intent intent = new Intent(action);
		final byte[] data = characteristic.getValue();
		// The characteristic's raw bytes become a single int through DecryptUtil, which is sent as
		// the EXTRA_DATA int extra of the given action.
		int num = new DecryptUtil().decrypt(data);
		Log.e("=========", "num : " + num);
		 intent.putExtra("com.mlzfg.bluetooth.le.EXTRA_DATA", num);
		getApplicationContext().sendBroadcast(intent);
	}

	void broadcastAction(final String action) {
		 Intent intent = new Intent(action);
		getApplication().sendBroadcast(intent);
	}

	public BluetoothAdapter getBluetoothAdapter() {
		// Falls back to the BluetoothManager when no adapter is cached; StopScanTask reaches the
		// adapter through this getter.
		if (this.bluetoothAdapter == null) {
			this.bluetoothAdapter = this.bluetoothManager.getAdapter();
		}
		return this.bluetoothAdapter;
	}

	public void readCharacteristic(
			BluetoothGattCharacteristic characteristic) {
		// Returns silently without an adapter or an open GATT; the value arrives later in
		// GattCallback.onCharacteristicRead, not here.
		if ((this.bluetoothAdapter == null) || (this.bluetoothGatt == null))
			return;
		this.bluetoothGatt.readCharacteristic(characteristic);
	}

	public void setScanning(boolean start) {
		// HIDE_SCAN_BTN goes out on both start and stop; only StopScanTask broadcasts
		// SHOW_SCAN_BTN.
		broadcastAction("com.mlzfg.bluetooth.le.HIDE_SCAN_BTN");
		if (start) {
			// 10 秒后停止扫描
			this.mainHandler.postDelayed(new StopScanTask(this), 10000L);
			// Set before startLeScan so BleScanCallback and StopScanTask see the scan as running
			// from its first result.
			this.scanning = true;
			this.bluetoothAdapter.startLeScan(this.scanCallback);
		} else {
			this.scanning = false;
			this.bluetoothAdapter.stopLeScan(this.scanCallback);
		}
	}

	/**
	 * A null address returns false. The same address with an existing GATT reconnects it; any
	 * other address closes that GATT, opens a new one with autoConnect false and records that
	 * address.
	 */
	public synchronized boolean connect(String address) {
		boolean result = false;
		if ((address != null)) {
			if ((this.deviceAddress != null)
					&& (address.equals(this.deviceAddress))
					&& (this.bluetoothGatt != null)) {
				result = bluetoothGatt.connect();
			} else {
				BluetoothDevice device = this.bluetoothAdapter
						.getRemoteDevice(address);
				if (device != null) {
					// The old GATT is closed before the field is replaced, so only one client
					// stays open.
					closeGatt();
					this.bluetoothGatt = device.connectGatt(
							getApplicationContext(), false, this.gattCallback);
					this.deviceAddress = address;
					// result is true only when connectGatt returned a handle and connect() on it
					// also returned true.
					if (bluetoothGatt != null && bluetoothGatt.connect()) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	public synchronized void disconnect() {
		if ((this.bluetoothAdapter != null) && (this.bluetoothGatt != null)) {
			// Only asks the device to drop the link; the GATT stays open for connect to reuse
			// until closeGatt.
			this.bluetoothGatt.disconnect();
			this.connected = false;
		}
	}

	public void setReadLoopEnabled(boolean enable) {
		// connected follows enable at once, which is what stops a ReadTask loop already running.
		connected = enable;
		if (!enable) {
			disconnect();
			closeGatt();
			try {
				if (readTask != null) {
					// removeCallbacks drops only a ReadTask still queued; one already running
					// exits through the cleared connected flag.
					workHandler.removeCallbacks(readTask);
					readTask = null;
					finalize();
					System.gc();
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		} else if (enable) {
			// Posts a fresh ReadTask to the worker thread; workHandler must exist, which a start
			// with BLE supported ensures.
			readTask = new ReadTask(this);
			workHandler.post(readTask);
		}
	}

	/**
	 * Releases the GATT and nulls the field, making readCharacteristic, disconnect and
	 * getGattServices no-ops and making the next connect open a new GATT.
	 */
	public synchronized void closeGatt() {
		if (this.bluetoothGatt != null) {
			this.bluetoothGatt.close();
			this.bluetoothGatt = null;
		}
	}

	public List<BluetoothGattService> getGattServices() {
		List<BluetoothGattService> services = null;
		// Returns null when no GATT is open or getServices throws; ReadTask treats null like an
		// empty list and tries again.
		if (this.bluetoothGatt != null) {
			try {
				services = this.bluetoothGatt.getServices();
			} catch (Exception e) {
				Log.e(this.logTag, "get services failure !!!");
				services = null;
			}
		}
		return services;
	}

	public boolean isConnected() {
		// Reports the flag set by connect results and setReadLoopEnabled, not a state read back
		// from the GATT.
		return this.connected;
	}
}
