/*
 * Holds one detailed information record: fourteen private fields, each with a getter and setter, a
 * toString that prints every field, and a constructor that sets all fields at once. No no-argument
 * constructor is declared, so Java callers must supply every value in the constructor's positional
 * order.
 */
package cn.velnorex.mobile.chat.model;

/**
 * 资讯详情
 * 
 */
public class InforMationDetails {
	/**
	 * Stored as an int, separate from the text held in content.
	 */
	private int body;
	private int collect;
	private String content;
	/**
	 * Kept as the raw string received; no date parsing is done here.
	 */
	private String edittime;
	private int hits;
	private int itemid;
	private String subheading;
	/**
	 * thumb and thumb1 to thumb4 are five independent image fields with no count or order rule
	 * between them.
	 */
	private String thumb;
	private String thumb1;
	private String thumb2;
	private String thumb3;
	private String thumb4;
	private String title;
	private String titleintact;
	public int getBody() {
		return body;
	}
	public void setBody(int body) {
		this.body = body;
	}
	public int getCollect() {
		return collect;
	}
	public void setCollect(int collect) {
		this.collect = collect;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getEdittime() {
		return edittime;
	}
	public void setEdittime(String edittime) {
		this.edittime = edittime;
	}
	public int getHits() {
		return hits;
	}
	public void setHits(int hits) {
		this.hits = hits;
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
	public String getThumb1() {
		return thumb1;
	}
	public void setThumb1(String thumb1) {
		this.thumb1 = thumb1;
	}
	public String getThumb2() {
		return thumb2;
	}
	public void setThumb2(String thumb2) {
		this.thumb2 = thumb2;
	}
	public String getThumb3() {
		return thumb3;
	}
	public void setThumb3(String thumb3) {
		this.thumb3 = thumb3;
	}
	public String getThumb4() {
		return thumb4;
	}
	public void setThumb4(String thumb4) {
		this.thumb4 = thumb4;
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
	@Override
	public String toString() {
		// Includes content in full, so long article text shows up in any log line that prints this
		// object.
		return "InforMationDetails [body=" + body + ", collect=" + collect + ", content=" + content + ", edittime="
				+ edittime + ", hits=" + hits + ", itemid=" + itemid + ", subheading=" + subheading + ", thumb=" + thumb
				+ ", thumb1=" + thumb1 + ", thumb2=" + thumb2 + ", thumb3=" + thumb3 + ", thumb4=" + thumb4 + ", title="
				+ title + ", titleintact=" + titleintact + "]";
	}
	/**
	 * body, collect, hits and itemid are ints and several String parameters sit next to each
	 * other, so swapping neighbours still compiles; match the declared order exactly.
	 */
	public InforMationDetails(int body, int collect, String content, String edittime, int hits, int itemid,
			String subheading, String thumb, String thumb1, String thumb2, String thumb3, String thumb4, String title,
			String titleintact) {
		super();
		this.body = body;
		this.collect = collect;
		this.content = content;
		this.edittime = edittime;
		this.hits = hits;
		this.itemid = itemid;
		this.subheading = subheading;
		this.thumb = thumb;
		this.thumb1 = thumb1;
		this.thumb2 = thumb2;
		this.thumb3 = thumb3;
		this.thumb4 = thumb4;
		this.title = title;
		this.titleintact = titleintact;
	}
	
	
}
