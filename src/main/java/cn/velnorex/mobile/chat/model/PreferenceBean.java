/*
 * Holds one item on the preference-tour page: eleven private fields, each with a getter and
 * setter, a toString that prints all of them, and a constructor that sets every field in
 * declaration order. No no-argument constructor is declared, so Java code must supply all eleven
 * values.
 */
package cn.velnorex.mobile.chat.model;

/**
 * 自驾游----喜好游页面实体类
 * 
 */
public class PreferenceBean {

	private String areaname;
	private String catname;
	private String company;
	private String contenturl;
	/**
	 * Kept as a String, so any unit or formatting travels with the value and callers must parse it
	 * themselves.
	 */
	private String distance;
	private int itemid;
	/**
	 * Stored as a double, unlike the string-valued distance.
	 */
	private double price;
	private String subheading;
	/**
	 * Stored as the raw string; no format check is done.
	 */
	private String telephone;
	private String thumb;
	private String title;
	public String getAreaname() {
		return areaname;
	}
	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}
	public String getCatname() {
		return catname;
	}
	public void setCatname(String catname) {
		this.catname = catname;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getContenturl() {
		return contenturl;
	}
	public void setContenturl(String contenturl) {
		this.contenturl = contenturl;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public int getItemid() {
		return itemid;
	}
	public void setItemid(int itemid) {
		this.itemid = itemid;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public String getSubheading() {
		return subheading;
	}
	public void setSubheading(String subheading) {
		this.subheading = subheading;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	@Override
	public String toString() {
		return "PreferenceBean [areaname=" + areaname + ", catname=" + catname + ", company=" + company
				+ ", contenturl=" + contenturl + ", distance=" + distance + ", itemid=" + itemid + ", price=" + price
				+ ", subheading=" + subheading + ", telephone=" + telephone + ", thumb=" + thumb + ", title=" + title
				+ "]";
	}
	/**
	 * The first five parameters are all Strings and the last four are too, with itemid and price
	 * between them; arguments must follow this exact order, since a swap among same-typed
	 * neighbours compiles without error.
	 */
	public PreferenceBean(String areaname, String catname, String company, String contenturl, String distance,
			int itemid, double price, String subheading, String telephone, String thumb, String title) {
		super();
		this.areaname = areaname;
		this.catname = catname;
		this.company = company;
		this.contenturl = contenturl;
		this.distance = distance;
		this.itemid = itemid;
		this.price = price;
		this.subheading = subheading;
		this.telephone = telephone;
		this.thumb = thumb;
		this.title = title;
	}
	
	
}
