/*
 * Drives the owner pages (the my page on ActivityHome, the order center, after-sale and
 * collections) under Robolectric against the backend that AppTest provides. Each test checks both
 * what the screens show and what the backend recorded. login() runs before every test and writes
 * userId 1001 and userName into UtilPreference, so every request the pages send is for that user.
 * The static helpers find whichever list the open page has, count its data rows without the
 * footer, build row views from the adapter, and fake a scroll to the end so the activity's own
 * listener asks for the next page. Answers arrive later, so checks on loaded data poll with
 * waitFor.
 */
package cn.velnorex.mengchebao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import backend.Backend;
import cn.velnorex.mobile.carservice.activity.ActivityViewpagerAdware;
import cn.velnorex.mobile.owner.activity.*;
import cn.velnorex.mobile.owner.util.UtilPreference;

/** 我的页面、订单中心、退款售后、收藏（issue 4） */
public class OwnerTest extends AppTest {

	/**
	 * Stored as userName at login; the my page shows it as the phone, and the carriage URLs carry
	 * it as the username parameter.
	 */
	private static final String USER = "13800000001";

	/** 支付宝只在测试里答已付款 */
	@Implements(PayTask.class)
	public static class PaidPayTask {
		@Implementation
		public String pay(String orderInfo) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
	}

	/**
	 * Some tests blank userName partway through and call this again to restore the logged-in user.
	 */
	@Before
	public void login() {
		UtilPreference.saveString(RuntimeEnvironment.getApplication(), "userId", "1001");
		UtilPreference.saveString(RuntimeEnvironment.getApplication(), "userName", USER);
	}

	/**
	 * The status extra picks the list's filter. The wait ends once the view with id imageView is
	 * absent or GONE, so tests can count the first page's rows straight after open returns.
	 */
	private static <T extends Activity> T open(Class<T> cls, int status) {
		T a = Robolectric.buildActivity(cls, new Intent().putExtra("status", status)).setup().get();
		waitFor(() -> a.findViewById(R.id.imageView) == null || a.findViewById(R.id.imageView).getVisibility() == View.GONE);
		return a;
	}

	/**
	 * Order pages hold my_order_listview; the collection page has only more_collect_listview, so
	 * the lookup falls back to that.
	 */
	private static ListView list(Activity a) {
		ListView l = (ListView) a.findViewById(R.id.my_order_listview);
		return l != null ? l : (ListView) a.findViewById(R.id.more_collect_listview);
	}

	/**
	 * Order and collection lists have no header here, so only footers are subtracted. For example,
	 * 10 orders plus the loading footer give getCount 11 and rows 10.
	 */
	private static int rows(Activity a) {
		return list(a).getCount() - list(a).getFooterViewsCount();
	}

