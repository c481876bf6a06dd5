/*
 * Shows a title built from the itemid and mallid extras of the launching intent, and closes the
 * screen when the back view is tapped.
 */
package cn.velnorex.mobile.carservice.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.velnorex.mobile.service.R;

/**
 * 发布评价：显示所评价的订单和商品
 */
public class ActivitServiceYevaluate extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below; a missing itemid or mallid
		// extra reads as 0 in the title.
		setContentView(R.layout.activity_service_yevaluate);
		((TextView) findViewById(R.id.tv_title)).setText("评价订单 " + getIntent().getIntExtra("itemid", 0) + "（商品 "
				+ getIntent().getIntExtra("mallid", 0) + "）");
		findViewById(R.id.service_yevaluate_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
