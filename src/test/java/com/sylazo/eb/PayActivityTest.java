/*
 * Tests the WeChat payment flow. PayActivity's pay button either starts WXPayEntryActivity when
 * the WeChat package is installed or shows a toast otherwise. WXPayEntryActivity sets its title
 * and alert message from a PayResp error code.
 */
package com.sylazo.eb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.sylazo.eb.wxapi.WXPayEntryActivity;
import com.sylazo.utils.GlobalValue;
import com.tencent.mm.sdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Sets both the GlobalValue fields and the extras to the same values, so the screen text
	 * matches whichever source PayActivity reads.
	 */
	private static PayActivity clickPay() {
		GlobalValue.ordersn = "SN700";
		GlobalValue.totalprice = "25.5";
		Intent intent = new Intent().putExtra("ordersn", "SN700").putExtra("total_price", "25.5");
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
		assertEquals("SN700", text(pay, R.id.text2));
		assertEquals("25.5", text(pay, R.id.text4));
		pay.findViewById(R.id.pay).performClick();
		return pay;
	}

	@Test
	public void payReachesResultScreenThroughWeChat() {
		// Installs a bare package with WeChat's package name in the shadow package manager.
		// payWithoutWeChatToasts skips this step and expects a toast instead.
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
		// getNextStartedActivity returns the intent PayActivity launched, and the result screen is
		// built from that same intent.
		Intent started = shadowOf(clickPay()).getNextStartedActivity();
		assertEquals(WXPayEntryActivity.class.getName(), started.getComponent().getClassName());
		WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, started).setup().get();
		assertEquals("SN700", text(result, R.id.text2));
		assertEquals("25.5", text(result, R.id.text4));
		// Started without a real response, the result screen shows the failed title and the
		// cancelled message, the same as errCode -2 in resultFollowsErrCode.
		assertEquals("订单支付失败", text(result, R.id.textViewTitle));
		assertEquals("支付结果：支付已取消！", dialogMessage());
	}

	@Test
	public void resultFollowsErrCode() {
		WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
		// Before any onResp call, the title is empty and no alert has been shown.
		assertEquals("", text(result, R.id.textViewTitle));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		PayResp resp = new PayResp();
		// Each row holds an errCode, the expected title and the expected alert text. For example,
		// -2 gives the failed title with the cancelled message.
		String[][] expected = { { "0", "订单支付成功", "支付结果：成功！" }, { "-1", "订单支付失败", "支付结果：失败！" },
				{ "-2", "订单支付失败", "支付结果：支付已取消！" } };
		for (String[] e : expected) {
			// The same PayResp and activity are reused, so each pass checks the newest alert
			// dialog.
			resp.errCode = Integer.parseInt(e[0]);
			result.onResp(resp);
			assertEquals(e[1], text(result, R.id.textViewTitle));
			assertEquals(e[2], dialogMessage());
		}
	}

	@Test
	public void payWithoutWeChatToasts() {
		PayActivity pay = clickPay();
		assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
		// Null means no activity was started.
		assertNull(shadowOf(pay).getNextStartedActivity());
	}
}
