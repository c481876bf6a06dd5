/*
 * Plain page listing its Intent extras, with 线路详情 as fallback title.
 */
package cn.velnorex.mobile.chat.activity;

/** 线路详情 */
public class ActivityLineListDetails extends ActivityPlainPage {

	public ActivityLineListDetails() {
		super("线路详情");
	}
}
