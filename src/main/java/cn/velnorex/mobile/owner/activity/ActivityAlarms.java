package cn.velnorex.mobile.owner.activity;

/** 消息 */
public class ActivityAlarms extends TitleActivity {

	public ActivityAlarms() {
		super("消息");
	}
}
