/*
 * Part of the backend stand-in (see Backend): the addresses that the app's register screens call.
 * Answers of api.carapp.example / api.service.example: {"header":{"code":"0"},"body":{...}}.
 */
package backend;

import java.util.Map;
import java.util.Random;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class RegisterRoutes {

	private static final Random RANDOM = new Random();
	private static final String[] USER_FIELDS = { "account", "tele", "password", "custName", "chePai",
			"carBrandId", "carSeriesId", "carModelId", "busiId" };

	static void register(Backend b) {
		// code 1: the account is registered already
		b.route("/checkUser.do", (p, be) -> Backend.blank(p.get("account")) ? Backend.error("account is required")
				: answer(user(be, p.get("account")) == null ? 0 : 1));
		// the code sent to a phone; asking again for the same phone answers the same code
		b.route("/smsValdate.do", (p, be) -> {
			String tele = p.get("tele");
			if (tele == null || !tele.matches("1\\d{10}")) {
				return Backend.error("tele is wrong");
			}
			JsonObject codes = be.data().getAsJsonObject("reg_sms");
			if (!codes.has(tele)) {
				codes.addProperty(tele, String.valueOf(100000 + RANDOM.nextInt(900000)));
			}
			return answer(0, "result", codes.get(tele));
		});
		b.route("/loadChePaiCodeList.do", (p, be) -> answer(0, "result", be.list("reg_plates")));
		b.route("/checkBCode.do", (p, be) -> {
			if (Backend.blank(p.get("busiCode"))) {
				return Backend.error("busiCode is required");
			}
			JsonObject busi = Backend.find(be.list("reg_busi"), "busiCode", p.get("busiCode"));
			return busi == null ? answer(1, "result", "商户代码不存在！") : answer(0, "busiId", busi.get("busiId"));
		});
		b.route("/registerUser.do", (p, be) -> {
			for (String field : USER_FIELDS) {
				if (Backend.blank(p.get(field))) {
					return Backend.error(field + " is required");
				}
			}
			JsonArray cars = be.list("reg_cars");
			JsonObject series = Backend.find(cars, "id", p.get("carSeriesId")), model = Backend.find(cars, "id", p.get("carModelId"));
			if (Backend.find(be.list("reg_busi"), "busiId", p.get("busiId")) == null || series == null || model == null
					|| !Backend.text(series, "pid").equals(p.get("carBrandId")) || !Backend.text(model, "pid").equals(p.get("carSeriesId"))) {
				return Backend.error("busiId or car is unknown");
			}
			if (user(be, p.get("account")) != null) {
				return answer(1, "result", "该帐号已注册！");
			}
			be.list("reg_users").add(object(p));
			return answer(0, "result", "注册成功", "account", p.get("account"));
		});
		// the partner's system
		b.route("/guest/RegisterOther", (p, be) -> {
			JsonArray users = be.list("reg_partner");
			if (Backend.blank(p.get("username")) || Backend.blank(p.get("password"))) {
				return Backend.error("username and password are required");
			}
			if (Backend.find(users, "username", p.get("username")) != null) {
				return Backend.error("username is taken");
			}
			users.add(object(p));
			return Backend.message("registered");
		});
		// car brands (pid 0), then the series of a brand and the models of a series by pid
		b.route("/appsByCarBSMPerson.do", (p, be) -> Backend.ok("list", Backend.filter(be.list("reg_cars"), "pid", "0")));
		b.route("/carBSMList.do", (p, be) -> Backend.blank(p.get("pid")) ? Backend.error("pid is required")
				: Backend.ok("list", Backend.filter(be.list("reg_cars"), "pid", p.get("pid"))));
	}

	private static JsonObject user(Backend be, String account) {
		return Backend.find(be.list("reg_users"), "account", account);
	}

	private static JsonObject object(Map<String, String> params) {
		JsonObject o = new JsonObject();
		params.forEach(o::addProperty);
		return o;
	}

	/** header.code and body's pairs (name, value) */
	private static String answer(int code, Object... pairs) {
		JsonObject header = new JsonObject(), body = new JsonObject(), o = new JsonObject();
		header.addProperty("code", String.valueOf(code));
		for (int i = 0; i < pairs.length; i += 2) {
			Object v = pairs[i + 1];
			body.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v : new JsonPrimitive(String.valueOf(v)));
		}
		o.add("header", header);
		o.add("body", body);
		return o.toString();
	}
}
