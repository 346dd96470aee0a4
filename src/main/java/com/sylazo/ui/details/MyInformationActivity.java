/*
 * Loads the signed-in user's profile into editable fields, saves it back, and links to the bank
 * card screen. initViews ends by calling http, which posts the session id on a worker thread and
 * stores the parsed profile in myInformationResult. submit copies the trimmed field values into
 * the String fields, validates them and calls http1, which posts them and stores the reply in
 * setMyInformationResult. Both threads report through myHandler: 2 fills the form, 0 and 1 toast
 * the server message, and -1 toasts a network failure. The server codes sex as "1" or "2" and the
 * spinner as position 0 or 1.
 */
package com.sylazo.ui.details;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sylazo.bean.MyInformationResult;
import com.sylazo.bean.SetMyInformationResult;
import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;
import com.sylazo.net.http.HttpRequest;
import com.sylazo.net.http.HttpRequestResult;
import com.sylazo.ui.dialog.LoadingDialog;
import com.sylazo.utils.GlobalValue;
import com.google.gson.Gson;

import java.net.HttpURLConnection;

/**
 * 个人信息：读取并修改用户资料，并可进入银行卡绑定
 */
public class MyInformationActivity extends Activity implements OnClickListener {
	private ImageView textViewBack;
	private TextView textViewTitle, textViewSave;
	private EditText fullname, birthday, phone, address, regions1, regions2, regions3;
	/**
	 * Snapshot of the form taken by submit on the main thread. They are filled before http1 starts
	 * its thread, which reads them to build the request.
	 */
	private String fullnameString, birthdayString, phoneString, addressString, sexString,
			regions1String, regions2String, regions3String;
	private Spinner sex;// 性别：0男 1女
	private TextView bankcard;
	private Dialog dialog;
	/**
	 * Set by http's worker thread and read in handler cases 0 and 2.
	 */
	private MyInformationResult myInformationResult;
	/**
	 * Set by http1's worker thread and read in case 1, which toasts the server's message whether
	 * the save succeeded or not.
	 */
	private SetMyInformationResult setMyInformationResult;
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			closeDialog();
			switch (msg.what) {
			case -1:
				Toast.makeText(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
				break;
			case 0:
				Toast.makeText(getBaseContext(), myInformationResult.msg, Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Toast.makeText(getBaseContext(), setMyInformationResult.msg, Toast.LENGTH_SHORT).show();
				break;
			case 2:
				fullname.setText(myInformationResult.userinfo.fullname);
				birthday.setText(myInformationResult.userinfo.birthday);
				phone.setText(myInformationResult.userinfo.phone);
				address.setText(myInformationResult.userinfo.address);
				// Maps the server's sex code to a spinner position. "2" selects position 1, and
				// any other value, null included, selects 0.
				sex.setSelection("2".equals(myInformationResult.userinfo.sex) ? 1 : 0);
				regions1.setText(myInformationResult.userinfo.regions1);
				regions2.setText(myInformationResult.userinfo.regions2);
				regions3.setText(myInformationResult.userinfo.regions3);
				break;
			default:
				// Only reached for codes these threads never send; it shows the raw what value.
				Toast.makeText(getBaseContext(), "http链接失败:" + msg.what, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myinformation);
		initViews();
	}

	private void initViews() {
		textViewBack = (ImageView) findViewById(R.id.textViewBack);
		textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		textViewSave = (TextView) findViewById(R.id.textViewSave);
		textViewBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		textViewTitle.setText("个人信息");
		textViewSave.setText("保存");
		textViewSave.setOnClickListener(this);

		fullname = (EditText) findViewById(R.id.fullname);
		birthday = (EditText) findViewById(R.id.birthday);
		phone = (EditText) findViewById(R.id.phone);
		address = (EditText) findViewById(R.id.address);
		sex = (Spinner) findViewById(R.id.sex);
		regions1 = (EditText) findViewById(R.id.regions1);
		regions2 = (EditText) findViewById(R.id.regions2);
		regions3 = (EditText) findViewById(R.id.regions3);
		bankcard = (TextView) findViewById(R.id.bankcard);
		bankcard.setOnClickListener(this);

		// The profile is requested as soon as the views exist, so the form starts empty and fills
		// in when message 2 arrives.
		http();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textViewSave:
			submit();
			break;
		case R.id.bankcard:
			Intent intent = new Intent(this, BankcardActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void submit() {
		fullnameString = fullname.getText().toString().trim();
		birthdayString = birthday.getText().toString().trim();
		phoneString = phone.getText().toString().trim();
		addressString = address.getText().toString().trim();
		// The inverse of the mapping in handleMessage: position 1 becomes "2" and position 0
		// becomes "1".
		sexString = sex.getSelectedItemPosition() == 1 ? "2" : "1";
		regions1String = regions1.getText().toString().trim();
		regions2String = regions2.getText().toString().trim();
		regions3String = regions3.getText().toString().trim();
		// Stops at the first empty required field (name, birthday, province, city), toasts, and
		// moves focus there. Phone, address and the third region may be left empty.
		if (TextUtils.isEmpty(fullnameString)) {
			Toast.makeText(getApplication(), "真实姓名不能为空", Toast.LENGTH_SHORT).show();
			jiaodian(fullname);
		} else if (TextUtils.isEmpty(birthdayString)) {
			Toast.makeText(getApplication(), "生日不可以为空！", Toast.LENGTH_SHORT).show();
			jiaodian(birthday);
		} else if (TextUtils.isEmpty(regions1String)) {
			Toast.makeText(getApplication(), "省份不可以为空！", Toast.LENGTH_SHORT).show();
			jiaodian(regions1);
		} else if (TextUtils.isEmpty(regions2String)) {
			Toast.makeText(getApplication(), "城市不可以为空", Toast.LENGTH_SHORT).show();
			jiaodian(regions2);
		} else {
			http1();
		}
	}

	// 读取个人信息
	private void http() {
		showDialog();
		new Thread() {
			@Override
			public void run() {
				// The session id is the only parameter sent.
				String[][] params = { { "PHPSESSID", GlobalValue.session_id } };
				HttpRequest request = new HttpRequest();
				HttpRequestResult result = request.post(BaseApi.getmyinformation_url, params, "UTF-8", null);
				// Non-200 replies are reported as -1 without parsing.
				if (HttpURLConnection.HTTP_OK == result.getResultCode()) {
					Gson gson = new Gson();
					myInformationResult = gson.fromJson(result.getContent(), MyInformationResult.class);
					if (myInformationResult.success) {
						myHandler.sendEmptyMessage(2);
					} else {
						myHandler.sendEmptyMessage(0);
					}
				} else {
					myHandler.sendEmptyMessage(-1);
				}
			}
		}.start();
	}

	// 保存个人信息
	private void http1() {
		showDialog();
		new Thread() {
			@Override
			public void run() {
				String[][] params = { { "fullname", fullnameString }, { "birthday", birthdayString },
						{ "phone", phoneString }, { "address", addressString }, { "sex", sexString },
						{ "regions1", regions1String }, { "regions2", regions2String },
						{ "regions3", regions3String }, { "PHPSESSID", GlobalValue.session_id } };
				HttpRequest request = new HttpRequest();
				HttpRequestResult result = request.post(BaseApi.setmyinformation_url, params, "UTF-8", null);
				if (HttpURLConnection.HTTP_OK == result.getResultCode()) {
					Gson gson = new Gson();
					setMyInformationResult = gson.fromJson(result.getContent(), SetMyInformationResult.class);
					// Sends 1 whatever the success flag says, so a refused save still toasts the
					// server's message and the screen stays open.
					myHandler.sendEmptyMessage(1);
				} else {
					myHandler.sendEmptyMessage(-1);
				}
			}
		}.start();
	}

	// 输入框获取焦点
	private void jiaodian(EditText edittext) {
		// Makes the field focusable in both touch and non-touch modes before asking for focus, so
		// the request can take effect.
		edittext.setFocusable(true);
		edittext.setFocusableInTouchMode(true);
		edittext.requestFocus();
		edittext.requestFocusFromTouch();
	}

	/**
	 * The back key can cancel the dialog but an outside touch cannot.
	 */
	private void showDialog() {
		dialog = LoadingDialog.createLoadingDialog(this, "加载中...");
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	private void closeDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
