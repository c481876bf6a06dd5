package cn.velnorex.mobile.owner.activity;

import cn.velnorex.mobile.chat.activity.ActivityPlainPage;

/** 绑定设备 */
public class ActivityBindDevice extends ActivityPlainPage {

	public ActivityBindDevice() {
		super("绑定设备");
	}
}
