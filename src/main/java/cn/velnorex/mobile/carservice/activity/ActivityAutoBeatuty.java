/*
 * Builds a bare TextView as the whole content and titles it from the service_type extra.
 */
package cn.velnorex.mobile.carservice.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** 汽车服务：标题按 service_type（1 保养，2 装饰，3 救援） */
public class ActivityAutoBeatuty extends Activity {

	private static final String[] TITLES = { "汽车服务", "保养", "装饰", "救援" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int type = getIntent().getIntExtra("service_type", 0);
		TextView title = new TextView(this);
		// Out-of-range types fall back to index 0: type 2 gives TITLES[2], while 0, -1 or 4 all
		// give TITLES[0].
		title.setText(TITLES[type > 0 && type < TITLES.length ? type : 0]);
		setContentView(title);
	}
}
