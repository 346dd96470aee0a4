/*
 * Exercises the registration screen. A new account registers, which also signs it in, and the
 * server then accepts both that session and the password. Empty fields, mismatched passwords and a
 * taken account are refused: the first two toast at once, while the taken account waits for the
 * server's reply.
 */
package com.sylazo.ui;

import static org.junit.Assert.*;

import android.widget.EditText;

import com.sylazo.ShopTestSupport;
import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;
import com.sylazo.utils.GlobalValue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
	@BeforeClass
	public static void server() throws Exception {
		ShopTestSupport.startServer();
	}

	/**
	 * Fills in the account, the password and the repeated password, then taps register. Callers
	 * check the toast and the finishing state themselves.
	 */
	private static RegisterActivity register(String account, String password, String again) {
		RegisterActivity a = Robolectric.setupActivity(RegisterActivity.class);
		((EditText) a.findViewById(R.id.account)).setText(account);
		((EditText) a.findViewById(R.id.password)).setText(password);
		((EditText) a.findViewById(R.id.password2)).setText(again);
		a.findViewById(R.id.register).performClick();
		return a;
	}

	@Test
	public void createsTheAccountAndLogsIn() throws Exception {
		ShopTestSupport.logout();
		String account = "reg" + System.nanoTime();
		RegisterActivity a = register(account, "secret", "secret");
		ShopTestSupport.awaitToast("注册成功");
		assertTrue(a.isFinishing());
		assertEquals(account, GlobalValue.username);
		assertEquals(account, GlobalValue.nickname);
		// The profile request succeeds on the session that registration left behind, and a direct
		// login with the same password succeeds too.
		assertTrue(ShopTestSupport.post(BaseApi.getmyinformation_url).contains("\"success\":true"));
		assertTrue(ShopTestSupport.post(BaseApi.login_url, "account", account, "password", "secret")
				.contains("\"success\":true"));
	}

	@Test
	public void refusesTakenAccountEmptyAndDifferentPasswords() throws Exception {
		ShopTestSupport.logout();
		// An empty account or an empty repeat gives the same toast, a repeat that differs gives
		// its own, and no dialog appears for any of the three.
		register("", "secret", "secret");
		assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());
		register("someone", "secret", "");
		assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());
		register("someone", "secret", "secret2");
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		// loginNewUser creates the account that will collide. Logging out afterwards clears the
		// session, so the check below can show that the refused attempt set none.
		String taken = ShopTestSupport.loginNewUser();
		ShopTestSupport.logout();
		RegisterActivity a = register(taken, "other", "other");
		ShopTestSupport.awaitToast("该账号已被注册");
		// The refused screen stays open, and no session is set.
		assertFalse(a.isFinishing());
		assertNull(GlobalValue.session_id);
	}
}
