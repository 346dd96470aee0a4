/*
 * Collects an account and a password entered twice, checks them locally, then registers through
 * the server. register rejects empty fields and mismatched passwords with a toast. Otherwise it
 * shows the loading dialog, posts the account and password on a worker thread and stores the
 * parsed reply in registerInfoResult. myHandler closes the dialog first. On success it copies the
 * session id, username and nickname into GlobalValue and finishes, which is what the login checks
 * on other screens read.
 */
package com.sylazo.ui;

import android.app.Activity;
import android.app.Dialog;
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

import com.sylazo.bean.RegisterInfoResult;
import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;
import com.sylazo.net.http.HttpRequest;
import com.sylazo.net.http.HttpRequestResult;
import com.sylazo.ui.dialog.LoadingDialog;
import com.sylazo.utils.GlobalValue;
import com.google.gson.Gson;

/**
 * 注册的activity类，注册成功即为登录状态
 */
public class RegisterActivity extends Activity implements OnClickListener {
	private ImageView textViewBack;
	private TextView textViewTitle, textViewSave;
	private EditText account, password, password2;// 账号、密码和确认密码
	private Button register;
	private Dialog dialog;

	private RegisterInfoResult registerInfoResult = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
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
		textViewTitle.setText("注册");
		textViewSave.setVisibility(View.GONE);

		account = (EditText) findViewById(R.id.account);
		password = (EditText) findViewById(R.id.password);
		password2 = (EditText) findViewById(R.id.password2);
		register = (Button) findViewById(R.id.register);
		register.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register:
			register();
			break;
		default:
			break;
		}
	}

	// 注册方法
	private void register() {
		// Inputs are trimmed first, so a field of only spaces counts as empty, and a password with
		// surrounding spaces is compared and sent without them.
		final String accountString = account.getText().toString().trim();
		final String passwordString = password.getText().toString().trim();
		String password2String = password2.getText().toString().trim();
		if (TextUtils.isEmpty(accountString) || TextUtils.isEmpty(passwordString)
				|| TextUtils.isEmpty(password2String)) {
			Toast.makeText(getApplicationContext(), "账号或密码不能为空",
					Toast.LENGTH_SHORT).show();
		} else if (!passwordString.equals(password2String)) {
			Toast.makeText(getApplicationContext(), "两次输入的密码不一致",
					Toast.LENGTH_SHORT).show();
		} else {
			showDialog();
			new Thread() {
				public void run() {
					String[][] params = new String[][] { { "account", accountString },
							{ "password", passwordString } };
					HttpRequest httpRequest = new HttpRequest();
					HttpRequestResult result = httpRequest.post(BaseApi.register_url, params,
							"UTF-8", "notnull");
					// Only the success code from HttpRequestResult is parsed; any other code is
					// reported as a network failure.
					if (HttpRequestResult.CODE_SUCCESS == result.getResultCode()) {
						Gson gson = new Gson();
						registerInfoResult = gson.fromJson(result.getContent(),
								RegisterInfoResult.class);
						if (registerInfoResult.success) {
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
	}

	// 提示用户注册成功或失败
	private Handler myHandler = new Handler() {
		// Dismisses the dialog before branching, so every outcome ends it. Code 1 is success, 0 is
		// a refusal whose msg from the server is shown, and any other code, here only -1, is a
		// network failure.
		public void handleMessage(Message msg) {
			closeDialog();
			switch (msg.what) {
			case 1:
				// GoodsDetailsActivity reads these globals, session_id among them, to decide
				// whether the user is logged in.
				GlobalValue.session_id = registerInfoResult.session_id;
				GlobalValue.username = registerInfoResult.username;
				GlobalValue.nickname = registerInfoResult.nickname;
				Toast.makeText(getBaseContext(), "注册成功", Toast.LENGTH_SHORT).show();
				finish();
				break;
			case 0:
				Toast.makeText(getBaseContext(), registerInfoResult.msg, Toast.LENGTH_SHORT).show();
				break;
			default:
				Toast.makeText(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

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
