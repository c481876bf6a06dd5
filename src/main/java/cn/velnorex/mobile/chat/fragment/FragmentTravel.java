/*
 * Hosts a JavaScript-enabled WebView that shows a URL built by openIndexHtml from a base address
 * plus the stored user name. SetActivityHome must run before openIndexHtml, because the user name
 * is read through the stored ActivityHome. The URL is kept in a static field, so it can be set
 * before the fragment exists; onCreateView then loads it, and a view that already exists loads it
 * at once.
 */
package cn.velnorex.mobile.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.velnorex.mobile.owner.activity.ActivityHome;
import cn.velnorex.mobile.owner.util.StringUtil;
import cn.velnorex.mobile.owner.util.UtilPreference;
import cn.velnorex.mobile.owner.widget.ViewSubMenu;

/** 好友页：在 WebView 中显示 openIndexHtml 打开的页面 */
public class FragmentTravel extends Fragment {

	// 当前显示的页面，没有时为 null
	public static FragmentTravel instance;

	/**
	 * Last URL built by openIndexHtml; while it is still null, a newly created view stays blank.
	 */
	private static String indexUrl;

	private static View tabsHeadView;

	private static ViewSubMenu viewSubMenu;

	private static ActivityHome activityHome;

	private WebView webView;

	public static void SetTabsHeadView(View v) {
		tabsHeadView = v;
	}

	public static void SetViewSubMenu(ViewSubMenu v) {
		viewSubMenu = v;
	}

	public static void SetActivityHome(ActivityHome home) {
		activityHome = home;
	}

	/** 打开页面，地址后接当前用户名 */
	public static void openIndexHtml(String url) {
		// Example: base "page?name=" with stored name "u1" gives "page?name=u1".
		indexUrl = url + StringUtil.valueOf(UtilPreference.getStringValue(activityHome, "userName"));
		if (instance != null) {
			instance.webView.loadUrl(indexUrl);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		instance = this;
		webView = new WebView(getActivity());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		if (indexUrl != null) {
			webView.loadUrl(indexUrl);
		}
		return webView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 用户设置等页面返回后刷新
		webView.reload();
	}

	@Override
	public void onDestroy() {
		// Clears the static reference only if no newer fragment has replaced it, so destroying an
		// old fragment does not detach the current one.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
