/*
 * Read-only article record holding a title, an edit time string and the body content.
 */
package cn.velnorex.mobile.carservice.model;

/** 资讯广告内容 */
public class InforMationAdware {
	private String title;
	private String edittime;
	private String content;

	public String getTitle() {
		return title;
	}

	public String getEdittime() {
		return edittime;
	}

	public String getContent() {
		return content;
	}
}
