package com.baidu.navisdk;

import android.app.Activity;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;

/**
 * Stand-in for the Baidu navigation SDK (a route renderer on the device). No engine is rebuilt:
 * initEngine accepts the key and reports a started engine; launchNavigator keeps the route it is
 * asked for in lastRequest (start and end), where a test or a run can see it.
 */
public class BaiduNaviManager {

	/** A route navigation request: from the start to the end, coordinates in degrees. */
	public static class NaviRequest {
		public final double startLat, startLon, endLat, endLon;
		public final String startName, endName;

		NaviRequest(double startLat, double startLon, String startName, double endLat, double endLon, String endName) {
			this.startLat = startLat;
			this.startLon = startLon;
			this.startName = startName;
			this.endLat = endLat;
			this.endLon = endLon;
			this.endName = endName;
		}
	}

	/** The last route asked for, null before any. */
	public static volatile NaviRequest lastRequest;

	private static final BaiduNaviManager instance = new BaiduNaviManager();

	public static BaiduNaviManager getInstance() {
		return instance;
	}

	public void initEngine(Activity activity, String sdcardDir, BNaviEngineManager.NaviEngineInitListener listener,
			LBSAuthManagerListener authListener) {
		if (authListener != null) {
			authListener.onAuthResult(0, "");
		}
		if (listener != null) {
			listener.engineInitStart();
			listener.engineInitSuccess();
		}
	}

	/** Asks for a route; returns whether the request was taken. */
	public boolean launchNavigator(Activity activity, double startLat, double startLon, String startName,
			double endLat, double endLon, String endName) {
		if (activity == null) {
			return false;
		}
		lastRequest = new NaviRequest(startLat, startLon, startName, endLat, endLon, endName);
		return true;
	}
}
