/*
 * Shows the detail page of one service product, identified by the integer "itemid" extra. When
 * that id is 0, onCreate only shows a toast. Otherwise it registers the share SDKs, looks up the
 * views and calls initData. initData fetches the product JSON and, if its "body" field is present
 * and not 0, parses it with Gson into productDetailBeans and calls initView. initView attaches
 * every action listener and fills the carousel, title, price, star ratings and HTML content, so
 * the listeners only ever run after the bean is set. Collecting an item calls the server and then
 * switches the star icon through a Handler message. Carousel auto-roll is switched on in onResume
 * and off in onPause.
 */
package cn.velnorex.mobile.carservice.activity;

import android.annotation.SuppressLint;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velnorex.mobile.carservice.http.HttpUtil;
import cn.velnorex.mobile.carservice.model.ProductDetailBean;
import cn.velnorex.mobile.carservice.util.SharePopupWindow;
import cn.velnorex.mobile.owner.util.StringUtil;
import cn.velnorex.mobile.carservice.util.ToastUtil;
import cn.velnorex.mobile.carservice.util.UtilDensity;
import cn.velnorex.mobile.owner.util.UtilPreference;
import cn.velnorex.mobile.carservice.widget.AutoRollLayoutOfHttp;
import cn.velnorex.mobile.carservice.widget.BaiduMapView;
import cn.velnorex.mobile.carservice.widget.MyWebViewNoScroll;
import cn.velnorex.mobile.service.R;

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
 * 服务产品详情页面
 */
public class ShowCarserviceProduct extends Activity {
	private AutoRollLayoutOfHttp service_product_vp;// 顶部图片切换
	private IWeiboShareAPI mWeiboShareAPI;// 分享到新浪微博
	private IWXAPI mmApi;// 分享到微信
	/**
	 * Stays null, like the other share APIs, when onCreate takes the productId == 0 branch.
	 */
	private Tencent mTencent = null;// 分享到QQ
	private TextView service_product_title;// 标题
	private TextView service_product_price;// 价格
	private Button service_product_btn;// 立即预约
	private TextView service_product_star;// 总星级
	private TextView service_product_qstar;// 价格星级
	private TextView service_product_astar;// 服务星级
	private MyWebViewNoScroll service_product_content;// 内容
	private LinearLayout service_product_collect;// 收藏的父视图
	private ImageView service_product_img_collect;// 收藏 图片
	private View service_product_nav;// 导航
	private View service_product_call;// 电话
	private TextView service_product_message;// 询价

