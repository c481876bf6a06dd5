package cn.velnorex.mobile.owner.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 扫描商户二维码（本机没有摄像头，只显示页面）
 */
public class ActivityScanner extends Container {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tv = new TextView(this);
		tv.setGravity(Gravity.CENTER);
		tv.setText("扫一扫");
		setContentView(tv);
	}
}
