/*
 * One driving-route list entry; mileage and days are kept as strings, not numbers.
 */
package cn.velnorex.mobile.chat.model;

/**
 * 自驾游线路列表的一项
 */
public class LifeLineListBean {

	private int itemid;
	private int collect;
	private String typename;
	private String title;
	private String summary;
	private String mileage;
	private String days;
	private String thumb;

	public int getItemid() {
		return itemid;
	}

	public int getCollect() {
		return collect;
	}

	/**
	 * The only mutator, so a list can update an entry's collect value in place without fetching
	 * the entry again.
	 */
	public void setCollect(int collect) {
		this.collect = collect;
	}

	public String getTypename() {
		return typename;
	}

	public String getTitle() {
		return title;
	}

	public String getSummary() {
		return summary;
	}

	public String getMileage() {
		return mileage;
	}

	public String getDays() {
		return days;
	}

	public String getThumb() {
		return thumb;
	}
}
