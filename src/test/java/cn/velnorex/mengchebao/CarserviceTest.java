/*
 * Robolectric tests for the car-service screens, run against the backend. They cover the service
 * home's ad banner, articles and menu buttons; the article and web pages; a service product; a
 * company store; the reservation list with its status tabs, actions, paging and deletion; and the
 * address picker adapters. Tests edit the backend's lists directly to set up data, and read them
 * to check what requests stored. Most waits poll the main looper through waitFor, and settle runs
 * after each test so late callbacks do not reach the next one.
 */
package cn.velnorex.mengchebao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.baidu.navisdk.BaiduNaviManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import backend.Backend;
import cn.velnorex.mobile.carservice.activity.ActivitServiceYevaluate;
import cn.velnorex.mobile.carservice.activity.ActivitYevaluateList;
import cn.velnorex.mobile.carservice.activity.ActivityAutoBeatuty;
import cn.velnorex.mobile.carservice.activity.ActivityCarserviceSubscribe;
import cn.velnorex.mobile.carservice.activity.ActivityCompanyStore;
import cn.velnorex.mobile.carservice.activity.ActivityInforMationAdware;
import cn.velnorex.mobile.carservice.activity.ActivityViewpagerAdware;
import cn.velnorex.mobile.carservice.activity.ActivitySubscribeList;
import cn.velnorex.mobile.carservice.activity.ShowCarserviceProduct;
import cn.velnorex.mobile.carservice.adapter.MyCityAdapter;
import cn.velnorex.mobile.carservice.adapter.MyProvinceAdapter;
import cn.velnorex.mobile.carservice.adapter.MyTownAdapter;
import cn.velnorex.mobile.carservice.model.OrderAddressCityBean;
import cn.velnorex.mobile.carservice.widget.AutoRollLayoutOfHttp;
import cn.velnorex.mobile.owner.activity.ActivityHome;
import cn.velnorex.mobile.owner.util.UtilPreference;
import cn.velnorex.mobile.service.R;

/** 车服务（issue 7）：服务首页、资讯、网页、服务产品、店铺、预约、地址选择 */
public class CarserviceTest extends AppTest {

	/**
	 * Base address for the article and web page URLs; the assertions expect full URLs that start
	 * with it.
	 */
	private static final String SITE = "http://www.mobileservice.example/";

