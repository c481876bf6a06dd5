package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Stand-in for the WeChat SDK (a share service): makes the IWXAPI handle. Nothing is sent
 * anywhere; registeredAppId keeps the last app registration, lastShared and lastToTimeline the
 * last share (text, and whether it went to the moments), so a test or a run can see it.
 */
public class WXAPIFactory {

	public static volatile String registeredAppId;
	public static volatile String lastShared;
	public static volatile boolean lastToTimeline;

	public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				registeredAppId = id;
				return id != null;
			}

			@Override
			public boolean sendText(String text, boolean toTimeline) {
				if (text == null) {
					return false;
				}
				lastToTimeline = toTimeline;
				lastShared = text;
				return true;
			}
		};
	}
}
