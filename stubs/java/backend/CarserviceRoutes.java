/*
 * Part of the backend stand-in (see Backend): the addresses that the app's carservice screens call.
 * Data: car_ads (pid), car_articles (order), car_items (services and products: type, userid),
 * car_companies, car_messages, car_applies (username, status), car_calls, car_coordinates; the
 * collect marks come from owner_collects, the store that addcollect.php (OwnerRoutes) fills.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class CarserviceRoutes {

	/** action of applymanage.php: the statuses it needs, the status and note it gives (-1: removed) */
	private static final String[][] ACTIONS = { { "close", "0", "5", "已关闭" }, { "cancel", "1", "4", "已取消" },
			{ "done", "1", "2", "已完成" }, { "delete", "2456", "-1", "" } };

	static void register(Backend b) {
		// pid: the place of the ads (44 service home, 42 self-driving)
		b.route("/api/app/ad/ad.php", (p, be) -> Backend.blank(p.get("pid")) ? Backend.error("参数错误")
				: Backend.ok("rows", Backend.filter(be.list("car_ads"), "pid", p.get("pid"))));
		b.route("/api/app/server/articlelist.php", (p, be) -> Backend.blank(p.get("order")) ? Backend.error("参数错误")
				: Backend.ok("rows", Backend.page(Backend.filter(be.list("car_articles"), "order", p.get("order")), p.get("page"), p.get("rows"), 10)));
		// a service (collect: the user's mark under mid 19) or an article, by itemid
		b.route("/api/app/server/content.php", (p, be) -> {
			JsonObject o = Backend.find(be.list("car_items"), "itemid", String.valueOf(p.get("itemid")));
			if (o == null) {
				o = Backend.find(be.list("car_articles"), "itemid", String.valueOf(p.get("itemid")));
			}
			if (o == null) {
				return Backend.error("没有该项目");
			}
			o = o.deepCopy();
			o.addProperty("body", 1);
			boolean collected = false;
			for (com.google.gson.JsonElement e : Backend.filter(be.list("owner_collects"), "username", p.get("username"))) {
				collected |= !Backend.blank(p.get("username")) && Backend.text(e.getAsJsonObject(), "mid").equals("19")
						&& Backend.text(e.getAsJsonObject(), "itemid").equals(p.get("itemid"));
			}
			o.addProperty("collect", collected ? 1 : 0);
			return o.toString();
		});
		b.route("/api/app/event/getcoordinate.php", (p, be) -> {
			if (Backend.blank(p.get("username")) || Double.isNaN(number(p.get("lon"))) || Double.isNaN(number(p.get("lat")))) {
				return Backend.error("参数错误");
			}
			JsonObject c = Backend.find(be.list("car_coordinates"), "username", p.get("username"));
			if (c == null) {
				c = new JsonObject();
				c.addProperty("username", p.get("username"));
				be.list("car_coordinates").add(c);
			}
			c.addProperty("lon", number(p.get("lon")));
			c.addProperty("lat", number(p.get("lat")));
			return Backend.message("坐标已上传");
		});
		b.route("/api/app/company/company.php", (p, be) -> {
			JsonObject c = company(be, p);
			if (c == null) {
				return Backend.error("店铺不存在");
			}
			c = c.deepCopy();
			c.addProperty("body", 1);
			return c.toString();
		});
		b.route("/api/app/company/serverList.php", (p, be) -> items(be, p, "server"));
		b.route("/api/app/company/productList.php", (p, be) -> items(be, p, "product"));
		// newest first
		b.route("/api/app/company/messageList.php", (p, be) -> {
			if (company(be, p) == null) {
				return Backend.error("店铺不存在");
			}
			JsonArray list = Backend.filter(be.list("car_messages"), "userid", p.get("userid")), newest = new JsonArray();
			for (int i = list.size() - 1; i >= 0; i--) {
				newest.add(list.get(i));
			}
			return Backend.ok("rows", Backend.page(newest, p.get("page"), p.get("rows"), 20));
		});
		b.route("/api/app/company/savemessage.php", (p, be) -> {
			if (Backend.blank(p.get("username"))) {
				return Backend.error("请先登录");
			}
			if (Backend.blank(p.get("content"))) {
				return Backend.error("留言内容不能为空");
			}
			if (company(be, p) == null) {
				return Backend.error("店铺不存在");
			}
			JsonObject m = new JsonObject();
			m.addProperty("userid", Integer.parseInt(p.get("userid").trim()));
			m.addProperty("username", p.get("username"));
			m.addProperty("content", p.get("content"));
			m.addProperty("addtime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
			be.list("car_messages").add(m);
			return Backend.message("提交成功");
		});
		b.route("/api/app/company/recordcall.php", (p, be) -> {
			if (company(be, p) == null) {
				return Backend.error("店铺不存在");
			}
			JsonObject c = new JsonObject();
			c.addProperty("username", p.get("username"));
			c.addProperty("userid", p.get("userid"));
			be.list("car_calls").add(c);
			return Backend.message("已记录");
		});
		// status -1 or none: all; total counts them all, rows holds the page
		b.route("/api/app/server/applylist.php", (p, be) -> {
			if (Backend.blank(p.get("username"))) {
				return Backend.error("请先登录");
			}
			JsonArray list = Backend.filter(be.list("car_applies"), "username", p.get("username"));
			if (!"-1".equals(p.get("status"))) {
				list = Backend.filter(list, "status", p.get("status"));
			}
			JsonObject o = new JsonObject();
			o.addProperty("body", 1);
			o.addProperty("total", list.size());
			o.add("rows", Backend.page(list, p.get("page"), p.get("rows"), 8));
			return o.toString();
		});
		b.route("/api/app/server/applymanage.php", (p, be) -> {
			JsonArray all = be.list("car_applies");
			JsonObject a = Backend.find(Backend.filter(all, "username", p.get("username")), "itemid", String.valueOf(p.get("itemid")));
			if (Backend.blank(p.get("username")) || a == null) {
				return Backend.error("订单不存在");
			}
			for (String[] action : ACTIONS) {
				if (action[0].equals(p.get("action"))) {
					if (!action[1].contains(Backend.text(a, "status"))) {
						return Backend.error("订单状态不允许此操作");
					}
					if (action[2].equals("-1")) {
						all.remove(a);
						return Backend.message("订单已删除");
					}
					a.addProperty("status", Integer.parseInt(action[2]));
					a.addProperty("status_note", action[3]);
					return Backend.message(action[3]);
				}
			}
			return Backend.error("未知操作");
		});
	}

	private static String items(Backend be, Map<String, String> p, String type) {
		return company(be, p) == null ? Backend.error("店铺不存在")
				: Backend.ok("rows", Backend.page(Backend.filter(Backend.filter(be.list("car_items"), "type", type), "userid", p.get("userid")), p.get("page"), p.get("rows"), 20));
	}

	private static JsonObject company(Backend be, Map<String, String> p) {
		return Backend.blank(p.get("userid")) ? null : Backend.find(be.list("car_companies"), "userid", p.get("userid").trim());
	}

	private static double number(String s) {
		try {
			return Double.parseDouble(s);
		} catch (RuntimeException e) {
			return Double.NaN;
		}
	}
}
