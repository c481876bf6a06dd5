package cn.velnorex.mobile.owner.activity;

/** 意见反馈 */
public class ActivityComment extends TitleActivity {

	public ActivityComment() {
		super("意见反馈");
	}
}
