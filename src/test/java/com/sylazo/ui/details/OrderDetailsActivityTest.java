/*
 * Tests the order detail screen. open() passes an order id and waits until the loading layout is
 * hidden, which happens both after a successful load and after a failure. The first test creates
 * an order and checks the shown buyer, payment, state, totals, shop, order number and a creation
 * time within the creation window. It then opens the goods row. The second test shows "无" for an
 * order without a shop, and a toast with the content hidden for an unknown id.
 */
package com.sylazo.ui.details;

import static com.sylazo.ShopTestSupport.*;
import static com.sylazo.ui.OrderFixtures.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sylazo.eb.R;
import com.sylazo.ui.GoodsDetailsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {
	@BeforeClass
	public static void server() throws Exception {
		startServer();
	}

	private static OrderDetailsActivity open(String id) throws Exception {
		OrderDetailsActivity a = Robolectric
				.buildActivity(OrderDetailsActivity.class, new Intent().putExtra("id", id)).setup().get();
		idleUntil(() -> a.findViewById(R.id.loadinglayout).getVisibility() == View.GONE);
		return a;
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheOrderAndOpensItsGoods() throws Exception {
		loginNewUser();
		// The server's timestamp must fall between these two second counts, taken around order
		// creation.
		long before = System.currentTimeMillis() / 1000;
		String id = order("109", "1", "4", "1", "1");
		long after = System.currentTimeMillis() / 1000;
		OrderDetailsActivity a = open(id);
		View v = a.getWindow().getDecorView();
		assertEquals(View.VISIBLE, a.findViewById(R.id.scrollview).getVisibility());
		// collect shows the pickup shop name. The second test shows 无 when the order has none.
		assertEquals("李四|13900000002|北京 长安街2号|货到付款|1|249.00|中心门店", text(v, R.id.name) + "|"
				+ text(v, R.id.phone) + "|" + text(v, R.id.address) + "|" + text(v, R.id.paystyle) + "|"
				+ text(v, R.id.state) + "|" + text(v, R.id.total_price) + "|" + text(v, R.id.collect));
		assertTrue(text(v, R.id.ordernum).startsWith("B"));
		// The time is parsed in the default time zone, so the screen must format it in that zone
		// for the bounds to hold.
		long time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text(v, R.id.ordertime)).getTime() / 1000;
		assertTrue(time >= before && time <= after);
		ListView goods = (ListView) a.findViewById(R.id.listview_orderdetails);
		assertEquals(1, goods.getCount());
		View row = goods.getAdapter().getView(0, null, goods);
		assertEquals("电子血压计|239.00|1", text(row, R.id.text1) + "|" + text(row, R.id.text3) + "|" + text(row, R.id.text4));
		// Tapping the goods row opens that goods item (id 109) and finishes the detail screen.
		goods.performItemClick(row, 0, 0);
		assertEquals("109", started(a, GoodsDetailsActivity.class).getStringExtra("id"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void noShopShowsNoneAndUnknownOrderFails() throws Exception {
		loginNewUser();
		OrderDetailsActivity a = open(order("101", "1", "1", "0", "2"));
		assertEquals("无", text(a.getWindow().getDecorView(), R.id.collect));
		// For an unknown id, the load failure toasts and the scroll view with the order content
		// stays hidden.
		a = open("999999");
		assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, a.findViewById(R.id.scrollview).getVisibility());
	}
}
