/*
 * Hosts the app's main tab screen: six bottom tabs switch a sub-menu view, and a strip of tab
 * icons is repainted so only the chosen one is highlighted. onCreate reads stored flags, builds
 * the tabs and sub-menu, and starts the message, push and music services. It then checks for
 * updates, registers a chat connection listener and a message broadcast receiver, and fetches a
 * location only if none is cached. onClick and the receiver share pageIndex and the unread-message
 * dot. The connection listener, onNewIntent and onResume share the conflict flags that drive the
 * forced-logout dialog.
 */
package cn.velnorex.mobile.owner.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.velnorex.mengchebao.R;
import cn.velnorex.mobile.owner.util.StringUtil;
import cn.velnorex.mobile.carservice.widget.BaiduMapView;
import cn.velnorex.mobile.chat.fragment.FragmentTravel;
import cn.velnorex.mobile.chat.service.MessageService;
import cn.velnorex.mobile.owner.business.UpdateManager;
import cn.velnorex.mobile.owner.service.PushService;
import cn.velnorex.mobile.owner.util.MyActivityManager;
import cn.velnorex.mobile.owner.util.UtilPreference;
import cn.velnorex.mobile.owner.widget.ViewSubMenu;
import cn.velnorex.mobile.recreation.service.MusicPlayServiceProxy;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BaiduNaviManager;
import com.easemob.chat.ConnectionListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;

import java.util.Timer;
import java.util.TimerTask;

public class ActivityHome extends FragmentActivity implements View.OnClickListener {

	/**
	 * Indexed by tab position, in the same order as the tabs array and tabIconSelector; doSelect
	 * loops over this array's length, so the other two must hold at least as many entries.
	 */
	private static final int[] tabIcon = new int[] { R.drawable.tab_menu_bodyguard, // 车管家
			R.drawable.tab_menu_housekeeper, // 管理员
			R.drawable.tab_menu_recreation, // 娱乐
			R.drawable.tab_menu_lift, // 生活
			R.drawable.tab_menu_service, // 服务
			R.drawable.tab_menu_more, // 更多
	};

	private static final int[] tabIconSelector = new int[] { // 选中标签图片
	R.drawable.tab_menu_bodyguard_selector, R.drawable.tab_menu_housekeeper_selector,
			R.drawable.tab_menu_recreation_selector, R.drawable.tab_menu_lift_selector, R.drawable.tab_menu_service_selector,
			R.drawable.tab_menu_more_selector };

	/**
	 * Filled in initView; the array index is the position that doSelect and onClick use.
	 */
	private TextView tabs[] = new TextView[6];

	private RelativeLayout rl_menu_show_more;

	private HorizontalScrollView hsv_menu;

	private ViewSubMenu subMenu;

	private Context mContext;

	/**
	 * Read once in onCreate; only the value "0" makes doIsBindOBD show its toast, and null or any
	 * other value skips it.
	 */
	private String isBandObd;

	// 当前页，开始时为默认的生活菜单（3）
	private int pageIndex = 3;

	/**
	 * Holds the stored setUpGuide value from before onCreate overwrites it with true.
	 */
	private boolean isNotFirstRun = false;

	/**
	 * Set to true only from engineInitSuccess; the start and fail callbacks leave it unchanged.
	 */
	private boolean mIsEngineInitSuccess = false;

	private BNaviEngineManager.NaviEngineInitListener mNaviEngineInitListener = new BNaviEngineManager.NaviEngineInitListener() {
		public void engineInitSuccess() {

			mIsEngineInitSuccess = true;
		}

		public void engineInitStart() {

		}

		public void engineInitFail() {

		}
	};

	private String lat = null;
	private String lon = null;

	private BaiduMapView baiduMap = null;

