package cn.velnorex.mobile.owner.activity;

/** 绑定设备 */
public class ActivityBindDevice extends TitleActivity {

	public ActivityBindDevice() {
		super("绑定设备");
	}
}
