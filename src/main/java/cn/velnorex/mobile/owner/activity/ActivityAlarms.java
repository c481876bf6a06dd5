package cn.velnorex.mobile.owner.activity;

import cn.velnorex.mobile.chat.activity.ActivityPlainPage;

/** 消息 */
public class ActivityAlarms extends ActivityPlainPage {

	public ActivityAlarms() {
		super("消息");
	}
}
