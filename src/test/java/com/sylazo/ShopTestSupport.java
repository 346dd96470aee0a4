package com.sylazo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sylazo.bean.LoginInfoResult;
import com.sylazo.net.http.HttpRequest;
import com.sylazo.utils.GlobalValue;
import com.google.gson.Gson;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * What the tests share: the stub shop server (stubs/server/ShopServer.java, started once for the
 * test JVM and stopped with it), accounts and calls made straight to it, and waiting for the
 * screens' worker threads.
 */
public final class ShopTestSupport {
	private static Process server;
	private static final AtomicInteger accounts = new AtomicInteger();

	private ShopTestSupport() {
	}

	/** Starts the stub server on 127.0.0.1:80 unless it is already up. */
	public static synchronized void startServer() throws Exception {
		if (listening()) {
			return;
		}
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		server = new ProcessBuilder(java, "stubs/server/ShopServer.java").redirectErrorStream(true)
				.redirectOutput(new File("target/shop-server.log")).start();
		final Process started = server;
		Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
		for (int i = 0; i < 300 && !listening(); i++) {
			Thread.sleep(100);
		}
		assertTrue("stub server did not start", listening());
	}

	private static boolean listening() {
		try (Socket s = new Socket()) {
			s.connect(new InetSocketAddress("127.0.0.1", 80), 200);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Posts form fields (name, value, name, value …) to a URL with the current session. */
	public static String post(String url, String... fields) {
		String[][] params = new String[fields.length / 2][];
		for (int i = 0; i < params.length; i++) {
			params[i] = new String[] { fields[2 * i], fields[2 * i + 1] };
		}
		return new HttpRequest().post(url, params, "UTF-8", null).getContent();
	}

	/** Registers a fresh account and logs it in as LoginActivity does; returns the account. */
	public static String loginNewUser() {
		String account = "user" + System.nanoTime() % 1000000000L + "_" + accounts.incrementAndGet();
		LoginInfoResult r = new Gson().fromJson(post("http://www.shop.example/Api/Register/Reg/",
				"account", account, "password", "secret"), LoginInfoResult.class);
		assertTrue(r.success);
		GlobalValue.session_id = r.session_id;
		GlobalValue.username = r.username;
		GlobalValue.nickname = r.nickname;
		return account;
	}

	public static void logout() {
		GlobalValue.session_id = null;
		GlobalValue.username = null;
		GlobalValue.nickname = null;
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void idleUntil(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (Boolean.TRUE.equals(condition.call())) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting");
	}

	/** Waits until the latest toast says the given text. */
	public static void awaitToast(final String text) throws Exception {
		idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}
}
