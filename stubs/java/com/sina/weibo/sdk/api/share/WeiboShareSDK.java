package com.sina.weibo.sdk.api.share;

import android.content.Context;

/**
 * Stand-in for the Weibo SDK (a share service): makes the IWeiboShareAPI handle. Nothing is sent
 * anywhere; registeredAppKey keeps the app key of the last registration and lastShared the text of
 * the last share, so a test or a run can see it.
 */
public class WeiboShareSDK {

	public static volatile String registeredAppKey;
	public static volatile String lastShared;

	public static IWeiboShareAPI createWeiboAPI(Context context, final String appKey) {
		return new IWeiboShareAPI() {
			@Override
			public boolean registerApp() {
				registeredAppKey = appKey;
				return true;
			}

			@Override
			public boolean sendText(Context c, String text) {
				if (text == null) {
					return false;
				}
				lastShared = text;
				return true;
			}
		};
	}
}
