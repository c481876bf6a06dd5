/*
 * Read-only detail record for one service product, holding ids, store and title text, price,
 * rating and collect counters, a description, five images, a phone number, an address and
 * coordinates.
 */
package cn.velnorex.mobile.carservice.model;

/** 服务产品详情 */
public class ProductDetailBean {
	private int itemid;
	private int userid;
	private String company;
	private String title;
	private String subheading;
	/**
	 * Price is a double, so display code decides how many decimals to show.
	 */
	private double price;
	/**
	 * star, qstar and astar are separate int fields, each read through its own getter.
	 */
	private int star;
	private int qstar;
	private int astar;
	private int collect;
	private String content;
	/**
	 * thumb through thumb4 are five independent image fields, not a list, so callers must check
	 * each one for null or empty.
	 */
	private String thumb;
	private String thumb1;
	private String thumb2;
	private String thumb3;
	private String thumb4;
	private String telephone;
	private String address;
	private String longitude;
	private String latitude;

	public int getItemid() {
		return itemid;
	}

	public int getUserid() {
		return userid;
	}

	public String getCompany() {
		return company;
	}

	public String getTitle() {
		return title;
	}

	public String getSubheading() {
		return subheading;
	}

	public double getPrice() {
		return price;
	}

	public int getStar() {
		return star;
	}

	public int getQstar() {
		return qstar;
	}

	public int getAstar() {
		return astar;
	}

	public int getCollect() {
		return collect;
	}

	public String getContent() {
		return content;
	}

	public String getThumb() {
		return thumb;
	}

	public String getThumb1() {
		return thumb1;
	}

	public String getThumb2() {
		return thumb2;
	}

	public String getThumb3() {
		return thumb3;
	}

	public String getThumb4() {
		return thumb4;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getAddress() {
		return address;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getLatitude() {
		return latitude;
	}
}
