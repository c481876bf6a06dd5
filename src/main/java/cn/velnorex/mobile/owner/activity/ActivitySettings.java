/*
 * Plain page listing its Intent extras, with 设置 as fallback title.
 */
package cn.velnorex.mobile.owner.activity;

import cn.velnorex.mobile.chat.activity.ActivityPlainPage;

/** 设置 */
public class ActivitySettings extends ActivityPlainPage {

	public ActivitySettings() {
		super("设置");
	}
}
