package cn.velnorex.mobile.owner.activity;

import cn.velnorex.mobile.chat.activity.ActivityPlainPage;

/**
 * 商品评价：显示传入的订单 itemid
 */
public class ActivityMyOrderEvaluate extends ActivityPlainPage {

	public ActivityMyOrderEvaluate() {
		super("商品评价");
	}
}
