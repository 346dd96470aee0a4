/*
 * Stand-in for the UnionPay SDK, which can't be had here: starts the given pay activity for a
 * result (request code 10) with the transaction number as the extra "tn".
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
	public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId,
			String sysProvider, String orderInfo, String mode) {
		Intent intent = new Intent(activity, payActivity);
		intent.putExtra("tn", orderInfo);
		activity.startActivityForResult(intent, 10);
	}
}
