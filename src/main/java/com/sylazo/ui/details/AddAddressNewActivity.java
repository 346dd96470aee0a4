/*
 * Adds a delivery address, or edits one when the activity is started with the boolean extra
 * "comefrom", in which case the id and field values arrive as string extras. Save, delete and
 * set-default all go through http, which shows a loading dialog and posts on a new thread. That
 * thread stores the parsed reply in the shared result field and then sends myHandler 1 on success,
 * 0 when the server refuses, or -1 for a non-200 HTTP code. The handler runs on the main thread,
 * closes the dialog and toasts. On success it finishes the screen, first reopening the address
 * list when editing.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylazo.bean.SetMyInformationResult;
import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;
import com.sylazo.net.http.HttpRequest;
import com.sylazo.net.http.HttpRequestResult;
import com.sylazo.ui.dialog.LoadingDialog;
import com.sylazo.utils.GlobalValue;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 新增或编辑（comefrom为true时）收货地址
 */
public class AddAddressNewActivity extends Activity implements OnClickListener {
	private ImageView textViewBack;
	private TextView textViewTitle, textViewSave;
	private EditText fullname, phone, regions1, regions2, regions3, address;
	private Button delete, setdefault;
	private boolean comefrom = false;// 从地址列表进入编辑
	/**
	 * Address id taken from the intent. It stays null for a new address and is sent with delete,
	 * set-default and edit saves.
	 */
	private String id;
	private Dialog dialog;
	/**
	 * Written by the worker thread before it sends its message, and read by the handler for codes
	 * 1 and 0. Code -1 never reads it.
	 */
	private SetMyInformationResult result;
	/**
	 * Created with the activity on the main thread, so handleMessage can update views and show
	 * toasts while http runs elsewhere.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every outcome ends the wait, so the dialog is closed before branching.
			closeDialog();
			switch (msg.what) {
			case 1:
				Toast.makeText(getBaseContext(), result.msg, Toast.LENGTH_SHORT).show();
				// 地址列表打开编辑时已关闭，保存后重新打开
				if (comefrom) {
					startActivity(new Intent(AddAddressNewActivity.this, AddressNewActivity.class));
				}
				finish();
				break;
			case 0:
				Toast.makeText(getBaseContext(), result.msg, Toast.LENGTH_SHORT).show();
				break;
			default:
				Toast.makeText(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addaddressnew);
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
		textViewSave.setText("保存");
		// Save is routed to onClick, which tells it apart from delete and set-default by view id.
		textViewSave.setOnClickListener(this);

		fullname = (EditText) findViewById(R.id.fullname);
		phone = (EditText) findViewById(R.id.phone);
		regions1 = (EditText) findViewById(R.id.regions1);
		regions2 = (EditText) findViewById(R.id.regions2);
		regions3 = (EditText) findViewById(R.id.regions3);
		address = (EditText) findViewById(R.id.address);
		delete = (Button) findViewById(R.id.delete);
		setdefault = (Button) findViewById(R.id.setdefault);
		delete.setOnClickListener(this);
		setdefault.setOnClickListener(this);

		Intent intent = getIntent();
		// A missing extra defaults to false, which means new-address mode.
		comefrom = intent.getBooleanExtra("comefrom", false);
		if (comefrom) {
			textViewTitle.setText("编辑地址");
			id = intent.getStringExtra("id");
			fullname.setText(intent.getStringExtra("fullname"));
			phone.setText(intent.getStringExtra("phone"));
			regions1.setText(intent.getStringExtra("regions1"));
			regions2.setText(intent.getStringExtra("regions2"));
			regions3.setText(intent.getStringExtra("regions3"));
			address.setText(intent.getStringExtra("address"));
		} else {
			textViewTitle.setText("新增地址");
			// A new address has no id to delete or make default, so both buttons are hidden.
			delete.setVisibility(View.GONE);
			setdefault.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textViewSave:
			submit();
			break;
		case R.id.delete:
			// Delete and set-default send only the id and the session. They share the handler, so
			// on success either one finishes the screen.
			http(BaseApi.deleteaddress_url, new String[][] { { "id", id }, { "PHPSESSID", GlobalValue.session_id } });
			break;
		case R.id.setdefault:
			http(BaseApi.setaddress_url, new String[][] { { "id", id }, { "PHPSESSID", GlobalValue.session_id } });
			break;
		default:
			break;
		}
	}

	private void submit() {
		String fullnameString = fullname.getText().toString().trim();
		String phoneString = phone.getText().toString().trim();
		String addressString = address.getText().toString().trim();
		// Checks run in order and stop at the first empty field. The three region fields are not
		// required and may be sent empty.
		if (TextUtils.isEmpty(fullnameString)) {
			Toast.makeText(getApplication(), "收货人不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(phoneString)) {
			Toast.makeText(getApplication(), "电话不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(addressString)) {
			Toast.makeText(getApplication(), "详细地址不能为空", Toast.LENGTH_SHORT).show();
		} else {
			List<String[]> params = new ArrayList<String[]>();
			params.add(new String[] { "fullname", fullnameString });
			params.add(new String[] { "phone", phoneString });
			params.add(new String[] { "regions1", regions1.getText().toString().trim() });
			params.add(new String[] { "regions2", regions2.getText().toString().trim() });
			params.add(new String[] { "regions3", regions3.getText().toString().trim() });
			params.add(new String[] { "address", addressString });
			params.add(new String[] { "PHPSESSID", GlobalValue.session_id });
			// 编辑时带上地址id
			if (comefrom) {
				params.add(new String[] { "id", id });
			}
			// Converts the list into the String[][] that http expects. For example, a new address
			// gives seven pairs and an edit gives eight, the extra one being the id.
			http(BaseApi.addaddress_url, params.toArray(new String[0][]));
		}
	}

	// 保存、删除和设为默认共用，结果只有success和msg
	private void http(final String url, final String[][] params) {
		// Shown on the main thread before the worker starts, so the dialog is up before any reply
		// can close it.
		showDialog();
		new Thread() {
			@Override
			public void run() {
				HttpRequest request = new HttpRequest();
				HttpRequestResult httpResult = request.post(url, params, "UTF-8", null);
				// Only HTTP 200 is parsed. Any other code sends -1 without reading the body.
				if (HttpURLConnection.HTTP_OK == httpResult.getResultCode()) {
					Gson gson = new Gson();
					result = gson.fromJson(httpResult.getContent(), SetMyInformationResult.class);
					if (result.success) {
						myHandler.sendEmptyMessage(1);
					} else {
						myHandler.sendEmptyMessage(0);
					}
				} else {
					myHandler.sendEmptyMessage(-1);
				}
			}
		}.start();
	}

	/**
	 * The back key can dismiss this dialog but outside touches cannot. closeDialog still dismisses
	 * it and clears the reference.
	 */
	private void showDialog() {
		dialog = LoadingDialog.createLoadingDialog(this, "加载中...");
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Nulling the field makes a second call a no-op.
	 */
	private void closeDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
