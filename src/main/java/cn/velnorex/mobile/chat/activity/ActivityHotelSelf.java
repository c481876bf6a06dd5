/*
 * Plain page listing its Intent extras, with 汽车旅馆 as fallback title.
 */
package cn.velnorex.mobile.chat.activity;

/** 汽车旅馆 */
public class ActivityHotelSelf extends ActivityPlainPage {

	public ActivityHotelSelf() {
		super("汽车旅馆");
	}
}
