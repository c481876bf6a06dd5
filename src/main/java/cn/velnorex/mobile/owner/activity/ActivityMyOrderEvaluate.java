package cn.velnorex.mobile.owner.activity;

import android.os.Bundle;

import cn.velnorex.mengchebao.R;

/**
 * 商品评价：显示传入的订单 itemid
 */
public class ActivityMyOrderEvaluate extends Container {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_plain);
		textView(R.id.header_title).setText("商品评价");
		textView(R.id.tv_content).setText("订单:" + getIntent().getStringExtra("itemid"));
	}
}
