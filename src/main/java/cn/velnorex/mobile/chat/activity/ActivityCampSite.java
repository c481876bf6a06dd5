/*
 * Page that only passes its title string to ActivityPlainPage's constructor.
 */
package cn.velnorex.mobile.chat.activity;

/** 露营地 */
public class ActivityCampSite extends ActivityPlainPage {

	public ActivityCampSite() {
		super("露营地");
	}
}
