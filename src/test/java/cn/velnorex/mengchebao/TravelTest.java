/*
 * Drives the travel screens: self-driving entries on ActivityHome, the destination page and list,
 * article and hotel details, lines, the city list and offers, against the backend from AppTest.
 * start() builds a screen with at most one int extra, and assertOpens checks an outgoing intent's
 * class and one extra. scrollToEnd reaches each list's own scroll listener by reflection. rows
 * subtracts headers and footers, so on a list with a carousel header the data starts at position
 * 1. Some tests hold the backend's monitor so a request stays unanswered while they act.
 */
package cn.velnorex.mengchebao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.Iterator;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import backend.Backend;
import cn.velnorex.mobile.carservice.activity.ActivityViewpagerAdware;
import cn.velnorex.mobile.carservice.util.MyCrashHandler;
import cn.velnorex.mobile.carservice.widget.AutoRollLayoutOfHttp;
import cn.velnorex.mobile.chat.R;
import cn.velnorex.mobile.chat.activity.*;
import cn.velnorex.mobile.chat.widget.AutoRollLayoutWithTitle;
import cn.velnorex.mobile.owner.activity.ActivityHome;
import cn.velnorex.mobile.owner.util.UtilPreference;

import com.baidu.navisdk.BaiduNaviManager;
import com.google.gson.JsonElement;

/** The travel part: self-driving entries, destinations, articles, hotels, lines, cities, offers. */
public class TravelTest extends AppTest {

	private Activity app;

	@Before
	public void setUp() {
		// Logged in by default; collectsNeedALoginAndAnUnknownHotelFillsNothing blanks it.
		UtilPreference.saveString(RuntimeEnvironment.getApplication(), "userName", "13800000001");
	}

	private static void pref(String key, String value) {
		UtilPreference.saveString(RuntimeEnvironment.getApplication(), key, value);
	}

