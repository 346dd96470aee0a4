/*
 * Tests the address list screen. Addresses are posted straight to the test server, then the
 * screen's rows are checked. Tapping a row must open the editor with every field of that address
 * filled in, and the add button must open an empty editor. A user with no addresses gets a toast
 * instead of a list.
 */
package com.sylazo.ui.details;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sylazo.ShopTestSupport;
import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;
import com.sylazo.ui.component.MyListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddressNewActivityTest {
	@BeforeClass
	public static void server() throws Exception {
		ShopTestSupport.startServer();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void listsAddressesAndOpensTheEditor() throws Exception {
		ShopTestSupport.loginNewUser();
		ShopTestSupport.post(BaseApi.addaddress_url, "fullname", "张三", "phone", "111", "address", "一路1号");
		ShopTestSupport.post(BaseApi.addaddress_url, "fullname", "李四", "phone", "222", "address", "二路2号",
				"regions1", "广东省", "regions2", "广州市", "regions3", "天河区");
		AddressNewActivity a = Robolectric.setupActivity(AddressNewActivity.class);
		MyListView list = (MyListView) a.findViewById(R.id.listview_address);
		// The adapter appears only after the server reply, so rows can be read only after this
		// wait.
		ShopTestSupport.idleUntil(() -> list.getAdapter() != null);
		ListAdapter adapter = list.getAdapter();
		assertEquals(2, adapter.getCount());
		View first = adapter.getView(0, null, list), second = adapter.getView(1, null, list);
		assertEquals("张三", text(first, R.id.text1));
		// text4 marks the default address. It shows on the first row, the first address added, and
		// is hidden on the second.
		assertEquals(View.VISIBLE, first.findViewById(R.id.text4).getVisibility());
		assertEquals("222", text(second, R.id.text2));
		assertEquals("二路2号", text(second, R.id.text3));
		assertEquals(View.GONE, second.findViewById(R.id.text4).getVisibility());
		// Clicking position 1 passes 李四's address to the editor and finishes the list screen.
		list.performItemClick(second, 1, 1);
		Intent edit = shadowOf(a).getNextStartedActivity();
		assertEquals(AddAddressNewActivity.class.getName(), edit.getComponent().getClassName());
		assertTrue(a.isFinishing());
		// Building the editor from the captured intent checks that the extras carry every field,
		// including the three regions posted only for 李四.
		AddAddressNewActivity editor = Robolectric.buildActivity(AddAddressNewActivity.class, edit).setup().get();
		int[] ids = { R.id.fullname, R.id.phone, R.id.address, R.id.regions1, R.id.regions2, R.id.regions3 };
		String[] shown = { "李四", "222", "二路2号", "广东省", "广州市", "天河区" };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(shown[i], text(editor, ids[i]));
		}
		assertEquals(View.VISIBLE, editor.findViewById(R.id.delete).getVisibility());

		AddressNewActivity b = Robolectric.setupActivity(AddressNewActivity.class);
		b.findViewById(R.id.button1).performClick();
		Intent add = shadowOf(b).getNextStartedActivity();
		// The add button opens the editor with comefrom absent or false, which is add mode.
		assertFalse(add.getBooleanExtra("comefrom", false));
		AddAddressNewActivity empty = Robolectric.buildActivity(AddAddressNewActivity.class, add).setup().get();
		assertEquals("", text(empty, R.id.fullname));
		assertEquals(View.GONE, empty.findViewById(R.id.delete).getVisibility());
	}

	/**
	 * An overload for reading editor fields. Java picks it over text(View, int) because the first
	 * argument is an activity, not a View.
	 */
	private static String text(AddAddressNewActivity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	@Test
	public void noAddressesToasts() throws Exception {
		ShopTestSupport.loginNewUser();
		Robolectric.setupActivity(AddressNewActivity.class);
		ShopTestSupport.awaitToast("没有设置地址，请添加");
	}
}