	/**
	 * A fresh view built from the adapter with no convertView, not the on-screen child. Its
	 * buttons still carry the adapter's click handlers, so tests can click them without laying the
	 * list out.
	 */
	private static View row(Activity a, int pos) {
		return list(a).getAdapter().getView(pos, null, list(a));
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static void click(View v, int id) {
		v.findViewById(id).performClick();
	}

	/**
	 * Clicks through the decor view because tab ids sit outside the list, then waits the same way
	 * open does for the reload to land.
	 */
	private static void tab(Activity a, int id) {
		click(a.getWindow().getDecorView(), id);
		waitFor(() -> a.findViewById(R.id.imageView) == null || a.findViewById(R.id.imageView).getVisibility() == View.GONE);
	}

	/** 滑到列表底部停下 */
	private static void scrollToEnd(Activity a) {
		// Selecting the last item and then measuring and laying out at 720x1200 gives the list
		// real children, so its visible range reaches the end. Without the layout, the activity
		// would see stale first and last positions when the idle event arrives.
		ListView l = list(a);
		l.setSelection(l.getCount() - 1);
		l.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
		l.layout(0, 0, 720, 1200);
		((AbsListView.OnScrollListener) a).onScrollStateChanged(l, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** 点列表底部“加载中”的那一行 */
	private static void clickFooter(Activity a) {
		// With no header, the footer sits at index rows. For example, 10 rows put footView at
		// position 10, just past the data rows.
		list(a).performItemClick(ReflectionHelpers.getField(a, "footView"), rows(a), rows(a));
	}

	private static List<String> notes(Activity a) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < rows(a); i++) {
			// Each row's status note, read from a freshly built row view.
			out.add(text(row(a, i), R.id.myorder_center_status_note));
		}
		return out;
	}

	private static Intent next(Activity a, Class<?> cls) {
		// Pops the oldest started intent, so a test that clicked twice must call this twice; it
		// throws if nothing was started.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return i;
	}

	private static void confirm() {
		// The latest dialog shown, which the caller must just have opened with a click.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	private String status(String itemid) {
		// The order's status as the backend now stores it, so a test can see what an action
		// changed on the server side.
		return Backend.text(Backend.find(backend.list("owner_orders"), "itemid", itemid), "status");
	}

	// ---- 1. 我的页面 ----

	@Test
	public void myPageShowsUserAndOpensEachRow() {
		// Tapping tv_more switches home to the my page, which loads the nick and the avatar.
		ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
		home.findViewById(R.id.tv_more).performClick();
		waitFor(() -> "快乐车主".equals(text(home.getWindow().getDecorView(), R.id.et_user_nick)));
		assertEquals(USER, text(home.getWindow().getDecorView(), R.id.et_user_tel));
		waitFor(() -> ((ImageView) home.findViewById(R.id.iv_avatar)).getDrawable() != null);
		// The avatar is fetched by userId, so its path carries 1001 from login.
		assertTrue(backend.requests().contains("/upload/head/1001.png"));
		// Drains intents started while loading, so next() inside the loop below sees only the
		// intent from each click.
		while (shadowOf(home).getNextStartedActivity() != null) {
		}
		// Each row holds a view id, the screen it must open and the status extra it must pass; -1
		// matches getIntExtra's default for screens that get no status.
		Object[][] opens = { { R.id.more_login, ActivityUserInfo.class, -1 }, { R.id.more_bind_dervice, ActivityBindDevice.class, -1 },
				{ R.id.more_message, ActivityAlarms.class, -1 }, { R.id.tv_checkallorder1, ActivityMyOrderCenter.class, 0 },
				{ R.id.more_order_1, ActivityMyOrderCenter.class, 1 }, { R.id.more_order_2, ActivityMyOrderCenter.class, 2 },
				{ R.id.more_order_3, ActivityMyOrderCenter.class, 3 }, { R.id.more_order_4, ActivityMyOrderCenter.class, 4 },
				{ R.id.more_order_5, ActivityMyAfterSale.class, 5 }, { R.id.rl_subscribe, ActivityMySubscribe.class, -1 },
				{ R.id.rl_mycollect, ActivityMyCollect.class, -1 }, { R.id.more_mysetting, ActivityMySettings.class, -1 },
				{ R.id.more_aboutus, ActivityAboutUs.class, -1 } };
		for (Object[] o : opens) {
			home.findViewById((Integer) o[0]).performClick();
			assertEquals(o[2], next(home, (Class<?>) o[1]).getIntExtra("status", -1));
		}
		ActivityAboutUs about = Robolectric.buildActivity(ActivityAboutUs.class).setup().get();
		assertEquals("萌车宝 1.0", text(about.getWindow().getDecorView(), R.id.tv_content));
	}

	// ---- 2. 订单中心 ----

	@Test
	public void orderCenterPagesAndSwitchesStatus() {
		// Status 0 is the unfiltered list. Its first page gives 10 rows; the footer tap starts
		// nothing and the second page adds 3, making 13. The next scroll gets the no-more toast
		// and leaves page at 2.
		ActivityMyOrderCenter a = open(ActivityMyOrderCenter.class, 0);
		assertEquals(10, rows(a));
		scrollToEnd(a);
		clickFooter(a);
		assertNull(shadowOf(a).getNextStartedActivity());
		waitFor(() -> rows(a) == 13);
		scrollToEnd(a);
		waitFor(() -> "没有更多订单了".equals(latestToast()));
		assertEquals(13, rows(a));
		assertEquals(2, (int) ReflectionHelpers.getField(a, "page"));
		// Each tab reloads with its own filter; every row must carry the tab's note and the counts
		// must match the backend.
		int[] tabs = { R.id.my_order_text2, R.id.my_order_text3, R.id.my_order_text4, R.id.my_order_text5 };
		String[] notes = { "待付款", "待发货", "待收货", "交易成功" };
		int[] counts = { 3, 2, 2, 3 };
		for (int i = 0; i < 4; i++) {
			tab(a, tabs[i]);
			assertEquals(counts[i], rows(a));
			assertTrue(notes(a).stream().allMatch(notes[i]::equals));
		}
	}

	@Test
	public void unpaidOrderIsPaidInVainOrClosed() {
		ActivityMyOrderCenter a = open(ActivityMyOrderCenter.class, 1);
		assertEquals("立即付款", text(row(a, 0), R.id.myorder_center_et3));
		// Without a shadowed PayTask the payment fails, but the nowPay request for order 2001 must
		// still have been sent.
		click(row(a, 0), R.id.myorder_center_et3);
		waitFor(() -> "支付失败".equals(latestToast()));
		assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("/api/app/trade/nowPay.php") && r.contains("itemid=2001")));
		// et1 on an unpaid row closes the order after confirmation: rows drop from 3 to 2 and the
		// backend stores status 7.
		click(row(a, 0), R.id.myorder_center_et1);
		confirm();
		waitFor(() -> rows(a) == 2);
		assertEquals("订单已关闭", latestToast());
		assertEquals("7", status("2001"));
	}

	@Test
	@Config(shadows = PaidPayTask.class)
	public void payAnswersPaidOnlyWhenTestCodeSaysSo() {
		// Same first click as the test above, but with PaidPayTask the success toast appears.
		ActivityMyOrderCenter a = open(ActivityMyOrderCenter.class, 1);
		click(row(a, 0), R.id.myorder_center_et3);
		waitFor(() -> "支付成功".equals(latestToast()));
	}

	@Test
	public void shippedOrderShowsCarriageAndIsReceived() {
		ActivityMyOrderCenter a = open(ActivityMyOrderCenter.class, 3);
		// For shipped orders et1 opens the carriage page with orderid and username in the URL. et3
		// plus confirm receives the order: rows go from 2 to 1 and the backend stores 4.
		click(row(a, 0), R.id.myorder_center_et1);
		assertTrue(next(a, ActivityViewpagerAdware.class).getStringExtra("imgurl")
				.endsWith("www.carshop.example/jq/carriageinfo.html?orderid=2006&username=" + USER));
		click(row(a, 0), R.id.myorder_center_et3);
		confirm();
		waitFor(() -> rows(a) == 1);
		assertEquals("4", status("2006"));
	}

	@Test
	public void doneOrderOpensEvaluationAndDetails() {
		ActivityMyOrderCenter a = open(ActivityMyOrderCenter.class, 4);
		// The label of et1 depends on whether the order was already evaluated: row 0 not yet, row
		// 1 already.
		assertEquals("立即评价", text(row(a, 0), R.id.myorder_center_et1));
		assertEquals("查看评价", text(row(a, 1), R.id.myorder_center_et1));
		click(row(a, 1), R.id.myorder_center_et1);
		Intent eval = next(a, ActivityMyOrderEvaluate.class);
		assertEquals("2009", eval.getStringExtra("itemid"));
		click(row(a, 1), R.id.myorder_center_et2);
		assertEquals("2009", next(a, ActivityMyOrderDetails.class).getStringExtra("itemid"));
		// A tap on the row body, not a button, opens the details; the details page prints the
		// itemid it was handed.
		list(a).performItemClick(row(a, 2), 2, 2);
		Intent details = next(a, ActivityMyOrderDetails.class);
		Activity d = Robolectric.buildActivity(ActivityMyOrderDetails.class, details).setup().get();
		assertEquals("itemid: 2010\n", text(d.getWindow().getDecorView(), R.id.plain_page_text));
	}

	@Test
	public void refundConfirmedRemovesTheRow() {
		ActivityMyOrderCenter a = open(ActivityMyOrderCenter.class, 2);
		// The refund screen is started for a result, so the row goes only once that result comes
		// back to the order list.
		click(row(a, 1), R.id.myorder_center_et3);
		Intent refund = shadowOf(a).getNextStartedActivityForResult().intent;
		ActivityMyRefund r = Robolectric.buildActivity(ActivityMyRefund.class, refund).setup().get();
		r.findViewById(R.id.btn_refund).performClick();
		waitFor(r::isFinishing);
		// The backend row changes before the result is delivered; receiving the result then
		// removes order 2005 from the list, leaving order 2004.
		assertEquals("5", status("2005"));
		shadowOf(a).receiveResult(refund, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
		assertEquals(1, rows(a));
		assertEquals("订单号:201506002004", text(row(a, 0), R.id.myorder_center_order_number));
	}

	// ---- 3. 退款售后 ----

	@Test
	public void afterSaleSelectsTabByStatusAndActs() {
		// Each row holds the status extra, the tab that must be drawn orange, and the expected row
		// count. Status 6 selects tab 2, so the status is not simply the tab index.
		int[][] tabOf = { { 4, R.id.my_order_text3, 3 }, { 5, R.id.my_order_text1, 1 }, { 6, R.id.my_order_text2, 1 } };
		for (int[] t : tabOf) {
			ActivityMyAfterSale a = open(ActivityMyAfterSale.class, t[0]);
			assertEquals(a.getResources().getColor(R.color.orange), ((TextView) a.findViewById(t[1])).getCurrentTextColor());
			assertEquals(t[2], rows(a));
		}
		ActivityMyAfterSale a = open(ActivityMyAfterSale.class, 5);
		assertEquals("查看进度", text(row(a, 0), R.id.myorder_center_et1));
		// Tab 2 rows offer the carriage page on et3; tab 3 rows offer evaluation on et1 and
		// details on a row tap.
		tab(a, R.id.my_order_text2);
		click(row(a, 0), R.id.myorder_center_et3);
		assertTrue(next(a, ActivityViewpagerAdware.class).getStringExtra("imgurl")
				.endsWith("www.app-service.example/jq/carriageinfo.html?orderid=2012&username=" + USER));
		tab(a, R.id.my_order_text3);
		click(row(a, 0), R.id.myorder_center_et1);
		assertEquals("2008", next(a, ActivityMyOrderEvaluate.class).getStringExtra("itemid"));
		list(a).performItemClick(row(a, 1), 1, 1);
		assertEquals("2009", next(a, ActivityMyOrderDetails.class).getStringExtra("itemid"));
	}

	@Test
	public void afterSaleFooterTapWhileLoadingOpensNothing() {
		// Adds 8 copies of order 2008 with itemids 3000 to 3007, taking the status 4 list from 3
		// to 11 rows. That gives 10 on the first page and 1 on the second.
		for (int i = 0; i < 8; i++) {
			JsonObject o = Backend.find(backend.list("owner_orders"), "itemid", "2008").deepCopy();
			o.addProperty("itemid", String.valueOf(3000 + i));
			backend.list("owner_orders").add(o);
		}
		ActivityMyAfterSale a = open(ActivityMyAfterSale.class, 4);
		assertEquals(10, rows(a));
		scrollToEnd(a);
		// Tapping the footer while page 2 loads must start nothing, and the load must still add
		// its one row.
		clickFooter(a);
		assertNull(shadowOf(a).getNextStartedActivity());
		waitFor(() -> rows(a) == 11);
	}

	// ---- 列表的分支：空页、请求失败 ----

	@Test
	public void failedRequestResetsListAndStepsPageBack() throws Exception {
		ActivityMyOrderCenter a = open(ActivityMyOrderCenter.class, 0);
		// While down runs, requests get error answers. The failed page request removes the footer
		// and steps page back from 2 to 1; a tab switch leaves 0 rows with imageView hidden.
		HttpServer down = proxyAnswering500();
		try {
			scrollToEnd(a);
			waitFor(() -> list(a).getFooterViewsCount() == 0);
			assertEquals(1, (int) ReflectionHelpers.getField(a, "page"));
			tab(a, R.id.my_order_text2);
			assertEquals(0, rows(a));
			assertEquals(View.GONE, a.findViewById(R.id.imageView).getVisibility());
		} finally {
			// Stops the failing server and restarts Backend, so the rest of this test and later
			// tests reach the backend again.
			down.stop(0);
			Backend.start();
		}
		tab(a, R.id.my_order_text1);
		assertEquals(10, rows(a));
		// 别人的订单和不带用户名的请求
		UtilPreference.saveString(RuntimeEnvironment.getApplication(), "userName", "");
		assertEquals(0, rows(open(ActivityMyOrderCenter.class, 0)));
		UtilPreference.saveString(RuntimeEnvironment.getApplication(), "userName", "13900000002");
		assertEquals(4, rows(open(ActivityMyOrderCenter.class, 0)));
	}

	// ---- 4. 收藏 ----

	@Test
	public void collectionsByMidPagedSelectedAndDeleted() {
		// Tab et2 pages through 12 collections. ll1_2 and ll2_5 narrow the view to sub-kinds, and
		// et3 has none, hence the toast. et4 holds two rows, which are then selected and deleted
		// together.
		ActivityMyCollect a = Robolectric.buildActivity(ActivityMyCollect.class).setup().get();
		waitFor(() -> rows(a) == 2);
		tab(a, R.id.more_collect_et2);
		waitFor(() -> rows(a) == 10);
		scrollToEnd(a);
		waitFor(() -> rows(a) == 12);
		tab(a, R.id.more_collect_ll1_2);
		waitFor(() -> rows(a) == 2);
		assertEquals("雨刮片", text(row(a, 0), R.id.item_collect_title));
		tab(a, R.id.more_collect_et3);
		waitFor(() -> "您现在还没有收藏".equals(latestToast()));
		tab(a, R.id.more_collect_ll2_5);
		waitFor(() -> rows(a) == 1);
		tab(a, R.id.more_collect_et4);
		waitFor(() -> rows(a) == 2);
		list(a).performItemClick(row(a, 0), 0, 0);
		list(a).performItemClick(row(a, 1), 1, 1);
		assertEquals("2 项", text(a.getWindow().getDecorView(), R.id.more_collect_number));
		click(a.getWindow().getDecorView(), R.id.more_collect_delete);
		waitFor(() -> rows(a) == 0);
		assertEquals("操作成功:删除了2项", latestToast());
		// The selected ids go in one request as a comma-wrapped list; only one collection with mid
		// 27 is left in the backend.
		assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("/api/app/collect/delcollect.php") && r.contains("id=,18,19,")));
		assertEquals("0 项", text(a.getWindow().getDecorView(), R.id.more_collect_number));
		assertEquals(1, Backend.filter(backend.list("owner_collects"), "mid", "27").size());
		// Clears toasts, so the empty-collection toast awaited below must be a new one raised
		// after the delete.
		ShadowToast.reset();
		tab(a, R.id.more_collect_et4);
		waitFor(() -> "您现在还没有收藏".equals(latestToast()));
	}

	@Test
	public void collectionPagesKeepSelectionAndPageNumber() {
		// Two rows are selected on page 1 before paging, to check that the selection count and the
		// checkbox survive loading page 2.
		ActivityMyCollect a = Robolectric.buildActivity(ActivityMyCollect.class).setup().get();
		waitFor(() -> rows(a) == 2);
		tab(a, R.id.more_collect_et2);
		waitFor(() -> rows(a) == 10);
		list(a).performItemClick(row(a, 0), 0, 0);
		list(a).performItemClick(row(a, 1), 1, 1);
		// 下一页答 body 0：底部行去掉，还能再翻页
		UtilPreference.saveString(RuntimeEnvironment.getApplication(), "userName", "");
		// With userName blank the next-page answer has an empty body, so the footer goes and page
		// stays at 1; the login toast confirms which branch ran.
		scrollToEnd(a);
		waitFor(() -> list(a).getFooterViewsCount() == 0);
		assertEquals("请先登录", latestToast());
		login();
		// 加载中点底部行、再滑到底部
		synchronized (backend) {
			scrollToEnd(a);
			clickFooter(a);
			scrollToEnd(a);
		}
		waitFor(() -> rows(a) == 12);
		assertEquals(2, (int) ReflectionHelpers.getField(a, "page"));
		assertEquals("2 项", text(a.getWindow().getDecorView(), R.id.more_collect_number));
		assertTrue(((CheckBox) row(a, 1).findViewById(R.id.item_collect_cb)).isChecked());
	}
}
