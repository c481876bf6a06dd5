/*
 * Shows the order passed under data, and the button sends a refund request for it. When the server
 * answers body 1, the page returns the order's list position under result with REFOUND_OK and
 * closes.
 */
package cn.velnorex.mobile.owner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.velnorex.mengchebao.R;
import cn.velnorex.mobile.carservice.http.HttpUtil;
import cn.velnorex.mobile.carservice.util.ToastUtil;
import cn.velnorex.mobile.owner.model.MyOrderListBean;
import cn.velnorex.mobile.owner.util.UtilPreference;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请退款：显示传入的订单，确认后把订单在列表中的位置返回给订单中心
 */
public class ActivityMyRefund extends Container implements View.OnClickListener {
	private static final int REFOUND_OK = 0x237 + 1;// 订单中心认的结果码
	private MyOrderListBean order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_plain);
		// The caller must pass a MyOrderListBean under data, since the display and the request
		// both read it.
		order = (MyOrderListBean) getIntent().getSerializableExtra("data");
		textView(R.id.header_title).setText("申请退款");
		textView(R.id.tv_content).setText(order.getTitle() + "\n订单号:"
				+ order.getOrder_number() + "\n￥: " + order.getTotal_fee() + "元");
		View btn = findViewById(R.id.btn_refund);
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		RequestParams params = new RequestParams();
		params.add("action", "refund");
		params.add("itemid", order.getItemid());
		params.add("username", UtilPreference.getStringValue(mContext, "userName"));
		HttpUtil.get("http://www.carshop.example/api/app/trade/orderManage.php",
				params, new HttpUtil.RequestListener() {
					@Override
					public void success(String response) {
						try {
							JSONObject json = new JSONObject(response);
							// msg is shown on success and failure alike; if msg or body is
							// missing, the JSONException ends handling and the page stays open.
							ToastUtil.showS(mContext, json.getString("msg"));
							if (json.getInt("body") == 1) {
								setResult(REFOUND_OK, new Intent().putExtra("result",
										getIntent().getIntExtra("position", 0)));
								finish();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
}
