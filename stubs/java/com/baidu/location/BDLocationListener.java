package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (a device service): the listener that LocationClient
 * reports a fix to, on the main looper; null when no position could be had.
 */
public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
