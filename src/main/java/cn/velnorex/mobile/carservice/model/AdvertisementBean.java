/*
 * Holds one advertisement image: its source address, its caption and the page opened on tap, all
 * exposed through getters only.
 */
package cn.velnorex.mobile.carservice.model;

/** 广告 */
public class AdvertisementBean {
	private String image_src;// 图片地址
	private String image_alt;// 图片说明
	private String image_url;// 点击打开的网页

	public String getImage_src() {
		return image_src;
	}

	public String getImage_alt() {
		return image_alt;
	}

	public String getImage_url() {
		return image_url;
	}
}
