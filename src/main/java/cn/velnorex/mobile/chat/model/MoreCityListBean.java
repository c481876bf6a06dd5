/*
 * One destination city entry: numeric area id plus its display name.
 */
package cn.velnorex.mobile.chat.model;

/**
 * 目的地城市列表的一项
 */
public class MoreCityListBean {

	private int areaid;
	private String areaname;

	public int getAreaid() {
		return areaid;
	}

	public String getAreaname() {
		return areaname;
	}
}
