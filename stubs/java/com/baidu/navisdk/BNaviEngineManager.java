package com.baidu.navisdk;

/**
 * Stand-in for the Baidu navigation SDK (a route renderer on the device): holds the listener
 * that BaiduNaviManager.initEngine tells how the engine start went.
 */
public class BNaviEngineManager {

	public interface NaviEngineInitListener {

		void engineInitStart();

		void engineInitSuccess();

		void engineInitFail();
	}
}
