/*
 * Stand-in for the Alipay SDK, which can't be had here. Alipay itself is not rebuilt: every
 * payment is answered unpaid, as when the user cancels (resultStatus 6001).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	public PayTask(Activity activity) {
	}

	/** Pays the order described by orderInfo; answers resultStatus={…};memo={…};result={…}. */
	public String pay(String orderInfo) {
		return "resultStatus={6001};memo={用户取消};result={}";
	}
}
