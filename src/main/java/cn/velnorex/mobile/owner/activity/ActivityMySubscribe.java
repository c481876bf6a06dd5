package cn.velnorex.mobile.owner.activity;

import android.os.Bundle;

import cn.velnorex.mengchebao.R;

/**
 * 我订阅的视频
 */
public class ActivityMySubscribe extends Container {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_plain);
		textView(R.id.header_title).setText("我订阅的视频");
	}
}
