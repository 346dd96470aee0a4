/*
 * Tests the profile form. It posts a profile to the server, then waits until the form shows the
 * expected full name before reading fields, and checks the seven text fields in IDS order plus the
 * sex spinner. One test edits every field, saves and reopens the form to compare. The other test
 * blanks each required field in turn, checks its toast, and confirms the stored profile is
 * unchanged.
 */
package com.sylazo.ui.details;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import com.sylazo.ShopTestSupport;
import com.sylazo.bean.MyInformationResult;
import com.sylazo.bean.MyUserinfo;
import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyInformationActivityTest {
	/**
	 * The order here is the order of the value arrays passed to assertShows.
	 */
	private static final int[] IDS = { R.id.fullname, R.id.birthday, R.id.phone, R.id.address,
			R.id.regions1, R.id.regions2, R.id.regions3 };

	@BeforeClass
	public static void server() throws Exception {
		ShopTestSupport.startServer();
	}

	private static EditText field(Activity a, int id) {
		return (EditText) a.findViewById(id);
	}

	private static MyInformationActivity open(String fullname) throws Exception {
		MyInformationActivity a = Robolectric.setupActivity(MyInformationActivity.class);
		// The full name is filled only once the server reply arrives, so it serves as the loaded
		// signal.
		ShopTestSupport.idleUntil(() -> fullname.equals(field(a, R.id.fullname).getText().toString()));
		return a;
	}

	private static void assertShows(Activity a, String[] values, int sex) {
		for (int i = 0; i < IDS.length; i++) {
			assertEquals(values[i], field(a, IDS[i]).getText().toString());
		}
		assertEquals(sex, ((Spinner) a.findViewById(R.id.sex)).getSelectedItemPosition());
	}

	@Test
	public void loadsSavesAndReloadsTheProfile() throws Exception {
		ShopTestSupport.loginNewUser();
		// Posted sex "2" is shown at spinner position 1. After saving position 0, the reopened
		// form shows 0.
		ShopTestSupport.post(BaseApi.setmyinformation_url, "fullname", "张三", "birthday", "1990-01-01",
				"phone", "13800000000", "address", "人民路1号", "sex", "2", "regions1", "广东省",
				"regions2", "广州市", "regions3", "天河区");
		MyInformationActivity a = open("张三");
		assertShows(a, new String[] { "张三", "1990-01-01", "13800000000", "人民路1号", "广东省", "广州市", "天河区" }, 1);
		// regions3 is saved empty without a toast, so it is not one of the required fields.
		String[] edited = { "李四", "1991-02-02", "13900000000", "中山路2号", "浙江省", "杭州市", "" };
		for (int i = 0; i < IDS.length; i++) {
			field(a, IDS[i]).setText(edited[i]);
		}
		((Spinner) a.findViewById(R.id.sex)).setSelection(0);
		a.findViewById(R.id.textViewSave).performClick();
		ShopTestSupport.awaitToast("修改个人信息成功");
		// A freshly opened form reads from the server, so this compares the stored values, not the
		// edited views.
		assertShows(open("李四"), edited, 0);
		// The bank card link still works on the original form after saving.
		a.findViewById(R.id.bankcard).performClick();
		assertEquals(BankcardActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachRequiredFieldLeftEmptyToastsAndSendsNothing() throws Exception {
		ShopTestSupport.loginNewUser();
		ShopTestSupport.post(BaseApi.setmyinformation_url, "fullname", "王五", "birthday", "1980-03-03",
				"regions1", "江苏省", "regions2", "南京市");
		MyInformationActivity a = open("王五");
		int[] required = { R.id.fullname, R.id.birthday, R.id.regions1, R.id.regions2 };
		String[] toasts = { "真实姓名不能为空", "生日不可以为空！", "省份不可以为空！", "城市不可以为空" };
		for (int i = 0; i < required.length; i++) {
			String kept = field(a, required[i]).getText().toString();
			field(a, required[i]).setText("");
			a.findViewById(R.id.textViewSave).performClick();
			assertEquals(toasts[i], org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
			// Restoring the value keeps exactly one field empty in each round.
			field(a, required[i]).setText(kept);
		}
		// Re-reads the server profile to confirm no blanked field was sent.
		MyUserinfo saved = new Gson().fromJson(ShopTestSupport.post(BaseApi.getmyinformation_url),
				MyInformationResult.class).userinfo;
		assertEquals("王五", saved.fullname);
		assertEquals("1980-03-03", saved.birthday);
		assertEquals("江苏省", saved.regions1);
		assertEquals("南京市", saved.regions2);
	}
}
