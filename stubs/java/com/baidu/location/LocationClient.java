package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK (a device service): the location client. There is no
 * positioning device here; the position comes from the system properties baidu.location.lat,
 * baidu.location.lon (degrees), baidu.location.province, baidu.location.city and
 * baidu.location.address, read at each request. Without a valid lat/lon the location fails and
 * the listeners get null. Each start() or requestLocation() reports once, on the main looper.
 */
public class LocationClient {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
		handler.removeCallbacksAndMessages(null);
	}

	/** Returns 0 when the request is queued, 1 when the client is not started. */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				BDLocation location = current();
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
		return 0;
	}

	/** The position of the setting, or null when it gives none. */
	private static BDLocation current() {
		try {
			double lat = Double.parseDouble(System.getProperty("baidu.location.lat", ""));
			double lon = Double.parseDouble(System.getProperty("baidu.location.lon", ""));
			return new BDLocation(lat, lon, System.getProperty("baidu.location.province"),
					System.getProperty("baidu.location.city"), System.getProperty("baidu.location.address"));
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
