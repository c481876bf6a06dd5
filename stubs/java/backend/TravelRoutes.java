/*
 * Part of the backend stand-in (see Backend): the addresses that the app's travel screens call.
 * Data: travel_articles (kindid, city, elite), travel_cities, travel_hotels, travel_lines (kindid and
 * its parent kind), travel_offers (type, lat/lon); the collect marks come from owner_collects, the
 * store that addcollect.php (OwnerRoutes) fills.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class TravelRoutes {

	/** Offers farther than this from the given position are not listed. */
	private static final double NEAR_KM = 200;

	static void register(Backend b) {
		// page, rows (0: all), kindid (0: all), keyword, city (areaid), elite; thumbs: the carousel's elite items
		b.route("/api/app/article/articlelist.php", (p, be) -> {
			int kindid = Backend.parse(p.get("kindid"), -1), rows = Backend.parse(p.get("rows"), -1);
			if (kindid < 0 || rows < 0 || Backend.parse(p.get("page"), 0) < 1) {
				return Backend.error("参数错误");
			}
			String keyword = p.get("keyword") == null ? "" : p.get("keyword");
			JsonArray list = new JsonArray(), thumbs = new JsonArray();
			for (JsonElement e : Backend.filter(be.list("travel_articles"), "city", p.get("city"))) {
				JsonObject a = e.getAsJsonObject();
				if ((kindid == 0 || a.get("kindid").getAsInt() == kindid) && Backend.text(a, "title").contains(keyword)) {
					if ("1".equals(Backend.text(a, "elite"))) {
						thumbs.add(a);
					}
					if (!"1".equals(p.get("elite")) || "1".equals(Backend.text(a, "elite"))) {
						list.add(a);
					}
				}
			}
			JsonObject o = new JsonObject();
			o.addProperty("body", 1);
			o.addProperty("total", list.size());
			o.add("rows", rows == 0 ? list : Backend.page(list, p.get("page"), p.get("rows"), 10));
			o.add("thumbs", thumbs);
			return o.toString();
		});
		b.route("/api/app/article/content.php", (p, be) -> detail(be, "travel_articles", "27", p));
		b.route("/api/app/hotel/content.php", (p, be) -> detail(be, "travel_hotels", "26", p));
		// the hotel's page that a share links to
		b.route("/api/app/hotel/content-all.php", (p, be) -> {
			JsonObject h = Backend.find(be.list("travel_hotels"), "itemid", String.valueOf(p.get("itemid")));
			return h == null ? Backend.error("没有这家酒店")
					: "<html><body><h1>" + Backend.text(h, "title") + "</h1><p>" + Backend.text(h, "subheading")
							+ "</p>" + Backend.text(h, "content") + "</body></html>";
		});
		// kindId (-1: all; a kind or its parent kind), page, rows, username (collect marks), keyword
		b.route("/api/app/line/lineList.php", (p, be) -> {
			int kind = Backend.parse(p.get("kindId"), 0);
			if (kind == 0 || Backend.parse(p.get("page"), 0) < 1) {
				return Backend.error("参数错误");
			}
			String keyword = p.get("keyword") == null ? "" : p.get("keyword");
			JsonArray list = new JsonArray();
			for (JsonElement e : be.list("travel_lines")) {
				JsonObject l = e.getAsJsonObject().deepCopy();
				if ((kind == -1 || l.get("kindid").getAsInt() == kind || l.get("parentid").getAsInt() == kind)
						&& Backend.text(l, "title").contains(keyword)) {
					l.addProperty("collect", collected(be, "28", l, p.get("username")));
					list.add(l);
				}
			}
			return Backend.ok("rows", Backend.page(list, p.get("page"), p.get("rows"), 10));
		});
		// appid: the app whose cities are listed
		b.route("/api/app/article/city.php", (p, be) -> Backend.parse(p.get("appid"), 0) == 0 ? Backend.error("缺少 appid")
				: Backend.filter(be.list("travel_cities"), "appid", p.get("appid")).toString());
		// lat, lon, type, page, rows: the offers of the type within NEAR_KM, nearest first
		b.route("/api/app/speciallist.php", (p, be) -> {
			double lat, lon;
			try {
				lat = Double.parseDouble(p.get("lat"));
				lon = Double.parseDouble(p.get("lon"));
			} catch (RuntimeException e) {
				return Backend.error("没有定位信息");
			}
			List<JsonObject> near = new ArrayList<JsonObject>();
			for (JsonElement e : Backend.filter(be.list("travel_offers"), "type", p.get("type"))) {
				JsonObject o = e.getAsJsonObject().deepCopy();
				double km = km(lat, lon, o.get("lat").getAsDouble(), o.get("lon").getAsDouble());
				if (km <= NEAR_KM) {
					o.addProperty("km", km);
					o.addProperty("distance", String.format("%.1fkm", km));
					near.add(o);
				}
			}
			near.sort((x, y) -> Double.compare(x.get("km").getAsDouble(), y.get("km").getAsDouble()));
			JsonArray list = new JsonArray();
			near.forEach(list::add);
			return Backend.ok("rows", Backend.page(list, p.get("page"), p.get("rows"), 10));
		});
	}

	/** One item by itemid, with body 1 and whether the user collected it (mid as addcollect.php takes it). */
	private static String detail(Backend be, String key, String mid, Map<String, String> p) {
		JsonObject item = Backend.find(be.list(key), "itemid", String.valueOf(p.get("itemid")));
		if (item == null) {
			return Backend.error("内容不存在");
		}
		item = item.deepCopy();
		item.addProperty("body", 1);
		item.addProperty("collect", collected(be, mid, item, p.get("username")));
		return item.toString();
	}

	private static int collected(Backend be, String mid, JsonObject item, String username) {
		for (JsonElement e : be.list("owner_collects")) {
			JsonObject c = e.getAsJsonObject();
			if (Backend.text(c, "mid").equals(mid) && Backend.text(c, "itemid").equals(Backend.text(item, "itemid"))
					&& Backend.text(c, "username").equals(username)) {
				return 1;
			}
		}
		return 0;
	}

	private static double km(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}
}
