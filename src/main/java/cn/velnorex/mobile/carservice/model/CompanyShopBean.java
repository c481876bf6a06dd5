/*
 * Read-only store detail record holding identity, contact fields, location and two nested lists of
 * service items and parts categories, each exposed through a getter.
 */
package cn.velnorex.mobile.carservice.model;

import java.util.List;

/** 店铺详情 */
public class CompanyShopBean {
	private int userid;
	private String company;
	private String thumb;
	private String content;
	private String address;
	private String areaname;
	private String email;
	private String telephone;
	private String mobile;
	private String truename;
	private String qq;
	/**
	 * Coordinates are kept as strings, so callers must parse them before using them as numbers.
	 */
	private String longitude;
	private String latitude;
	/**
	 * The getters return the stored lists directly, and a list stays null if it was never filled.
	 */
	private List<CompanyShopitemsBean> items;
	private List<CompanyShopmodelssBean> modelss;

	public int getUserid() {
		return userid;
	}

	public String getCompany() {
		return company;
	}

	public String getThumb() {
		return thumb;
	}

	public String getContent() {
		return content;
	}

	public String getAddress() {
		return address;
	}

	public String getAreaname() {
		return areaname;
	}

	public String getEmail() {
		return email;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getMobile() {
		return mobile;
	}

	public String getTruename() {
		return truename;
	}

	public String getQq() {
		return qq;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public List<CompanyShopitemsBean> getItems() {
		return items;
	}

	public List<CompanyShopmodelssBean> getModelss() {
		return modelss;
	}
}
