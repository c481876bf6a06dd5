/*
 * Shows one company's store page. onCreate reads the userid extra, registers the QQ, Weibo and
 * WeChat share clients, and requests the company record. Only after a successful reply is the
 * response parsed into companyShopBean, and then initView builds the header, a four-page ViewPager
 * (about, services, products, messages) and the click handlers. Tab clicks and page swipes both go
 * through doSelect and the show methods, which tell the service, product and message fragments
 * whether they are visible; the listener interfaces for this are wired in onAttachFragment. The
 * bottom bar offers navigation, calling and sharing, and the message tab swaps it for a
 * leave-message bar that opens a dimming popup, posts the text and asks the message fragment to
 * refresh.
 */
package cn.velnorex.mobile.carservice.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.velnorex.mobile.carservice.adapter.AdapterChangePager;
import cn.velnorex.mobile.carservice.fragment.FragmentStoreAboutus;
import cn.velnorex.mobile.carservice.fragment.FragmentStoreMsg;
import cn.velnorex.mobile.carservice.fragment.FragmentStoreProduct;
import cn.velnorex.mobile.carservice.fragment.FragmentStoreService;
import cn.velnorex.mobile.carservice.http.HttpUtil;
import cn.velnorex.mobile.carservice.model.CompanyShopBean;
import cn.velnorex.mobile.carservice.util.SharePopupWindow;
import cn.velnorex.mobile.owner.util.StringUtil;
import cn.velnorex.mobile.carservice.util.ToastUtil;
import cn.velnorex.mobile.carservice.util.UtilDensity;
import cn.velnorex.mobile.owner.util.UtilPreference;
import cn.velnorex.mobile.carservice.widget.BaiduMapView;
import cn.velnorex.mobile.service.R;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own four tab headers through onClick; every other handler is a field holding an
 * anonymous listener.
 */
