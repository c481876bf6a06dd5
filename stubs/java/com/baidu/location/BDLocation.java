package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (a device service): one position fix as the location
 * client reports it. Built by LocationClient from the system properties baidu.location.*.
 */
public class BDLocation {

	private final double latitude;
	private final double longitude;
	private final String province;
	private final String city;
	private final String addrStr;

	public BDLocation(double latitude, double longitude, String province, String city, String addrStr) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.province = province;
		this.city = city;
		this.addrStr = addrStr;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getAddrStr() {
		return addrStr;
	}
}
