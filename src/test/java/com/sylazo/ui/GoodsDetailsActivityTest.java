/*
 * Checks the goods details screen against the stub shop: it loads one goods by id, adds a chosen
 * quantity to the cart, hands off to ordering or the cart, and turns to login when signed out.
 * Most tests open the screen through open, which waits for the name field as the sign that loading
 * has finished. Cart contents are then read back by posting to the cart URL with no parameters and
 * parsing the reply with Gson.
 */
package com.sylazo.ui;

import static com.sylazo.ShopTestSupport.awaitToast;
import static com.sylazo.ShopTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.sylazo.ShopTestSupport;
import com.sylazo.bean.ShoppingCartListResult;
import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;
import com.sylazo.ui.details.ShoppingCartActivity;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest {
	/**
	 * Set by open, or directly in a test; text and click read from it.
	 */
	private GoodsDetailsActivity activity;

	@BeforeClass
	public static void server() throws Exception {
		ShopTestSupport.startServer();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The name field stays empty until the goods arrive, so its text doubles as the load signal.
	 */
	private void open(String id) throws Exception {
		activity = Robolectric.buildActivity(GoodsDetailsActivity.class, new Intent().putExtra("id", id)).setup().get();
		idleUntil(() -> !text(R.id.name).isEmpty());
	}

	/**
	 * Clicks the view and returns the intent it started, failing if that intent targets another
	 * class.
	 */
	private Intent click(int id, Class<?> expected) {
		activity.findViewById(id).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void showsGoodsAddsToCartAndBuys() throws Exception {
		ShopTestSupport.loginNewUser();
		open("109");
		assertEquals("电子血压计", text(R.id.name));
		assertEquals("239.00", text(R.id.sale_price));
		assertEquals("299.00", text(R.id.price));
		assertEquals("60", text(R.id.inventory));
		assertEquals("上臂式，自动测量。", text(R.id.content));
		// The quantity field starts at "1". Setting it to "2" before adding checks that the typed
		// value is sent, not the default.
		assertEquals("1", text(R.id.num));
		((EditText) activity.findViewById(R.id.num)).setText("2");
		activity.findViewById(R.id.addcart).performClick();
		awaitToast("添加购物车成功");
		// A bare post to the cart URL returns the signed-in user's cart, whose first line must be
		// the goods just added, with quantity 2.
		ShoppingCartListResult cart = new Gson().fromJson(ShopTestSupport.post(BaseApi.shoppingcart_url),
				ShoppingCartListResult.class);
		assertEquals("109", cart.goods_list.get(0).id);
		assertEquals("2", cart.goods_list.get(0).num);
		// Buying now carries the goods id and the same typed quantity to the order screen.
		Intent buy = click(R.id.buy, SubmitorderActivity.class);
		assertTrue(buy.getBooleanExtra("comefromGoodsDetails", false));
		assertEquals("109", buy.getStringExtra("gid"));
		assertEquals("2", buy.getStringExtra("buyNum"));
		click(R.id.cart, ShoppingCartActivity.class);
	}

	@Test
	public void refusedQuantityToastsServerMessage() throws Exception {
		ShopTestSupport.loginNewUser();
		open("109");
		((EditText) activity.findViewById(R.id.num)).setText("0");
		activity.findViewById(R.id.addcart).performClick();
		awaitToast("数量必须是大于0的整数");
		assertFalse(new Gson().fromJson(ShopTestSupport.post(BaseApi.shoppingcart_url),
				ShoppingCartListResult.class).success);
	}

	@Test
	public void loggedOutBothButtonsOpenLogin() throws Exception {
		ShopTestSupport.logout();
		open("101");
		// Signed out, both buttons start the login screen flagged as coming from details, instead
		// of acting.
		assertTrue(click(R.id.addcart, LoginActivity.class).getBooleanExtra("comefromGoodsDetails", false));
		assertTrue(click(R.id.buy, LoginActivity.class).getBooleanExtra("comefromGoodsDetails", false));
	}

	@Test
	public void unknownGoodsToasts() throws Exception {
		// Built without open, because open would wait for a name that never arrives for the
		// unknown id 999.
		activity = Robolectric.buildActivity(GoodsDetailsActivity.class, new Intent().putExtra("id", "999")).setup().get();
		awaitToast("获取商品详情失败");
	}
}
