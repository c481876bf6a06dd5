/*
 * Static wrapper over one private SharedPreferences file. Every write uses commit, which stores
 * synchronously and blocks the caller. String reads default to null and boolean reads to false.
 */
package cn.velnorex.mobile.owner.util;

import android.content.Context;
import android.content.SharedPreferences;

/** 本地偏好设置 */
public class UtilPreference {

	private static final String NAME = "mengchebao";

	/** 退出时保留的登录帐号 */
	private static final String[] KEY_VALUES = { "userName", "password" };

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static String getStringValue(Context context, String key) {
		return sp(context).getString(key, null);
	}

	public static void saveString(Context context, String key, String value) {
		sp(context).edit().putString(key, value).commit();
	}

	public static void saveInt(Context context, String key, int value) {
		sp(context).edit().putInt(key, value).commit();
	}

	public static void saveBoolean(Context context, String key, boolean value) {
		sp(context).edit().putBoolean(key, value).commit();
	}

	public static boolean getBooleanValue(Context context, String key) {
		return sp(context).getBoolean(key, false);
	}

	public static boolean contains(Context context, String key) {
		return sp(context).contains(key);
	}

	/** 清空本地缓存 */
	public static void clearLocalValues(Context context) {
		// Removes every key, including the login account that clearNotKeyValues keeps.
		sp(context).edit().clear().commit();
	}

	/** 清空除登录帐号以外的缓存 */
	public static void clearNotKeyValues(Context context) {
		// Keys come from a getAll snapshot while removals go through a single editor, so the loop
		// never changes what it iterates. Only userName and password survive the commit.
		SharedPreferences.Editor editor = sp(context).edit();
		for (String key : sp(context).getAll().keySet()) {
			if (!java.util.Arrays.asList(KEY_VALUES).contains(key)) {
				editor.remove(key);
			}
		}
		editor.commit();
	}
}
