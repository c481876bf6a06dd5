/*
 * Plain page listing its Intent extras, with 我的设置 as fallback title.
 */
package cn.velnorex.mobile.owner.activity;

import cn.velnorex.mobile.chat.activity.ActivityPlainPage;

/**
 * 我的设置
 */
public class ActivityMySettings extends ActivityPlainPage {

	public ActivityMySettings() {
		super("我的设置");
	}
}
