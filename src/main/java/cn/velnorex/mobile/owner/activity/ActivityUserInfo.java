/*
 * Plain page listing its Intent extras, with 用户设置 as fallback title.
 */
package cn.velnorex.mobile.owner.activity;

import cn.velnorex.mobile.chat.activity.ActivityPlainPage;

/** 用户设置 */
public class ActivityUserInfo extends ActivityPlainPage {

	public ActivityUserInfo() {
		super("用户设置");
	}
}
