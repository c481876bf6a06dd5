/*
 * Plain page listing its Intent extras, with 特惠详情 as fallback title.
 */
package cn.velnorex.mobile.chat.activity;

/** 特惠详情 */
public class ActivityScenicSpotsDetails extends ActivityPlainPage {

	public ActivityScenicSpotsDetails() {
		super("特惠详情");
	}
}
