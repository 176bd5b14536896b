package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation (com.baidu.location), with the getters under the
 * names the app calls: b() latitude, c() longitude, h() city. Without a fix both coordinates are -1
 * and the city null.
 */
public class BDLocation {
	private final double latitude;
	private final double longitude;
	private final String city;

	BDLocation(double latitude, double longitude, String city) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
	}

	public double b() {
		return latitude;
	}

	public double c() {
		return longitude;
	}

	public String h() {
		return city;
	}
}
