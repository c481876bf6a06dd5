package com.tencent.tauth;

import android.content.Context;

/**
 * Stand-in for the Tencent QQ SDK (a sign-in and share service): nothing is sent anywhere; a
 * share to QQ is kept in lastShared (the text) so that a test or a run can see it happened.
 */
public class Tencent {

	/** The text of the last share to QQ, null before any. */
	public static volatile String lastShared;

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	/** Shares a text to QQ; returns whether it was taken. */
	public boolean shareText(Context context, String text) {
		if (text == null) {
			return false;
		}
		lastShared = text;
		return true;
	}
}
