/*
 * Drives the main screen under Robolectric against the stub shop, which is started once per class.
 * The first test checks the category grid and the search box; the other two switch to the cart tab
 * and check it signed in and signed out. Rows are read by asking a grid's adapter for a fresh
 * view, and launches by popping the next started intent, so each assertion sees the state the
 * earlier clicks left. The cart test seeds the cart with server posts before it opens the tab, and
 * the totals it waits for follow from those quantities.
 */
package com.sylazo.fragment;

import static com.sylazo.ShopTestSupport.awaitToast;
import static com.sylazo.ShopTestSupport.idleUntil;
import static com.sylazo.ShopTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.sylazo.ShopTestSupport;
import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;
import com.sylazo.ui.GoodsClassifyActivity;
import com.sylazo.ui.GoodsDetailsActivity;
import com.sylazo.ui.MyselfActivity;
import com.sylazo.ui.SearchActivity;
import com.sylazo.ui.SubmitorderActivity;
import com.sylazo.ui.dialog.CustomDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentActivityTest {
	/**
	 * Each test sets this again, directly or through openCartTab, before any helper below reads
	 * it.
	 */
	private MainFragmentActivity activity;

	@BeforeClass
	public static void server() throws Exception {
		ShopTestSupport.startServer();
	}

	/**
	 * Reads a child view's text as a String, so the id must name a TextView or a subclass.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Builds row i anew from the cart grid's adapter with no recycled view, so it shows the
	 * adapter's data at the time of the call rather than a view that is on screen.
	 */
	private View row(int i) {
		GridView grid = (GridView) activity.findViewById(R.id.shoppingcartListView);
		return grid.getAdapter().getView(i, null, grid);
	}

	/**
	 * Pops the next intent the activity started and fails unless it targets class c. The pop
	 * consumes that intent, so a second call checks the launch after it, and if nothing was
	 * started the null intent fails with a NullPointerException, not an assertion message.
	 */
	private Intent next(Class<?> c) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(c.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Clicking tab2 switches to the cart, and idling the main looper then runs the work that setup
	 * and the click queued, so the tab's first state can be read.
	 */
	private void openCartTab() {
		activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		activity.findViewById(R.id.tab2).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void categoriesTabOpensCategoryAndSearch() throws Exception {
		activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		final GridView grid = (GridView) activity.findViewById(R.id.gridview_search);
		String[] names = {"护理用品", "医用耗材", "康复器械", "检测仪器", "教学模具", "医用表单", "消毒用品", "急救用品", "家庭保健"};
		// The grid fills asynchronously, so the test waits until the last of the nine cells (index
		// 8) has text and only then compares all of them.
		idleUntil(() -> !text(grid.getAdapter().getView(8, null, grid), R.id.text).isEmpty());
		for (int i = 0; i < 9; i++) {
			assertEquals(names[i], text(grid.getAdapter().getView(i, null, grid), R.id.text));
		}
		// Position 3 is the fourth category, and its intent must carry that name and the id "15"
		// from the server's data.
		grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
		Intent intent = next(GoodsClassifyActivity.class);
		assertEquals("检测仪器", intent.getStringExtra("name"));
		assertEquals("15", intent.getStringExtra("id"));

		// With the field empty the click only toasts, and the null check confirms that no search
		// screen was started.
		activity.findViewById(R.id.search).performClick();
		assertEquals("请输入要搜索的商品名", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		EditText edit = (EditText) activity.findViewById(R.id.edittext);
		// The padded input shows that the query is trimmed before it is passed on, and the last
		// assertion shows that the field is cleared after a search.
		edit.setText(" 口罩 ");
		activity.findViewById(R.id.search).performClick();
		assertEquals("口罩", next(SearchActivity.class).getStringExtra("search"));
		assertEquals("", edit.getText().toString());
	}

	@Test
	public void cartTabListsChangesDeletesAndOrders() throws Exception {
		ShopTestSupport.loginNewUser();
		// Two lines go into the fresh user's cart: goods 104 three times at 12.50 (37.50) and
		// goods 110 once. The 75.00 waited for below leaves 37.50 for the second line.
		post(BaseApi.shoppingcart_url, "id", "104", "num", "3");
		post(BaseApi.shoppingcart_url, "id", "110", "num", "1");
		openCartTab();
		final TextView total = (TextView) activity.findViewById(R.id.total);
		idleUntil(() -> "75.00".equals(total.getText().toString()));
		// While signed in, the not-logged-in hint stays hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.notlogin).getVisibility());
		View row = row(0);
		assertEquals("医用口罩（50只）", text(row, R.id.text4));
		assertEquals("12.50", text(row, R.id.text6));
		assertEquals("3", text(row, R.id.editnum));
		assertEquals("37.50", text(row, R.id.price));
		row.findViewById(R.id.text4).performClick();
		assertEquals("104", next(GoodsDetailsActivity.class).getStringExtra("id"));
		// button1 starts the order screen, flagged as coming from the cart.
		activity.findViewById(R.id.button1).performClick();
		assertTrue(next(SubmitorderActivity.class).getBooleanExtra("comefromShoppingCart", false));
		activity.findViewById(R.id.myself).performClick();
		next(MyselfActivity.class);

		// Tapping the quantity opens a CustomDialog. Entering 2 and confirming drops the total by
		// one 12.50 unit, from 75.00 to 62.50, and the row's line price becomes 25.00.
		row.findViewById(R.id.editnum).performClick();
		CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
		dialog.getEditText().setText("2");
		dialog.findViewById(R.id.positiveButton).performClick();
		awaitToast("修改成功");
		idleUntil(() -> "62.50".equals(total.getText().toString()));
		assertEquals("25.00", text(row(0), R.id.price));

		GridView grid = (GridView) activity.findViewById(R.id.shoppingcartListView);
		// Passing row(0) as the convertView lets the adapter recycle it for position 1, so the
		// delete icon clicked is the second line's. The total then falls from 62.50 to 25.00,
		// which is goods 104 alone.
		grid.getAdapter().getView(1, row(0), grid).findViewById(R.id.image2).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		awaitToast("删除成功");
		idleUntil(() -> "25.00".equals(total.getText().toString()));
		// Deleting the last line empties the cart: the toast appears, the total reads "0.0" rather
		// than "0.00", and the checkout button is hidden.
		row(0).findViewById(R.id.image2).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		awaitToast("购物车为空");
		assertEquals("0.0", total.getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.button1).getVisibility());
	}

	@Test
	public void cartTabLoggedOutShowsLoginHint() throws Exception {
		// Signed out, the tab shows the login hint and acts like an empty cart, with the same
		// toast and a "0.0" total.
		ShopTestSupport.logout();
		openCartTab();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.notlogin).getVisibility());
		awaitToast("购物车为空");
		assertEquals("0.0", ((TextView) activity.findViewById(R.id.total)).getText().toString());
	}
}
