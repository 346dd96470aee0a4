/*
 * Exercises the login screen against the stub shop, using accounts registered fresh through the
 * register URL. A successful login finishes the screen, fills the session fields of GlobalValue
 * and leaves the account, but not the password, filled in on the next login screen. Empty fields
 * are rejected before anything is shown, and a wrong password is rejected after the server
 * answers.
 */
package com.sylazo.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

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
public class LoginActivityTest {
	@BeforeClass
	public static void server() throws Exception {
		ShopTestSupport.startServer();
	}

	/**
	 * Logs out, then registers a new account with password "secret", its name made unique by
	 * nanoTime so that each call gets an account of its own.
	 */
	private static String register() {
		ShopTestSupport.logout();
		String account = "login" + System.nanoTime();
		ShopTestSupport.post(BaseApi.register_url, "account", account, "password", "secret");
		return account;
	}

	/**
	 * Types both fields and taps login. The returned activity may still be waiting on the server,
	 * so callers await a toast before checking its state.
	 */
	private static LoginActivity login(String account, String password) {
		LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
		((EditText) a.findViewById(R.id.username)).setText(account);
		((EditText) a.findViewById(R.id.password)).setText(password);
		a.findViewById(R.id.login).performClick();
		return a;
	}

	private static String text(LoginActivity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	@Test
	public void logsInAndShowsTheAccountNextTime() throws Exception {
		String account = register();
		LoginActivity a = login(account, "secret");
		ShopTestSupport.awaitToast("登录成功");
		assertTrue(a.isFinishing());
		assertNotNull(GlobalValue.session_id);
		assertEquals(account, GlobalValue.username);
		assertEquals(account, GlobalValue.nickname);
		LoginActivity next = Robolectric.setupActivity(LoginActivity.class);
		assertEquals(account, text(next, R.id.username));
		assertEquals("", text(next, R.id.password));
		// The "keep" preferences hold no "pwd" key, so only the account is remembered.
		assertFalse(next.getSharedPreferences("keep", 0).contains("pwd"));
		next.findViewById(R.id.register).performClick();
		assertEquals(RegisterActivity.class.getName(),
				shadowOf(next).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyFieldsSendNothingAndWrongPasswordFails() throws Exception {
		String account = register();
		// Either empty field gives the same toast at once, and no dialog appears. The
		// wrong-password case that follows instead waits for the server's toast.
		login("", "secret");
		assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());
		login(account, "");
		assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		LoginActivity a = login(account, "wrong");
		ShopTestSupport.awaitToast("用户名或密码错误");
		// A failed login leaves the screen open and sets no session id.
		assertFalse(a.isFinishing());
		assertNull(GlobalValue.session_id);
	}
}
