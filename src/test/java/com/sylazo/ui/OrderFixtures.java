/*
 * Each helper posts straight to the stub shop instead of going through a screen, and checks a raw
 * reply only for whether it contains "true". order chains draft, settlement and an optional state
 * change, so the draft's id flows from one reply into the next post.
 */
package com.sylazo.ui;

import static com.sylazo.ShopTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sylazo.bean.OrderSubmitDetailsResult;
import com.sylazo.net.api.BaseApi;
import com.google.gson.Gson;

/** State the order tests set up on the stub shop, and what a screen started. */
public final class OrderFixtures {
	private OrderFixtures() {
	}

	/**
	 * Adds an address whose street line is built from the name, so "王五" gives "王五路1号". Each one
	 * shares the phone and region, so tests tell addresses apart by name.
	 */
	public static void address(String name) {
		assertTrue(post(BaseApi.addaddress_url, "fullname", name, "phone", "13800000001", "address", name + "路1号",
				"regions1", "北京", "regions2", "北京", "regions3", "朝阳").contains("true"));
	}

	/**
	 * Posting id "new" with a gid and buyNum creates a draft order for that goods and quantity.
	 * The reply is parsed as OrderSubmitDetailsResult, whose order.id the other helpers use.
	 */
	public static OrderSubmitDetailsResult draft(String gid, String num) {
		return new Gson().fromJson(post(BaseApi.ordersubmit_url, "id", "new", "gid", gid, "buyNum", num),
				OrderSubmitDetailsResult.class);
	}

	/** A settled (unpaid) order of one goods, moved to state unless that is "1"; returns its id. */
	public static String order(String gid, String num, String payType, String shop, String state) {
		String id = draft(gid, num).order.id;
		// Settles the draft with fixed recipient data, freight 5, and the given payment type and
		// shop.
		assertTrue(post(BaseApi.buyorder_url, "id", id, "pay_type_id", payType, "fullname", "李四", "address",
				"长安街2号", "phone", "13900000002", "province", "北京", "freight", "5", "shop_id", shop).contains("true"));
		// An order settled here is left in state "1", so only other states need the extra state
		// post.
		if (!state.equals("1")) {
			post("http://www.shop.example/Admin/Order/state/", "id", id, "state", state);
		}
		return id;
	}

	/**
	 * Pops the next started intent and fails unless it targets expected.
	 */
	public static Intent started(Activity a, Class<?> expected) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(expected.getName(), i.getComponent().getClassName());
		return i;
	}
}
