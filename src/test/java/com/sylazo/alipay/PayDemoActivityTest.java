/*
 * Checks that PayDemoActivity shows the order number and total from its intent extras, and that
 * pressing pay ends in the failure toast. awaitToast keeps idling the main looper until that toast
 * appears or the wait times out.
 */
package com.sylazo.alipay;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.sylazo.ShopTestSupport;
import com.sylazo.eb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayDemoActivityTest {
	@Test
	public void payEndsInFailureThroughAlipay() throws Exception {
		// Only ordersn and total_price are checked on screen. The total 30.0 is not 2 × 12.50 =
		// 25.0, so the displayed total has to come from total_price and not from number times
		// price.
		Intent intent = new Intent().putExtra("name", "保温杯").putExtra("number", "2").putExtra("price", "12.50")
				.putExtra("ordersn", "SN900").putExtra("total_price", "30.0");
		PayDemoActivity activity = Robolectric.buildActivity(PayDemoActivity.class, intent).setup().get();
		assertEquals("SN900", ((TextView) activity.findViewById(R.id.text2)).getText().toString());
		assertEquals("30.0", ((TextView) activity.findViewById(R.id.text4)).getText().toString());
		activity.findViewById(R.id.pay).performClick();
		ShopTestSupport.awaitToast("支付失败");
	}
}
