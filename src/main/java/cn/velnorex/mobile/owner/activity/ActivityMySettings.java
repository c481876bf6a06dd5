package cn.velnorex.mobile.owner.activity;

import android.os.Bundle;

import cn.velnorex.mengchebao.R;

/**
 * 我的设置
 */
public class ActivityMySettings extends Container {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_plain);
		textView(R.id.header_title).setText("我的设置");
	}
}
