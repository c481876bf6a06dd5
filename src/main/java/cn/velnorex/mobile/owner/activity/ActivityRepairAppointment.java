/*
 * Plain page listing its Intent extras, with 预约 as fallback title.
 */
package cn.velnorex.mobile.owner.activity;

import cn.velnorex.mobile.chat.activity.ActivityPlainPage;

/** 预约 */
public class ActivityRepairAppointment extends ActivityPlainPage {

	public ActivityRepairAppointment() {
		super("预约");
	}
}
