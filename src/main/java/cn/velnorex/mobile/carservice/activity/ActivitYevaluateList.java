/*
 * Shows a title naming the project whose reviews are listed, taken from the itemid extra, and
 * finishes when the back view is tapped.
 */
package cn.velnorex.mobile.carservice.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.velnorex.mobile.service.R;

/**
 * 评价列表：显示所查看的项目
 */
public class ActivitYevaluateList extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before the title lookup; a missing itemid extra shows as 0.
		setContentView(R.layout.activity_evaluate_list);
		((TextView) findViewById(R.id.tv_title)).setText("项目 " + getIntent().getIntExtra("itemid", 0) + " 的评价");
		findViewById(R.id.yevaluate_list_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
