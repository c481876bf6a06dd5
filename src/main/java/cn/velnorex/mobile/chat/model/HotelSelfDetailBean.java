/*
 * Holds one hotel's details: ids, collect and sales values, price, text fields, coordinates and
 * five thumbnail fields. It has no constructor or setters, so values can only be filled
 * reflectively, as a JSON mapper does, and are read through the getters.
 */
package cn.velnorex.mobile.chat.model;

/**
 * 周边游酒店详情（hotel/content.php）
 */
public class HotelSelfDetailBean {

	private int itemid;
	private int collect;
	private int sales;
	private double price;
	private String title;
	private String subheading;
	private String address;
	private String telephone;
	private String content;
	/**
	 * Coordinates are kept as strings, so parse them before using them as numbers.
	 */
	private String lon;
	private String lat;
	private String thumb;
	private String thumb1;
	private String thumb2;
	private String thumb3;
	private String thumb4;

	public int getItemid() {
		return itemid;
	}

	public int getCollect() {
		return collect;
	}

	/** 剩余房间数 */
	public int getSales() {
		return sales;
	}

	public double getPrice() {
		return price;
	}

	public String getTitle() {
		return title;
	}

	public String getSubheading() {
		return subheading;
	}

	public String getAddress() {
		return address;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getContent() {
		return content;
	}

	public String getLon() {
		return lon;
	}

	public String getLat() {
		return lat;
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
}
