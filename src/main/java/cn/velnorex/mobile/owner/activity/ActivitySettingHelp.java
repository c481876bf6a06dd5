package cn.velnorex.mobile.owner.activity;

/** 帮助 */
public class ActivitySettingHelp extends TitleActivity {

	public ActivitySettingHelp() {
		super("帮助");
	}
}
