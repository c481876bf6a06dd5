package cn.velnorex.mobile.owner.activity;

/** 帮助文档 */
public class ActivityHelpDoc extends TitleActivity {

	public ActivityHelpDoc() {
		super("帮助文档");
	}
}
