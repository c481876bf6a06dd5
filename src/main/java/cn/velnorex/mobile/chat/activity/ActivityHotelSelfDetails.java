/*
 * Shows a hotel detail screen and lets the user navigate to it, call it, share it and collect it.
 * onCreate reads the "itemid" extra, creates the three share clients, sets up the back button and
 * image carousel, then calls initData. initData requests the item with the stored user name. When
 * the response's "body" is 1, Gson maps the whole JSON into hotelSelfDetailBean and setView fills
 * the fields, the collect icon and the HTML description, and attaches the remaining click
 * listeners. Each of those listeners reads that bean, so they exist only after a load succeeds. A
 * Handler marks the icon as collected after a collect request succeeds, and onResume/onPause start
 * and stop the carousel's automatic rolling.
 */
package cn.velnorex.mobile.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velnorex.mobile.carservice.http.HttpUtil;
import cn.velnorex.mobile.owner.util.StringUtil;
import cn.velnorex.mobile.carservice.util.ToastUtil;
import cn.velnorex.mobile.carservice.widget.AutoRollLayoutOfHttp;
import cn.velnorex.mobile.carservice.widget.BaiduMapView;
import cn.velnorex.mobile.carservice.widget.MyWebViewNoScroll;
import cn.velnorex.mobile.chat.R;
import cn.velnorex.mobile.chat.model.HotelSelfDetailBean;
import cn.velnorex.mobile.carservice.util.SharePopupWindow;
import cn.velnorex.mobile.owner.util.UtilPreference;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 周边游酒店详情
 * @classname ActivityHotelSelfDetails
 * @package cn.velnorex.mobile.chat.activity
 */
public class ActivityHotelSelfDetails extends Activity {
	private Tencent mTencent = null;
	// 微博分享
	private IWeiboShareAPI mWeiboShareAPI;
	// 微信分享
	private IWXAPI mmApi;
	private MyWebViewNoScroll hotel_self_detail_webview;
	// 判断用户是否收藏了
	private ImageView hotel_self_detail_collect;

	/**
	 * Id from the launching intent's extras. It stays 0 when there are no extras, and it is sent
	 * as the "itemid" query parameter of the content request.
	 */
	private int itemid;
	/**
	 * Null until initData gets a response whose body is 1; navigation, call, share and collect all
	 * dereference it.
	 */
	private HotelSelfDetailBean hotelSelfDetailBean;

