/*
 * Drives the address editor against a test server started once per class. Each test logs in a
 * fresh user and opens the editor either empty (add mode) or with an existing address passed as
 * extras (edit mode). It fills the name, phone and address fields, clicks a button, waits for the
 * activity to finish and checks the latest toast. The server's address list is then read back
 * through Gson to confirm each change.
 */
package com.sylazo.ui.details;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.sylazo.ShopTestSupport;
import com.sylazo.bean.AddressListResult;
import com.sylazo.bean.Userinfo;
import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddAddressNewActivityTest {
	@BeforeClass
	public static void server() throws Exception {
		ShopTestSupport.startServer();
	}

	/**
	 * Reads the user's saved addresses from the server. The second test shows the list is null,
	 * not empty, for a user who has none.
	 */
	private static List<Userinfo> addresses() {
		return new Gson().fromJson(ShopTestSupport.post(BaseApi.address_url), AddressListResult.class).userinfo;
	}

	/**
	 * A null address opens add mode. Otherwise comefrom=true, the id and the three fields put the
	 * editor into edit mode on that address.
	 */
	private static AddAddressNewActivity open(Userinfo u) {
		Intent intent = new Intent();
		if (u != null) {
			intent.putExtra("comefrom", true).putExtra("id", u.id).putExtra("fullname", u.fullname)
					.putExtra("phone", u.phone).putExtra("address", u.address);
		}
		return Robolectric.buildActivity(AddAddressNewActivity.class, intent).setup().get();
	}

	private static void fill(AddAddressNewActivity a, String fullname, String phone, String address) {
		((EditText) a.findViewById(R.id.fullname)).setText(fullname);
		((EditText) a.findViewById(R.id.phone)).setText(phone);
		((EditText) a.findViewById(R.id.address)).setText(address);
	}

	/**
	 * Waits until the activity is finishing, so this helper is used only for actions expected to
	 * succeed and close the editor.
	 */
	private static AddAddressNewActivity click(AddAddressNewActivity a, int id, String toast) throws Exception {
		a.findViewById(id).performClick();
		ShopTestSupport.idleUntil(a::isFinishing);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		return a;
	}

	@Test
	public void addsEditsSetsDefaultAndDeletes() throws Exception {
		ShopTestSupport.loginNewUser();
		AddAddressNewActivity a = open(null);
		fill(a, "张三", "111", "一路1号");
		((EditText) a.findViewById(R.id.regions1)).setText("广东省");
		// Saving in add mode just finishes. Unlike saving an edit, it starts no other screen.
		assertNull(shadowOf(click(a, R.id.textViewSave, "保存成功")).getNextStartedActivity());
		a = open(null);
		fill(a, "李四", "222", "二路2号");
		click(a, R.id.textViewSave, "保存成功");
		List<Userinfo> list = addresses();
		assertEquals("张三", list.get(0).fullname);
		assertEquals("广东省", list.get(0).regions1);
		// The first address a new user saves becomes the default (status "1"), and later ones get
		// "0".
		assertEquals("1", list.get(0).status);
		assertEquals("0", list.get(1).status);

		// Edits index 1, which relies on the server listing 李四 second after the two adds.
		a = open(list.get(1));
		fill(a, "李四", "333", "三路3号");
		Intent back = shadowOf(click(a, R.id.textViewSave, "保存成功")).getNextStartedActivity();
		assertEquals(AddressNewActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("三路3号", addresses().get(1).address);
		// Setting 李四 as default moves it to index 0 and drops 张三 to status "0", so the list is
		// ordered with the default first.
		click(open(addresses().get(1)), R.id.setdefault, "设置成功");
		list = addresses();
		assertEquals("李四", list.get(0).fullname);
		assertEquals("0", list.get(1).status);
		// Deleting 张三 at index 1 leaves only 李四's edited address, whose phone is now 333.
		click(open(list.get(1)), R.id.delete, "删除成功");
		list = addresses();
		assertEquals(1, list.size());
		assertEquals("333", list.get(0).phone);
	}

	@Test
	public void missingFieldsToastAndServerFailureStays() throws Exception {
		ShopTestSupport.loginNewUser();
		AddAddressNewActivity a = open(null);
		// The set-default button is hidden in add mode.
		assertEquals(View.GONE, a.findViewById(R.id.setdefault).getVisibility());
		// Each row blanks one field and gives the toast expected for it. Toasts are read right
		// after the click with no wait, so validation happens synchronously before any request.
		String[][] cases = { { "", "1", "a", "收货人不能为空" }, { "n", "", "a", "电话不能为空" },
				{ "n", "1", "", "详细地址不能为空" } };
		for (String[] c : cases) {
			fill(a, c[0], c[1], c[2]);
			a.findViewById(R.id.textViewSave).performClick();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// None of the rejected saves reached the server, so this user still has no address list.
		assertNull(addresses());
		// An id the server does not hold makes delete fail. The server's message is toasted and
		// the editor stays open.
		Userinfo gone = new Userinfo();
		gone.id = "999999";
		a = open(gone);
		a.findViewById(R.id.delete).performClick();
		ShopTestSupport.awaitToast("地址不存在");
		assertFalse(a.isFinishing());
	}
}
