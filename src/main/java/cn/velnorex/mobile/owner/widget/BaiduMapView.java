/*
 * Starts phone location through the Baidu LocationClient and reports each fix to a MapCallBack.
 * The order is: first the raw location, then the same location through the address overload, then
 * a ReverseGeoCodeResult built from its province, city and address string. Only one client is held
 * at a time: starting again, or calling onDestory, stops and drops the previous one. Of the
 * callback's methods, only telephoneLocation and the two address overloads are called here.
 */
package cn.velnorex.mobile.owner.widget;

import android.content.Context;

import cn.velnorex.mobile.owner.model.DevicestatusVO;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.sug.SuggestionResult;

/**
 * 百度地图：手机定位（经纬度和地址）
 */
public class BaiduMapView {

	/** 地图回调 */
	public interface MapCallBack {
		/** 定位结果 */
		void telephoneLocation(BDLocation location);

		/** 地名联想 */
		void suggestionSearch(SuggestionResult suggestionresult) throws Exception;

		/** 周边检索 */
		void interestSearch(PoiResult poiResults, int index) throws Exception;

		/** 导航是否发起 */
		void navigationStatus(Boolean status);

		/** 车辆状态 */
		void carInfo(DevicestatusVO carStatus) throws Exception;

		/** 定位所得地址 */
		void address(ReverseGeoCodeResult result) throws Exception;

		/**
		 * Overload taking the raw location; the listener calls it before the ReverseGeoCodeResult
		 * overload.
		 */
		void address(BDLocation location) throws Exception;
	}

	private LocationClient mLocationClient;

	/** 定位一次 */
	public void telephoneLocation(Context context, final MapCallBack callBack) {
		// Stopping any previous client first keeps a repeated call from leaving two listeners
		// reporting to callbacks.
		onDestory();
		// The application context is passed, so the client does not hold on to the calling
		// activity.
		mLocationClient = new LocationClient(context.getApplicationContext());
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// 定位失败时不回调
				if (location == null) {
					return;
				}
				callBack.telephoneLocation(location);
				// If the first address callback throws, the second is skipped; either exception is
				// only printed and never passed up. telephoneLocation sits outside the try.
				try {
					callBack.address(location);
					callBack.address(new ReverseGeoCodeResult(location.getProvince(), location.getCity(), location.getAddrStr()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		mLocationClient.start();
	}

	/** 停止定位 */
	public void onDestory() {
		if (mLocationClient != null) {
			// Clearing the field makes later calls do nothing until a new location is started.
			mLocationClient.stop();
			mLocationClient = null;
		}
	}
}
