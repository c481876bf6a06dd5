/*
 * Plain page listing its Intent extras, with 帮助 as fallback title.
 */
package cn.velnorex.mobile.owner.activity;

import cn.velnorex.mobile.chat.activity.ActivityPlainPage;

/** 帮助 */
public class ActivitySettingHelp extends ActivityPlainPage {

	public ActivitySettingHelp() {
		super("帮助");
	}
}
