package com.sina.weibo.sdk.api.share;

import android.content.Context;

/**
 * Stand-in for the Weibo SDK (a share service): the handle that WeiboShareSDK gives. Nothing is
 * sent anywhere; WeiboShareSDK keeps the registration and the last share.
 */
public interface IWeiboShareAPI {

	boolean registerApp();

	/** Shares a text to Weibo; returns whether it was taken. */
	boolean sendText(Context context, String text);
}
