package cn.velnorex.mobile.owner.activity;

/** 设置 */
public class ActivitySettings extends TitleActivity {

	public ActivitySettings() {
		super("设置");
	}
}
