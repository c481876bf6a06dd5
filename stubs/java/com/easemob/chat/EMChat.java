package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK (a chat server): the SDK entry; it only records that the app
 * said it was set up (isAppInited).
 */
public class EMChat {

	private static final EMChat instance = new EMChat();

	private volatile boolean appInited;

	public static EMChat getInstance() {
		return instance;
	}

	public void setAppInited() {
		appInited = true;
	}

	public boolean isAppInited() {
		return appInited;
	}
}
