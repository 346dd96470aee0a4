/*
 * Tests the order confirmation screen in its three entry modes, each named by a boolean extra:
 * from the cart, from buy-now on a details page with gid and buyNum, and from unpaid orders with a
 * list of ids. OrderFixtures first creates addresses and settled orders on the stub shop, and the
 * cart tests post cart lines. The screen then loads addresses, goods and a total, and submitting
 * starts the settlement screen with a LocalOrderInfo built from the chosen address, the three
 * spinners and the note. Without an address the screen shows a dialog that leads to adding one,
 * and it reloads on restart.
 */
package com.sylazo.ui;

import static com.sylazo.ShopTestSupport.*;
import static com.sylazo.ui.OrderFixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sylazo.bean.LocalOrderInfo;
import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;
import com.sylazo.ui.details.AddAddressNewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubmitorderActivityTest {
	@BeforeClass
	public static void server() throws Exception {
		startServer();
	}

	/** Opens the screen as "from" (comefrom…) would, with string extras name, value …, once it has loaded. */
	private static ActivityController<SubmitorderActivity> open(String from, String... extras) throws Exception {
		// extras is read as name, value pairs, so its length must be even, or the loop reads past
		// its end.
		Intent i = new Intent().putExtra(from, true);
		for (int k = 0; k < extras.length; k += 2) {
			i.putExtra(extras[k], extras[k + 1]);
		}
		ActivityController<SubmitorderActivity> c = Robolectric.buildActivity(SubmitorderActivity.class, i).setup();
		SubmitorderActivity a = c.get();
		// Loading ends either with a total in text7 or, when it fails, with the error layout
		// visible. Waiting for either keeps the failure case from waiting on a total that never
		// comes.
		idleUntil(() -> text(a, R.id.text7).length() > 0 || a.findViewById(R.id.layout).getVisibility() == View.VISIBLE);
		return c;
	}

	private static String text(SubmitorderActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Joins the spinner's items with commas and no trailing comma; two items give "快递,EMS".
	 */
	private static String items(SubmitorderActivity a, int id) {
		Spinner s = (Spinner) a.findViewById(id);
		StringBuilder b = new StringBuilder();
		for (int k = 0; k < s.getCount(); k++) {
			b.append(s.getItemAtPosition(k)).append(k == s.getCount() - 1 ? "" : ",");
		}
		return b.toString();
	}

	/**
	 * The row's background must be a ColorDrawable. The selected address shows LTGRAY and the
	 * others WHITE.
	 */
	private static int rowColor(ListView l, int pos) {
		return ((ColorDrawable) l.getAdapter().getView(pos, null, l).getBackground()).getColor();
	}

	/**
	 * Taps submit, requires the settlement screen to start, and returns the LocalOrderInfo passed
	 * to it.
	 */
	private static LocalOrderInfo submit(SubmitorderActivity a) {
		a.findViewById(R.id.submit).performClick();
		return (LocalOrderInfo) started(a, TallyOrderActivity.class).getSerializableExtra("Str_OrderCreateInfo");
	}

	@Test
	public void cartOrderGoesToSettlementWithTheChoices() throws Exception {
		loginNewUser();
		address("王五");
		address("赵六");
		// The cart holds goods 101 twice at 32.50 and goods 104 once at 12.50, so the total is
		// 65.00 + 12.50 = 77.50.
		post(BaseApi.shoppingcart_url, "id", "101", "num", "2");
		post(BaseApi.shoppingcart_url, "id", "104", "num", "1");
		SubmitorderActivity a = open("comefromShoppingCart").get();
		ListView addresses = (ListView) a.findViewById(R.id.listview_selectaddress);
		ListView goods = (ListView) a.findViewById(R.id.listview_orderdetails);
		// With two addresses, the first is preselected, as its LTGRAY row shows.
		assertEquals(2, addresses.getCount());
		assertEquals(Color.LTGRAY, rowColor(addresses, 0));
		assertEquals(Color.WHITE, rowColor(addresses, 1));
		assertEquals(2, goods.getCount());
		View row = goods.getAdapter().getView(1, null, goods);
		assertEquals("医用口罩（50只）", ((TextView) row.findViewById(R.id.text1)).getText().toString());
		assertEquals("77.50", text(a, R.id.text7));
		assertEquals("支付宝,微信支付,银联,货到付款", items(a, R.id.payment));
		assertEquals("快递,EMS", items(a, R.id.courier));
		assertEquals("无,中心门店,东区门店", items(a, R.id.collect_list));

		// Choosing the second address toasts and moves the highlight to it, and its name, street
		// and phone then go into the order.
		addresses.performItemClick(addresses.getAdapter().getView(1, null, addresses), 1, 1);
		assertEquals("已设置为收货地址", ShadowToast.getTextOfLatestToast());
		assertEquals(Color.WHITE, rowColor(addresses, 0));
		assertEquals(Color.LTGRAY, rowColor(addresses, 1));
		((Spinner) a.findViewById(R.id.payment)).setSelection(3);
		((Spinner) a.findViewById(R.id.courier)).setSelection(1);
		((Spinner) a.findViewById(R.id.collect_list)).setSelection(2);
		((EditText) a.findViewById(R.id.beizhu)).setText("尽快发货");
		// The spinner choices above map into the order: payment index 3 gives pay_type_id 4,
		// courier index 1 is EMS with freight 6, and pickup index 2 gives shop_id 2, as the joined
		// string shows.
		LocalOrderInfo info = submit(a);
		assertEquals("赵六|赵六路1号|13800000001|北京|4|货到付款|6|EMS|2|尽快发货", info.fullname + "|" + info.address + "|"
				+ info.phone + "|" + info.province + "|" + info.pay_type_id + "|" + info.pay_name + "|" + info.freight
				+ "|" + info.f_name + "|" + info.shop_id + "|" + info.order_note);
		// Submitting also finishes this screen.
		assertTrue(a.isFinishing());
	}

	@Test
	public void buyNowAndUnpaidOrdersLoadTheirGoodsAndEmptyCartFails() throws Exception {
		loginNewUser();
		address("王五");
		// Buying goods 107 three times totals 504.00, which is 168.00 each.
		SubmitorderActivity a = open("comefromGoodsDetails", "gid", "107", "buyNum", "3").get();
		ListView goods = (ListView) a.findViewById(R.id.listview_orderdetails);
		assertEquals(1, goods.getCount());
		assertEquals("3", ((TextView) goods.getAdapter().getView(0, null, goods).findViewById(R.id.text3)).getText());
		assertEquals("504.00", text(a, R.id.text7));
		LocalOrderInfo info = submit(a);
		// Untouched choices give the defaults: the first address, payment type 1, the first
		// courier and shop 0.
		assertEquals("王五|支付宝|1|快递|0", info.fullname + "|" + info.pay_name + "|" + info.pay_type_id + "|"
				+ info.f_name + "|" + info.shop_id);

		// Two unpaid orders, goods 101 once at 32.50 and goods 104 twice at 25.00, total 57.50.
		// Their ids are passed comma-joined, with a trailing comma.
		String first = order("101", "1", "1", "0", "1");
		String second = order("104", "2", "1", "0", "1");
		a = open("comefromAllOrders", "id", first + "," + second + ",").get();
		assertEquals(2, ((ListView) a.findViewById(R.id.listview_orderdetails)).getCount());
		assertEquals("57.50", text(a, R.id.text7));
		// The order info carries the first id in the list.
		assertEquals(first, submit(a).id);

		// This new user has never had cart lines posted, so the load fails: the error toast shows,
		// the error layout appears, the content is hidden, and a submit starts nothing.
		a = open("comefromShoppingCart").get();
		assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.scrollview).getVisibility());
		a.findViewById(R.id.submit).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void wechatPaymentNeedsWechatInstalled() throws Exception {
		loginNewUser();
		address("王五");
		SubmitorderActivity a = open("comefromGoodsDetails", "gid", "101", "buyNum", "1").get();
		((Spinner) a.findViewById(R.id.payment)).setSelection(1);
		// Payment index 1 is the WeChat choice, and without its package installed the submit only
		// toasts.
		a.findViewById(R.id.submit).performClick();
		assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
		// Installing a package under that name in the shadow package manager is enough for the
		// same submit to go through.
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(a.getPackageManager()).installPackage(wechat);
		assertEquals("微信支付", submit(a).pay_name);
	}

	@Test
	public void withoutAddressTheDialogLeadsToAddingOne() throws Exception {
		loginNewUser();
		ActivityController<SubmitorderActivity> c = open("comefromGoodsDetails", "gid", "101", "buyNum", "1");
		SubmitorderActivity a = c.get();
		// With no address, the screen opens a dialog at load but still shows the total of 32.50
		// for one goods 101.
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("还没有设置地址，请前往设置", shadowOf(shown).getMessage().toString());
		assertEquals("32.50", text(a, R.id.text7));
		shown.dismiss();
		// Submitting without an address opens a new dialog instead of the settlement screen.
		a.findViewById(R.id.submit).performClick();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(shown, again);
		assertTrue(again.isShowing());
		assertNull(shadowOf(a).getNextStartedActivity());
		// The dialog's positive button leads to the add-address screen once the dialog has closed.
		again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleUntil(() -> !again.isShowing());
		started(a, AddAddressNewActivity.class);

		address("王五");
		// After an address is added on the server, stopping and restarting the activity makes it
		// reload. The wait ends when the list holds that one address and the latest dialog is not
		// showing.
		c.pause().stop().restart().start().resume();
		idleUntil(() -> ((ListView) a.findViewById(R.id.listview_selectaddress)).getCount() == 1
				&& !ShadowDialog.getLatestDialog().isShowing());
		// The reloaded address is now selected and goes into the order.
		assertEquals("王五", submit(a).fullname);
	}
}