public class ActivityCompanyStore extends FragmentActivity implements
		View.OnClickListener {
	/**
	 * Tab headers are indexed to match pager positions: 0 about, 1 services, 2 products, 3
	 * messages. They are filled in initView.
	 */
	private TextView[] tabs = new TextView[4];
	private LinearLayout company_shop_buttom_ll;
	private ViewPager company_shop_viewpager;
	/**
	 * Pages for the adapter, rebuilt in the same order each time initView runs.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private ScrollView company_shop_scrollview;
	/**
	 * Null until the company request succeeds; every listener that reads it is attached in
	 * initView, which runs only after it is set.
	 */
	private CompanyShopBean companyShopBean;
	private String userid;
	/**
	 * These listener fields are set from the fragment fields in onAttachFragment; until then the
	 * show methods skip their notification.
	 */
	private OnShowProductListener mShowProductListener;
	private OnRefushListviewListener mRefushListviewListener;
	private OnShowMsgListener mShowMsgListener;
	private OnShowServiceListener mShowServiceListener;
	private RelativeLayout self_travel_detail_share_parent;
	private Tencent mTencent = null;
	private IWeiboShareAPI mWeiboShareAPI;
	private IWXAPI mmApi; 
	private RelativeLayout company_shop_msg_msg;
	private PopupWindow popupWindow;
	/**
	 * Keeps the tabs and the bottom bars in step when the user swipes. It also runs after a tab
	 * click, because doSelect moves the pager and the pager then reports the new page here.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener=new  ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int position) {
			// Each case highlights its tab and turns on at most one of the service, product or
			// message fragments (none for page 0). It then scrolls the outer ScrollView to y=20.
			switch (position) {
			case 0:
				doSelect(0);
				showServices(false);
				showMsg(false);
				showProduct(false);
				company_shop_buttom_ll.setVisibility(View.VISIBLE);
				company_shop_msg_msg.setVisibility(View.GONE);
				// scrollTo jumps at once and smoothScrollTo then targets the same y, so the outer
				// scroll ends at 20 either way.
				company_shop_scrollview.scrollTo(0, 20);
				company_shop_scrollview.smoothScrollTo(0, 20);
				break;
			case 1:
				doSelect(1);
				showServices(true);
				showMsg(false);
				showProduct(false);
				company_shop_buttom_ll.setVisibility(View.VISIBLE);
				company_shop_msg_msg.setVisibility(View.GONE);
				company_shop_scrollview.scrollTo(0, 20);
				company_shop_scrollview.smoothScrollTo(0, 20);
				
				break;
			case 2:
				doSelect(2);
				showServices(false);
				showProduct(true);
				showMsg(false);
				company_shop_buttom_ll.setVisibility(View.VISIBLE);
				company_shop_msg_msg.setVisibility(View.GONE);
				company_shop_scrollview.scrollTo(0, 20);
				company_shop_scrollview.smoothScrollTo(0, 20);
				break;
			case 3:
				doSelect(3);
				showServices(false);
				showProduct(false);
				showMsg(true);
				// Only the message page hides the bottom bar and shows the leave-message bar; the
				// other three pages restore them.
				company_shop_buttom_ll.setVisibility(View.GONE);
				company_shop_msg_msg.setVisibility(View.VISIBLE);
				company_shop_scrollview.scrollTo(0, 20);
				company_shop_scrollview.smoothScrollTo(0, 20);
				break;
			default:
				break;
			}
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
			
		}
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
			
		}
	};
	/**
	 * Kept as fields so onAttachFragment can hand them out as listeners; they are created in
	 * initView.
	 */
	private FragmentStoreMsg fragmentStoreMsg;
	private FragmentStoreService fragmentStoreService;
	private FragmentStoreProduct fragmentStoreProduct;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_store);
		// userid stays null when no extras are present, and it is sent as-is with the company and
		// message requests.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			userid = bundle.getString("userid");
		}
		//注册第三方分享账号
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
		// The share clients, together with the QQ client above, are created before any data loads,
		// because shareListener passes all three to SharePopupWindow.
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		mWeiboShareAPI.registerApp();
		mmApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",true); 
		mmApi.registerApp("YOUR_WECHAT_APP_ID"); 
		// Starts the asynchronous company request; the view is built only in its success callback.
		initData();
	}

	/**
	 * 初始化视图
	 */
	@SuppressWarnings("deprecation")
	private void initView() {
		// Requires companyShopBean to be set; initData calls this only after parsing a reply whose
		// body is not 0.
		TextView line_list_detail_share=(TextView) findViewById(R.id.line_list_detail_share);
		self_travel_detail_share_parent=(RelativeLayout) findViewById(R.id.self_travel_detail_share_parent);
		line_list_detail_share.setOnClickListener(shareListener);
		TextView company_shop_title = (TextView) findViewById(R.id.company_shop_title);
		Button company_shop_back = (Button) findViewById(R.id.company_shop_back);
		ImageView company_shop_img = (ImageView) findViewById(R.id.company_shop_img);
		TextView company_shop_aboutus = (TextView) findViewById(R.id.company_shop_aboutus);
		TextView company_shop_service = (TextView) findViewById(R.id.company_shop_service);
		TextView company_shop_product = (TextView) findViewById(R.id.company_shop_product);
		TextView company_shop_msg = (TextView) findViewById(R.id.company_shop_msg);
		company_shop_viewpager = (ViewPager) findViewById(R.id.company_shop_viewpager);
		LinearLayout company_shop_nav = (LinearLayout) findViewById(R.id.company_shop_nav);
		LinearLayout company_shop_call = (LinearLayout) findViewById(R.id.company_shop_call);
		company_shop_buttom_ll = (LinearLayout) findViewById(R.id.company_shop_buttom_ll);
		company_shop_msg_msg = (RelativeLayout) findViewById(R.id.company_shop_msg_msg);
		company_shop_scrollview = (ScrollView) findViewById(R.id.company_shop_scrollview);
		company_shop_msg_msg.setOnClickListener(leaveMessageListener);
		company_shop_back.setOnClickListener(backListener);
		company_shop_nav.setOnClickListener(navigationListener);
		company_shop_call.setOnClickListener(callListener);
		company_shop_title.setText(companyShopBean.getCompany());
		tabs[0] = company_shop_aboutus;
		tabs[1] = company_shop_service;
		tabs[2] = company_shop_product;
		tabs[3] = company_shop_msg;
		tabs[0].setOnClickListener(this);
		tabs[1].setOnClickListener(this);
		tabs[2].setOnClickListener(this);
		tabs[3].setOnClickListener(this);
		// The pager has no adapter yet, so this call mainly styles tab 0 as selected; the page
		// itself is set by setCurrentItem(0) further down.
		doSelect(0);
		// The header image loads only for a non-null, non-empty thumb URL.
		if(companyShopBean.getThumb()!=null && !companyShopBean.getThumb().isEmpty()){
			ImageLoader.getInstance().displayImage(companyShopBean.getThumb(), company_shop_img);
		}
		// 动态生成关于我们布局
		company_shop_viewpager.removeAllViews();
		fragments.clear();
		FragmentStoreAboutus fragmentStoreAboutus = new FragmentStoreAboutus();
		Bundle bundle = new Bundle();
		bundle.putString("content", companyShopBean.getContent());
		bundle.putString("address", companyShopBean.getAddress());
		bundle.putString("areaname",companyShopBean.getAreaname());
		bundle.putString("email",companyShopBean.getEmail());
		bundle.putString("telephone", companyShopBean.getTelephone());
		bundle.putString("mobile", companyShopBean.getMobile());
		bundle.putString("truename", companyShopBean.getTruename());
		bundle.putString("qq", companyShopBean.getQq());
		// The casts require getItems and getModelss to return Serializable objects; otherwise the
		// cast throws ClassCastException here.
		Serializable items = (Serializable) companyShopBean.getItems();
		Serializable modelss = (Serializable) companyShopBean.getModelss();
		bundle.putSerializable("modelss", modelss);
		bundle.putSerializable("items", items);
		fragmentStoreAboutus.setArguments(bundle);
		fragments.add(fragmentStoreAboutus);
		fragmentStoreService = new FragmentStoreService();
		// One Bundle carrying only the company userid is shared by the service, product and
		// message fragments.
		Bundle bundles = new Bundle();
		bundles.putInt("userid", companyShopBean.getUserid());
		fragmentStoreService.setArguments(bundles);
		fragments.add(fragmentStoreService);
		fragmentStoreProduct = new FragmentStoreProduct();
		fragmentStoreProduct.setArguments(bundles);
		fragments.add(fragmentStoreProduct);
		fragmentStoreMsg = new FragmentStoreMsg();
		fragmentStoreMsg.setArguments(bundles);
		fragments.add(fragmentStoreMsg);
		FragmentManager fragmentManager = getSupportFragmentManager();
		AdapterChangePager adapter = new AdapterChangePager(fragmentManager,fragments);
		company_shop_viewpager.setAdapter(adapter);
		// With four pages, a limit of 3 keeps every other page within range of any current page.
		// For example, from page 0, pages 1 to 3 all stay alive.
		company_shop_viewpager.setOffscreenPageLimit(3);
		adapter.notifyDataSetChanged();
		company_shop_viewpager.setOnPageChangeListener(pageChangeListener);
		company_shop_viewpager.setCurrentItem(0); 
		company_shop_scrollview.scrollTo(0, 20);
		company_shop_scrollview.smoothScrollTo(0, 20);
	}

	/**
	 * 初始化公司数据
	 */
	private void initData() {
		// Sends the stored login name along with the userid of the company being viewed.
		String username = UtilPreference.getStringValue(this, "userName");
		String urlString = "http://www.autoshop.example/api/app/company/company.php";
		RequestParams params = new RequestParams();
		params.add("userid", userid);
		params.add("username", username);
		HttpUtil.get(urlString, params, new HttpUtil.RequestListener() {
			@Override
			public void success(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					// A body of 0 means the server refused, and msg holds its text. Any other
					// value is treated as success, and Gson maps the whole response onto
					// CompanyShopBean.
					int body = jsonObject.getInt("body");
					if (body == 0) {
						ToastUtil.showS(ActivityCompanyStore.this,
								jsonObject.getString("msg"));
					} else {
						Gson gson = new Gson();
						companyShopBean = gson.fromJson(response,
								CompanyShopBean.class);
						initView();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showS(ActivityCompanyStore.this, "数据有误，请稍后再试");
				}
			}

			@Override
			public void failed(Throwable error) {
				// Network failure leaves the page unbuilt as well, showing only an error toast.
				ToastUtil.showS(ActivityCompanyStore.this, "数据有误，请稍后再试");
			}
		});
	}
	/**
	 * Sends the same notifications as onPageSelected, then doSelect moves the pager. The bottom
	 * bars are switched by onPageSelected when the page actually changes.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.company_shop_aboutus) {
			company_shop_scrollview.scrollTo(0, 20);
			company_shop_scrollview.smoothScrollTo(0, 20);
			showServices(false);
			showProduct(false);
			showMsg(false);
			doSelect(0);
		}
		if (v.getId() == R.id.company_shop_service) {
			company_shop_scrollview.scrollTo(0, 20);
			company_shop_scrollview.smoothScrollTo(0, 20);
			showServices(true);
			showMsg(false);
			showProduct(false);
			doSelect(1);
			
		}
		if (v.getId() == R.id.company_shop_product) {
			company_shop_scrollview.scrollTo(0, 20);
			company_shop_scrollview.smoothScrollTo(0, 20);
			showServices(false);
			showProduct(true);
			showMsg(false);
			doSelect(2);
			
		}
		if (v.getId() == R.id.company_shop_msg) {
			company_shop_scrollview.scrollTo(0, 20);
			company_shop_scrollview.smoothScrollTo(0, 20);
			showServices(false);
			showMsg(true);
			showProduct(false);
			doSelect(3);
			
		}
	}
	/**
	 * 是否显示再售
	 */
	private boolean isShowProduct = true;

	/**
	 * Records the flag and notifies the product fragment only once the fragment has attached;
	 * before that the call does nothing and isShowProduct keeps its previous value.
	 */
	private void showProduct(boolean isProduct) {
		if (mShowProductListener != null) {
			isShowProduct = isProduct;
			mShowProductListener.ShowProduct(isShowProduct);
		}
	}
	/**
	 * 留言
	 */
	private Boolean isShowMsg = true;

	/**
	 * Same guard as showProduct: with no message listener yet, isShowMsg is left unchanged.
	 */
	private void showMsg(boolean isMsg) {
		if (mShowMsgListener != null) {
			isShowMsg = isMsg;
			mShowMsgListener.ShowMsg(isShowMsg);
		}
	}
	/**
	 * 是否显示服务
	 */
	private boolean isShowService = true;

	/**
	 * Same guard for the service fragment and isShowService.
	 */
	private void showServices(boolean isService) {
		if (mShowServiceListener != null) {
			isShowService = isService;
			mShowServiceListener.ShowService(isShowService);
		}
	}

	/**
	 * FragmentStoreProduct implements this, since onAttachFragment assigns it to a field of this
	 * type.
	 */
	public interface OnShowProductListener {
		public void ShowProduct(Boolean isProduct);
	}
	/**
	 * FragmentStoreMsg implements this, and it is also assigned as the refresh listener below.
	 */
	public interface OnShowMsgListener {
		public void ShowMsg(Boolean isMsg) ;
	}
	public interface OnShowServiceListener {
		public void ShowService(Boolean isService) ;
	}
	/**
	 * Called after a message is saved so the message list can reload.
	 */
	public interface OnRefushListviewListener {
		public void  RefushListview();
	}
	/**
	 * Runs for each fragment the pager attaches and reassigns all four listeners from the fragment
	 * fields, whichever fragment arrived. initView creates the fragments before setting the
	 * adapter, so the fields are already set by the time this runs.
	 */
	@Override
	public void onAttachFragment(Fragment fragment) {
		try {
			mShowServiceListener = fragmentStoreService;
			mRefushListviewListener= fragmentStoreMsg;
			mShowMsgListener = fragmentStoreMsg;
			mShowProductListener = fragmentStoreProduct;
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onAttachFragment(fragment);
	}

	/**
	 * Sets the pager to page i, gives tab i the selector with orange text, and gives the rest
	 * white with black text. For example, doSelect(2) highlights the products tab and resets tabs
	 * 0, 1 and 3.
	 */
	private void doSelect(int i) {
		company_shop_viewpager.setCurrentItem(i);
		for (int j = 0; j < tabs.length; j++) {
			if (j == i) {
				tabs[j]
						.setBackgroundResource(R.drawable.tab_behavior_white_selector);
				tabs[j].setTextColor(getResources().getColor(R.color.orange));
			} else {
				tabs[j].setBackgroundColor(getResources()
						.getColor(R.color.white));
				tabs[j].setTextColor(getResources().getColor(R.color.black));
			}
		}
	}
	
	/**
	 * 导航
	 */
	private View.OnClickListener navigationListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String latitude = companyShopBean.getLatitude();
			String longitude = companyShopBean.getLongitude();
			String address = companyShopBean.getAddress();
			// The coordinates are strings on the bean; a null or empty value for either one stops
			// navigation with a toast.
			if (latitude == null || longitude == null || longitude.isEmpty()
					|| latitude.isEmpty()) {
				ToastUtil.showS(ActivityCompanyStore.this, "没有找到坐标，无法导航");
			} else {
				// Sets up the map and the navigation engine and requests a location, which
				// mapCallBack reports to the server.
				baiduMap.initMap(ActivityCompanyStore.this);
				baiduMap.initNavigation(mapCallBack);
				baiduMap.telephoneLocation2(60000, ActivityCompanyStore.this,mapCallBack);
				// The route starts from the position last saved in preferences under locationLat
				// and locationLon. If none is stored yet, the user is told and nothing starts.
				String srcLat = UtilPreference.getStringValue(ActivityCompanyStore.this, "locationLat");
				String srcLon = UtilPreference.getStringValue(ActivityCompanyStore.this, "locationLon");
				if (StringUtil.isBlank(srcLat) || StringUtil.isBlank(srcLon)) {
					ToastUtil.showS(ActivityCompanyStore.this, "还没有定位到您的位置，无法导航");
					return;
				}
				// Both start and end strings are parsed to doubles here, and the company address
				// labels the destination.
				baiduMap.baiduNavigation(Double.parseDouble(srcLat), Double.parseDouble(srcLon), "从这里开始", Double.parseDouble(latitude),Double.parseDouble(longitude), address);
			}

		}
	};
	/**
	 * 百度地图
	 */
	private BaiduMapView baiduMap = new BaiduMapView();

	/**
	 * Only telephoneLocation does work here; the other callbacks are empty.
	 */
	private BaiduMapView.MapCallBack mapCallBack = new BaiduMapView.MapCallBack() {

		@Override
		public void telephoneLocation(BDLocation location) {
			double lon = location.getLongitude();
			double lat = location.getLatitude();
			// Posts the device longitude and latitude with the user name; the reply and any
			// failure are ignored.
			String url = "http://www.autoshop.example/api/app/event/getcoordinate.php";
			RequestParams params = new RequestParams();
			String userName = UtilPreference.getStringValue(ActivityCompanyStore.this, "userName");
			params.add("username", userName);
			params.add("lon", StringUtil.valueOf(lon));
			params.add("lat", StringUtil.valueOf(lat));
			HttpUtil.get(url, params, new HttpUtil.RequestListener() {

				@Override
				public void success(String response) {

				}

				@Override
				public void failed(Throwable error) {

				}
			});
		}

		@Override
		public void interestSearch(String response, String keyword, String type)
				throws Exception {

		}

		@Override
		public void navigationStatus(boolean status) {

		}

		@Override
		public void address(BDLocation location) throws Exception {

		}

		@Override
		public void address(ReverseGeoCodeResult location) throws Exception {

		}
	};
	/**
	 * 返回操作
	 */
	private View.OnClickListener backListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			// Closes the page with no further cleanup.
			finish();
		}
	};
	
	/**
	 * 分享
	 */
	private View.OnClickListener shareListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Builds a share link from the company userid, then joins company name, address, thumb
			// URL and link with commas into the single string SharePopupWindow receives. For
			// example, company A at address B gives "A,B,thumb,link".
			String urlString="http://www.autoshop.example/jq/carservice-companydetail.html?itemid="+companyShopBean.getUserid()+"&name=&share=1";
			String info=companyShopBean.getCompany()+","+companyShopBean.getAddress()+","+companyShopBean.getThumb()+","+urlString;
			SharePopupWindow.initSharePopupWindow(ActivityCompanyStore.this, mWeiboShareAPI, mmApi, mTencent, self_travel_detail_share_parent, info);
		}
	};
	/**
	 * 打电话
	 */
	private View.OnClickListener callListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Only the mobile number is checked and dialled. Before dialling, the call is recorded
			// for this company's userid through UtilDensity.doSaveCall.
			String telephone = companyShopBean.getMobile();
			if (!StringUtil.isBlank(telephone)) {
				UtilDensity.doSaveCall(ActivityCompanyStore.this,companyShopBean.getUserid()+"");
				// ACTION_CALL places the call directly instead of opening the dialer, which
				// requires the CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ telephone));
				startActivity(intent);
			}else {
				ToastUtil.showS(ActivityCompanyStore.this, "电话号码为空");
			}
		}
	};
	/**
	 * 留言操作
	 */
	private View.OnClickListener leaveMessageListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			LayoutInflater inflater=(LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View conentView=inflater.inflate(R.layout.msg_item_popupwindow,null);
			final EditText item_msg_popup_et = (EditText) conentView.findViewById(R.id.item_msg_popup_et);
			Button item_msg_popup_yes = (Button) conentView.findViewById(R.id.item_msg_popup_yes);
			Button item_msg_popup_no = (Button) conentView.findViewById(R.id.item_msg_popup_no);
			// Each tap makes a new focusable popup, full width and content height, stored in
			// popupWindow so that the cancel button and a successful submit dismiss this latest
			// one.
			popupWindow=new PopupWindow(conentView, RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT, true);
			// These two settings let the keyboard open for the EditText and resize the popup
			// around it.
			popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			popupWindow.setFocusable(true); 
			// A background drawable is set because older Android versions need one before outside
			// touches or Back can dismiss a PopupWindow.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// Dims the activity window to half opacity; poponDismissListener restores it to 1
			// however the popup closes.
			backgroundAlpha(0.5f);
			int[] location=new int[2];
			company_shop_msg_msg.getLocationOnScreen(location); 
			// The popup's top is placed at half the bar's screen y. For example, a bar at y=1600
			// puts the popup at y=800.
			popupWindow.showAtLocation(company_shop_msg_msg, Gravity.NO_GRAVITY, 0, location[1]/2);
			popupWindow.setOnDismissListener(new poponDismissListener());
			item_msg_popup_yes.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Text that is blank after trimming is not sent, and the popup stays open.
					String message = item_msg_popup_et.getText().toString().trim();
					if(message!=null && !message.isEmpty()){
						comitMsg(message);
					}
					
					
				}
			});
			
			item_msg_popup_no.setOnClickListener(cancelMessageListener);
		}
	};
	/**
	 * Attached to every popup so the dimming ends whenever the popup closes.
	 */
	class poponDismissListener  implements PopupWindow.OnDismissListener{
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}
	private View.OnClickListener cancelMessageListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			// Closes the most recently opened popup, which also restores the window alpha.
			popupWindow.dismiss();
		}
	};
	/**
	 * Sets the alpha of the whole activity window: 0.5 dims it behind the popup and 1 restores it.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}
	/**
	 * 提交留言
	 */
	
	private void comitMsg(String message) {
		final String username=UtilPreference.getStringValue(this, "userName");
		String urlString="http://www.autoshop.example/api/app/company/savemessage.php";
		RequestParams params=new RequestParams();
		params.add("username",username);
		params.add("content",message);
		// userid is the company from the launch extras, so the message is filed under that
		// company.
		params.add("userid",userid);
		
		HttpUtil.get(urlString, params, new HttpUtil.RequestListener() {
			
			@Override
			public void success(String response) {
				try {
					JSONObject jsonObject=new JSONObject(response);
					int body = jsonObject.getInt("body");
					// A body of 1 shows a toast, closes the popup and asks the message fragment to
					// reload. A body of 0 shows the server's msg and keeps the popup open with its
					// text; other values are ignored.
					if (body==1) {
						ToastUtil.showS(ActivityCompanyStore.this,"提交成功");
						popupWindow.dismiss();
						if (mRefushListviewListener!=null) {
							mRefushListviewListener.RefushListview();
						}
					}else if (body==0) {
						ToastUtil.showS(ActivityCompanyStore.this, jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					// A malformed reply shows an error toast and leaves the popup open.
					e.printStackTrace();
					ToastUtil.showS(ActivityCompanyStore.this,"数据有误，请稍后再试");
				}
			}
			
			@Override
			public void failed(Throwable error) {
				ToastUtil.showS(ActivityCompanyStore.this,"数据有误，请稍后再试");
			}
		});
	}

	/**
	 * Writes nothing and skips the base implementation, so no fragment state goes into outState; a
	 * recreated activity rebuilds the page through initData.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {}

}
