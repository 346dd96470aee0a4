/*
 * Stand-in for the UnionPay SDK's pay plug-in, which can't be had here. UnionPay itself is not
 * rebuilt: the plug-in answers every payment unpaid (pay_result "cancel") and closes at once.
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data = new Intent();
		data.putExtra("pay_result", "cancel");
		setResult(RESULT_OK, data);
		finish();
	}
}
