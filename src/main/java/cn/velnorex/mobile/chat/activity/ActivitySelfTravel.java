/*
 * Plain page listing its Intent extras, with 自助旅游 as fallback title.
 */
package cn.velnorex.mobile.chat.activity;

/** 自助旅游 */
public class ActivitySelfTravel extends ActivityPlainPage {

	public ActivitySelfTravel() {
		super("自助旅游");
	}
}
