package cn.velnorex.mobile.owner.activity;

import cn.velnorex.mobile.chat.activity.ActivityPlainPage;

/** 意见反馈 */
public class ActivityComment extends ActivityPlainPage {

	public ActivityComment() {
		super("意见反馈");
	}
}
