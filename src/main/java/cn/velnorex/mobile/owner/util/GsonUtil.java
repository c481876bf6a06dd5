/*
 * Lazily created, synchronized singleton wrapping one Gson instance; callers cast the returned
 * Object to the class they passed in.
 */
package cn.velnorex.mobile.owner.util;

import com.google.gson.Gson;

/**
 * Gson 单例：json 字符串转对象
 */
public class GsonUtil {
	private static GsonUtil instance;
	private Gson gson = new Gson();

	public static synchronized GsonUtil getInstance() {
		if (instance == null) {
			instance = new GsonUtil();
		}
		return instance;
	}

	public Object convertJsonStringToObject(String json, Class<?> cls) {
		return gson.fromJson(json, cls);
	}
}
