/*
 * Read-only record for one booking order, holding order and product ids, a status code with its
 * note text, store, title, thumbnail, price, service time and remark.
 */
package cn.velnorex.mobile.carservice.model;

/** 预约订单 */
public class SubcribeListBean {
	private int itemid;
	private int mallid;
	private int status;
	private String status_note;
	private String company;
	private String title;
	private String thumb;
	private double price;
	/**
	 * servertime is stored as text and is not parsed into a date.
	 */
	private String servertime;
	private String note;

	public int getItemid() {
		return itemid;
	}

	public int getMallid() {
		return mallid;
	}

	public int getStatus() {
		return status;
	}

	public String getStatus_note() {
		return status_note;
	}

	public String getCompany() {
		return company;
	}

	public String getTitle() {
		return title;
	}

	public String getThumb() {
		return thumb;
	}

	public double getPrice() {
		return price;
	}

	public String getServertime() {
		return servertime;
	}

	public String getNote() {
		return note;
	}
}
