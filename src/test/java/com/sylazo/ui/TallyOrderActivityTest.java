/*
 * Tests the settlement screen, which submits a LocalOrderInfo for a fresh draft order, shows the
 * created order, and on submit leads to a pay screen chosen by the payment name, or to the order
 * details for cash on delivery. open signs in a new user, drafts goods 101 twice, builds the info
 * and waits until the state text leaves its submitting message. The draft is kept in a static
 * field so tests can compare the order number and id. The submit helper idles the main looper
 * after each tap.
 */
package com.sylazo.ui;

import static com.sylazo.ShopTestSupport.*;
import static com.sylazo.ui.OrderFixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sylazo.alipay.PayDemoActivity;
import com.sylazo.bean.LocalOrderInfo;
import com.sylazo.bean.OrderSubmitDetailsResult;
import com.sylazo.eb.PayActivity;
import com.sylazo.eb.R;
import com.sylazo.ui.details.OrderDetailsActivity;
import com.sylazo.unionpay.JARActivity;
import com.sylazo.utils.GlobalValue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TallyOrderActivityTest {
	@BeforeClass
	public static void server() throws Exception {
		startServer();
	}

	/**
	 * Replaced by each open call, so it describes the order of the screen opened most recently.
	 */
	private static OrderSubmitDetailsResult draft;

	/** Settles a fresh buy-now draft (101 x 2) through the screen. */
	private static TallyOrderActivity open(String fullname, String payId, String payName) throws Exception {
		loginNewUser();
		draft = draft("101", "2");
		// The fields match what the order screen would pass. pay_type_id and pay_name are chosen
		// per test, and an empty fullname gets the order refused.
		LocalOrderInfo info = new LocalOrderInfo();
		info.id = draft.order.id;
		info.fullname = fullname;
		info.address = "朝阳路1号";
		info.phone = "13800000001";
		info.province = "北京";
		info.freight = "5";
		info.f_name = "快递";
		info.pay_type_id = payId;
		info.pay_name = payName;
		info.shop_id = "0";
		info.order_note = "";
		TallyOrderActivity a = Robolectric
				.buildActivity(TallyOrderActivity.class, new Intent().putExtra("Str_OrderCreateInfo", info)).setup()
				.get();
		// The state text shows a submitting message until the server answers, whether it succeeds
		// or fails.
		idleUntil(() -> !text(a, R.id.order_state_text).equals("订单提交中..."));
		return a;
	}

	/** Taps submit; idling lets ButterKnife's debouncing accept the next tap, in this test or the next. */
	private static void submit(TallyOrderActivity a) {
		a.findViewById(R.id.submit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(TallyOrderActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void createsTheOrderAndPaysOnDelivery() throws Exception {
		TallyOrderActivity a = open("张三", "4", "货到付款");
		// Goods 101 twice costs 65.00, and express 10.00 brings the total to ¥75.00. The address
		// line joins province and street with a space.
		assertEquals("订单已生成、请付款!", text(a, R.id.order_state_text));
		assertEquals("张三|北京 朝阳路1号|13800000001|货到付款|快递|等待买家付款", text(a, R.id.user_name) + "|"
				+ text(a, R.id.user_address) + "|" + text(a, R.id.user_phone) + "|" + text(a, R.id.pay_type) + "|"
				+ text(a, R.id.express_name) + "|" + text(a, R.id.order_state));
		assertEquals(draft.order.order_sn, text(a, R.id.order_num));
		assertEquals("65.00|10.00|¥75.00", text(a, R.id.pirce) + "|" + text(a, R.id.express_price) + "|"
				+ text(a, R.id.total_price));
		ListView goods = (ListView) a.findViewById(R.id.listview_orderdetails);
		assertEquals(1, goods.getCount());
		assertEquals("一次性护理垫",
				((TextView) goods.getAdapter().getView(0, null, goods).findViewById(R.id.text1)).getText().toString());

		// Cash on delivery needs no pay screen. Submit opens the order details for the draft id
		// and stores the order number, the id and the goods price 65.00, without freight, in
		// GlobalValue.
		submit(a);
		assertEquals(draft.order.id, started(a, OrderDetailsActivity.class).getStringExtra("id"));
		assertEquals(draft.order.order_sn + "|" + draft.order.id + "|65.00",
				GlobalValue.ordersn + "|" + GlobalValue.orderid + "|" + GlobalValue.totalprice);
		assertTrue(a.isFinishing());
	}

	@Test
	public void paymentNamePicksThePayScreenAndGoodsRowOpensGoods() throws Exception {
		String[] names = { "支付宝", "微信支付", "银联" };
		Class<?>[] screens = { PayDemoActivity.class, PayActivity.class, JARActivity.class };
		// names, screens and the pay type id k+1 are paired by index. Each pass opens a new user
		// and a new draft, so it does not see the previous pass's order.
		for (int k = 0; k < names.length; k++) {
			TallyOrderActivity a = open("张三", String.valueOf(k + 1), names[k]);
			submit(a);
			Intent i = started(a, screens[k]);
			// The order number and the 75.00 total with freight are checked for the first two
			// screens, and name, quantity and unit price 32.50 for the first.
			if (k < 2) {
				assertEquals(draft.order.order_sn + "|75.00", i.getStringExtra("ordersn") + "|" + i.getStringExtra("total_price"));
			}
			if (k == 0) {
				assertEquals("一次性护理垫|2|32.50", i.getStringExtra("name") + "|" + i.getStringExtra("number") + "|"
						+ i.getStringExtra("price"));
			}
			// Each pay choice leaves the order number in GlobalValue.
			assertEquals(draft.order.order_sn, GlobalValue.ordersn);
		}
		TallyOrderActivity a = open("张三", "1", "支付宝");
		ListView goods = (ListView) a.findViewById(R.id.listview_orderdetails);
		// A goods row opens the details of goods 101.
		goods.performItemClick(goods.getAdapter().getView(0, null, goods), 0, 0);
		assertEquals("101", started(a, GoodsDetailsActivity.class).getStringExtra("id"));
	}

	@Test
	public void refusedOrderCannotBePaid() throws Exception {
		// The empty recipient name gets the order refused, so the toast and the failed state text
		// appear, and submit then starts nothing and leaves the screen open.
		TallyOrderActivity a = open("", "1", "支付宝");
		assertEquals("提交订单失败收货人、地址和电话不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals("订单创建失败!", text(a, R.id.order_state_text));
		submit(a);
		assertNull(shadowOf(a).getNextStartedActivity());
		assertFalse(a.isFinishing());
	}
}
