/*
 * Parses a JSON reply whose body.result array holds provinces, each with a code and a citys array
 * of cities with their own codes, and answers prefix lookups against it. If parsing fails, the
 * province list stays empty, so every lookup gives "请选择" or an empty array.
 */
package cn.velnorex.mobile.owner.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车牌前缀：省份简称 + 城市代码（loadChePaiCodeList.do 返回）
 */
public class CarPlatePrefix {
	private JSONArray provinces = new JSONArray();

	public CarPlatePrefix(String response) {
		try {
			// The reply must be an object whose body.result is an array; otherwise the stack trace
			// is printed and the empty array from the field initializer stays.
			provinces = new JSONObject(response).getJSONObject("body").getJSONArray("result");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** 按定位的省、市取前缀，找不到时为"请选择" */
	public String getPPFixByProvince(String province, String city) {
		JSONObject pro = find(provinces, "name", province);
		JSONObject c = pro == null ? null : find(pro.optJSONArray("citys"), "name", city);
		// Both the province and the city must match. Example: a province code "X" and a city code
		// "Y" give "XY".
		return c == null ? "请选择" : pro.optString("code") + c.optString("code");
	}

	/** 所有省份简称 */
	public String[] getProPFArr() {
		return codes(provinces);
	}

	/** 某省份简称下的城市代码 */
	public String[] getCityPFArr(String proprefix) {
		JSONObject pro = find(provinces, "code", proprefix);
		return codes(pro == null ? null : pro.optJSONArray("citys"));
	}

	// 定位的名称带"省""市"，数据里不带
	private static JSONObject find(JSONArray arr, String key, String value) {
		for (int i = 0; arr != null && value != null && i < arr.length(); i++) {
			JSONObject o = arr.optJSONObject(i);
			// The first entry, in array order, whose stored key is a prefix of value is returned.
			if (value.startsWith(o.optString(key))) {
				return o;
			}
		}
		return null;
	}

	private static String[] codes(JSONArray arr) {
		// A missing array, whether no province matched or it has no citys, gives a zero-length
		// array rather than null.
		String[] ss = new String[arr == null ? 0 : arr.length()];
		for (int i = 0; i < ss.length; i++) {
			ss[i] = arr.optJSONObject(i).optString("code");
		}
		return ss;
	}
}
