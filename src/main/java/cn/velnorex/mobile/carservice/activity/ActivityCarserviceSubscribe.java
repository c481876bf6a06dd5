/*
 * Shows the company and title string extras of the launching intent in two text views, and
 * finishes when the back view is tapped.
 */
package cn.velnorex.mobile.carservice.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.velnorex.mobile.service.R;

/**
 * 询价：显示所询价的商户和产品
 */
public class ActivityCarserviceSubscribe extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carservice_subscribe);
		((TextView) findViewById(R.id.service_subscribe_company)).setText(getIntent().getStringExtra("company"));
		((TextView) findViewById(R.id.service_subscribe_title)).setText(getIntent().getStringExtra("title"));
		// This is the only view registered with onClick, so any click that reaches onClick ends
		// the activity.
		findViewById(R.id.service_subscribe_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
