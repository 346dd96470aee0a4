/*
 * Tests the UnionPay payment screen. clickPay sets the order number and total the screen reads
 * from GlobalValue, builds the screen, checks that it shows the order number and presses pay. The
 * first test creates a real order on the test server, waits for the payment plugin activity to
 * start, runs it and hands its result back, expecting a cancelled-payment dialog. The second test
 * shows that an unknown order number toasts and starts no plugin.
 */
package com.sylazo.unionpay;

import static com.sylazo.ShopTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sylazo.ShopTestSupport;
import com.sylazo.bean.BuyOrderResult;
import com.sylazo.bean.OrderSubmitDetailsResult;
import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;
import com.sylazo.utils.GlobalValue;
import com.unionpay.uppay.PayActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class JARActivityTest {
	@BeforeClass
	public static void server() throws Exception {
		ShopTestSupport.startServer();
	}

	private static JARActivity clickPay(String ordersn) {
		// These static values must be set before the build, because the screen shows ordersn
		// straight after setup.
		GlobalValue.ordersn = ordersn;
		GlobalValue.totalprice = "35.0";
		JARActivity activity = Robolectric.buildActivity(JARActivity.class).setup().get();
		assertEquals(ordersn, ((TextView) activity.findViewById(R.id.text2)).getText().toString());
		activity.findViewById(R.id.pay).performClick();
		return activity;
	}

	@Test
	public void payShowsPluginResult() throws Exception {
		ShopTestSupport.loginNewUser();
		post(BaseApi.addaddress_url, "fullname", "张三", "phone", "13800000000", "address", "人民路1号");
		Gson gson = new Gson();
		// Creates a draft order for one item of goods 101. buyorder then turns the draft into an
		// order and returns its order number.
		String draft = gson.fromJson(post(BaseApi.ordersubmit_url, "id", "new", "gid", "101", "buyNum", "1"),
				OrderSubmitDetailsResult.class).order.id;
		String sn = gson.fromJson(post(BaseApi.buyorder_url, "id", draft, "fullname", "张三", "address", "人民路1号",
				"phone", "13800000000", "pay_type_id", "3", "freight", "5", "shop_id", "0"), BuyOrderResult.class).order.order_sn;
		JARActivity activity = clickPay(sn);
		ShadowActivity shadow = shadowOf(activity);
		// A one-element array lets the wait condition store the started intent for use after the
		// loop.
		Intent[] started = new Intent[1];
		ShopTestSupport.idleUntil(() -> (started[0] = shadow.getNextStartedActivity()) != null);
		assertEquals(PayActivity.class.getName(), started[0].getComponent().getClassName());
		ShadowActivity plugin = shadowOf(Robolectric.buildActivity(PayActivity.class, started[0]).setup().get());
		// The plugin's result code and data are passed back to the payment screen by hand. Run
		// this way, the plugin reports a user cancel, which the screen shows in a dialog.
		shadow.receiveResult(started[0], plugin.getResultCode(), plugin.getResultIntent());
		assertEquals("用户取消了支付", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void unknownOrderToasts() throws Exception {
		ShopTestSupport.loginNewUser();
		JARActivity activity = clickPay("NO-SUCH-ORDER");
		ShopTestSupport.awaitToast("获取交易流水号失败");
		// Without a trade serial from the server, the screen toasts and never starts the plugin.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
