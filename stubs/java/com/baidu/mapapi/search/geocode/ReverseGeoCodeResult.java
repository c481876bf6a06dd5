package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for the Baidu map search SDK (a geocoding service): the result of a reverse geocode,
 * the address of a position. The app's map wrapper builds it from the position that the location
 * client reported (the baidu.location.* setting).
 */
public class ReverseGeoCodeResult {

	private final String province;
	private final String city;
	private final String address;

	public ReverseGeoCodeResult(String province, String city, String address) {
		this.province = province;
		this.city = city;
		this.address = address;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getAddress() {
		return address;
	}
}
