package cn.velnorex.mobile.owner.activity;

/** 预约 */
public class ActivityRepairAppointment extends TitleActivity {

	public ActivityRepairAppointment() {
		super("预约");
	}
}
