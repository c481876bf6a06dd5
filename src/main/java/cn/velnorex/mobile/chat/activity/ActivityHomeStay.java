/*
 * Plain page listing its Intent extras, with 民宿 as fallback title.
 */
package cn.velnorex.mobile.chat.activity;

/** 民宿 */
public class ActivityHomeStay extends ActivityPlainPage {

	public ActivityHomeStay() {
		super("民宿");
	}
}