	// 分享弹窗的父容器
	private LinearLayout self_travel_detail_share_parent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_self_details);
		// 获取到数据
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Bundle.getInt returns 0 when the key is absent.
			itemid = bundle.getInt("itemid");
		}
		// 创建QQ、微信、微博
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
				getApplicationContext());

		// 微博
		// 设置成新浪的AppKey,并非默认值
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this,
				"YOUR_WEIBO_APP_KEY");
		mWeiboShareAPI.registerApp();

		// 微信
		mmApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		mmApi.registerApp("YOUR_WECHAT_APP_ID");

		// initView must run first: it assigns hotel_self_detail_viewpager, which onResume uses
		// right after onCreate and setAutoRoll uses once data arrives.
		initView(); // 初始化控件
		initData(); // 初始化数据
	}

	private void initView() {
		Button hotel_self_detail_back = (Button) findViewById(R.id.hotel_self_detail_back);
		hotel_self_detail_viewpager = (AutoRollLayoutOfHttp) this
				.findViewById(R.id.hotel_self_detail_viewpager);
		hotel_self_detail_back.setOnClickListener(backListener);
	}

	/**
	 * Called from the content request's success callback with the freshly parsed bean; it looks up
	 * every view here rather than in initView.
	 */
	protected void setView(HotelSelfDetailBean hotelSelfDetailBean) {
		this.setAutoRoll(hotelSelfDetailBean); // 设置滚动图片
		TextView hotel_self_detail_title = (TextView) this
				.findViewById(R.id.hotel_self_detail_title);
		hotel_self_detail_title.setText(hotelSelfDetailBean.getTitle());
		TextView hotel_self_detail_subheading = (TextView) this
				.findViewById(R.id.hotel_self_detail_subheading);
		hotel_self_detail_subheading.setText(hotelSelfDetailBean
				.getSubheading());
		TextView hotel_self_detail_price = (TextView) this
				.findViewById(R.id.hotel_self_detail_price);
		// String.valueOf turns the price into display text; setText with a bare int would instead
		// look up a string resource by that id.
		hotel_self_detail_price.setText(String.valueOf(hotelSelfDetailBean
				.getPrice()));

		hotel_self_detail_collect = (ImageView) this
				.findViewById(R.id.hotel_self_detail_collect);
		// 如果用户已经收藏了
		if (hotelSelfDetailBean.getCollect() == 1) {
			hotel_self_detail_collect
					.setBackgroundResource(R.drawable.pentagon_select);
		} else {
			hotel_self_detail_collect
					.setBackgroundResource(R.drawable.pentagon);
		}

		TextView hotel_self_detail_roomless = (TextView) this
				.findViewById(R.id.hotel_self_detail_roomless);
		// Converted to text for the same reason as the price.
		hotel_self_detail_roomless.setText(String.valueOf(hotelSelfDetailBean
				.getSales()));
		TextView hotel_self_detail_address = (TextView) this
				.findViewById(R.id.hotel_self_detail_address);
		hotel_self_detail_address.setText(hotelSelfDetailBean.getAddress());

		hotel_self_detail_webview = (MyWebViewNoScroll) this
				.findViewById(R.id.hotel_self_detail_webview);
		WebSettings webSettings = hotel_self_detail_webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings
				.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 禁用垂直滚动条
		hotel_self_detail_webview.setVerticalScrollBarEnabled(false);
		hotel_self_detail_webview.setVerticalScrollbarOverlay(false);
		// 禁用水平滚动条
		hotel_self_detail_webview.setHorizontalScrollBarEnabled(false);
		hotel_self_detail_webview.setHorizontalScrollbarOverlay(false);
		// A null base URL loads the content as an HTML string, with JavaScript enabled as set
		// above.
		hotel_self_detail_webview.loadDataWithBaseURL(null,
				hotelSelfDetailBean.getContent(), "text/html", "utf-8", null);

		LinearLayout hotel_self_detail_nav = (LinearLayout) this
				.findViewById(R.id.hotel_self_detail_nav);
		Button hotel_self_detail_apply = (Button) this
				.findViewById(R.id.hotel_self_detail_apply);
		LinearLayout hotel_self_detail_call = (LinearLayout) this
				.findViewById(R.id.hotel_self_detail_call);

		// These listeners are attached here, not in initView, because they read
		// hotelSelfDetailBean.
		hotel_self_detail_nav.setOnClickListener(navigationListener); // 导航的监听
		hotel_self_detail_apply.setOnClickListener(applyListener); // 申请
		hotel_self_detail_call.setOnClickListener(callListener); // 拨打电话的监听

		// 收藏与分享
		LinearLayout hotel_self_detail_collect_rl = (LinearLayout) this
				.findViewById(R.id.hotel_self_detail_collect_rl);
		LinearLayout self_travel_detail_share_ll = (LinearLayout) this
				.findViewById(R.id.self_travel_detail_share_ll);
		self_travel_detail_share_parent = (LinearLayout) this
				.findViewById(R.id.self_travel_detail_share_parent);

		hotel_self_detail_collect_rl.setOnClickListener(collectListener);
		self_travel_detail_share_ll.setOnClickListener(shareListener);
	}

	private AutoRollLayoutOfHttp hotel_self_detail_viewpager;

	/**
	 * Builds the carousel list from getThumb, always first, followed by thumb1 to thumb4 up to but
	 * not including the first empty one. Example: thumb1 "a", thumb2 "", thumb3 "b" gives len 2,
	 * so the list is [thumb, "a"] and thumb3 is dropped even though it is not empty.
	 */
	private void setAutoRoll(HotelSelfDetailBean hotelSelfDetailBean) {
		// 轮播图片
		// 获取到轮播图片的数据
		int len = 1;
		String[] strings = new String[5];
		String thumb = hotelSelfDetailBean.getThumb();
		String thumb1 = hotelSelfDetailBean.getThumb1();
		String thumb2 = hotelSelfDetailBean.getThumb2();
		String thumb3 = hotelSelfDetailBean.getThumb3();
		String thumb4 = hotelSelfDetailBean.getThumb4();
		strings[0] = thumb;
		strings[1] = thumb1;
		strings[2] = thumb2;
		strings[3] = thumb3;
		strings[4] = thumb4;

		// The nesting means each later thumbnail counts only if every earlier one is non-empty.
		if (!thumb1.isEmpty()) {
			len = 2;
			if (!thumb2.isEmpty()) {
				len = 3;

				if (!thumb3.isEmpty()) {
					len = 4;
					if (!thumb4.isEmpty()) {
						len = 5;
					}
				}
			}
		}
		// 创建存放图片地址的字符串数组
		String[] item = new String[len];
		// Copies the first len entries so the carousel gets no trailing unused slots.
		for (int i = 0; i < len; i++) {
			item[i] = strings[i];
		}
		hotel_self_detail_viewpager.setItems(item);
	}

	private void initData() {
		String username = UtilPreference
				.getStringValue(ActivityHotelSelfDetails.this, "userName");
		String path = "http://www.autoservice.example/api/app/hotel/content.php";
		RequestParams params = new RequestParams();
		params.add("itemid", String.valueOf(itemid));
		params.add("username", username);
		HttpUtil.get(path, params, new HttpUtil.RequestListener() {
			@Override
			public void success(String json) {
				try {
					// 将获取到的JSON数据判断是否成功
					JSONObject jsonObject = new JSONObject(json);
					int body = jsonObject.getInt("body");
					// Any body other than 1 leaves the screen unfilled and shows no message.
					if (body == 1) {
						Type type = new TypeToken<HotelSelfDetailBean>() {
						}.getType();
						Gson gson = new Gson();
						// The JSONObject above only checks "body"; the same JSON string is parsed
						// again in full into the bean.
						hotelSelfDetailBean = gson.fromJson(json, type);
						setView(hotelSelfDetailBean);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showS(ActivityHotelSelfDetails.this, "没有更多数据了");
				}

			}

			@Override
			public void failed(Throwable error) {
				ToastUtil.showS(ActivityHotelSelfDetails.this, "没有更多数据了");
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 启动轮播
		hotel_self_detail_viewpager.setAllowAutoRoll(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		hotel_self_detail_viewpager.setAllowAutoRoll(false);
	}

	/** 返回 */
	private View.OnClickListener backListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * Of all the callbacks, only telephoneLocation does anything. It sends the located longitude
	 * and latitude with the stored user name, and ignores both outcomes of that request.
	 */
	private BaiduMapView.MapCallBack mapCallBack = new BaiduMapView.MapCallBack() {
		@Override
		public void telephoneLocation(BDLocation location) {
			double longitude = location.getLongitude();
			double latitude = location.getLatitude();

			// 往服务器上传经纬度
			String path = "http://www.autoservice.example/api/app/event/getcoordinate.php";
			RequestParams params = new RequestParams();
			params.add("username", UtilPreference.getStringValue(
					ActivityHotelSelfDetails.this, "userName"));
			params.add("lon", StringUtil.valueOf(longitude));
			params.add("lat", StringUtil.valueOf(latitude));
			HttpUtil.get(path, params, new HttpUtil.RequestListener() {

				@Override
				public void success(String json) {

				}

				@Override
				public void failed(Throwable error) {

				}
			});
		}

		@Override
		public void address(BDLocation bdLocation) throws Exception {

		}

		@Override
		public void address(ReverseGeoCodeResult result) throws Exception {

		}

		@Override
		public void interestSearch(String kw, String cityName, String kwType)
				throws Exception {

		}

		@Override
		public void navigationStatus(boolean prompt) {

		}
	};

	/** 导航 */
	private BaiduMapView baiduMap = new BaiduMapView();
	/**
	 * Before checking for a stored position, each click initialises the map and navigation and
	 * starts a location request with the argument 60 * 1000 = 60000.
	 */
	private View.OnClickListener navigationListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String lon = hotelSelfDetailBean.getLon();
			String lat = hotelSelfDetailBean.getLat();
			String title = hotelSelfDetailBean.getAddress();

			baiduMap.initMap(ActivityHotelSelfDetails.this);
			baiduMap.initNavigation(mapCallBack);
			baiduMap.telephoneLocation2(60 * 1000, ActivityHotelSelfDetails.this, mapCallBack);
			String locationLat = UtilPreference.getStringValue(
					ActivityHotelSelfDetails.this, "locationLat");
			String locationLon = UtilPreference.getStringValue(
					ActivityHotelSelfDetails.this, "locationLon");
			// 本机位置还没存下（上面的定位是异步的）时不能导航
			if (StringUtil.isBlank(locationLat) || StringUtil.isBlank(locationLon)) {
				ToastUtil.showS(ActivityHotelSelfDetails.this, "没有定位信息，无法导航");
				return;
			}
			// The start is the position stored in preferences. The destination is the hotel's
			// lat/lon strings parsed as doubles, labelled with its address.
			baiduMap.baiduNavigation(Double.parseDouble(locationLat),
					Double.parseDouble(locationLon), "从这里开始",
					Double.parseDouble(lat), Double.parseDouble(lon), title);

		}
	};

	/** 申请 */
	private View.OnClickListener applyListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};

	/** 拨打电话*/
	private View.OnClickListener callListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 直接拨打电话
			 String tel = hotelSelfDetailBean.getTelephone();
			 // ACTION_CALL starts the call directly instead of opening the dialer, which requires
			 // the CALL_PHONE permission.
			 Intent intent = new Intent(Intent.ACTION_CALL, Uri
			 .parse("tel:"+tel));
			 startActivity(intent);
		}
	};

	/** 分享 */
	private View.OnClickListener shareListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The share link carries the item id, an empty username and share=1.
			String url = "http://www.autoservice.example/api/app/hotel/content-all.php?itemid="
					+ hotelSelfDetailBean.getItemid()
					+ "&username=&share=1";
			// Title, subheading, first thumbnail and link are joined with commas into one string
			// for the share popup, which is anchored to self_travel_detail_share_parent.
			String info = hotelSelfDetailBean.getTitle() + ","
					+ hotelSelfDetailBean.getSubheading() + ","
					+ hotelSelfDetailBean.getThumb() + "," + url;

			SharePopupWindow.initSharePopupWindow(
					ActivityHotelSelfDetails.this, mWeiboShareAPI, mmApi,
					mTencent, self_travel_detail_share_parent, info);

		}
	};
	/** 收藏 */
	private View.OnClickListener collectListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Uses the id from the loaded bean, not the one from the intent.
			addCollection(hotelSelfDetailBean.getItemid());
		}
	};
	private int SUCCESS = 1;
	/**
	 * Created during construction on the main thread, so handleMessage runs on the UI thread. It
	 * ignores msg.what, so any message marks the icon as collected.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			hotel_self_detail_collect
					.setBackgroundResource(R.drawable.pentagon_select);
		}
	};

	/** 收藏 */
	private void addCollection(final int itemid) {
		String username = UtilPreference.getStringValue(
				ActivityHotelSelfDetails.this, "userName");
		// 周边游 mid=26 酒店mid=26
		String urlString = "http://www.autoservice.example/api/app/collect/addcollect.php";
		RequestParams params = new RequestParams();
		params.add("mid", "26");
		params.add("itemid", String.valueOf(itemid));
		params.add("username", username);
		HttpUtil.get(urlString, params, new HttpUtil.RequestListener() {
			@Override
			public void success(String json) {
				try {
					JSONObject jsonObject = new JSONObject(json);
					int body = jsonObject.getInt("body");
					if (body == 1) {
						ToastUtil.showS(ActivityHotelSelfDetails.this, jsonObject.getString("msg"));
						// 当网络请求到了成功信息以后将酒店详情的itemid存进去
						UtilPreference.saveInt(ActivityHotelSelfDetails.this,
								"hoteldetailsitemid", itemid);
						handler.sendEmptyMessage(SUCCESS);
					} else if (body == 0) {
						ToastUtil.showS(ActivityHotelSelfDetails.this, jsonObject.getString("msg"));
					}

				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showS(ActivityHotelSelfDetails.this, "收藏失败，请稍后再试");
				}

			}

			@Override
			public void failed(Throwable error) {
				ToastUtil.showS(ActivityHotelSelfDetails.this, "收藏失败，请稍后再试");
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The web view is assigned only in setView, which never runs if the load failed.
		if (hotel_self_detail_webview != null)
			hotel_self_detail_webview.destroy();
	}
}
