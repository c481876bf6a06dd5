package cn.velnorex.mobile.owner.activity;

import cn.velnorex.mobile.chat.activity.ActivityPlainPage;

/** 帮助文档 */
public class ActivityHelpDoc extends ActivityPlainPage {

	public ActivityHelpDoc() {
		super("帮助文档");
	}
}
