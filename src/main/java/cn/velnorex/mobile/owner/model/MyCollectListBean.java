/*
 * Read-only holder for one favourites row; it has no setters, so only reflective mapping or code
 * inside this class can fill its fields.
 */
package cn.velnorex.mobile.owner.model;

/**
 * 我的收藏列表项
 */
public class MyCollectListBean {
	private int id;// 收藏id
	private String title;
	private double price;
	private String company;
	private String thumb;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public double getPrice() {
		return price;
	}

	public String getCompany() {
		return company;
	}

	public String getThumb() {
		return thumb;
	}
}
