package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask (a billing service). No payment can be made here: pay()
 * answers unpaid, always (resultStatus 6001, the user left the payment). Nothing in the main code
 * can make it answer paid; only test code may (e.g. a Robolectric shadow of pay).
 */
public class PayTask {

	public PayTask(Activity activity) {
	}

	/** Pays the given order; answers "resultStatus={..};memo={..};result={..}". */
	public String pay(String orderInfo) {
		return "resultStatus={6001};memo={用户取消};result={}";
	}
}
