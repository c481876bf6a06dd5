/*
 * Part of the backend stand-in (see Backend): the addresses that the app's owner screens call:
 * the user's info, his orders and their actions (close, receive, refund, pay) and his collections
 * (the one store that every screen's 收藏 adds to). Data: owner_users, owner_orders, owner_collects.
 */
package backend;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class OwnerRoutes {

	/** action of orderManage.php: the status it needs, the status and note it gives, the msg */
	private static final String[][] ACTIONS = { { "close", "1", "7", "交易关闭", "订单已关闭" },
			{ "receive_goods", "3", "4", "交易成功", "已确认收货" }, { "refund", "2", "5", "退款中", "已申请退款" } };

	/** The lists of the other areas that hold the items of a mid (products of 16 and shops of 4 only come collected). */
	private static final Map<String, String> MID_KEYS = Map.of("19", "car_items", "26", "travel_hotels", "27",
			"travel_articles", "28", "travel_lines");

	static void register(Backend b) {
		// service.example's answers: {"header":{"code":..},"body":{..}}
		b.route("/appFCLoadPersonInfo.do", (p, be) -> {
			JsonObject user = Backend.find(be.list("owner_users"), "userId", String.valueOf(p.get("userId")));
			JsonObject o = new JsonObject(), header = new JsonObject(), body = user;
			if (user == null) {
				body = new JsonObject();
				body.addProperty("result", "用户不存在");
			}
			header.addProperty("code", user == null ? "1" : "0");
			o.add("header", header);
			o.add("body", body);
			return o.toString();
		});
		// the user's orders of one mid, status 0 for all
		b.route("/api/app/trade/buyerOrderList.php", (p, be) -> {
			if (Backend.blank(p.get("username"))) {
				return Backend.error("请先登录");
			}
			JsonArray list = Backend.filter(Backend.filter(be.list("owner_orders"), "username", p.get("username")), "mid", p.get("mid"));
			if (!"0".equals(p.get("status"))) {
				list = Backend.filter(list, "status", p.get("status"));
			}
			return Backend.ok("lists", Backend.page(list, p.get("page"), p.get("rows"), 10));
		});
		// the order info that the Alipay SDK is handed
		b.route("/api/app/trade/nowPay.php", (p, be) -> {
			JsonObject order = order(be, p);
			if (order == null || !"1".equals(Backend.text(order, "status"))) {
				return Backend.error(order == null ? "订单不存在" : "该订单不能付款");
			}
			if (!Backend.text(order, "total_fee").equals(p.get("total_fee"))) {
				return Backend.error("付款金额不符");
			}
			return Backend.message("out_trade_no=\"" + Backend.text(order, "order_number") + "\"&subject=\""
					+ Backend.text(order, "title") + "\"&total_fee=\"" + p.get("total_fee")
					+ "\"&service=\"mobile.securitypay.pay\"&payment_type=\"" + p.get("payment") + "\"");
		});
		b.route("/api/app/trade/orderManage.php", (p, be) -> {
			JsonObject order = order(be, p);
			if (order == null) {
				return Backend.error("订单不存在");
			}
			for (String[] a : ACTIONS) {
				if (a[0].equals(p.get("action"))) {
					if (!a[1].equals(Backend.text(order, "status"))) {
						return Backend.error("订单状态不允许此操作");
					}
					order.addProperty("status", Integer.parseInt(a[2]));
					order.addProperty("status_note", a[3]);
					return Backend.message(a[4]);
				}
			}
			return Backend.error("未知操作");
		});
		b.route("/api/app/collect/collectList.php", (p, be) -> Backend.blank(p.get("username")) || Backend.blank(p.get("mid"))
				? Backend.error("请先登录")
				: Backend.ok("rows", Backend.page(Backend.filter(Backend.filter(be.list("owner_collects"), "username", p.get("username")), "mid", p.get("mid")), p.get("page"), p.get("rows"), 10)));
		// id: the collections' ids joined with commas
		b.route("/api/app/collect/delcollect.php", (p, be) -> {
			List<String> ids = Arrays.asList(String.valueOf(p.get("id")).split(","));
			JsonArray all = be.list("owner_collects");
			int n = all.size();
			for (int i = n - 1; i >= 0; i--) {
				JsonObject c = all.get(i).getAsJsonObject();
				if (Backend.text(c, "username").equals(p.get("username")) && ids.contains(Backend.text(c, "id"))) {
					all.remove(i);
				}
			}
			return n == all.size() ? Backend.error("没有要删除的收藏") : Backend.message("删除了" + (n - all.size()) + "项");
		});
		// mid, itemid, username; the item's title, price, company and thumb are taken from the data
		b.route("/api/app/collect/addcollect.php", (p, be) -> {
			String user = p.get("username"), mid = p.get("mid"), itemid = p.get("itemid");
			if (Backend.blank(user) || Backend.blank(mid) || Backend.blank(itemid)) {
				return Backend.error("请先登录");
			}
			JsonArray all = be.list("owner_collects");
			int id = 0;
			for (JsonElement e : all) {
				JsonObject c = e.getAsJsonObject();
				id = Math.max(id, c.get("id").getAsInt());
				if (Backend.text(c, "username").equals(user) && Backend.text(c, "mid").equals(mid)
						&& Backend.text(c, "itemid").equals(itemid)) {
					return Backend.error("已经收藏过了");
				}
			}
			JsonObject item = item(be, mid, itemid), c = new JsonObject();
			c.addProperty("id", id + 1);
			c.addProperty("username", user);
			c.addProperty("mid", mid);
			c.addProperty("itemid", itemid);
			for (String f : new String[] { "title", "price", "company", "thumb" }) {
				if (item != null && item.has(f)) {
					c.add(f, item.get(f));
				}
			}
			all.add(c);
			return Backend.message("收藏成功");
		});
	}

	private static JsonObject order(Backend be, Map<String, String> p) {
		JsonObject o = Backend.find(be.list("owner_orders"), "itemid", String.valueOf(p.get("itemid")));
		return o == null || Backend.blank(p.get("username")) || !Backend.text(o, "username").equals(p.get("username")) ? null : o;
	}

	/** The item collected: a collection of it by someone else, else the record of its mid's list. */
	private static JsonObject item(Backend be, String mid, String itemid) {
		for (JsonElement e : be.list("owner_collects")) {
			JsonObject c = e.getAsJsonObject();
			if (Backend.text(c, "mid").equals(mid) && Backend.text(c, "itemid").equals(itemid)) {
				return c;
			}
		}
		String key = MID_KEYS.get(mid);
		return key == null ? null : Backend.find(be.list(key), "itemid", itemid);
	}
}
