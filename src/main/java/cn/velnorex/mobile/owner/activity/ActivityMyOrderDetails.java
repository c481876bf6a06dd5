package cn.velnorex.mobile.owner.activity;

import cn.velnorex.mobile.chat.activity.ActivityPlainPage;

/**
 * 订单详情：显示传入的订单 itemid
 */
public class ActivityMyOrderDetails extends ActivityPlainPage {

	public ActivityMyOrderDetails() {
		super("订单详情");
	}
}
