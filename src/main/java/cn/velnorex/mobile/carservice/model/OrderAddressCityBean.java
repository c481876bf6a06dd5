/*
 * Holds a single area name for province, city or district selection.
 */
package cn.velnorex.mobile.carservice.model;

/** 省市区地址 */
public class OrderAddressCityBean {
	private String areaname;

	public String getAreaname() {
		return areaname;
	}
}
