/*
 * Static string helpers: a blank test, a null-safe conversion to text, an eleven-digit phone check
 * and today's date as text.
 */
package cn.velnorex.mobile.owner.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtil {

	/**
	 * Matches a 1, then one digit from 3 to 9, then exactly nine more digits; ten or twelve digits
	 * fail.
	 */
	private static final Pattern CELL_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

	public static boolean isBlank(String str) {
		// A string of whitespace only counts as blank.
		return str == null || str.trim().length() == 0;
	}

	public static String valueOf(Object obj) {
		return obj == null ? "" : String.valueOf(obj);
	}

	/** 是否为11位手机号 */
	public static boolean isCellPhone(String phone) {
		return phone != null && CELL_PHONE.matcher(phone).matches();
	}

	/** 当天日期，格式 yyyy-MM-dd */
	public static String getCurrentDate() {
		// A new formatter is built on each call, so no SimpleDateFormat instance is shared between
		// threads.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}
}
