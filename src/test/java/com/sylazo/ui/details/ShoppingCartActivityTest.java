/*
 * Tests the shopping cart screen. A cart line is posted for a fresh user, then the test waits for
 * the grid adapter and checks the total and row price. It checks that the quantity dialog rejects
 * empty and zero input, and that the about link opens the about screen with its fixed texts.
 * click() taps a view and expects the named activity to start while the cart finishes. The last
 * test shows the myself link goes to login when logged out and to the profile page when logged in.
 */
package com.sylazo.ui.details;

import static com.sylazo.ShopTestSupport.idleUntil;
import static com.sylazo.ShopTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.sylazo.ShopTestSupport;
import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;
import com.sylazo.ui.LoginActivity;
import com.sylazo.ui.MyselfActivity;
import com.sylazo.ui.dialog.CustomDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest {
	private ShoppingCartActivity activity;

	@BeforeClass
	public static void server() throws Exception {
		ShopTestSupport.startServer();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private Intent click(int id, Class<?> expected) {
		activity.findViewById(id).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		return next;
	}

	@Test
	public void listsCartRefusesEmptyOrZeroQuantityAndOpensAbout() throws Exception {
		ShopTestSupport.loginNewUser();
		// With a single cart line, the page total and the row price agree at 46.50.
		post(BaseApi.shoppingcart_url, "id", "108", "num", "3");
		activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
		final GridView grid = (GridView) activity.findViewById(R.id.shoppingcartListView);
		idleUntil(() -> grid.getAdapter() != null);
		assertEquals("46.50", text(activity.getWindow().getDecorView(), R.id.total));
		View row = grid.getAdapter().getView(0, null, grid);
		assertEquals("46.50", text(row, R.id.price));

		row.findViewById(R.id.editnum).performClick();
		// The quantity dialog is the latest dialog shown after tapping the row's edit control.
		CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.positiveButton).performClick();
		assertEquals("请输入商品数量", ShadowToast.getTextOfLatestToast());
		dialog.getEditText().setText("0");
		dialog.findViewById(R.id.positiveButton).performClick();
		assertEquals("商品数量不能为0", ShadowToast.getTextOfLatestToast());
		// Both invalid inputs only toast; the dialog stays open for another try.
		assertTrue(dialog.isShowing());

		// The about screen is built from the intent the cart started, so it sees exactly what the
		// cart sent.
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class,
				click(R.id.about, AboutUsActivity.class)).setup().get();
		View window = about.getWindow().getDecorView();
		assertEquals("关于我们", text(window, R.id.textViewTitle));
		assertEquals("商城", text(window, R.id.name));
		assertEquals("版本号：1.0", text(window, R.id.version));
	}

	@Test
	public void myselfOpensLoginOrMyself() throws Exception {
		// Logged out, the myself link must lead to login. After loginNewUser a rebuilt cart leads
		// to the profile page.
		ShopTestSupport.logout();
		activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
		click(R.id.myself, LoginActivity.class);
		ShopTestSupport.loginNewUser();
		activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
		click(R.id.myself, MyselfActivity.class);
	}
}