	/**
	 * getIntExtra returns 0 when the extra is absent, so 0 means there is no product to show.
	 */
	private int productId;// 接收的产品id
	private RelativeLayout self_travel_detail_share_parent;// 分享弹窗的父视图

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carservice_product);
		productId = getIntent().getIntExtra("itemid", 0);
		// In this branch no views are looked up and no request is sent, which is why onResume,
		// onPause and onDestroy check their view fields for null.
		if (productId == 0) {
			ToastUtil.showS(this, "暂时没有数据，请稍后再试哦");
		} else {
			// 分享到QQ空间用
			mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
					getApplicationContext());
			mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
			mWeiboShareAPI.registerApp();// 向微博注册
			mmApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
			mmApi.registerApp("YOUR_WECHAT_APP_ID");// 向微信注册
			final Button service_product_back = (Button) findViewById(R.id.service_product_back);
			service_product_vp = (AutoRollLayoutOfHttp) findViewById(R.id.service_product_vp);// 顶部图片实现

			service_product_title = (TextView) findViewById(R.id.service_product_title);// 标题

			service_product_price = (TextView) findViewById(R.id.service_product_price);// 价格

			service_product_btn = (Button) findViewById(R.id.service_product_btn);// 立即预约

			service_product_star = (TextView) findViewById(R.id.service_product_star);// 总星级

			service_product_qstar = (TextView) findViewById(R.id.service_product_qstar);// 价格星级

			service_product_astar = (TextView) findViewById(R.id.service_product_astar);// 服务星级

			service_product_content = (MyWebViewNoScroll) findViewById(R.id.service_product_content);// 内容

			service_product_collect = (LinearLayout) findViewById(R.id.service_product_collect);// 收藏的父视图

			service_product_img_collect = (ImageView) findViewById(R.id.service_product_img_collect);// 图片 收藏

			service_product_nav = findViewById(R.id.service_product_nav);// 导航

			service_product_call = findViewById(R.id.service_product_call);// 电话

			service_product_message = (TextView) findViewById(R.id.service_product_message);// 私信

			service_product_back.setOnClickListener(backListener);// 监听关闭当前页面

			initData();// 请求产品详情数据
		}
	}

	/**
	 * Set only when the detail response passes the body check; every click listener below
	 * dereferences it.
	 */
	private ProductDetailBean productDetailBeans;// 产品详情实体类

	// 请求产品详情数据
	private void initData() {
		String username = UtilPreference.getStringValue(this, "userName");
		String url = "http://www.shop-site.example/api/app/server/content.php";
		RequestParams params = new RequestParams();
		// The item id is sent together with the stored user name, so the response can carry this
		// user's collect flag.
		params.add("itemid", String.valueOf(productId));
		params.add("username", username);
		HttpUtil.get(url, params, new HttpUtil.RequestListener() {

			@Override
			public void success(String result) {
				/*
				 * 解析出错是会抛出异常处理，所以用到 trycatch机制
				 * 
				 * 这里判断 body的返回值 ，如果为0的话就不能提交询价和导航
				 */

				try {
					JSONObject jsonObject = new JSONObject(result);
					// getInt throws JSONException when "body" is missing or not a number, so such
					// a response ends in the catch branch with the generic toast and is never
					// parsed into the bean.
					int body = jsonObject.getInt("body");
					// With body 0, initView is never called, so the page keeps no data and no
					// listeners. The action views are also made unclickable, and the server's msg
					// is shown.
					if (body == 0) {
						service_product_message.setClickable(false);// 询价不可点击
						service_product_btn.setClickable(false);// 立即预约不可点击
						service_product_nav.setClickable(false);// 导航不可点击
						service_product_call.setClickable(false);// 电话不可点击
						ToastUtil.showS(ShowCarserviceProduct.this,
								jsonObject.getString("msg"));
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showS(ShowCarserviceProduct.this, "暂时没有数据，请稍后再试哦");
					return;
				}
				// 利用Gson 把 json数据转换成实体的对象
				Type type = new TypeToken<ProductDetailBean>() {
				}.getType();
				Gson gson = new Gson();
				// Gson reads the same full response string, so the bean's fields map from the same
				// top-level object that carried body.
				productDetailBeans = gson.fromJson(result, type);
				// 填充数据
				initView();

			}

			@Override
			public void failed(Throwable arg0) {
				ToastUtil.showS(ShowCarserviceProduct.this, "暂时没有数据，请稍后再试哦");
			}
		});

	}

	// 添加监听事件 填充数据
	private void initView() {
		// 立即预约监听
		service_product_btn.setOnClickListener(reserveListener);
		// 导航的监听事件
		service_product_nav.setOnClickListener(navigationListener);
		// 电话的监听事件
		service_product_call.setOnClickListener(callListener);
		// 私信的监听事件
		service_product_message.setOnClickListener(inquiryListener);
		// 收藏的监听事件
		service_product_collect.setOnClickListener(collectListener);

		// ===========================================分享用到的view
		LinearLayout self_travel_detail_share_ll = (LinearLayout) findViewById(R.id.self_travel_detail_share_ll);
		self_travel_detail_share_parent = (RelativeLayout) findViewById(R.id.self_travel_detail_share_parent);
		// 分享功能监听
		self_travel_detail_share_ll.setOnClickListener(shareListener);

		// ===========================================分享用到的view

		// 顶部图片选择并播放
		setAutoRoll();

		// 添加收藏图片
		int is_collect = productDetailBeans.getCollect();
		// A collect value of 1 shows the selected pentagon; any other value shows the plain one.
		if (is_collect == 1) {// 如果当前项目已经收藏，数据库中的值则为 1
			service_product_img_collect
					.setBackgroundResource(R.drawable.pentagon_select);
		} else {
			service_product_img_collect
					.setBackgroundResource(R.drawable.pentagon);
		}

		// 标题
		service_product_title.setText(productDetailBeans.getTitle());

		// 价格
		double price = productDetailBeans.getPrice();
		// Values under 0.1 show the negotiable label. For example, 0.0 shows the label, while
		// 128.0 displays as "128.0元", because String.valueOf of a double always prints at least
		// one decimal.
		if (price < 0.1) {
			service_product_price.setText("面议");
		} else {
			service_product_price.setText(String.valueOf(price) + "元");
		}
		// 总星级
		service_product_star.setText(String.valueOf(productDetailBeans
				.getStar()) + "星");
		// 价格星级
		service_product_qstar.setText(String.valueOf(productDetailBeans
				.getQstar()) + "星");
		// 服务星级
		service_product_astar.setText(String.valueOf(productDetailBeans
				.getAstar()) + "星");

		// 内容
		WebSettings webSettings = service_product_content.getSettings();
		// 支持javascript
		webSettings.setJavaScriptEnabled(true);
		webSettings
				.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 去除滚动条
		service_product_content.setVerticalScrollBarEnabled(false);
		service_product_content.setVerticalScrollbarOverlay(false);
		service_product_content.setHorizontalScrollBarEnabled(false);
		service_product_content.setHorizontalScrollbarOverlay(false);
		// The HTML held in the bean is rendered directly as UTF-8 text/html instead of being
		// fetched by URL, and no base URL is given for relative links.
		service_product_content.loadDataWithBaseURL(null,
				productDetailBeans.getContent(), "text/html", "utf-8", null);
	}

	// 设置矩形切换图片
	private void setAutoRoll() {
		// The main thumb is always the first slide. The extra thumbs are taken in order up to the
		// first empty one.
		String[] items = null;
		int n = 5;// 记录轮播图的张数
		String[] imgUrls = new String[5];// 记录轮播图的图片地址
		String thumb = productDetailBeans.getThumb();
		String thumb1 = productDetailBeans.getThumb1();
		String thumb2 = productDetailBeans.getThumb2();
		String thumb3 = productDetailBeans.getThumb3();
		String thumb4 = productDetailBeans.getThumb4();
		imgUrls[0] = thumb;
		imgUrls[1] = thumb1;
		imgUrls[2] = thumb2;
		imgUrls[3] = thumb3;
		imgUrls[4] = thumb4;
		// The first empty slot among thumb1 to thumb4 fixes the count. For example, if thumb1 and
		// thumb2 are set but thumb3 is empty, n is 3 and items is {thumb, thumb1, thumb2}. A
		// non-empty thumb4 after that gap is dropped.
		if (thumb1.isEmpty()) {
			n = 1;
		} else if (thumb2.isEmpty()) {
			n = 2;
		} else if (thumb3.isEmpty()) {
			n = 3;

		} else if (thumb4.isEmpty()) {
			n = 4;
		} else {
			n = 5;
		}
		// items is copied from the first n entries of imgUrls, so the carousel gets exactly n
		// addresses.
		items = new String[n];
		for (int i = 0; i < n; i++) {
			items[i] = imgUrls[i];
		}
		service_product_vp.setItems(items);
	}

	// 启用收藏功能

	private void addCollection(final int itemId) {
		String username = UtilPreference.getStringValue(this, "userName");
		String url = "http://www.shop-site.example/api/app/collect/addcollect.php";

		RequestParams params = new RequestParams();
		params.add("mid", "19");
		params.add("itemid", String.valueOf(itemId));
		params.add("username", username);

		// The response decides the outcome: body 1 is success, body 0 shows the server's message,
		// and any other body value does nothing.
		HttpUtil.get(url, params, new HttpUtil.RequestListener() {

			@Override
			public void success(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					int body = jsonObject.getInt("body");
					// On success the message is shown, the item id is stored in preferences under
					// "savemyitemid" (replacing any earlier one), and the handler switches the
					// icon.
					if (body == 1) {
						// 收藏成功弹出的提示
						ToastUtil.showS(ShowCarserviceProduct.this,
								jsonObject.getString("msg"));
						// 数据保存到应用程式里面
						UtilPreference.saveInt(ShowCarserviceProduct.this,
								"savemyitemid", itemId);
						// handleMessage does not check the message's what value, so any message
						// sent to this handler selects the icon.
						handler.sendEmptyMessage(SUCCESS);
					} else if (body == 0) {
						ToastUtil.showS(ShowCarserviceProduct.this,
								jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed reply gives the same toast as a network failure.
					ToastUtil.showS(ShowCarserviceProduct.this, "收藏失败，请稍后再试");
				}

			}

			@Override
			public void failed(Throwable arg0) {
				ToastUtil.showS(ShowCarserviceProduct.this, "收藏失败，请稍后再试");
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (service_product_vp != null) {
			// service_product_vp is null when onCreate took the productId == 0 branch.
			service_product_vp.setAllowAutoRoll(true);// 重新开启自动轮播
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (service_product_vp != null) {
			service_product_vp.setAllowAutoRoll(false);// 暂停自动轮播
		}
	}

	/**
	 * One instance is created with the activity and reused on every navigation click.
	 */
	private BaiduMapView baiduMap = new BaiduMapView();

	// 导航的监听事件
	private View.OnClickListener navigationListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String longitude = productDetailBeans.getLongitude();// 目的地经度
			String latitude = productDetailBeans.getLatitude();// 目的地纬度
			String address = productDetailBeans.getAddress();// 目的地地址
			// Both destination coordinates must be non-null and non-empty strings; otherwise a
			// toast explains that navigation is impossible.
			if (longitude != null && !longitude.isEmpty() && latitude != null
					&& !latitude.isEmpty()) {
				// 初始化百度导航
				baiduMap.initMap(ShowCarserviceProduct.this);
				//初始化回调
				baiduMap.initNavigation(mapCallBack);
				//电话定位
				baiduMap.telephoneLocation2(60000, ShowCarserviceProduct.this, mapCallBack);
				// 开始导航
				String locationLat = UtilPreference.getStringValue(
						ShowCarserviceProduct.this, "locationLat");// 用户纬度
				String locationLon = UtilPreference.getStringValue(
						ShowCarserviceProduct.this, "locationLon");// 用户经度
				// The route starts from the user position stored in preferences, not from the
				// result of the location request above. If either stored value is blank, the click
				// ends with a toast.
				if (StringUtil.isBlank(locationLat) || StringUtil.isBlank(locationLon)) {
					ToastUtil.showS(ShowCarserviceProduct.this, "还没有定位到您的位置，无法导航");
					return;
				}
				// Each coordinate string is converted with Double.parseDouble. The start is the
				// stored user position, and the end is the product's latitude and longitude,
				// labelled with its address.
				baiduMap.baiduNavigation(Double.parseDouble(locationLat),
						Double.parseDouble(locationLon), "从这里开始",
						Double.parseDouble(latitude),
						Double.parseDouble(longitude), address);
			} else {
				ToastUtil.showS(ShowCarserviceProduct.this, "没有找到坐标，无法导航");

			}

		}
	};

	/**
	 * Of these callbacks, only telephoneLocation does any work; the others have empty bodies.
	 */
	private BaiduMapView.MapCallBack mapCallBack = new BaiduMapView.MapCallBack() {

		// 导航
		@Override
		public void navigationStatus(boolean is) {

		}

		// 电话定位,用处上传手机经纬度坐标
		@Override
		public void telephoneLocation(BDLocation location) {
			//获取用户坐标
			double locationLon = location.getLongitude();
			double locationLat = location.getLatitude();
			String url = "http://www.shop-site.example/api/app/event/getcoordinate.php" ;
			
			RequestParams params = new RequestParams();
			params.add(   "username", UtilPreference.getStringValue(ShowCarserviceProduct.this, "userName"));//用户名
			params.add(   "lon", StringUtil.valueOf(locationLon));//用户经度
			params.add(   "lat", StringUtil.valueOf(locationLat));//用户纬度
			// The user's name and current coordinates are sent to the server, and both response
			// handlers are empty, so the outcome is ignored.
			HttpUtil.get(url, params, new HttpUtil.RequestListener(){

				@Override
				public void failed(Throwable error) {
									
				}

				@Override
				public void success(String response) {
					
				}
				
			});
		}

		@Override
		public void interestSearch(String cityName, String nearest,
				String intre) throws Exception {

		}

		@Override
		public void address(BDLocation location) throws Exception {

		}

		@Override
		public void address(ReverseGeoCodeResult addres) throws Exception {

		}

	};

	// 电话的监听事件
	private View.OnClickListener callListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String telephone = productDetailBeans.getTelephone();// 电话号码
			// Before dialing, the merchant's user id is passed to UtilDensity.doSaveCall.
			// ACTION_CALL places the call directly instead of opening the dialer, which needs the
			// CALL_PHONE permission.
			if (!StringUtil.isBlank(telephone)) {
				UtilDensity.doSaveCall(ShowCarserviceProduct.this, String
						.valueOf(productDetailBeans.getUserid()));
				Intent intent = new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:" + telephone));
				startActivity(intent);
			} else {
				ToastUtil.showS(ShowCarserviceProduct.this, "电话号码为空");
			}

		}
	};

	// 私信的监听事件
	private View.OnClickListener inquiryListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// 点击询价，跳转到询价的界面
			Intent intents = new Intent(ShowCarserviceProduct.this,
					ActivityCarserviceSubscribe.class);
			intents.putExtra("company", productDetailBeans.getCompany());// 所属商户
			intents.putExtra("title", productDetailBeans.getTitle());// 产品标题
			// The inquiry screen receives the id under the key "itemId", while the booking screen
			// below receives it under "itemid", so each receiver must read its own spelling.
			intents.putExtra("itemId", productDetailBeans.getItemid());// 从哪个界面询价，就带着哪个界面的id号
			startActivity(intents);
		}
	};

	// 立即预约的监听事件
	private View.OnClickListener reserveListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(ShowCarserviceProduct.this,
					ActivitYevaluateList.class);
			// The booking button opens ActivitYevaluateList with the product's item id.
			intent.putExtra("itemid", productDetailBeans.getItemid());
			startActivity(intent);
		}
	};

	// 极简分享监听事件
	private View.OnClickListener shareListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The shared page address carries the item id, an empty username and share=1.
			// shareText then joins title, subheading, main thumb and this address with commas.
			String url="http://www.shop-site.example/jq/carservice-servicelist-detail.html?itemid="
					+ productDetailBeans
							.getItemid()
					+ "&username=&share=1";
			String shareText = productDetailBeans.getTitle() + ","
					+ productDetailBeans.getSubheading() + ","
					+ productDetailBeans.getThumb() + "," +url;
			// The popup is shown over the share parent view, and the three share APIs registered
			// in onCreate are passed to it.
			SharePopupWindow.initSharePopupWindow(
					ShowCarserviceProduct.this, mWeiboShareAPI, mmApi,
					mTencent, self_travel_detail_share_parent, shareText);
		}

	};

	// 收藏的监听事件
	private View.OnClickListener collectListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Uses the id from the loaded bean, not the productId extra.
			addCollection(productDetailBeans.getItemid());

		}
	};

	/**
	 * The what code sent after a successful collect.
	 */
	private int SUCCESS = 1;
	// 收藏成功之后发送的消息
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			service_product_img_collect
					.setBackgroundResource(R.drawable.pentagon_select);
		};
	};

	// 返回按钮 图标的监听事件
	private View.OnClickListener backListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Unlike the web page screen, this back button always closes the activity.
			finish();
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// service_product_content is only looked up when productId is not 0, so it may be null
		// here.
		if (service_product_content != null) {
			service_product_content.destroy();
		}
	}
}
