/*
 * Static helpers that size a ListView to fit all its rows, judge whether text looks garbled, and
 * report a merchant phone call to the server.
 */
package cn.velnorex.mobile.carservice.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.velnorex.mobile.carservice.config.ConfigApp;
import cn.velnorex.mobile.carservice.http.HttpUtil;
import cn.velnorex.mobile.owner.util.UtilPreference;

import com.loopj.android.http.RequestParams;

public class UtilDensity {

	/** 按所有子项的高度设置 ListView 的高度（嵌在 ScrollView 中时用） */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// Zero specs are UNSPECIFIED, so each row reports its natural height; for example,
			// three 100px rows with a 2px divider give 300 + 2*2 = 304.
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		// The list must already have layout params, as it does when inflated from XML.
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	/** 判断是否乱码：去掉空白和标点后，非文字非数字的字符超过四成即为乱码 */
	public static boolean isMessyCode(String str) {
		int count = 0, length = 0;
		for (char c : str.toCharArray()) {
			if (Character.isWhitespace(c) || String.valueOf(c).matches("\\p{P}")) {
				continue;
			}
			length++;
			if (!Character.isLetterOrDigit(c)) {
				count++;
			}
		}
		// For example, ab++ counts 4 characters, 2 of them symbols, and 2 > 1.6 so it counts as
		// garbled; abc+ gives 1 > 1.6, which is false. Empty text returns false.
		return count > length * 0.4f;
	}

	/** 记录一次拨打商家电话 */
	public static void doSaveCall(Context context, String userid) {
		RequestParams params = new RequestParams();
		params.add("username", UtilPreference.getStringValue(context, "userName"));
		params.add("userid", userid);
		// No listener is passed, so the reply is neither read nor reported.
		HttpUtil.get(ConfigApp.COMMIT_CALL, params, null);
	}
}
