/*
 * One carousel entry; AutoRollLayoutWithTitle shows its title as a caption and loads its thumb
 * through ImageLoader.
 */
package cn.velnorex.mobile.chat.model;

/**
 * 资讯轮播图的一项（articlelist.php 返回的 thumbs）
 */
public class InformationViewPager {

	private int itemid;
	private String title;
	private String thumb;
	private String fromurl;
	private String typename;

	public int getItemid() {
		return itemid;
	}

	public String getTitle() {
		return title;
	}

	public String getThumb() {
		return thumb;
	}

	public String getFromurl() {
		return fromurl;
	}

	public String getTypename() {
		return typename;
	}
}
