/*
 * Plain page listing its Intent extras, with 我订阅的视频 as fallback title.
 */
package cn.velnorex.mobile.owner.activity;

import cn.velnorex.mobile.chat.activity.ActivityPlainPage;

/**
 * 我订阅的视频
 */
public class ActivityMySubscribe extends ActivityPlainPage {

	public ActivityMySubscribe() {
		super("我订阅的视频");
	}
}
