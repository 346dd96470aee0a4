/*
 * Tests the bank card form, whose four fields follow the order of IDS: holder name, account, bank
 * and branch. One test seeds a card on the server, waits for the form to load it, saves a changed
 * account number and reopens the form to see it. The other test empties each field in turn,
 * expects that field's validation toast, and checks that the server still holds no card.
 */
package com.sylazo.ui.details;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;

import com.sylazo.ShopTestSupport;
import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BankcardActivityTest {
	private static final int[] IDS = { R.id.edittext1, R.id.edittext2, R.id.edittext3, R.id.edittext4 };

	@BeforeClass
	public static void server() throws Exception {
		ShopTestSupport.startServer();
	}

	private static EditText field(Activity a, int i) {
		return (EditText) a.findViewById(IDS[i]);
	}

	/**
	 * The form counts as loaded once the account field shows the expected number. Reopening after
	 * a save therefore waits for the new value.
	 */
	private static BankcardActivity open(String account) throws Exception {
		BankcardActivity a = Robolectric.setupActivity(BankcardActivity.class);
		ShopTestSupport.idleUntil(() -> account.equals(field(a, 1).getText().toString()));
		return a;
	}

	@Test
	public void loadsSavesAndReloadsTheCard() throws Exception {
		ShopTestSupport.loginNewUser();
		ShopTestSupport.post(BaseApi.setbankcard_url, "account_name", "张三", "account", "6222000011112222",
				"bank_name", "中国银行", "branch_bank", "广州分行");
		BankcardActivity a = open("6222000011112222");
		String[] card = { "张三", "6222000011112222", "中国银行", "广州分行" };
		for (int i = 0; i < 4; i++) {
			assertEquals(card[i], field(a, i).getText().toString());
		}
		field(a, 1).setText("6222000033334444");
		a.findViewById(R.id.button1).performClick();
		ShopTestSupport.awaitToast("更新成功");
		assertTrue(a.isFinishing());
		// The bank name survives the save because only the account number was changed.
		assertEquals("中国银行", field(open("6222000033334444"), 2).getText().toString());
	}

	@Test
	public void eachEmptyFieldToastsAndSendsNothing() throws Exception {
		ShopTestSupport.loginNewUser();
		BankcardActivity a = Robolectric.setupActivity(BankcardActivity.class);
		// For a user with no card, the initial load fails and toasts this message, leaving the
		// fields empty.
		ShopTestSupport.awaitToast("网络连接失败");
		String[] toasts = { "真实姓名不能为空", "账号不可以为空！", "开户银行不可以为空！", "开户支行不可以为空" };
		for (int empty = 0; empty < 4; empty++) {
			for (int i = 0; i < 4; i++) {
				// Every other field gets a non-empty filler (x0 to x3), so each round has exactly
				// one empty field.
				field(a, i).setText(i == empty ? "" : "x" + i);
			}
			a.findViewById(R.id.button1).performClick();
			assertEquals(toasts[empty], ShadowToast.getTextOfLatestToast());
		}
		// No save got through, so the server still reports failure for this user's card.
		assertTrue(ShopTestSupport.post(BaseApi.getbankcard_url).contains("\"success\":false"));
	}
}
