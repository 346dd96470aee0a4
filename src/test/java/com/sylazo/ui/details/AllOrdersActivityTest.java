/*
 * Tests the order list screen, which reads a "statenum" extra: empty for all orders, or "1" to "4"
 * for a single state. Orders are created with the statically imported order helper; its last
 * argument is the state, as the per-state loop shows. open() builds the screen and waits for
 * either list data or the empty notice. group(), child() and actions() read views from the fields
 * that open() sets, so open() must run first. Cancel and confirm-receipt go through a dialog,
 * after which the screen restarts itself with an empty statenum and finishes.
 */
package com.sylazo.ui.details;

import static com.sylazo.ShopTestSupport.*;
import static com.sylazo.ui.OrderFixtures.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.sylazo.eb.R;
import com.sylazo.ui.SubmitorderActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AllOrdersActivityTest {
	@BeforeClass
	public static void server() throws Exception {
		startServer();
	}

	private AllOrdersActivity a;
	private ExpandableListView list;

	private void open(String statenum) throws Exception {
		a = Robolectric.buildActivity(AllOrdersActivity.class, new Intent().putExtra("statenum", statenum)).setup().get();
		list = (ExpandableListView) a.findViewById(R.id.expandlistview);
		// An empty result shows layout2, so the wait ends on either outcome instead of only on a
		// loaded adapter.
		idleUntil(() -> list.getExpandableListAdapter() != null
				|| a.findViewById(R.id.layout2).getVisibility() == View.VISIBLE);
	}

	private View group(int g) {
		return list.getExpandableListAdapter().getGroupView(g, true, null, list);
	}

	private View child(int g, int c) {
		return list.getExpandableListAdapter().getChildView(g, c, true, null, list);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Which of 去付款, 取消订单, 确认收货 an order's last goods row offers, as 0/1 flags. */
	private String actions(int g) {
		// Only the first goods row of an order is checked. For example, "110" means the pay and
		// cancel buttons show and the receive button is hidden.
		View row = child(g, 0);
		String s = "";
		for (int id : new int[] { R.id.text12, R.id.text13, R.id.text14 }) {
			s += row.findViewById(id).getVisibility() == View.VISIBLE ? "1" : "0";
		}
		return s;
	}

	/**
	 * Clicks the action, confirms the dialog, waits for the toast, then expects the screen to have
	 * restarted on all orders (statenum "") and to be finishing.
	 */
	private void confirm(int g, int action, String toast) throws Exception {
		child(g, 0).findViewById(action).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		awaitToast(toast);
		assertEquals("", started(a, AllOrdersActivity.class).getStringExtra("statenum"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void listsOrdersWithTheirActions() throws Exception {
		loginNewUser();
		String unpaid = order("101", "2", "1", "0", "1");
		order("109", "1", "1", "0", "3");
		open("");
		assertEquals("全部订单", text(a.getWindow().getDecorView(), R.id.textViewTitle));
		assertEquals(View.VISIBLE, a.findViewById(R.id.button1).getVisibility());
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		View g0 = group(0), g1 = group(1);
		// Groups are listed newest first: the state-3 order, created second, is group 0.
		assertEquals("等待买家收货|等待买家付款", text(g0, R.id.state) + "|" + text(g1, R.id.state));
		// Only the unpaid order offers a checkbox for paying several orders together.
		assertEquals(View.GONE, g0.findViewById(R.id.checkbox).getVisibility());
		assertEquals(View.VISIBLE, g1.findViewById(R.id.checkbox).getVisibility());
		assertTrue(text(g1, R.id.txt_group_name).startsWith("B"));
		View row = child(1, 0);
		assertEquals("一次性护理垫|32.50|2|75.00", text(row, R.id.txt_child_title) + "|" + text(row, R.id.price) + "|"
				+ text(row, R.id.text8) + "|" + text(row, R.id.text11));
		// A state-3 order offers only confirm receipt. An unpaid (state-1) order offers pay and
		// cancel.
		assertEquals("001", actions(0));
		assertEquals("110", actions(1));

		assertTrue(list.isGroupExpanded(1));
		// ExpandableListView item clicks take flat positions, so the child's packed position is
		// converted first.
		list.performItemClick(child(1, 0), list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
		assertEquals(unpaid, started(a, OrderDetailsActivity.class).getStringExtra("id"));
		// The per-order pay button passes that order's id and comefromAllOrders=true to the submit
		// screen.
		child(1, 0).findViewById(R.id.text12).performClick();
		Intent pay = started(a, SubmitorderActivity.class);
		assertEquals(unpaid + "|true", pay.getStringExtra("id") + "|" + pay.getBooleanExtra("comefromAllOrders", false));
	}

	@Test
	public void titlesFilterByStateAndEmptyListShowsNotice() throws Exception {
		loginNewUser();
		// One order per state, so each filtered view below must show exactly one group.
		for (int s = 1; s <= 4; s++) {
			order("101", "1", "1", "0", String.valueOf(s));
		}
		String[] titles = { "待付款", "待发货", "待收货", "已完成" };
		String[] acts = { "110", "000", "001", "000" };
		for (int s = 1; s <= 4; s++) {
			open(String.valueOf(s));
			assertEquals(titles[s - 1], text(a.getWindow().getDecorView(), R.id.textViewTitle));
			// The pay-together button shows only on the unpaid filter.
			assertEquals(s == 1 ? View.VISIBLE : View.GONE, a.findViewById(R.id.button1).getVisibility());
			assertEquals(1, list.getExpandableListAdapter().getGroupCount());
			assertEquals(acts[s - 1], actions(0));
		}
		// A fresh user has no orders, so filter "2" shows the empty notice and hides the list and
		// the pay-together button.
		loginNewUser();
		open("2");
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout2).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.layout1).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.button1).getVisibility());
	}

	@Test
	public void payTogetherNeedsCheckedOrders() throws Exception {
		loginNewUser();
		String first = order("101", "1", "1", "0", "1");
		String second = order("104", "1", "1", "0", "1");
		open("1");
		group(0);
		View g1 = group(1);
		a.findViewById(R.id.button1).performClick();
		// With nothing checked, pay-together refuses with a toast and starts nothing.
		assertEquals("你提交的订单号为空", ShadowToast.getTextOfLatestToast());
		((CheckBox) g1.findViewById(R.id.checkbox)).performClick();
		((CheckBox) group(0).findViewById(R.id.checkbox)).performClick();
		a.findViewById(R.id.button1).performClick();
		Intent pay = started(a, SubmitorderActivity.class);
		// The first order is checked before the second, yet the ids come out as second then first,
		// each followed by a comma. That matches list order (newest first), not click order.
		assertEquals(second + "," + first + ",|true",
				pay.getStringExtra("id") + "|" + pay.getBooleanExtra("comefromAllOrders", false));
	}

	@Test
	public void cancelAndReceiveReopenTheList() throws Exception {
		loginNewUser();
		order("101", "1", "1", "0", "1");
		open("");
		// Cancelling the only unpaid order leaves the unpaid filter empty.
		confirm(0, R.id.text13, "取消订单成功");
		open("1");
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout2).getVisibility());

		order("104", "1", "1", "0", "3");
		open("");
		// Confirming receipt of the state-3 order moves it to the completed filter, labelled
		// 订单已完成.
		confirm(0, R.id.text14, "确认收货成功");
		open("4");
		assertEquals("订单已完成", text(group(0), R.id.state));
	}
}