	/**
	 * The view must exist and be a TextView, or this throws.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static Intent next(Activity a, Class<?> screen) {
		// getNextStartedActivity removes the intent it returns, so each call consumes one start.
		// Checking the class first makes a wrong screen fail here rather than later on a missing
		// extra.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(screen.getName(), i.getComponent().getClassName());
		return i;
	}

	/** 等请求的回调到达主线程（也不让回调落到下一个测试） */
	@After
	public void settle() {
		// Ten rounds of idling, each followed by a 50 ms sleep, give background replies about half
		// a second to be posted and run on the main looper.
		for (int i = 0; i < 10; i++) {
			idleFor(0);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	private static void idleFor(int seconds) {
		// idleFor moves the looper's clock forward, so 3 seconds runs the timers due in that span
		// without real waiting, and 0 runs only tasks already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void serviceHomeShowsAdsArticlesAndMenus() {
		ActivityController<ActivityHome> c = Robolectric.buildActivity(ActivityHome.class).setup();
		ActivityHome home = c.get();
		home.findViewById(cn.velnorex.mengchebao.R.id.tv_service).performClick();
		// The wait ends once the banner's first image has been requested; by then the banner pager
		// is expected to hold three ads.
		waitForRequest("/uploads/ad/44-1.jpg");
		AutoRollLayoutOfHttp arl = (AutoRollLayoutOfHttp) home.findViewById(R.id.service_arl);
		ViewPager pager = (ViewPager) arl.getChildAt(0);
		assertEquals(3, pager.getAdapter().getCount());
		// A click opens the current ad's page, passing its alt text and link as the imgalt and
		// imgurl extras.
		arl.performClick();
		Intent ad = next(home, ActivityViewpagerAdware.class);
		assertEquals("洁车坊夏季精洗特惠", ad.getStringExtra("imgalt"));
		assertTrue(ad.getStringExtra("imgurl").endsWith("carservice-servicelist-detail.html?itemid=501&username=&share=1"));
		pager.setCurrentItem(1); // 没有说明的广告不打开
		arl.performClick();
		assertNull(shadowOf(home).getNextStartedActivity());

		// 只在显示时轮播
		idleFor(3);
		// Index 1 was set by hand above. Three seconds later it is 2, seven paused seconds leave
		// it at 2, and three more seconds after resuming wrap it to 0 of the three ads.
		assertEquals(2, arl.getCurrentItemIndex());
		c.pause();
		idleFor(7);
		assertEquals(2, arl.getCurrentItemIndex());
		c.resume();
		idleFor(3);
		assertEquals(0, arl.getCurrentItemIndex());

		final ListView list = (ListView) home.findViewById(R.id.service_listview);
		// Rows can exist before their text is bound, so the wait also requires a non-empty title
		// in the first row.
		waitFor(() -> list.getChildCount() == 2 && ((TextView) list.getChildAt(0).findViewById(R.id.service_list_title)).length() > 0);
		View row0 = list.getChildAt(0), row1 = list.getChildAt(1);
		assertEquals("奔驰专属保养套餐", ((TextView) row0.findViewById(R.id.service_list_title)).getText().toString());
		assertEquals("制冷不足？三步教你判断空调故障。", ((TextView) row1.findViewById(R.id.service_list_body)).getText().toString());
		// Only the first article has an image; the second's image view is gone rather than left
		// blank.
		assertEquals(View.VISIBLE, row0.findViewById(R.id.service_list_img).getVisibility());
		assertEquals(View.GONE, row1.findViewById(R.id.service_list_img).getVisibility());
		list.performItemClick(row0, 0, 0);
		Intent article = next(home, ActivityInforMationAdware.class);
		// The article page gets a content URL built from the site base and the article's itemid.
		assertEquals(SITE + "api/app/server/content.php?itemid=9001", article.getStringExtra("imgurl"));
		assertEquals("奔驰专属", article.getStringExtra("title"));
		list.performItemClick(row1, 1, 0); // 没有内容地址的资讯不打开
		assertNull(shadowOf(home).getNextStartedActivity());

		// Each row holds a button id, the expected service_type and the expected kindId; the first
		// eight menus use type 2 and the last eight use type 1.
		int[][] menus = { { R.id.menu_carcare, 2, 436 }, { R.id.menu_decode, 2, 348 }, { R.id.menu_wheel, 2, 349 },
				{ R.id.menu_repair, 2, 346 }, { R.id.menu_battery, 2, 350 }, { R.id.menu_glass, 2, 353 },
				{ R.id.menu_aircon, 2, 354 }, { R.id.menu_paint, 2, 355 }, { R.id.menu_carsticker, 1, 336 },
				{ R.id.menu_hairdressing, 1, 338 }, { R.id.menu_voice, 1, 339 }, { R.id.menu_windowssticker, 1, 341 },
				{ R.id.menu_lighting, 1, 343 }, { R.id.menu_air, 1, 345 }, { R.id.menu_hub, 1, 344 },
				{ R.id.menu_electron, 1, 342 } };
		for (int[] m : menus) {
			home.findViewById(m[0]).performClick();
			Intent i = next(home, ActivityAutoBeatuty.class);
			assertEquals(m[1], i.getIntExtra("service_type", 0));
			assertEquals(m[2], i.getIntExtra("kindId", 0));
		}
	}

	/**
	 * Opens the service tab and runs pending fragment transactions, so the list view exists at
	 * once without waiting for any request.
	 */
	private static ListView serviceHome(ActivityHome home) {
		home.findViewById(cn.velnorex.mengchebao.R.id.tv_service).performClick();
		home.getSupportFragmentManager().executePendingTransactions();
		return (ListView) home.findViewById(R.id.service_listview);
	}

	@Test
	public void serviceHomeBannerTappedBeforeItsAdsAndOneOrThreeArticles() {
		JsonArray articles = backend.list("car_articles");
		// Removing article 9002 leaves a single article for the first home.
		articles.remove(Backend.find(articles, "itemid", "9002"));
		ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
		ListView list = serviceHome(home);
		home.findViewById(R.id.service_arl).performClick(); // 广告还没到
		assertNull(shadowOf(home).getNextStartedActivity());
		waitFor(() -> list.getAdapter().getCount() == 1);

		// Two copies of article 9001, with itemids 9101 and 9102, bring the count to three for a
		// second home.
		for (int i = 1; i <= 2; i++) {
			JsonObject copy = Backend.find(articles, "itemid", "9001").deepCopy();
			copy.addProperty("itemid", 9100 + i);
			articles.add(copy);
		}
		ListView three = serviceHome(Robolectric.buildActivity(ActivityHome.class).setup().get());
		waitFor(() -> three.getAdapter().getCount() == 3);

		// A third home leaves the service tab before its articles arrive. The wait counts three
		// article-list requests, one per home, and settle lets the abandoned reply land without
		// failing.
		ActivityHome left = Robolectric.buildActivity(ActivityHome.class).setup().get();
		serviceHome(left);
		left.findViewById(cn.velnorex.mengchebao.R.id.tv_life).performClick(); // 资讯到达前离开车服务
		waitFor(() -> backend.requests().stream().filter(r -> r.startsWith("/api/app/server/articlelist.php")).count() == 3);
		settle();
	}

	@Test
	public void adArticlePageShowsTheJsonAtImgurlAndNothingWhenGarbled() {
		// The page fetches imgurl itself. It shows the title extra, plus the reply's own title,
		// edit time and HTML body.
		Activity a = Robolectric.buildActivity(ActivityInforMationAdware.class, new Intent()
				.putExtra("imgurl", SITE + "api/app/server/content.php?itemid=9001").putExtra("title", "奔驰专属")).setup().get();
		waitFor(() -> text(a, R.id.adware_title2).length() > 0);
		assertEquals("奔驰专属", text(a, R.id.adware_title));
		assertEquals("奔驰专属保养套餐", text(a, R.id.adware_title2));
		assertEquals("2016-06-02", text(a, R.id.adware_edittime));
		assertTrue(shadowOf((WebView) a.findViewById(R.id.adware_webview)).getLastLoadDataWithBaseURL().data.contains("原厂机油"));

		// 图片地址答回的乱码不显示
		Activity g = Robolectric.buildActivity(ActivityInforMationAdware.class, new Intent()
				.putExtra("imgurl", SITE + "uploads/ad/44-1.jpg").putExtra("title", "乱码")).setup().get();
		// That address answers with bytes that are not JSON; after the request and settling, the
		// page must show no title and load nothing into its WebView.
		waitForRequest("/uploads/ad/44-1.jpg");
		settle();
		assertEquals("", text(g, R.id.adware_title2));
		assertNull(shadowOf((WebView) g.findViewById(R.id.adware_webview)).getLastLoadDataWithBaseURL());
	}

	@Test
	public void webPageShowsImgaltLoadsImgurlAndGoesBackInTheWebViewFirst() {
		String url = SITE + "jq/carservice-companydetail.html?itemid=2002&name=&share=1";
		Activity a = Robolectric.buildActivity(ActivityViewpagerAdware.class, new Intent().putExtra("imgurl", url)
				.putExtra("imgalt", "驰骋汽修店铺开业")).setup().get();
		assertEquals("驰骋汽修店铺开业", text(a, R.id.adware_title));
		WebView web = (WebView) a.findViewById(R.id.adware_webview);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// While history is available, the back key steps back inside the WebView and keeps the
		// activity open; once it is not, the back button finishes the activity.
		shadowOf(web).setCanGoBack(true);
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(a.isFinishing());
		shadowOf(web).setCanGoBack(false);
		a.findViewById(R.id.adware_back).performClick();
		assertTrue(a.isFinishing());
	}

	private static final String USER = "13800000001";

	private <T extends Activity> T start(Class<T> screen, Intent extras) {
		// The user is saved before setup, so it is in place for anything the screen reads while
		// being created.
		UtilPreference.saveString(RuntimeEnvironment.getApplication(), "userName", USER);
		return Robolectric.buildActivity(screen, extras).setup().get();
	}

	private static PopupWindow popup() {
		// Latest popup shown by the application; the share and leave-message popups are both read
		// through it.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private JsonObject row(String key, String field, String value) {
		// Finds one row of a named backend list by field value; press treats a missing row as a
		// deleted order.
		return Backend.find(backend.list(key), field, value);
	}

	@Test
	public void serviceProductShowsItsContentAndActs() {
		ShowCarserviceProduct a = start(ShowCarserviceProduct.class, new Intent().putExtra("itemid", 501));
		waitFor(() -> text(a, R.id.service_product_title).length() > 0);
		assertEquals("全车精洗", text(a, R.id.service_product_title));
		// A price of 88 is shown with one decimal and the 元 suffix.
		assertEquals("88.0元", text(a, R.id.service_product_price));
		assertEquals("5星 4星 5星", text(a, R.id.service_product_star) + " " + text(a, R.id.service_product_qstar) + " "
				+ text(a, R.id.service_product_astar));
		assertTrue(shadowOf((WebView) a.findViewById(R.id.service_product_content)).getLastLoadDataWithBaseURL().data.contains("全车精洗"));
		// The image pager is the first child of the product's banner view and must hold three
		// images.
		assertEquals(3, ((ViewPager) ((ViewGroup) a.findViewById(R.id.service_product_vp)).getChildAt(0)).getAdapter().getCount());

		a.findViewById(R.id.service_product_message).performClick();
		Intent ask = next(a, ActivityCarserviceSubscribe.class);
		// Asking a question opens the subscribe screen with the company, title and itemId extras.
		assertEquals("洁车坊 全车精洗 501", ask.getStringExtra("company") + " " + ask.getStringExtra("title") + " " + ask.getIntExtra("itemId", 0));
		a.findViewById(R.id.service_product_btn).performClick();
		assertEquals(501, next(a, ActivitYevaluateList.class).getIntExtra("itemid", 0));

		// Calling dials the shop's phone and also reports the call to the backend, which stores
		// the user name and the shop's userid.
		a.findViewById(R.id.service_product_call).performClick();
		assertEquals("tel:0571-88880001", shadowOf(a).getNextStartedActivity().getDataString());
		waitFor(() -> backend.list("car_calls").size() == 1);
		assertEquals(USER + "/2001", Backend.text(backend.list("car_calls").get(0).getAsJsonObject(), "username") + "/"
				+ Backend.text(backend.list("car_calls").get(0).getAsJsonObject(), "userid"));

		a.findViewById(R.id.service_product_nav).performClick(); // 还没有自己的位置
		assertEquals("还没有定位到您的位置，无法导航", latestToast());
		// Navigation starts from the saved locationLat and locationLon, 30.25 and 120.16. The
		// location from the system properties, 120.17, is instead uploaded as the user's
		// coordinates.
		UtilPreference.saveString(a, "locationLat", "30.25");
		UtilPreference.saveString(a, "locationLon", "120.16");
		System.setProperty("baidu.location.lat", "30.26");
		System.setProperty("baidu.location.lon", "120.17");
		try {
			a.findViewById(R.id.service_product_nav).performClick();
			BaiduNaviManager.NaviRequest nav = BaiduNaviManager.lastRequest;
			assertEquals("30.25 120.16 30.28 120.13 杭州市西湖区文三路100号",
					nav.startLat + " " + nav.startLon + " " + nav.endLat + " " + nav.endLon + " " + nav.endName);
			waitFor(() -> row("car_coordinates", "username", USER) != null);
			assertEquals("120.17", Backend.text(row("car_coordinates", "username", USER), "lon"));
		} finally {
			System.clearProperty("baidu.location.lat");
			System.clearProperty("baidu.location.lon");
		}

		// Share opens a popup that holds a ListView of share targets.
		a.findViewById(R.id.self_travel_detail_share_ll).performClick();
		assertTrue(popup().isShowing());
		assertTrue(popup().getContentView().findViewById(R.id.share_lists) instanceof ListView);
	}

	@Test
	public void collectingAServiceMarksIt() {
		// Item 503 starts out not collected and has no price, so the price reads 面议.
		ShowCarserviceProduct a = start(ShowCarserviceProduct.class, new Intent().putExtra("itemid", 503));
		waitFor(() -> text(a, R.id.service_product_title).length() > 0);
		assertEquals(R.drawable.pentagon, mark(a));
		assertEquals("面议", text(a, R.id.service_product_price));
		// After collecting, the mark switches to the selected drawable, the backend stores a
		// favourite for this user, and a fresh screen for the same item opens already marked.
		a.findViewById(R.id.service_product_collect).performClick();
		waitFor(() -> "收藏成功".equals(latestToast()));
		assertEquals(R.drawable.pentagon_select, mark(a));
		assertEquals("19", Backend.text(Backend.find(Backend.filter(backend.list("owner_collects"), "username", USER), "itemid", "503"), "mid"));
		ShowCarserviceProduct again = start(ShowCarserviceProduct.class, new Intent().putExtra("itemid", 503));
		waitFor(() -> text(again, R.id.service_product_title).length() > 0);
		assertEquals(R.drawable.pentagon_select, mark(again));
	}

	private static int mark(Activity a) {
		// The mark is identified by the drawable resource its background was created from.
		return shadowOf(a.findViewById(R.id.service_product_img_collect).getBackground()).getCreatedFromResId();
	}

	@Test
	public void serviceProductWithoutItemPhoneOrPlace() {
		// A missing itemid extra is reported at once; an unknown itemid is reported only once the
		// reply arrives.
		start(ShowCarserviceProduct.class, new Intent());
		assertEquals("暂时没有数据，请稍后再试哦", latestToast());
		start(ShowCarserviceProduct.class, new Intent().putExtra("itemid", 9999));
		waitFor(() -> "没有该项目".equals(latestToast()));

		// Item 504 has neither a phone nor coordinates, so calling and navigating only show a
		// toast and start no activity.
		ShowCarserviceProduct a = start(ShowCarserviceProduct.class, new Intent().putExtra("itemid", 504));
		waitFor(() -> text(a, R.id.service_product_title).length() > 0);
		a.findViewById(R.id.service_product_call).performClick();
		assertEquals("电话号码为空", latestToast());
		a.findViewById(R.id.service_product_nav).performClick();
		assertEquals("没有找到坐标，无法导航", latestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	private static View page(FragmentActivity a, int position) {
		// FragmentPagerAdapter tags each page "android:switcher:" plus the pager id and the
		// position, so pages are found by position whatever order they were attached in.
		return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.company_shop_viewpager + ":" + position).getView();
	}

	private static ListAdapter list(FragmentActivity a, int position, int id) {
		return ((AbsListView) page(a, position).findViewById(id)).getAdapter();
	}

	@Test
	public void companyStoreShowsItsTabsAndTakesMessages() {
		ActivityCompanyStore a = start(ActivityCompanyStore.class, new Intent().putExtra("userid", "2001"));
		waitFor(() -> text(a, R.id.company_shop_title).length() > 0);
		assertEquals("洁车坊", text(a, R.id.company_shop_title));
		waitForRequest("/uploads/company/2001.jpg");
		ViewPager pager = (ViewPager) a.findViewById(R.id.company_shop_viewpager);
		// The pager must hold all four pages before their lists are checked: about, two service
		// grids, and messages.
		waitFor(() -> pager.getChildCount() == 4);
		View about = page(a, 0);
		// The about page's fields are joined in this order: address, area, email, landline,
		// mobile, contact name and qq.
		assertEquals("杭州市西湖区文三路100号 杭州市 service@jiechefang.example 0571-88880001 13700000001 王师傅 800001",
				String.join(" ", texts(about, R.id.fragment_about_address, R.id.fragment_about_areaname, R.id.fragment_about_email,
						R.id.fragment_about_telephone, R.id.fragment_about_mobile, R.id.fragment_about_truename, R.id.fragment_about_qq)));
		assertEquals(2, ((ListView) about.findViewById(R.id.fragment_about_listview)).getAdapter().getCount());
		assertEquals(2, ((ListView) about.findViewById(R.id.fragment_about_listview2)).getAdapter().getCount());
		assertTrue(shadowOf((WebView) about.findViewById(R.id.fragment_about_webview)).getLastLoadDataWithBaseURL().data.contains("专业汽车美容十年"));
		waitFor(() -> list(a, 1, R.id.fragment_service_gridview).getCount() == 3 && list(a, 2, R.id.fragment_service_gridview).getCount() == 2
				&& list(a, 3, R.id.fragment_msg_listview).getCount() == 2);

		// Tapping a header selects its page and turns the header orange. Swiping to the messages
		// page must also color its header, hide the bottom bar and show the leave-message button.
		int orange = a.getResources().getColor(R.color.orange);
		a.findViewById(R.id.company_shop_product).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertEquals(orange, ((TextView) a.findViewById(R.id.company_shop_product)).getCurrentTextColor());
		pager.setCurrentItem(3); // 滑到留言
		assertEquals(orange, ((TextView) a.findViewById(R.id.company_shop_msg)).getCurrentTextColor());
		assertEquals(View.GONE, a.findViewById(R.id.company_shop_buttom_ll).getVisibility());
		View leave = a.findViewById(R.id.company_shop_msg_msg);
		assertEquals(View.VISIBLE, leave.getVisibility());

		// A message of spaces only is not sent: after settling, no savemessage request has been
		// made.
		leave.performClick();
		((EditText) popup().getContentView().findViewById(R.id.item_msg_popup_et)).setText("  ");
		popup().getContentView().findViewById(R.id.item_msg_popup_yes).performClick();
		settle();
		assertFalse(backend.requests().stream().anyMatch(r -> r.contains("savemessage.php")));
		((EditText) popup().getContentView().findViewById(R.id.item_msg_popup_et)).setText("明天上午有空位吗？");
		// A real message is sent, the popup closes, and the list reloads with the new entry first,
		// three rows in all.
		popup().getContentView().findViewById(R.id.item_msg_popup_yes).performClick();
		waitFor(() -> "提交成功".equals(latestToast()) && list(a, 3, R.id.fragment_msg_listview).getCount() == 3);
		assertFalse(popup().isShowing());
		assertEquals("明天上午有空位吗？", ((JSONObject) list(a, 3, R.id.fragment_msg_listview).getItem(0)).optString("content"));

		a.findViewById(R.id.company_shop_call).performClick();
		assertEquals("tel:13700000001", shadowOf(a).getNextStartedActivity().getDataString());
		// The shop's call is recorded in the backend in the same way as the product's.
		waitFor(() -> backend.list("car_calls").size() == 1);
		a.findViewById(R.id.company_shop_nav).performClick();
		assertEquals("还没有定位到您的位置，无法导航", latestToast());
		UtilPreference.saveString(a, "locationLat", "30.25");
		UtilPreference.saveString(a, "locationLon", "120.16");
		// Once a start location is saved, navigation targets the shop's address and latitude.
		a.findViewById(R.id.company_shop_nav).performClick();
		assertEquals("杭州市西湖区文三路100号 30.28", BaiduNaviManager.lastRequest.endName + " " + BaiduNaviManager.lastRequest.endLat);
		a.findViewById(R.id.line_list_detail_share).performClick();
		assertTrue(popup().getContentView().findViewById(R.id.share_lists) instanceof ListView);
	}

	private static String[] texts(View v, int... ids) {
		String[] out = new String[ids.length];
		for (int i = 0; i < ids.length; i++) {
			out[i] = ((TextView) v.findViewById(ids[i])).getText().toString();
		}
		return out;
	}

	@Test
	public void companyStoreHidesWhatItLacks() {
		// Shop 2002 lacks email, both phones, qq and one list, so those rows are gone while the
		// contact name row and the second list button stay visible.
		ActivityCompanyStore a = start(ActivityCompanyStore.class, new Intent().putExtra("userid", "2002"));
		waitFor(() -> text(a, R.id.company_shop_title).length() > 0);
		ViewPager pager = (ViewPager) a.findViewById(R.id.company_shop_viewpager);
		waitFor(() -> pager.getChildCount() == 4);
		View about = page(a, 0);
		for (int id : new int[] { R.id.fragment_about_email_ll, R.id.fragment_about_telephone_ll, R.id.fragment_about_mobile_ll,
				R.id.fragment_about_qq_ll, R.id.fragment_about_listview_bt }) {
			assertEquals(View.GONE, about.findViewById(id).getVisibility());
		}
		assertEquals(View.VISIBLE, about.findViewById(R.id.fragment_about_truename_ll).getVisibility());
		assertEquals(View.VISIBLE, about.findViewById(R.id.fragment_about_listview_bt2).getVisibility());
		a.findViewById(R.id.company_shop_call).performClick();
		assertEquals("电话号码为空", latestToast());
		a.findViewById(R.id.company_shop_nav).performClick();
		assertEquals("没有找到坐标，无法导航", latestToast());

		// An unknown userid ends in a toast saying the shop does not exist.
		start(ActivityCompanyStore.class, new Intent().putExtra("userid", "9999"));
		waitFor(() -> "店铺不存在".equals(latestToast()));
	}

	private static View row(ListView list, int position) {
		// Builds a fresh row view from the adapter, so rows can be checked without any layout
		// pass; each call makes a new view.
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Checks the button's label, clicks it, waits for a success toast, then checks the stored
	 * status, where -1 means the order is no longer in the backend.
	 */
	private void press(ListView list, int position, int button, String label, String itemid, int status) {
		Button b = (Button) row(list, position).findViewById(button);
		assertEquals(label, b.getText().toString());
		// Clearing the toasts first keeps an earlier success toast from satisfying the wait.
		ShadowToast.reset();
		b.performClick();
		waitFor(() -> latestToast() != null && latestToast().startsWith("操作成功"));
		JsonObject order = row("car_applies", "itemid", itemid);
		assertEquals(status, order == null ? -1 : order.get("status").getAsInt());
	}

	private void tab(Activity a, int id, ListView list, int rows) {
		// Switching tab reloads the list, so the wait is on its new row count.
		a.findViewById(id).performClick();
		waitFor(() -> list.getAdapter().getCount() == rows);
	}

	@Test
	public void reservationsByStatusWithTheirActionsAndDeletion() {
		ActivitySubscribeList a = start(ActivitySubscribeList.class, new Intent());
		ListView list = (ListView) a.findViewById(R.id.service_subscribe_listview);
		// The default tab, booked orders, shows three. Closing 7001 stores status 5 and drops it
		// from the list, leaving two.
		waitFor(() -> list.getAdapter().getCount() == 3); // 已预约
		press(list, 0, R.id.item_subcribe_btdelete, "关闭订单", "7001", 5);
		assertEquals(2, list.getAdapter().getCount());
		tab(a, R.id.service_subscribe_text3, list, 3); // 正在服务
		// On the in-service tab, cancelling 7002 stores status 4 and completing 7007 stores status
		// 2; both presses use row 0, which holds 7007 after the first action.
		press(list, 0, R.id.item_subcribe_btsubcribe, "申请取消订单", "7002", 4);
		press(list, 0, R.id.item_subcribe_btdelete, "完成订单", "7007", 2);
		tab(a, R.id.service_subscribe_text4, list, 4); // 已完成
		// On the completed tab, the evaluate button opens the review screen with the order id 7003
		// and its item 503; deleting 7003 afterwards removes it from the backend.
		Button evaluate = (Button) row(list, 0).findViewById(R.id.item_subcribe_btsubcribe);
		assertEquals("发布评价", evaluate.getText().toString());
		evaluate.performClick();
		Intent e = next(a, ActivitServiceYevaluate.class);
		assertEquals("7003/503", e.getIntExtra("itemid", 0) + "/" + e.getIntExtra("mallid", 0));
		press(list, 0, R.id.item_subcribe_btdelete, "删除订单", "7003", -1);

		tab(a, R.id.service_subscribe_text1, list, 8); // 全部，每页八项
		// Selecting two rows shows "2 项"; checking select-all marks all eight rows of the page.
		list.performItemClick(row(list, 0), 0, 0);
		list.performItemClick(row(list, 5), 5, 0);
		assertEquals("2 项", text(a, R.id.service_subscribe_number));
		((CheckBox) a.findViewById(R.id.service_subscribe_cb)).setChecked(true);
		assertEquals("8 项", text(a, R.id.service_subscribe_number));
		a.findViewById(R.id.service_subscribe_delete).performClick();
		assertTrue(ShadowToast.showedToast("已经将已完成和已取消的订单删除"));
		// 已预约的 7006 留下，已关闭、已取消、已完成的都删掉
		waitFor(() -> Backend.filter(backend.list("car_applies"), "username", USER).size() == 3 && list.getAdapter().getCount() == 1);
		assertEquals("项目:镀晶封釉", ((TextView) row(list, 0).findViewById(R.id.item_subcribe_title)).getText().toString());
		assertEquals("1 项", text(a, R.id.service_subscribe_number)); // 留下的仍选中
	}

	/** Answers the first request for the address with a reply that is no JSON; drops the others. */
	private static void answerGarbled(ServerSocket server, String address) throws Exception {
		// A 20-second accept timeout ends the loop with an exception if the request never comes.
		// Connections for other paths are closed unanswered when the try block ends.
		server.setSoTimeout(20000);
		while (true) {
			try (Socket s = server.accept()) {
				// Only the request line is read, and it holds the path, so the match is on the URL
				// alone.
				String line = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
				if (line != null && line.contains(address)) {
					// A well-formed 200 reply whose six-byte body is not JSON, so the client gets
					// an answer it cannot parse.
					s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 6\r\nConnection: close\r\n\r\n<html>".getBytes());
					return;
				}
			}
		}
	}

	@Test
	public void reservationWithoutThumbAndAnActionWhoseReplyIsGarbled() throws Exception {
		// Removing the thumb checks that a row without an image still shows its title.
		row("car_applies", "itemid", "7001").remove("thumb");
		ActivitySubscribeList a = start(ActivitySubscribeList.class, new Intent());
		ListView list = (ListView) a.findViewById(R.id.service_subscribe_listview);
		waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals("项目:全车精洗", ((TextView) row(list, 0).findViewById(R.id.item_subcribe_title)).getText().toString());
		try (ServerSocket garbled = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
			// The proxy port points at the local socket only while the close button is clicked,
			// and the finally block restores it even if the click throws.
			System.setProperty("http.proxyPort", String.valueOf(garbled.getLocalPort()));
			try {
				row(list, 0).findViewById(R.id.item_subcribe_btdelete).performClick(); // 关闭订单
			} finally {
				System.setProperty("http.proxyPort", String.valueOf(backend.port()));
			}
			// Accepts connections until the close request arrives, then answers it with the
			// unparseable body.
			answerGarbled(garbled, "applymanage.php");
		}
		// 订单没有关闭：说失败，列表重新加载后仍有它
		waitFor(() -> "操作失败，请稍后再试".equals(latestToast()) && list.getAdapter().getCount() == 3);
		// The stored status of 7001 is still 0, so the failed reply left the order open.
		assertEquals(0, row("car_applies", "itemid", "7001").get("status").getAsInt());
	}

	private static void scrollToEnd(ListView list) {
		// Selecting the last row and forcing a 720 by 1200 layout brings the end on screen. The
		// list's own scroll listener, read by reflection, is then told that scrolling stopped
		// there, as an idle scroll at the end would report.
		list.setSelection(list.getCount() - 1);
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 1200);
		AbsListView.OnScrollListener l = ReflectionHelpers.getField(list, "mOnScrollListener");
		l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void reservationPagesAreNotSkippedWhileOneIsLoading() {
		// Six copies of 7001, itemids 7201 to 7206, bring this user to 17 orders; at eight per
		// page that is three loads: 8, 16, then 17 rows.
		for (int i = 1; i <= 6; i++) {
			JsonObject copy = row("car_applies", "itemid", "7001").deepCopy();
			copy.addProperty("itemid", 7200 + i);
			backend.list("car_applies").add(copy);
		}
		ActivitySubscribeList a = start(ActivitySubscribeList.class, new Intent());
		ListView list = (ListView) a.findViewById(R.id.service_subscribe_listview);
		waitFor(() -> list.getAdapter().getCount() == 8);
		tab(a, R.id.service_subscribe_text1, list, 8); // 全部：17 项，三页
		// A second scroll while page two is still loading must not skip ahead: the wait expects
		// exactly 16 rows with the footer gone, and only a third scroll brings row 17.
		scrollToEnd(list);
		scrollToEnd(list); // 第二页还在加载
		waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 16 && list.getFooterViewsCount() == 0);
		scrollToEnd(list);
		waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 17);
	}

	@Test
	public void reservationsNeedAUserAndSayWhenThereAreNone() {
		ActivitySubscribeList a = start(ActivitySubscribeList.class, new Intent());
		ListView list = (ListView) a.findViewById(R.id.service_subscribe_listview);
		waitFor(() -> list.getAdapter().getCount() == 3);
		// The closed tab holds one order; going back to the in-service tab shows three again.
		tab(a, R.id.service_subscribe_text6, list, 1); // 已关闭
		tab(a, R.id.service_subscribe_text3, list, 3);
		// Switching to a user with no orders empties the list and shows a toast; an empty user
		// name gives a login prompt instead.
		UtilPreference.saveString(a, "userName", "13900000002");
		a.findViewById(R.id.service_subscribe_text3).performClick();
		waitFor(() -> "您现在还没有订单".equals(latestToast()));
		assertEquals(0, list.getAdapter().getCount());
		UtilPreference.saveString(a, "userName", "");
		a.findViewById(R.id.service_subscribe_text1).performClick();
		waitFor(() -> "请先登录".equals(latestToast()));
	}

	@Test
	public void addressPickersShowTheSelectedNameInOrange() {
		// A plain activity is enough, because the adapters are built from just a context and the
		// list of names.
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// Each adapter gets the same three names and a different selected index, so in each
		// adapter only the row at its own index k is orange and the others are black.
		List<OrderAddressCityBean> names = new Gson().fromJson("[{areaname:'浙江省'},{areaname:'杭州市'},{areaname:'西湖区'}]",
				new TypeToken<List<OrderAddressCityBean>>() {
				}.getType());
		MyProvinceAdapter province = new MyProvinceAdapter(a, names);
		MyCityAdapter city = new MyCityAdapter(a, names);
		MyTownAdapter town = new MyTownAdapter(a, names);
		province.setSelectedIndex(0);
		city.setSelectedIndex(1);
		town.setSelectedIndex(2);
		BaseAdapter[] adapters = { province, city, town };
		for (int k = 0; k < 3; k++) {
			assertEquals(3, adapters[k].getCount());
			for (int i = 0; i < 3; i++) {
				// Row views are built with a null parent, outside any list.
				TextView name = (TextView) adapters[k].getView(i, null, null).findViewById(R.id.item_address_city_et);
				assertEquals(names.get(i).getAreaname(), name.getText().toString());
				assertEquals(a.getResources().getColor(i == k ? R.color.orange : R.color.black), name.getCurrentTextColor());
			}
		}
	}
}
