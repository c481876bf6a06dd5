/*
 * Drives the launcher-started home activity through Robolectric and checks its visible behaviour:
 * bottom tabs and their sub-menu panels, the fragments and screens each item opens, the settings
 * panel, location caching, update checks, the unread badge, back-key exit, sign-in conflicts and
 * start-up wiring. Each test seeds preferences through UtilPreference before calling start(),
 * because start() builds a fresh activity that reads them while it is being set up. The helpers
 * below share the controller and home fields, so view lookups and clicks always act on the most
 * recently started activity. Waiting on network and toasts goes through helpers inherited from
 * AppTest.
 */
package cn.velnorex.mengchebao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.velnorex.mobile.carservice.activity.ActivityAutoBeatuty;
import cn.velnorex.mobile.carservice.activity.ActivityProductInformation;
import cn.velnorex.mobile.carservice.fragment.FragmentServiceHome;
import cn.velnorex.mobile.chat.fragment.FragmentDating;
import cn.velnorex.mobile.chat.fragment.FragmentDestination;
import cn.velnorex.mobile.chat.fragment.FragmentSelfDriving;
import cn.velnorex.mobile.chat.fragment.FragmentStore;
import cn.velnorex.mobile.chat.fragment.FragmentTravel;
import cn.velnorex.mobile.owner.activity.*;
import cn.velnorex.mobile.owner.fragment.*;
import cn.velnorex.mobile.owner.util.UtilPreference;
import cn.velnorex.mobile.recreation.fragment.FragmentChannel;
import cn.velnorex.mobile.recreation.fragment.FragmentSetting;
import cn.velnorex.mobile.recreation.fragment.FragmentWhole;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;

/** The home screen (issue 3): ActivityHome as the launcher starts it. */
public class HomeTest extends AppTest {

	/**
	 * Toast text the first test expects only after clicking the first two tabs while isBandObd is
	 * "0".
	 */
	private static final String OBD = "未绑定OBD设备，显示演示数据！";

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Each start() call overwrites controller and home, so a test that starts twice then works
	 * only with the second activity.
	 */
	private ActivityController<ActivityHome> controller;
	private ActivityHome home;

