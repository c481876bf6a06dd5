/*
 * Wraps location and navigation calls for a screen. Each location request replaces any earlier
 * LocationClient. Each received location is reported to the callback three times in turn: as the
 * raw location, through address(location), and as a ReverseGeoCodeResult built from its province,
 * city and address. Navigation needs initMap first to supply the launching activity, and its
 * outcome goes to the callback set by initNavigation, if one was set.
 */
package cn.velnorex.mobile.carservice.widget;

import android.app.Activity;
import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.navisdk.BaiduNaviManager;

/**
 * 百度地图：手机定位（经纬度和地址）与百度导航
 */
public class BaiduMapView {

	/** 地图回调 */
	public interface MapCallBack {
		/** 定位结果 */
		void telephoneLocation(BDLocation location);

		/** 定位所得地址 */
		void address(ReverseGeoCodeResult result) throws Exception;

		void address(BDLocation location) throws Exception;

		/** 周边检索 */
		void interestSearch(String arg0, String arg1, String arg2) throws Exception;

		/** 导航是否发起 */
		void navigationStatus(boolean status);
	}

	private LocationClient mLocationClient;
	private Activity mActivity;
	private MapCallBack navCallBack;

	/** 定位一次 */
	public void telephoneLocation(Context context, MapCallBack callBack) {
		startLocation(context, callBack);
	}

	/** 定位，scanSpan为定位间隔（毫秒）；定位服务每次请求报一次位置 */
	public void telephoneLocation2(int scanSpan, Context context, MapCallBack callBack) {
		// Goes through the same startLocation as telephoneLocation.
		startLocation(context, callBack);
	}

	private void startLocation(Context context, final MapCallBack callBack) {
		if (mLocationClient != null) {
			// Stopping the previous client keeps only one listener delivering locations.
			mLocationClient.stop();
		}
		mLocationClient = new LocationClient(context.getApplicationContext());
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// 定位失败时不回调
				if (location == null) {
					return;
				}
				callBack.telephoneLocation(location);
				try {
					// If this call throws, the ReverseGeoCodeResult call below is skipped and the
					// exception is only printed.
					callBack.address(location);
					callBack.address(new ReverseGeoCodeResult(location.getProvince(), location.getCity(), location.getAddrStr()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		mLocationClient.start();
	}

	/** 初始化地图（导航从此界面发起） */
	public void initMap(Activity activity) {
		mActivity = activity;
	}

	/** 设置导航回调 */
	public void initNavigation(MapCallBack callBack) {
		navCallBack = callBack;
	}

	/** 从起点导航到终点 */
	public void baiduNavigation(double startLat, double startLon, String startName, double endLat, double endLon,
			String endName) {
		// mActivity is null unless initMap ran earlier.
		boolean status = BaiduNaviManager.getInstance().launchNavigator(mActivity, startLat, startLon, startName, endLat,
				endLon, endName);
		if (navCallBack != null) {
			navCallBack.navigationStatus(status);
		}
	}
}
