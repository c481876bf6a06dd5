package cn.velnorex.mobile.owner.activity;

/** 用户设置 */
public class ActivityUserInfo extends TitleActivity {

	public ActivityUserInfo() {
		super("用户设置");
	}
}