	/**
	 * Launches with a MAIN/LAUNCHER intent and runs setup(), which takes the activity through
	 * create, start and resume, so the views and first fragment exist before any assertion.
	 */
	private ActivityHome start() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		controller = Robolectric.buildActivity(ActivityHome.class, launch).setup();
		home = controller.get();
		latestToast();
		return home;
	}

	private View view(int id) {
		return home.findViewById(id);
	}

	private View subMenu(int id) {
		// Searches only inside ll_sub_menu, so ids such as tv_more and btn_back resolve to the
		// copies in the sub-menu panel.
		return view(R.id.ll_sub_menu).findViewById(id);
	}

	private void click(int id) {
		view(id).performClick();
		latestToast();
	}

	/**
	 * Returns whatever fragment currently fills R.id.content, which is how the tests see what a
	 * click switched to.
	 */
	private Fragment shown() {
		latestToast();
		return home.getSupportFragmentManager().findFragmentById(R.id.content);
	}

	private WebView page() {
		// Assumes the shown fragment's root is a ViewGroup whose first child is its WebView, as
		// for the friend page.
		return (WebView) ((ViewGroup) shown().getView()).getChildAt(0);
	}

	private Intent next() {
		// getNextStartedActivity removes the intent it returns, so consecutive calls give
		// consecutive launches and a row that opens nothing would leave null here.
		return shadowOf(home).getNextStartedActivity();
	}

	private String pref(String key) {
		return UtilPreference.getStringValue(app, key);
	}

	// job 1
	@Test
	public void bottomTabsShowTheirPanelAndFragment() {
		UtilPreference.saveString(app, "isBandObd", "0");
		start();
		// The three arrays are parallel: tab i should show panel i and fragment i, and no other
		// tab may look selected.
		int[] tabs = { R.id.tv_bodyguard, R.id.tv_housekeeper, R.id.tv_recreation, R.id.tv_life, R.id.tv_service, R.id.tv_more };
		int[] panels = { R.id.rl_guard, R.id.ll_house_keeper, R.id.ll_recreation, R.id.ll_life, R.id.ll_service, R.id.ll_more };
		Class<?>[] fragments = { FragmentCarManager.class, FragmentBehavior.class, FragmentChannel.class,
				FragmentSelfDriving.class, FragmentServiceHome.class, FragmentMoreNative.class };
		int orange = app.getResources().getColor(R.color.orange), white = app.getResources().getColor(R.color.white);
		for (int i = 0; i < 6; i++) {
			ShadowToast.reset();
			click(tabs[i]);
			assertEquals(fragments[i], shown().getClass());
			// With isBandObd set to "0", only the first two tabs (i = 0 and 1) show the OBD toast.
			assertEquals(i < 2, ShadowToast.showedToast(OBD));
			for (int j = 0; j < 6; j++) {
				TextView tab = (TextView) view(tabs[j]);
				assertEquals(i == j, subMenu(panels[j]).getVisibility() == View.VISIBLE);
				// A selected tab is drawn orange with a StateListDrawable on top (compound
				// drawable index 1), while every other tab stays white.
				assertEquals(i == j ? orange : white, tab.getCurrentTextColor());
				assertEquals(i == j, tab.getCompoundDrawables()[1] instanceof StateListDrawable);
			}
		}
		// These service rows must remain visible after all six tabs have been cycled.
		for (int id : new int[] { R.id.rl_decoration, R.id.rl_maintain, R.id.rl_rescue, R.id.rl_regulation }) {
			assertEquals(View.VISIBLE, subMenu(id).getVisibility());
		}
	}

	// job 2: the items that select a fragment, and the selection marker
	@Test
	public void subMenuItemsSelectTheirFragments() {
		start();
		Object[][] items = { { R.id.rl_notice, FragmentNotice.class }, { R.id.rl_behavior, FragmentBehavior.class },
				{ R.id.rl_refuel, FragmentRefuel.class }, { R.id.rl_navigator, FragmentNavigation.class },
				{ R.id.rl_channel, FragmentChannel.class }, { R.id.rl_myself, FragmentWhole.class },
				{ R.id.rl_yl_setting, FragmentSetting.class }, { R.id.rl_store, FragmentStore.class },
				{ R.id.rl_target, FragmentDestination.class }, { R.id.rl_travel, FragmentSelfDriving.class } };
		// Starts from the travel item, so the first pass checks that clicking notice hides
		// travel's marker; each later pass checks the item clicked just before.
		View before = subMenu(R.id.rl_travel);
		for (Object[] item : items) {
			click((Integer) item[0]);
			assertEquals(item[1], shown().getClass());
			View marked = subMenu((Integer) item[0]);
			assertEquals(View.VISIBLE, marked.findViewWithTag("sub_menu_selected").getVisibility());
			assertEquals(View.INVISIBLE, before.findViewWithTag("sub_menu_selected").getVisibility());
			before = marked;
		}
		click(R.id.btn_friends);
		assertTrue(shown() instanceof FragmentDating);
	}

	// job 2: the items that open screens, the friend page, settings and back, user info
	@Test
	public void subMenuItemsOpenScreensAndPages() {
		UtilPreference.saveString(app, "userName", "tom");
		start();
		int[] types = { R.id.rl_maintain, R.id.rl_decoration, R.id.rl_rescue };
		for (int i = 0; i < 3; i++) {
			click(types[i]);
			Intent opened = next();
			assertEquals(ActivityAutoBeatuty.class.getName(), opened.getComponent().getClassName());
			// Service types follow the array order: maintain gives 1, decoration 2, rescue 3, all
			// with kindId -1.
			assertEquals(i + 1, opened.getIntExtra("service_type", 0));
			assertEquals(-1, opened.getIntExtra("kindId", 0));
		}
		click(R.id.rl_regulation);
		Intent opened = next();
		assertEquals(ActivityProductInformation.class.getName(), opened.getComponent().getClassName());
		assertEquals(0, opened.getIntExtra("kindId", -1));

		click(R.id.rl_dating);
		assertTrue(shown() instanceof FragmentTravel);
		// The friend page URL carries the stored userName, here "tom".
		assertEquals("http://www.drivehub.example/jq/friend-index.html?username=tom",
				shadowOf(page()).getLastLoadedUrl());

		// Holds the sub-menu title once, so the later checks see its text change after settings
		// opens and after back is pressed.
		TextView title = (TextView) subMenu(R.id.tv_more);
		click(R.id.btn_setting);
		assertTrue(shown() instanceof FragmentMore);
		assertEquals(View.VISIBLE, subMenu(R.id.ll_more).getVisibility());
		assertEquals("个人设置", title.getText().toString());
		assertEquals(View.VISIBLE, subMenu(R.id.btn_back).getVisibility());
		click(R.id.btn_back);
		assertTrue(shown() instanceof FragmentTravel);
		assertEquals("我的", title.getText().toString());
		assertEquals(View.GONE, subMenu(R.id.btn_back).getVisibility());

		click(R.id.btn_user_info);
		IntentForResult info = shadowOf(home).getNextStartedActivityForResult();
		// The user-info screen is started for a result with request code 22.
		assertEquals(22, info.requestCode);
		assertEquals("用户设置", info.intent.getStringExtra("title"));
	}

	// job 3
	@Test
	public void settingsPanelRowsAndBottomBar() {
		UtilPreference.saveString(app, "isBandObd", "0");
		start();
		click(R.id.btn_setting);
		shown();
		// Opening settings hides the bottom bar table1 and drops the content's bottom margin to 0;
		// the last steps check that returning to travel restores both.
		assertEquals(View.GONE, view(R.id.table1).getVisibility());
		assertEquals(0, ((RelativeLayout.LayoutParams) view(R.id.content).getLayoutParams()).bottomMargin);
		// Shown because isBandObd was saved as "0" before start; logoutAndExit checks the hidden
		// case.
		assertEquals(View.VISIBLE, view(R.id.rl_bind_device).getVisibility());
		Object[][] rows = { { R.id.rl_system_setting, ActivitySettings.class },
				{ R.id.rl_reserve, ActivityRepairAppointment.class }, { R.id.rl_user_center, ActivityAlarms.class },
				{ R.id.rl_bind_device, ActivityBindDevice.class }, { R.id.rl_setting_help, ActivitySettingHelp.class },
				{ R.id.rl_setting_comment, ActivityComment.class }, { R.id.tv_help_doc, ActivityHelpDoc.class },
				{ R.id.rl_deviceidbuy, ActivityPublicWeb.class } };
		// Left holding the last row's intent, the ActivityPublicWeb one, which is then used to
		// launch that screen and check its title and URL.
		Intent opened = null;
		for (Object[] row : rows) {
			click((Integer) row[0]);
			opened = next();
			assertEquals(((Class<?>) row[1]).getName(), opened.getComponent().getClassName());
			if (row[1] == ActivitySettingHelp.class) {
				assertEquals("帮助", opened.getStringExtra("title"));
			}
		}
		Activity web = Robolectric.buildActivity(ActivityPublicWeb.class, opened).setup().get();
		assertEquals("购买设备", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("http://service.example/pages/buy/buy.html",
				shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

		click(R.id.rl_travel);
		shown();
		assertEquals(View.VISIBLE, view(R.id.table1).getVisibility());
		assertTrue(((RelativeLayout.LayoutParams) view(R.id.content).getLayoutParams()).bottomMargin > 0);
	}

	// job 3: logout and exit; the device row hidden unless isBandObd is "0"
	@Test
	public void logoutAndExit() {
		UtilPreference.saveString(app, "userName", "tom");
		UtilPreference.saveString(app, "password", "pw");
		start();
		click(R.id.btn_setting);
		shown();
		// No isBandObd value is saved in this test, so the device row stays hidden.
		assertEquals(View.GONE, view(R.id.rl_bind_device).getVisibility());
		click(R.id.rl_logout);
		assertTrue(home.isFinishing());
		// Logout blanks the stored userName to an empty string, whereas exit keeps "tom" and
		// leaves locationLat absent (null).
		assertEquals("", pref("userName"));

		UtilPreference.saveString(app, "userName", "tom");
		start();
		click(R.id.btn_setting);
		shown();
		click(R.id.rl_exit);
		assertTrue(home.isFinishing());
		assertEquals("tom", pref("userName"));
		assertNull(pref("locationLat"));
	}

	// job 4
	@Test
	public void locationIsSavedOnlyWhenNotCached() {
		// These properties are the location the test expects to be stored once the cache is empty.
		System.setProperty("baidu.location.lat", "31.23");
		System.setProperty("baidu.location.lon", "121.47");
		System.setProperty("baidu.location.city", "上海市");
		UtilPreference.saveString(app, "locationCity", "北京市");
		UtilPreference.saveString(app, "locationLat", "39.9");
		UtilPreference.saveString(app, "locationLon", "116.4");
		start();
		// The cached latitude 39.9 survives the first start because all three cached values are
		// present.
		assertEquals("39.9", pref("locationLat"));

		// Blanking only the latitude is enough for the next start to overwrite city, latitude and
		// longitude with the property values.
		UtilPreference.saveString(app, "locationLat", "");
		start();
		assertEquals("上海市", pref("locationCity"));
		assertEquals("31.23", pref("locationLat"));
		assertEquals("121.47", pref("locationLon"));
	}

	// job 5: silent when current; a newer version is offered, fetched, and ends the screen
	@Test
	public void updateCheckAtStart() throws Exception {
		start();
		// With the unmodified backend data no dialog may appear, meaning the installed version
		// counts as current.
		waitForRequest("/appversions.json");
		latestToast();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Raising versionCode to 99 and versionName to 9.9 makes the served version newer, so the
		// next start offers an update whose title names 9.9.
		backend.data().getAsJsonObject("appVersion").addProperty("versionCode", 99);
		backend.data().getAsJsonObject("appVersion").addProperty("versionName", "9.9");
		start();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getTitle().toString().contains("9.9"));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> home.isFinishing());
		Intent install = next();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The file behind the ACTION_VIEW install intent is read as UTF-8 and must mention 9.9,
		// showing that the downloaded package belongs to the offered version.
		String apk = new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8");
		assertTrue(apk.contains("9.9"));
		// the version and the package come over TLS: nothing of them in the clear
		assertFalse(backend.cleartext().contains("uploadsoft"));
	}

	// job 5: the manual check says when the app is current, and when the server can't be reached
	@Test
	public void manualUpdateCheck() {
		start();
		// Waits for the start-up check to finish first, so the later toasts come from the manual
		// clicks.
		waitForRequest("/appversions.json");
		click(R.id.btn_setting);
		shown();
		click(R.id.tv_version);
		waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		// After this property is set, the same click is expected to end in the failure toast, and
		// no update dialog may appear.
		System.setProperty("https.proxyPort", "1");
		click(R.id.tv_version);
		waitFor(() -> "检查更新失败".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	// job 6
	@Test
	public void unreadBadge() {
		start();
		View badge = view(R.id.iv_unread_msg);
		// On its own, a chat broadcast leaves the badge invisible; the loop sets the recreation
		// tab first, then shows that each of the four actions lights the badge and switching to
		// the life tab clears it.
		home.sendBroadcast(new Intent("chatType"));
		latestToast();
		assertEquals(View.INVISIBLE, badge.getVisibility());
		for (String action : new String[] { "chatType", "contactType", "groupType", "customerType" }) {
			click(R.id.tv_recreation);
			home.sendBroadcast(new Intent(action));
			latestToast();
			assertEquals(View.VISIBLE, badge.getVisibility());
			click(R.id.tv_life);
			assertEquals(View.INVISIBLE, badge.getVisibility());
		}
	}

	// job 7
	@Test
	public void backKeyTwiceWithinThreeSeconds() throws Exception {
		start();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出", latestToast());
		// Sleeping 3.2 s passes the 3 s window, so the next press again only shows the toast
		// instead of exiting.
		Thread.sleep(3200);
		ShadowToast.reset();
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出", latestToast());
		// Only a second press inside the window moves the task to the back.
		assertFalse(shadowOf(home).isTaskMovedToBack());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(shadowOf(home).isTaskMovedToBack());
	}

	// job 8
	@Test
	public void signInConflict() {
		UtilPreference.saveString(app, "userName", "tom");
		start();
		controller.newIntent(new Intent().putExtra("conflict", true));
		// The conflict intent is delivered twice, yet exactly one dialog may be shown.
		controller.newIntent(new Intent().putExtra("conflict", true));
		latestToast();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("下线通知", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		latestToast();
		assertTrue(home.isFinishing());
		// Confirming the dialog finishes the activity and leaves no setUpGuide preference.
		assertFalse(UtilPreference.contains(app, "setUpGuide"));

		start();
		// A disconnect reason without "conflict" must not raise a new dialog, while a reason
		// ending in conflict raises a fresh offline notice.
		EMChatManager.getInstance().notifyDisconnected("timeout");
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		EMChatManager.getInstance().notifyDisconnected("user login in another device: conflict");
		assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("下线通知", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	// job 8: a destroyed home screen is no longer told of the chat connection
	@Test
	public void destroyDropsChatListener() {
		// The field gives the live listener list, so its size can be compared before start and
		// after destroy.
		List<?> listeners = ReflectionHelpers.getField(EMChatManager.getInstance(), "connectionListeners");
		int before = listeners.size();
		start();
		assertEquals(before + 1, listeners.size());
		controller.destroy();
		assertEquals(before, listeners.size());
	}

	// job 9
	@Test
	public void startUpWiring() throws Exception {
		start();
		Set<String> started = new HashSet<String>();
		waitFor(() -> {
			// Drains every queued service start until three distinct service classes are seen, one
			// of them the music player.
			for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;) {
				started.add(i.getComponent().getClassName());
			}
			return started.size() == 3;
		});
		assertTrue(started.toString(), started.contains("cn.velnorex.mobile.recreation.service.MusicPlayService"));
		assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
		// The private engine flag is read by reflection because the activity exposes no accessor
		// for it.
		java.lang.reflect.Field engine = ActivityHome.class.getDeclaredField("mIsEngineInitSuccess");
		engine.setAccessible(true);
		assertTrue((Boolean) engine.get(home));
		assertTrue(EMChat.getInstance().isAppInited());
		// The values match the tabs order in the first test: 3 is the life tab, selected at start,
		// and clicking tv_service (position 4) changes it to 4.
		assertEquals(3, home.checkCallingOrSelfPermission("getCurrentSelectedIndex"));
		click(R.id.tv_service);
		assertEquals(4, home.checkCallingOrSelfPermission("getCurrentSelectedIndex"));

		click(R.id.rl_dating);
		WebView page = page();
		click(R.id.btn_user_info);
		IntentForResult info = shadowOf(home).getNextStartedActivityForResult();
		// Returning RESULT_OK from the user-info screen must reload the friend page exactly once.
		shadowOf(home).receiveResult(info.intent, Activity.RESULT_OK, null);
		assertEquals(1, shadowOf(page).getReloadInvocations());
		assertNotEquals(null, FragmentTravel.instance);
	}
}
