package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location): the coordinate
 * type, the scan span in ms (below 1000: one fix only), whether the address (city) is wanted. The stand-in always takes the newest
 * fix of any provider (the high-accuracy mode) and passes on its coordinates as the platform gives
 * them, so mode and coordinate type change nothing.
 */
public class LocationClientOption {

	/**
	 * Only the app's mode; the SDK also has Battery_Saving and Device_Sensors.
	 */
	public enum LocationMode {
		Hight_Accuracy
	}

	int scanSpan;
	boolean needAddress;

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}
}
