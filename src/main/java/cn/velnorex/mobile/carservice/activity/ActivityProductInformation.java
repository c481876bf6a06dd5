/*
 * Page that only passes its title string to ActivityPlainPage's constructor.
 */
package cn.velnorex.mobile.carservice.activity;

import cn.velnorex.mobile.chat.activity.ActivityPlainPage;

/** 资讯 */
public class ActivityProductInformation extends ActivityPlainPage {

	public ActivityProductInformation() {
		super("资讯");
	}
}
