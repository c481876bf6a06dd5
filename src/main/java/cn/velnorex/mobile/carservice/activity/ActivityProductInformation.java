package cn.velnorex.mobile.carservice.activity;

import cn.velnorex.mobile.owner.activity.TitleActivity;

/** 资讯 */
public class ActivityProductInformation extends TitleActivity {

	public ActivityProductInformation() {
		super("资讯");
	}
}
