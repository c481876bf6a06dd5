/*
 * Plain page listing its Intent extras, with 景区 as fallback title.
 */
package cn.velnorex.mobile.chat.activity;

/** 景区 */
public class ActivityScenicSpots extends ActivityPlainPage {

	public ActivityScenicSpots() {
		super("景区");
	}
}