	// 定位结果保存到本地
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.obj != null) {
				BDLocation location = (BDLocation) msg.obj;
				lat = StringUtil.valueOf(location.getLatitude());
				lon = StringUtil.valueOf(location.getLongitude());
				// Saves only when both coordinates are non-blank. The city is stored with them, so
				// the next initBaiduLocation finds all three keys and skips locating, unless the
				// city was blank.
				if (!StringUtil.isBlank(lat) && !StringUtil.isBlank(lon)) {
					String city = location.getCity();
					UtilPreference.saveString(mContext, "locationCity", city);
					UtilPreference.saveString(mContext, "locationLat", lat);
					UtilPreference.saveString(mContext, "locationLon", lon);
				}
			}
		}
	};

	@Override
	public int checkCallingOrSelfPermission(String permission) {
		// Reuses the permission-check hook as a query. The literal "getCurrentSelectedIndex",
		// matched by reference, returns the sub-menu's selected index instead of a permission
		// result.
		if (permission == "getCurrentSelectedIndex") {
			return subMenu.getCurrentSelectedIndex();

		} else {

			return super.checkCallingOrSelfPermission(permission);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_home);
		MyActivityManager.getInstance().addActivity(this);

		// setUpGuide is read before it is saved as true, so isNotFirstRun holds the value from
		// before this launch.
		isBandObd = UtilPreference.getStringValue(mContext, "isBandObd");
		isNotFirstRun = UtilPreference.getBooleanValue(mContext, "setUpGuide");
		UtilPreference.saveBoolean(getApplicationContext(), "setUpGuide", true);

		// initView must run before anything touches subMenu or tabs, since it creates them and
		// selects the default tab.
		initView();
		setView();
		startMessageService();

		startPushService();

		MusicPlayServiceProxy.getInstance(getApplicationContext()).startAndBindService();

		// 检测服务器软件可更新状态
		versionUpdate();

		// Kept in a field so onDestroy can remove this same instance.
		connectionListener = new MyConnectionListener();
		EMChatManager.getInstance().addConnectionListener(connectionListener);
		EMChat.getInstance().setAppInited();

		registerBroadcastReceiver();

		initBaiduLocation();

		initBaiduNav();
	}

	private void initBaiduNav() {
		// getSdcardDir returns null when external storage is not mounted, and that null is passed
		// to initEngine as it is.
		BaiduNaviManager.getInstance().initEngine(this, getSdcardDir(), mNaviEngineInitListener, new LBSAuthManagerListener() {
			public void onAuthResult(int status, String msg) {
				String str = null;
				if (0 != status) {
					str = "key校验失败, " + msg;
				}
			}
		});
	}

	private String getSdcardDir() {
		if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().toString();
		}
		return null;
	}

	private void initBaiduLocation() {
		String city = UtilPreference.getStringValue(mContext, "locationCity");
		String locationLat = UtilPreference.getStringValue(mContext, "locationLat");
		String locationLon = UtilPreference.getStringValue(mContext, "locationLon");
		// Locates only when any of the three cached values is blank. Otherwise the cached
		// coordinates are reused and no map view is created.
		if (StringUtil.isBlank(city) || StringUtil.isBlank(locationLat) || StringUtil.isBlank(locationLon)) {
			// 百度地图
			baiduMap = new BaiduMapView();
			baiduMap.telephoneLocation(mContext.getApplicationContext(), new BaiduMapView.MapCallBack() {
				// 定位callback返回
				public void telephoneLocation(BDLocation location) {
					// The location is wrapped in a Message so the preference writes happen in
					// mHandler rather than in the callback.
					Message msg = new Message();
					msg.obj = location;
					mHandler.sendMessage(msg);
				}

				@Override
				public void address(ReverseGeoCodeResult result) throws Exception {

				}

				@Override
				public void address(BDLocation location) throws Exception {

				}

				@Override
				public void interestSearch(String lat, String lng, String address) throws Exception {

				}

				@Override
				public void navigationStatus(boolean status) {

				}
			});
		} else {
			lat = locationLat;
			lon = locationLon;
		}
	}

	/**
	 * Counts back presses inside the exit window; reset to 0 by a timer in onKeyDown.
	 */
	private int keyBackClickCount = 0;
	private View headTabView;

	public void SetHeadTabView(View v){
		headTabView = v;
	}
	public View getHeadTabView(){
		return headTabView;
	}
	
	private void initView() {
		tabs[0] = findTextViewById(R.id.tv_bodyguard);
		tabs[1] = findTextViewById(R.id.tv_housekeeper);
		tabs[2] = findTextViewById(R.id.tv_recreation);
		tabs[3] = findTextViewById(R.id.tv_life);
		tabs[4] = findTextViewById(R.id.tv_service);
		tabs[5] = findTextViewById(R.id.tv_more);

		tabs[0].setOnClickListener(this);
		tabs[1].setOnClickListener(this);
		tabs[2].setOnClickListener(this);
		tabs[3].setOnClickListener(this);
		tabs[4].setOnClickListener(this);
		tabs[5].setOnClickListener(this);

		// 未读消息
		iv_unread_msg = (ImageView) findViewById(R.id.iv_unread_msg);

		hsv_menu = (HorizontalScrollView) findViewById(R.id.hsv_menu);
		rl_menu_show_more = (RelativeLayout) findViewById(R.id.rl_menu_show_more);

		LinearLayout ll_sub_menu = (LinearLayout) findViewById(R.id.ll_sub_menu);
		subMenu = new ViewSubMenu(mContext, getSupportFragmentManager());
		ll_sub_menu.addView(subMenu);

		// This needs subMenu and all six tabs assigned first, because doSelect calls subMenu.showSubMenu
		// and touches every tab.
		doSelect(3);// 默认初始化选择生活菜单
	}

	private void setView() {
	}

	// 未读消息
	private ImageView iv_unread_msg;

	@Override
	public void onClick(View v) {
		// A null view is treated as a request to show the More tab, with no other state change.
		if (v == null) {
			doSelect(5);
			return;
		}
		// Every click except the life tab leaves pageIndex at 0. Example: tap the service tab,
		// then a "chatType" broadcast arrives and the unread dot appears; tapping life sets 3 and
		// hides it.
		pageIndex = 0;
		switch (v.getId()) {

		// The first two tabs go through doIsBindOBD, which may warn before selecting.
		case R.id.tv_bodyguard: // 车管家
			doIsBindOBD(0);
			break;

		case R.id.tv_housekeeper: // 管理员
			doIsBindOBD(1);
			break;

		case R.id.tv_recreation: // 娱乐
			doSelect(2);
			break;

		case R.id.tv_service: // 车服务
			doSelect(4);
			showServiceTitle(subMenu);
			break;

		case R.id.tv_life: // 生活
			doSelect(3);
			pageIndex = 3;
			iv_unread_msg.setVisibility(View.INVISIBLE);
			showLifeTitle(subMenu);
			break;

		case R.id.tv_more: // 更多
			doSelect(5);
			break;

		case R.id.rl_user_center:
			mContext.startActivity(new Intent(mContext, ActivityAlarms.class)); // 跳转消息
			break;

		case R.id.rl_bind_device: { // 绑定OBD
			Intent intent = new Intent(mContext, ActivityBindDevice.class);
			mContext.startActivity(intent);
			break;
		}
		case R.id.rl_setting_comment: {
			Intent intent = new Intent(mContext, ActivityComment.class);
			startActivity(intent);
			break;
		}

		case R.id.tv_version: // 版本
			// Replaces the update callback so that a needed update exits every activity through
			// MyActivityManager. It then checks with true where the startup check passes false.
			UpdateManager.getUpdateManager().setCallBack(new UpdateManager.OnCheckFinished() {
				@Override
				public void onNeedToUpdate() {
					MyActivityManager.getInstance().exit(mContext);
				}
			});
			UpdateManager.getUpdateManager().checkAppUpdate(this, true);
			break;

		case R.id.tv_help_doc: // 更多里面的帮助文档
			Intent intent1 = new Intent(mContext, ActivityHelpDoc.class);
			startActivity(intent1);
			break;

		case R.id.btn_step1: {
			View content = findViewById(R.id.content);
			// Restores the margin that btn_step2 saved, but only when one was saved, then resets
			// the saved value to 0.
			if (bottomOldMargin != 0) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) content.getLayoutParams();
				params.bottomMargin = bottomOldMargin;
				content.setLayoutParams(params);
				bottomOldMargin = 0;
			}
			findViewById(R.id.table1).setVisibility(View.VISIBLE);
		}
			break;
		case R.id.btn_step2:
			// The guard stops a second step2 from overwriting the saved margin with 0. Example:
			// margin 48, step2 saves 48 and sets 0, another step2 is skipped, step1 restores 48.
			if (bottomOldMargin <= 0) {
				findViewById(R.id.table1).setVisibility(View.GONE);
				View content = findViewById(R.id.content);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) content.getLayoutParams();
				bottomOldMargin = params.bottomMargin;
				params.bottomMargin = 0;
				content.setLayoutParams(params);
			}
			break;
		}
	}

	// 显示服务 titile
	public void showServiceTitle(View v) {
		// Works on the subMenu field whatever view is passed in.
		subMenu.findViewById(R.id.rl_decoration).setVisibility(View.VISIBLE);
		subMenu.findViewById(R.id.rl_maintain).setVisibility(View.VISIBLE);
		subMenu.findViewById(R.id.rl_rescue).setVisibility(View.VISIBLE);
		subMenu.findViewById(R.id.rl_regulation).setVisibility(View.VISIBLE);
	}

    // 显示生活 titile
	public void showLifeTitle(View v) {
		subMenu.findViewById(R.id.rl_travel).setVisibility(View.VISIBLE);
		subMenu.findViewById(R.id.rl_dating).setVisibility(View.VISIBLE);
		subMenu.findViewById(R.id.rl_store).setVisibility(View.VISIBLE);
		subMenu.findViewById(R.id.rl_target).setVisibility(View.VISIBLE);
		subMenu.findViewById(R.id.rl_title).setVisibility(View.GONE);
	}

	private void doIsBindOBD(int position) {
		// Null-safe check; a missing preference counts as bound.
		if (isBandObd != null && isBandObd.equals("0")) {
			Toast.makeText(getApplicationContext(), "未绑定OBD设备，显示演示数据！", Toast.LENGTH_LONG).show();
		}
		doSelect(position);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Once the conflict dialog has been shown, isConflict stops the chat manager from being
		// told the activity resumed.
		if (!isConflict) {
			EMChatManager.getInstance().activityResumed();
		}

		// Defaults stateCarLifeEnable to true on the first resume, so the column stays visible
		// until the setting is turned off.
		Boolean isHasPref = UtilPreference.contains(mContext, "stateCarLifeEnable");
		if (!isHasPref) {
			UtilPreference.saveBoolean(mContext, "stateCarLifeEnable", true);
		}

		Boolean stateCarLifeEnable = UtilPreference.getBooleanValue(mContext,
				"stateCarLifeEnable");
		TableLayout table = (TableLayout) findViewById(R.id.table1);
		// Column 4 of table1 is collapsed whenever the setting is false.
		table.setColumnCollapsed(4, !stateCarLifeEnable);

	}

	public View getContentView() {
		// Returns the first child of the content frame, the root inflated from activity_home.
		return ((FrameLayout) this.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
			// Only direct children of the content frame are checked; a WebView with history
			// consumes the back press by navigating back.
			for (int i = 0, j = rootView.getChildCount(); i < j; i++) {
				View viewChild = rootView.getChildAt(i);
				if (viewChild instanceof WebView) {
					if (((WebView) viewChild).canGoBack()) { // 判断是否存在上一次浏览 是则执行浏览器返回
						((WebView) viewChild).goBack();
						return true;
					}
				}
			}
			// Post-increment. The first press sees 0, shows the hint and schedules a reset to 0
			// after 3000 ms. A second press within that time sees 1 and moves the task to the
			// back. Later presses do nothing until the reset. Back is always consumed.
			switch (keyBackClickCount++) {
			case 0:
				showErrorMsg("再按一次退出");
				Timer timer = new Timer();
				// The reset runs on the Timer's own thread and writes the field from there.
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						keyBackClickCount = 0;
					}
				}, 3000);
				break;
			case 1:
				MyActivityManager.getInstance().moveTaskToBack(mContext);
				break;
			default:
				break;
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void doSelect(int position) {
		// Shows the sub-menu first, then repaints every tab: the chosen one gets its selector icon
		// and orange text, the rest get plain icons and white text. A position outside 0 to 5
		// leaves every tab unselected.
		subMenu.showSubMenu(position);
		Resources res = getResources();
		for (int i = 0; i < tabIcon.length; i++) {

			if (i == position) {
				Drawable selected = res.getDrawable(tabIconSelector[i]);
				// setCompoundDrawables draws using the drawable's bounds, so they must be set
				// before the call or the icon has no size.
				selected.setBounds(0, 0, selected.getMinimumWidth(), selected.getMinimumHeight());
				tabs[i].setCompoundDrawables(null, selected, null, null);
				tabs[i].setTextColor(getResources().getColor(R.color.orange));
			} else {
				Drawable unselected = res.getDrawable(tabIcon[i]);
				unselected.setBounds(0, 0, unselected.getMinimumWidth(), unselected.getMinimumHeight());
				tabs[i].setCompoundDrawables(null, unselected, null, null);
				tabs[i].setTextColor(getResources().getColor(R.color.white));
			}
		}

	}

	// 后台监听消息
	public void startMessageService() {
		// Only the startService call runs off the calling thread; the service itself is started by
		// the system as usual.
		Thread serviceThread = new Thread(new Runnable() {

			@Override
			public void run() {
				Intent intent = MessageService.getIntent();
				mContext.startService(intent);

			}

		});
		serviceThread.start();

	}

	// 后台监听推送消息服务
	public void startPushService() {
		Thread serviceThread = new Thread(new Runnable() {

			@Override
			public void run() {

				Intent intent = PushService.getIntent();
				mContext.startService(intent);

			}

		});
		serviceThread.start();

	}

	@SuppressLint("ShowToast")
	public void showErrorMsg(final String msg) {

		// Posts through Container.handler so callers on any thread, such as the back-key path, can
		// show the centred toast.
		Container.handler.post(new Runnable() {
			@Override
			public void run() {

				Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});
	}

	private void versionUpdate() {
		// 检测更新
		UpdateManager.getUpdateManager().setCallBack(new UpdateManager.OnCheckFinished() {
			@Override
			public void onNeedToUpdate() {
				finish();
			}
		});
		UpdateManager.getUpdateManager().checkAppUpdate(mContext, false);
	}

	private TextView findTextViewById(int id) {
		return (TextView) findViewById(id);
	}

	private ConnectionListener connectionListener;

	private android.app.AlertDialog.Builder conflictBuilder;
	private android.app.AlertDialog conflictDialog;
	private boolean isConflictDialogShow;

	private void showConflictDialog() {
		// Set before the finishing check, so onNewIntent will not try again even if no dialog
		// appeared.
		isConflictDialogShow = true;
		if (!ActivityHome.this.isFinishing()) {
			try {
				// An existing builder is reused; the button handler clears it so the next conflict
				// builds a fresh one.
				if (conflictBuilder == null)
					conflictBuilder = new android.app.AlertDialog.Builder(ActivityHome.this);
				conflictBuilder.setTitle("下线通知");
				conflictBuilder.setMessage(com.baidu.navisdk.R.string.nsdk_string_cruise_voice_safe_close);
				conflictBuilder.setPositiveButton(
						com.baidu.navisdk.R.string.nsdk_string_route_plan_lack_data_15, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								conflictBuilder = null;

								// 清空本地缓存
								UtilPreference.clearLocalValues(mContext);
								MyActivityManager.getInstance().logout(mContext);
							}
						});
				conflictBuilder.setCancelable(false);
				conflictDialog = conflictBuilder.create();
				conflictDialog.show();
				// Set only after show() succeeds; onResume then skips the chat manager's resume
				// notice.
				isConflict = true;
			} catch (Exception e) {
				// Any failure while building or showing the dialog is logged, and isConflict stays
				// false.
				Log.e("ActivityHome", "同一账号在别处登录逼退报错" + e.getMessage());
			}

		}

	}

	private class MyConnectionListener implements ConnectionListener {

		@Override
		public void onConnected() {
		}

		@Override
		public void onDisConnected(String errorString) {
			// Only a disconnection whose error text contains "conflict" opens the logout dialog;
			// other disconnections are ignored.
			if (errorString != null && errorString.contains("conflict")) {
				showConflictDialog();
			}
		}

		@Override
		public void onReConnected() {
		}

		@Override
		public void onReConnecting() {
		}

		@Override
		public void onConnecting(String progress) {
		}

	}

	private BroadcastReceiver msgReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A message of any registered action shows the unread dot unless the life tab is
			// current.
			if (pageIndex != 3) {
				iv_unread_msg.setVisibility(View.VISIBLE);
			}
		}

	};

	private void registerBroadcastReceiver() {
		// Listens for the four message actions; priority 3 only orders this receiver among
		// receivers of ordered broadcasts.
		IntentFilter msgIntentFilter = new IntentFilter();
		msgIntentFilter.addAction("chatType");
		msgIntentFilter.addAction("contactType");
		msgIntentFilter.addAction("groupType");
		msgIntentFilter.addAction("customerType");
		msgIntentFilter.setPriority(3);
		mContext.registerReceiver(msgReceiver, msgIntentFilter);
	}

	private boolean isConflict = false;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// A relaunch carrying the "conflict" extra opens the dialog, unless one was already
		// attempted.
		if (intent.getBooleanExtra("conflict", false) && !isConflictDialogShow) {
			showConflictDialog();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EMChatManager.getInstance().removeConnectionListener(connectionListener);
		// Dismissed here so the dialog does not outlive the activity window.
		if (conflictDialog != null) {
			conflictDialog.dismiss();
			conflictBuilder = null;
		}

		try {
			// Unregistering throws if the receiver is not registered, so the exception is caught
			// and printed.
			mContext.unregisterReceiver(msgReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 记录原底部边距，以便恢复
	private int bottomOldMargin = 0;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After the default dispatch, every result is also forwarded to the static FragmentTravel
		// instance when it is non-null.
		if(FragmentTravel.instance != null)
		{
			FragmentTravel.instance.onActivityResult(requestCode, resultCode, data);
		}
	}
}
