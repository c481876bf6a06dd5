/*
 * Holds one entry of an information list: twelve private fields, each with a getter and setter, a
 * toString listing all fields in declaration order, and a constructor that takes every field in
 * that same order. No no-argument constructor is declared.
 */
package cn.velnorex.mobile.chat.model;

public class InformationPageListBean {

	/**
	 * Plain int counter; nothing here limits its range or ties it to other fields.
	 */
	private int collect;
	private String contenturl;
	/**
	 * An int kept as received; this class gives it no meaning beyond storage.
	 */
	private int focus;
	private int hits;
	private String introduce;
	/**
	 * A separate URL field from contenturl; both are stored as-is without checks.
	 */
	private String fromurl;
	private int itemid;
	private String subheading;
	private String thumb;
	private String title;
	private String titleintact;
	private String typename;
	public int getCollect() {
		return collect;
	}
	public void setCollect(int collect) {
		this.collect = collect;
	}
	public String getContenturl() {
		return contenturl;
	}
	public void setContenturl(String contenturl) {
		this.contenturl = contenturl;
	}
	public int getFocus() {
		return focus;
	}
	public void setFocus(int focus) {
		this.focus = focus;
	}
	public int getHits() {
		return hits;
	}
	public void setHits(int hits) {
		this.hits = hits;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public String getFromurl() {
		return fromurl;
	}
	public void setFromurl(String fromurl) {
		this.fromurl = fromurl;
	}
	public int getItemid() {
		return itemid;
	}
	public void setItemid(int itemid) {
		this.itemid = itemid;
	}
	public String getSubheading() {
		return subheading;
	}
	public void setSubheading(String subheading) {
		this.subheading = subheading;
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
	public String getTitleintact() {
		return titleintact;
	}
	public void setTitleintact(String titleintact) {
		this.titleintact = titleintact;
	}
	public String getTypename() {
		return typename;
	}
	public void setTypename(String typename) {
		this.typename = typename;
	}
	@Override
	public String toString() {
		return "InformationPageListBean [collect=" + collect + ", contenturl=" + contenturl + ", focus=" + focus
				+ ", hits=" + hits + ", introduce=" + introduce + ", fromurl=" + fromurl + ", itemid=" + itemid
				+ ", subheading=" + subheading + ", thumb=" + thumb + ", title=" + title + ", titleintact="
				+ titleintact + ", typename=" + typename + "]";
	}
	/**
	 * focus and hits are adjacent ints, and the last four parameters are all Strings, so a swapped
	 * argument compiles silently and only shows up as wrong data.
	 */
	public InformationPageListBean(int collect, String contenturl, int focus, int hits, String introduce,
			String fromurl, int itemid, String subheading, String thumb, String title, String titleintact,
			String typename) {
		super();
		this.collect = collect;
		this.contenturl = contenturl;
		this.focus = focus;
		this.hits = hits;
		this.introduce = introduce;
		this.fromurl = fromurl;
		this.itemid = itemid;
		this.subheading = subheading;
		this.thumb = thumb;
		this.title = title;
		this.titleintact = titleintact;
		this.typename = typename;
	}

	
	
}
