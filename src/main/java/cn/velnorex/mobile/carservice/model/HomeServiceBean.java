/*
 * Read-only record for one article on the service home page, holding its title, introduction,
 * thumbnail, content address and type name.
 */
package cn.velnorex.mobile.carservice.model;

/** 服务首页资讯 */
public class HomeServiceBean {
	private String title;
	private String introduce;
	private String thumb;
	private String contenturl;
	private String typename;

	public String getTitle() {
		return title;
	}

	public String getIntroduce() {
		return introduce;
	}

	public String getThumb() {
		return thumb;
	}

	public String getContenturl() {
		return contenturl;
	}

	public String getTypename() {
		return typename;
	}
}
