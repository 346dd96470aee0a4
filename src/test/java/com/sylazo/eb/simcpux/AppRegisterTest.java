/*
 * Checks that sending WeChat's refresh broadcast makes the app register Constants.APP_ID with
 * WXAPIFactory.
 */
package com.sylazo.eb.simcpux;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppRegisterTest {
	@Test
	public void refreshBroadcastRegistersAppId() {
		// Cleared first so the assertion only sees a registration made by this broadcast.
		WXAPIFactory.registeredAppId = null;
		RuntimeEnvironment.getApplication()
				.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		// Broadcast delivery is queued on the main looper, so the looper has to be idled before
		// the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Constants.APP_ID, WXAPIFactory.registeredAppId);
	}
}