	/**
	 * A null key starts the screen with no extra.
	 */
	private static <T extends Activity> ActivityController<T> start(Class<T> c, String key, int value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), c);
		if (key != null) {
			intent.putExtra(key, value);
		}
		return Robolectric.buildActivity(c, intent).setup();
	}

	private static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void layout(View v) {
		v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 720, 1200);
	}

	/** Scrolls the list to its end and reports it idle, as a finger letting go there does. */
	private static void scrollToEnd(ListView list) {
		list.setSelection(list.getCount() - 1);
		layout(list);
		// These lists keep their listener themselves, so it is read from AbsListView's field and
		// called with the idle state.
		AbsListView.OnScrollListener l = ReflectionHelpers.getField(list, "mOnScrollListener");
		l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static int rows(ListView list) {
		// For example, a destination list with its carousel header and loading footer has getCount
		// 12 for 10 rows.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static void assertOpens(Intent i, Class<?> c, String key, Object value) {
		assertEquals(c.getName(), i.getComponent().getClassName());
		if (key != null) {
			// A null expected value asserts the intent has no such extra, so a screen opened
			// without travelType must pass none.
			assertEquals(value, i.getExtras() == null ? null : i.getExtras().get(key));
		}
	}

	// ---- 1. self-driving entries ----

	@Test
	public void selfDrivingEntriesOpenTheirScreens() {
		ActivityController<ActivityHome> c = Robolectric.buildActivity(ActivityHome.class).setup();
		ActivityHome home = c.get();
		// Building home installs MyCrashHandler as the default handler.
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() == MyCrashHandler.getInstance());
		int[] ids = { R.id.self_driving_icon1, R.id.self_driving_icon2, R.id.self_driving_icon3, R.id.self_driving_icon4,
				R.id.self_driving_icon5, R.id.self_driving_icon6, R.id.self_driving_icon7, R.id.self_driving_icon8,
				R.id.self_driving_bottom2, R.id.self_driving_bottom3, R.id.self_driving_bottom4,
				R.id.self_driving_bottom5, R.id.self_driving_bottom6, R.id.self_driving_bottom7 };
		Class<?>[] screens = { ActivitySelfTravel.class, ActivitySelfTravel.class, ActivityLineList.class,
				ActivityPreference.class, ActivityHomeStay.class, ActivityCampSite.class, ActivityHotelSelf.class,
				ActivityScenicSpots.class, ActivityLineList.class, ActivitySelfTravel.class, ActivitySelfTravel.class,
				ActivitySelfTravel.class, ActivityHotelSelf.class, ActivityPreference.class };
		// Aligned with ids and screens; null means that entry passes no travelType.
		Object[] travelType = { 3, 2, null, null, null, null, null, null, null, 2, 0, 2, null, null };
		for (int k = 0; k < ids.length; k++) {
			click(home, ids[k]);
			Intent i = next(home);
			assertOpens(i, screens[k], "travelType", travelType[k]);
		}
		// the pid-42 ads roll while the page is resumed; only ads with an alt text open
		AutoRollLayoutOfHttp ads = (AutoRollLayoutOfHttp) home.findViewById(R.id.self_driving_viewpager);
		// Ad 0 has alt text and opens the ad page. After 3 seconds the roll moves to ad 1, which
		// has none, so its tap starts nothing. While paused the roll stops, so 9 more seconds
		// leave index 1.
		waitFor(() -> ads.getCurrentItemIndex() == 0);
		ads.performClick();
		assertOpens(next(home), ActivityViewpagerAdware.class, "imgalt", "2016自驾游联盟最心动线路");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1, ads.getCurrentItemIndex());
		ads.performClick();
		assertNull(next(home));
		c.pause();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
		assertEquals(1, ads.getCurrentItemIndex());

		click(home, R.id.self_driving_bottom4);
		assertEquals(1, next(home).getIntExtra("type", 0));
		click(home, R.id.self_driving_bottom1);
		Intent i = next(home);
		assertOpens(i, ActivityViewpagerAdware.class, "imgurl", "http://www.carclub.example/project/linechoose/list.php");
		assertEquals("2016自驾游联盟最心动线路", i.getStringExtra("imgalt"));

		// a plain screen shows what it is handed
		Intent travel = new Intent(home, ActivitySelfTravel.class).putExtra("travelType", 3);
		Activity plain = Robolectric.buildActivity(ActivitySelfTravel.class, travel).setup().get();
		assertEquals("自助旅游", text(plain, R.id.header_title));
		assertTrue(text(plain, R.id.plain_page_text).contains("travelType: 3"));
	}

	// ---- 2. destinations ----

	@Test
	public void destinationPageListsKindsAndSearches() {
		ActivityController<ActivityHome> c = Robolectric.buildActivity(ActivityHome.class).setup();
		ActivityHome home = c.get();
		// rl_target switches home to the destination page; its five sections each load 3 rows.
		click(home, cn.velnorex.mengchebao.R.id.rl_target);
		int[] lists = { R.id.destination_listview1, R.id.destination_listview2, R.id.destination_listview3,
				R.id.destination_listview4, R.id.destination_listview5 };
		waitFor(() -> {
			for (int id : lists) {
				ListView l = (ListView) home.findViewById(id);
				if (l == null || l.getAdapter() == null || l.getCount() != 3) {
					return false;
				}
			}
			return true;
		});
		// the elite articles roll in the carousel with their titles
		final AutoRollLayoutWithTitle roll = (AutoRollLayoutWithTitle) home.findViewById(R.id.product_information_viewpager);
		waitFor(() -> texts(roll).contains("西湖"));
		waitForRequest("/uploads/article/5000.jpg");
		roll.performClick();
		assertOpens(next(home), ActivityInforMationDetails.class, "itemid", 5000);
		// the sections list their kinds; a row opens its article
		ListView food = (ListView) home.findViewById(R.id.destination_listview2);
		food.performItemClick(null, 0, 0);
		Intent i = next(home);
		// The first food row opens an article whose backend kindid is 384, the kind of the food
		// section.
		assertEquals(384, backend.list("travel_articles").asList().stream().map(JsonElement::getAsJsonObject)
				.filter(a -> a.get("itemid").getAsInt() == i.getIntExtra("itemid", 0)).findFirst().get()
				.get("kindid").getAsInt());
		// more buttons and the search open the list of their kind
		int[] more = { R.id.destination_morescenic, R.id.destination_morefood, R.id.destination_morespecialty,
				R.id.destination_moreactivity, R.id.destination_morestrategy };
		// Kinds in the order of more[]; the search opens kind 383, the scenic spots.
		int[] kinds = { 383, 384, 385, 382, 381 };
		for (int k = 0; k < more.length; k++) {
			click(home, more[k]);
			assertOpens(next(home), ActivityDestination.class, "kindid", kinds[k]);
		}
		View search = home.findViewById(R.id.search_img);
		// Search is disabled until there is text.
		assertFalse(search.isEnabled());
		((EditText) home.findViewById(R.id.search_edittext)).setText("寺");
		assertTrue(search.isEnabled());
		pref("seacrhcityareaid", "101");
		search.performClick();
		Intent found = next(home);
		assertOpens(found, ActivityDestination.class, "kindid", 383);
		// the search lists the scenic spots of the saved city whose title holds the word
		ListView spots = (ListView) Robolectric.buildActivity(ActivityDestination.class, found).setup().get()
				.findViewById(R.id.destination_list_listview);
		waitFor(() -> rows(spots) > 0);
		layout(spots);
		assertEquals(1, rows(spots));
		// Child 0 is the header, so the single spot is child 1.
		assertEquals("灵隐寺", ((TextView) spots.getChildAt(1).findViewById(R.id.item_destination_title)).getText().toString());
		// the city picked in the city list shows
		click(home, R.id.search_city_ll);
		ShadowActivity.IntentForResult forResult = shadowOf(home).getNextStartedActivityForResult();
		assertOpens(forResult.intent, ActivityMoreCityList.class, null, null);
		// Result code 667 with the extra result is what the city list returns, as
		// cityListReturnsThePickedCity shows.
		shadowOf(home).receiveResult(forResult.intent, 667, new Intent().putExtra("result", "大理"));
		assertEquals("大理", text(home, R.id.search_city));
	}

	/**
	 * Unlike StartTest.texts this keeps invisible views and empty texts, so index 0 is always the
	 * first TextView in tree order.
	 */
	private static java.util.List<String> texts(View v) {
		java.util.List<String> out = new java.util.ArrayList<String>();
		if (v instanceof TextView) {
			out.add(((TextView) v).getText().toString());
		} else if (v instanceof android.view.ViewGroup) {
			for (int k = 0; k < ((android.view.ViewGroup) v).getChildCount(); k++) {
				out.addAll(texts(((android.view.ViewGroup) v).getChildAt(k)));
			}
		}
		return out;
	}

	// ---- 3. destination list ----

	@Test
	public void destinationListPagesAKind() {
		ActivityDestination a = start(ActivityDestination.class, "kindid", 383).get();
		ListView list = (ListView) a.findViewById(R.id.destination_list_listview);
		waitFor(() -> rows(list) == 10);
		AutoRollLayoutWithTitle roll = (AutoRollLayoutWithTitle) a.findViewById(R.id.product_information_viewpager);
		assertEquals("西湖", texts(roll).get(0));
		// the header and the loading footer are no articles
		list.performItemClick(null, 0, 0);
		scrollToEnd(list);
		list.performItemClick(null, 11, 0);
		assertNull(next(a));
		waitFor(() -> rows(list) == 13);
		scrollToEnd(list);
		waitFor(() -> "没有更多数据了".equals(latestToast()));
		assertEquals(13, rows(list));
		assertTrue(backend.requests().toString().contains("page=3"));
		// position 0 is the carousel
		list.performItemClick(null, 1, 0);
		assertOpens(next(a), ActivityInforMationDetails.class, "itemid", 5000);
	}

	@Test
	public void destinationRowsWithAFromurlOpenTheWebPageAndAnEmptyKindShowsTheEmptyView() {
		// Row position 2 in kind 381 has a fromurl, so it opens that web page with the kind name
		// as alt text instead of the article screen.
		ActivityDestination a = start(ActivityDestination.class, "kindid", 381).get();
		ListView list = (ListView) a.findViewById(R.id.destination_list_listview);
		waitFor(() -> rows(list) == 4);
		list.performItemClick(null, 2, 0);
		Intent i = next(a);
		assertOpens(i, ActivityViewpagerAdware.class, "imgurl", "http://www.portal.example/project/guide/chuanxi.html");
		assertEquals("攻略", i.getStringExtra("imgalt"));
		// the tabs load their own kinds
		click(a, R.id.destination_tab_3);
		waitFor(() -> rows(list) == 3);
		layout(list);
		assertEquals("西湖龙井", ((TextView) list.getChildAt(1).findViewById(R.id.item_destination_title)).getText().toString());

		// With kind 382 gone from the backend, its list gets the end toast and shows the empty
		// view.
		for (Iterator<JsonElement> it = backend.list("travel_articles").iterator(); it.hasNext();) {
			if (it.next().getAsJsonObject().get("kindid").getAsInt() == 382) {
				it.remove();
			}
		}
		ActivityDestination empty = start(ActivityDestination.class, "kindid", 382).get();
		ListView none = (ListView) empty.findViewById(R.id.destination_list_listview);
		waitFor(() -> "没有更多数据了".equals(latestToast()));
		assertEquals(View.VISIBLE, none.getEmptyView().getVisibility());
	}

	@Test
	public void aTabReplacesTheRequestInFlightAndEmptiesTheListAtOnce() {
		ActivityDestination a;
		ListView list;
		// Kind 381's first answer is still pending when tab 3 is tapped. The list shows tab 3's 3
		// rows, not 381's 4, so the later request replaced the earlier one.
		synchronized (backend) {// the first page of the strategies is still on its way
			a = start(ActivityDestination.class, "kindid", 381).get();
			list = (ListView) a.findViewById(R.id.destination_list_listview);
			click(a, R.id.destination_tab_3);
		}
		waitFor(() -> rows(list) > 0);
		assertEquals(3, rows(list));
		layout(list);
		assertEquals("西湖龙井", ((TextView) list.getChildAt(1).findViewById(R.id.item_destination_title)).getText().toString());
		// the rows shown go at once when a tab is tapped: a scroll before the answer finds none
		click(a, R.id.destination_tab_1);
		waitFor(() -> rows(list) == 10);
		layout(list);
		// The tap on tab 5 and the scroll both happen before any answer. The list ends with
		// exactly tab 5's 4 rows, so the scroll appended no page.
		synchronized (backend) {
			click(a, R.id.destination_tab_5);
			list.scrollListBy(600);
		}
		waitFor(() -> rows(list) == 4);
	}

	@Test
	public void aBannerWithoutArticlesIgnoresATap() {
		// Kind 382 has rows but its banner has no articles, so a tap starts nothing.
		ActivityDestination a = start(ActivityDestination.class, "kindid", 382).get();
		ListView list = (ListView) a.findViewById(R.id.destination_list_listview);
		waitFor(() -> rows(list) > 0);
		click(a, R.id.product_information_viewpager);
		assertNull(next(a));
	}

	@Test
	public void aBannerWhoseArticlesArriveLateStillRolls() {
		ActivityDestination a;
		// Holding the monitor across 4 seconds lets the first 3-second tick pass with no articles.
		// The banner must still show the first title once they arrive, and the second title one
		// tick later.
		synchronized (backend) {// the answer comes after the first 3-second tick
			a = start(ActivityDestination.class, "kindid", 383).get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		}
		AutoRollLayoutWithTitle roll = (AutoRollLayoutWithTitle) a.findViewById(R.id.product_information_viewpager);
		waitFor(() -> "西湖".equals(texts(roll).get(0)));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("宽窄巷子", texts(roll).get(0));
	}

	// ---- 4. article ----

	@Test
	public void articleShowsAndIsCollectedOnce() {
		Activity a = start(ActivityInforMationDetails.class, "itemid", 5001).get();
		waitFor(() -> text(a, R.id.adware_title2).equals("灵隐寺"));
		assertEquals("资讯详情", text(a, R.id.adware_title));
		// The first tap collects and turns the icon selected; the second is refused as already
		// collected; the request carries mid 27.
		click(a, R.id.adware_collect);
		waitFor(() -> "收藏成功".equals(latestToast()));
		assertEquals(R.drawable.pentagon_select, shadowOf(a.findViewById(R.id.adware_img_collect).getBackground())
				.getCreatedFromResId());
		click(a, R.id.adware_collect);
		waitFor(() -> "已经收藏过了".equals(latestToast()));
		assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("/api/app/collect/addcollect.php") && r.contains("mid=27")));
	}

	// ---- 5. hotel ----

	@Test
	public void hotelShowsCollectsCallsNavigatesAndShares() {
		Activity a = start(ActivityHotelSelfDetails.class, "itemid", 7001).get();
		waitFor(() -> text(a, R.id.hotel_self_detail_title).equals("西湖边汽车旅馆"));
		assertEquals("离断桥步行五分钟，带停车场", text(a, R.id.hotel_self_detail_subheading));
		assertEquals("268.0", text(a, R.id.hotel_self_detail_price));
		assertEquals("5", text(a, R.id.hotel_self_detail_roomless));
		assertEquals("杭州市西湖区北山街", text(a, R.id.hotel_self_detail_address));
		assertEquals(R.drawable.pentagon, shadowOf(a.findViewById(R.id.hotel_self_detail_collect).getBackground())
				.getCreatedFromResId());
		click(a, R.id.hotel_self_detail_collect_rl);
		waitFor(() -> "收藏成功".equals(latestToast()));
		// Collecting also saves the hotel's itemid in the mengchebao preferences, and a fresh
		// screen for 7001 shows the selected icon.
		assertEquals(7001, a.getSharedPreferences("mengchebao", 0).getInt("hoteldetailsitemid", 0));
		// collected: shown so the next time
		Activity again = start(ActivityHotelSelfDetails.class, "itemid", 7001).get();
		waitFor(() -> again.findViewById(R.id.hotel_self_detail_collect).getBackground() != null);
		assertEquals(R.drawable.pentagon_select, shadowOf(again.findViewById(R.id.hotel_self_detail_collect)
				.getBackground()).getCreatedFromResId());

		click(a, R.id.hotel_self_detail_call);
		Intent call = next(a);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0571-87000001", call.getDataString());

		// no position saved yet: nothing to start from
		BaiduNaviManager.lastRequest = null;
		click(a, R.id.hotel_self_detail_nav);
		assertEquals("没有定位信息，无法导航", latestToast());
		assertNull(BaiduNaviManager.lastRequest);
		// With position set in both the preferences and the properties, the route starts at 30.27
		// and ends at the hotel's coordinates, and the coordinate request follows.
		pref("locationLat", "30.27");
		pref("locationLon", "120.15");
		System.setProperty("baidu.location.lat", "30.27");
		System.setProperty("baidu.location.lon", "120.15");
		click(a, R.id.hotel_self_detail_nav);
		BaiduNaviManager.NaviRequest route = BaiduNaviManager.lastRequest;
		assertEquals(30.27, route.startLat, 1e-9);
		assertEquals(30.259, route.endLat, 1e-9);
		assertEquals(120.148, route.endLon, 1e-9);
		waitForRequest("/api/app/event/getcoordinate.php");

		click(a, R.id.self_travel_detail_share_ll);
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}

	// ---- 6. lines ----

	@Test
	public void linesPageByKindCollectAndOpen() {
		ActivityLineList a = start(ActivityLineList.class, null, 0).get();
		ListView list = (ListView) a.findViewById(R.id.line_list_listview);
		waitFor(() -> rows(list) == 10);
		scrollToEnd(list);
		// With no header, the footer sits at position 10 after 10 rows; the next page brings 14.
		list.performItemClick(null, 10, 0);// the loading footer
		assertNull(next(a));
		waitFor(() -> rows(list) == 14);
		// long lines, then one of their kinds
		click(a, R.id.line_list_et_long);
		waitFor(() -> rows(list) == 3);
		assertEquals(View.VISIBLE, a.findViewById(R.id.line_list_ll1).getVisibility());
		click(a, R.id.line_list_ll1_2);
		waitFor(() -> rows(list) == 2);
		layout(list);
		View row = list.getChildAt(0);
		assertEquals("【川藏线】", ((TextView) row.findViewById(R.id.item_line_list_typename)).getText().toString());
		row.findViewById(R.id.item_line_list_collect).performClick();
		waitFor(() -> "收藏成功".equals(latestToast()));
		assertTrue(backend.requests().stream().anyMatch(r -> r.contains("addcollect.php") && r.contains("mid=28")));
		// Asserted with no wait right after the click, so the already-collected toast is raised on
		// the tap itself.
		list.getChildAt(0).findViewById(R.id.item_line_list_collect).performClick();
		assertEquals("已经收藏过了，亲", latestToast());

		list.performItemClick(row, 1, 0);
		// The details screen takes itemId with a capital I.
		assertOpens(next(a), ActivityLineListDetails.class, "itemId", 8002);
		click(a, R.id.line_list_back);
		assertTrue(a.isFinishing());
	}

	@Test
	public void aLinePageTheServerRefusesIsAskedForAgain() {
		String path = "/api/app/line/lineList.php";
		Map<String, Backend.Route> routes = ReflectionHelpers.getField(backend, "routes");
		Backend.Route lines = routes.get(path);
		// Page 2 alone gets an error answer. The list drops its footer, and after the route is
		// restored another scroll asks for page 2 again and reaches 14 rows.
		backend.route(path, (p, be) -> "2".equals(p.get("page")) ? Backend.error("服务器忙") : lines.handle(p, be));
		try {
			ActivityLineList a = start(ActivityLineList.class, null, 0).get();
			ListView list = (ListView) a.findViewById(R.id.line_list_listview);
			waitFor(() -> rows(list) == 10);
			scrollToEnd(list);
			waitFor(() -> list.getFooterViewsCount() == 0);
			backend.route(path, lines);
			scrollToEnd(list);
			waitFor(() -> rows(list) == 14);
		} finally {
			// Restores the route even on failure, so later tests see the normal line list.
			backend.route(path, lines);
		}
	}

	@Test
	public void aRecycledLineRowWithoutAPictureDropsTheOneBefore() {
		// The second line gets an empty thumb. Reusing row 0's view for position 1 must clear the
		// picture that row 0 loaded.
		backend.list("travel_lines").get(1).getAsJsonObject().addProperty("thumb", "");
		ActivityLineList a = start(ActivityLineList.class, null, 0).get();
		ListView list = (ListView) a.findViewById(R.id.line_list_listview);
		waitFor(() -> rows(list) == 10);
		layout(list);
		View row = list.getChildAt(0);
		ImageView img = (ImageView) row.findViewById(R.id.item_line_list_img);
		waitFor(() -> img.getDrawable() != null);
		list.getAdapter().getView(1, row, list);
		assertNull(img.getDrawable());
	}

	// ---- 7. cities ----

	@Test
	public void cityListReturnsThePickedCity() {
		ActivityMoreCityList a = start(ActivityMoreCityList.class, null, 0).get();
		android.widget.GridView grid = (android.widget.GridView) a.findViewById(R.id.more_store_gridview);
		waitFor(() -> grid.getAdapter() != null && grid.getCount() == 8);
		// Position 3 returns code 667 with its name, stores its areaid in seacrhcityareaid and
		// finishes.
		grid.performItemClick(null, 3, 0);
		assertEquals(667, shadowOf(a).getResultCode());
		assertEquals("大理", shadowOf(a).getResultIntent().getStringExtra("result"));
		assertEquals("104", UtilPreference.getStringValue(a, "seacrhcityareaid"));
		assertTrue(a.isFinishing());
	}

	// ---- 8. offers ----

	@Test
	public void offersNearTheCachedLocationPageAndOpen() {
		// The offers are filtered around this cached location: 10 rows, then 2 more on page 2.
		pref("locationLat", "30.27");
		pref("locationLon", "120.15");
		ActivityPreference a = start(ActivityPreference.class, null, 0).get();
		ListView list = (ListView) a.findViewById(R.id.scenic_spots_listview);
		waitFor(() -> rows(list) == 10);
		scrollToEnd(list);
		list.performItemClick(null, 10, 0);// the loading footer
		assertNull(next(a));
		// the offers far away are left out
		waitFor(() -> rows(list) == 12);
		list.performItemClick(null, 0, 0);
		Intent i = next(a);
		assertOpens(i, ActivityScenicSpotsDetails.class, "itemid", 9001);
		Activity details = Robolectric.buildActivity(ActivityScenicSpotsDetails.class, i).setup().get();
		assertTrue(text(details, R.id.plain_page_text).contains("itemid: 9001"));
	}

	@Test
	public void offersWithoutALocationShowTheEmptyView() {
		// With no latitude the request is still sent, but the list shows its empty view and raises
		// no toast.
		pref("locationLat", "");
		ActivityPreference a = start(ActivityPreference.class, null, 0).get();
		ListView list = (ListView) a.findViewById(R.id.scenic_spots_listview);
		waitForRequest("/api/app/speciallist.php");
		waitFor(() -> list.getEmptyView().getVisibility() == View.VISIBLE);
		assertNull(latestToast());
	}

	@Test
	public void collectsNeedALoginAndAnUnknownHotelFillsNothing() {
		pref("userName", "");
		ActivityLineList a = start(ActivityLineList.class, null, 0).get();
		ListView list = (ListView) a.findViewById(R.id.line_list_listview);
		waitFor(() -> rows(list) == 10);
		layout(list);
		// A logged-out collect tap gets the login toast and leaves the row's icon unselected.
		list.getChildAt(0).findViewById(R.id.item_line_list_collect).performClick();
		waitFor(() -> "请先登录".equals(latestToast()));
		layout(list);
		assertEquals(R.drawable.pentagon, shadowOf(list.getChildAt(0).findViewById(R.id.item_line_list_img_collect)
				.getBackground()).getCreatedFromResId());

		// Hotel 9999 does not exist, so after its content request the title stays empty.
		Activity hotel = start(ActivityHotelSelfDetails.class, "itemid", 9999).get();
		waitForRequest("/api/app/hotel/content.php");
		assertEquals("", text(hotel, R.id.hotel_self_detail_title));
	}
}
