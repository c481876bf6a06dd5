package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK (a share service): the handle that WXAPIFactory gives. Nothing is
 * sent anywhere; WXAPIFactory keeps the registration and the last share.
 */
public interface IWXAPI {

	boolean registerApp(String appId);

	/** Shares a text to the moments (toTimeline) or to a friend; returns whether it was taken. */
	boolean sendText(String text, boolean toTimeline);
}
