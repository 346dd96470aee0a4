/*
 * Checks the personal page: it shows the signed-in user, opens the order lists filtered by state,
 * the profile screen and the address screen, and signs out. A second test checks the update button
 * against the kind of network connection. The name shown must match the account loginNewUser
 * created, and signing out must set the user fields of GlobalValue back to null.
 */
package com.sylazo.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.sylazo.ShopTestSupport;
import com.sylazo.eb.R;
import com.sylazo.ui.details.AddressNewActivity;
import com.sylazo.ui.details.AllOrdersActivity;
import com.sylazo.ui.details.MyInformationActivity;
import com.sylazo.utils.GlobalValue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MyselfActivityTest {
	@BeforeClass
	public static void server() throws Exception {
		ShopTestSupport.startServer();
	}

	/**
	 * Taps a view and returns the next started intent, or null if the tap started nothing.
	 */
	private static Intent click(MyselfActivity a, int id) {
		a.findViewById(id).performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void showsTheUserAndOpensEachEntry() throws Exception {
		String account = ShopTestSupport.loginNewUser();
		MyselfActivity a = Robolectric.setupActivity(MyselfActivity.class);
		assertEquals(account, ((TextView) a.findViewById(R.id.username)).getText().toString());
		assertEquals(account, ((TextView) a.findViewById(R.id.nickname)).getText().toString());
		// ids and states are paired by index: the four state entries pass "1" to "4" as statenum,
		// and the all-orders entry passes an empty string, all to the same orders screen.
		int[] ids = { R.id.waitPayment, R.id.waitDelivery, R.id.waitReceiveGoods, R.id.completed, R.id.allorders };
		String[] states = { "1", "2", "3", "4", "" };
		for (int i = 0; i < ids.length; i++) {
			Intent intent = click(a, ids[i]);
			assertEquals(AllOrdersActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(states[i], intent.getStringExtra("statenum"));
		}
		assertEquals(MyInformationActivity.class.getName(), click(a, R.id.information).getComponent().getClassName());
		assertEquals(AddressNewActivity.class.getName(), click(a, R.id.address).getComponent().getClassName());
		// Cancel signs out. After the toast the screen is finishing, and the session id, username
		// and nickname in GlobalValue are null.
		a.findViewById(R.id.cancel).performClick();
		ShopTestSupport.awaitToast("注销成功");
		assertTrue(a.isFinishing());
		assertNull(GlobalValue.session_id);
		assertNull(GlobalValue.username);
		assertNull(GlobalValue.nickname);
	}

	@Test
	public void updateCheckAnswersByConnection() throws Exception {
		MyselfActivity a = Robolectric.setupActivity(MyselfActivity.class);
		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		// -1 is not a network type here. It selects a null active network, so the three passes
		// cover Wi-Fi, mobile data and no connection, each with its own toast.
		int[] types = { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, -1 };
		String[] toasts = { "当前已是最新版本！", "没有wifi连接， 只在wifi下更新", "超时" };
		for (int i = 0; i < types.length; i++) {
			// The same activity is reused, so each pass swaps the shadowed active network before
			// it taps update again.
			shadowOf(cm).setActiveNetworkInfo(types[i] < 0 ? null : ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.CONNECTED, types[i], 0, true, NetworkInfo.State.CONNECTED));
			a.findViewById(R.id.update).performClick();
			ShopTestSupport.awaitToast(toasts[i]);
		}
	}
}
