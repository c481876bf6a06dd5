/*
 * Serializable, read-only holder for one order row, so it can travel in an Intent or Bundle. Every
 * amount, count and the review flag are kept as strings, while status is an int.
 */
package cn.velnorex.mobile.owner.model;

import java.io.Serializable;

/**
 * 我的订单列表项
 */
@SuppressWarnings("serial")
public class MyOrderListBean implements Serializable {
	private String itemid;// 订单id
	private String order_number;// 订单号
	private String seller_company;// 商家
	/**
	 * Values outside 1 to 6 get no meaning here; the field stays 0 when it is never assigned.
	 */
	private int status;// 1待付款 2待发货 3待收货 4已完成 5退款中 6售后
	private String status_note;// 状态说明
	private String thumb;// 商品图片
	private String title;// 商品名称
	private String number;// 数量
	private String price;// 单价
	private String fee;// 运费
	private String total_fee;// 合计
	/**
	 * Because it is a String, callers compare it with "1" rather than with a number.
	 */
	private String comment;// 1已评价

	public String getItemid() {
		return itemid;
	}

	public String getOrder_number() {
		return order_number;
	}

	public String getSeller_company() {
		return seller_company;
	}

	public int getStatus() {
		return status;
	}

	public String getStatus_note() {
		return status_note;
	}

	public String getThumb() {
		return thumb;
	}

	public String getTitle() {
		return title;
	}

	public String getNumber() {
		return number;
	}

	public String getPrice() {
		return price;
	}

	public String getFee() {
		return fee;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public String getComment() {
		return comment;
	}
}
