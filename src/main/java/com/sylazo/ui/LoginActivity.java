/*
 * Login screen that sends the trimmed account and password as a form POST on a background thread.
 * It reports the outcome to the UI thread through a Handler using message codes 1, 0 and -1. On
 * success it copies session_id, username and nickname from the parsed JSON into GlobalValue, so
 * later HttpRequest calls carry that session as a cookie, and then closes. The username is kept in
 * the "keep" preferences file and read back into the field when the screen opens. A loading dialog
 * is shown for the request and dismissed by the handler.
 */
package com.sylazo.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylazo.bean.LoginInfoResult;
import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;
import com.sylazo.net.http.HttpRequest;
import com.sylazo.net.http.HttpRequestResult;
import com.sylazo.ui.dialog.LoadingDialog;
import com.sylazo.utils.GlobalValue;
import com.sylazo.utils.common.KeyboardUtils;
import com.google.gson.Gson;

/**
 * 登录的activity类
 */
public class LoginActivity extends Activity implements View.OnClickListener {
	
	private TextView textViewSave,textViewTitle;
	private ImageView textViewBack;
	private EditText username, password;// 声明用户名和密码的输入框
	private Button login;// 声明登录按钮
	private TextView register;
	private TextView forgetPassword;
	private Dialog dialog;
	
	private LoginInfoResult myInfoResult = null;// 声明自定义JSON数据实体类
	/**
	 * Read from the launching intent in initViews.
	 */
	private boolean comefromGoodsDetails=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initViews();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		textViewBack = (ImageView) findViewById(R.id.textViewBack);
		textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		textViewSave = (TextView) findViewById(R.id.textViewSave);
		
		textViewBack.setVisibility(View.GONE);
		
		textViewTitle.setText("登录");
		
		textViewSave.setVisibility(View.GONE);
		
		
		username = (EditText) this.findViewById(R.id.username);
		Drawable icon_username = getResources().getDrawable(
				R.drawable.ic_username);
		// Bounds must be set explicitly, because setCompoundDrawables draws nothing for a drawable
		// with zero bounds.
		icon_username.setBounds(0, 0, 40, 40);
		username.setCompoundDrawables(icon_username, null, null, null);
		password = (EditText) this.findViewById(R.id.password);
		Drawable icon_password = getResources().getDrawable(
				R.drawable.ic_password);
		icon_password.setBounds(0, 0, 40, 40);
		password.setCompoundDrawables(icon_password, null, null, null);
		login = (Button) findViewById(R.id.login);
		register= (TextView) findViewById(R.id.register);
		forgetPassword = (TextView) findViewById(R.id.forgetPassword);

		login.setOnClickListener(this);
		register.setOnClickListener(this);
		forgetPassword.setOnClickListener(this);

		Intent intent = getIntent();
		comefromGoodsDetails = intent.getBooleanExtra("comefromGoodsDetails", false);
		// Runs after the fields are bound, because readfile writes into username and password.
		readfile();
	}

	/**
	 * 响应按钮的监听，并进行登录加载
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login:// 点击登录
			login();
			break;
		case R.id.register:
			Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
			startActivity(intent);
			// Closes the login screen, so returning from registration does not come back here.
			finish();
			break;
		default:
			break;
		}
	}
	
	//登录方法
	private void login(){
		// Trimmed values are what get saved and sent.
		final String accountString = username.getText().toString().trim();
		final String passwordString = password.getText().toString().trim();
		
		// Saves the username before validation, so even an empty or failed attempt overwrites the
		// stored name.
		writefile(accountString , passwordString);
		
		final String[][] params = new String[][] { { "account", accountString }, { "password", passwordString } };		
		// This check uses the untrimmed text, so input of only spaces passes and empty strings are
		// posted.
		if(!TextUtils.isEmpty(username.getText().toString())&&!TextUtils.isEmpty(password.getText().toString())){
			showDialog();
			// 开启线程
			new Thread() {
				public void run() {
					HttpRequest httpRequest = new HttpRequest();
					// "notnull" is a non-empty session value, so no old PHPSESSID cookie goes with
					// the login request.
					HttpRequestResult result = httpRequest.post(BaseApi.login_url, params,"UTF-8", "notnull");
					if (HttpRequestResult.CODE_SUCCESS == result.getResultCode()) {
						// 3.1解析the result
						String jsonLogin = result.getContent();
						// 3.2解析json数据
						Gson gson = new Gson();
						// myInfoResult is written on the worker thread and read by the handler
						// only after a message is sent, so the handler sees the parsed object.
						myInfoResult = gson.fromJson(jsonLogin,LoginInfoResult.class);
						// 3.3根据登录结果通知界面
						if (myInfoResult.success) {
							// 1 means the server accepted the login, 0 that it rejected it, and -1
							// that the request failed or returned a non-200 status.
							myHandler.sendEmptyMessage(1);
						} else {
							myHandler.sendEmptyMessage(0);
						}
					} else {
						myHandler.sendEmptyMessage(-1);
					}
				}
			}.start();
		}else{
			Toast.makeText(getApplicationContext(), "账号或密码不能为空",
					Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 保存用户登录信息
	 */
	public void writefile(String name, String pwd) {
		// 获取SharedPreferences对象
		Context ctx = LoginActivity.this;
		// Private preferences file shared by writefile and readfile under the key "name".
		SharedPreferences sp = ctx.getSharedPreferences("keep",
				MODE_PRIVATE);
		// 存入数据
		Editor editor = sp.edit();
		editor.putString("name", name);
		// 密码不保存在本机，并清除旧版本保存的明文密码
		editor.remove("pwd");
		// 提交修改
		editor.commit();
	}

	/**
	 * 读取用户登录信息
	 * 
	 */
	public void readfile() {
		Context ctx = LoginActivity.this;
		SharedPreferences sp = ctx.getSharedPreferences("keep",
				MODE_PRIVATE);
		// A null name clears the field, and nothing is selected.
		String name = sp.getString("name", null);
		String pwd = sp.getString("pwd", null);

		username.setText(name);
		password.setText(pwd);
		// 将光标移到用户名末尾
		if (!TextUtils.isEmpty(name)) {
			username.setSelection(name.length());
		}
		// 按删除键时清空密码
		password.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_DEL) {
					password.setText("");
				}
				return false;
			}
		});
	}
	
	/**
	 * 监听，点击其它处隐藏键盘
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches that reach the activity itself hide the keyboard, since views that consume
		// the event never pass it here.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			KeyboardUtils.hideInputKey(LoginActivity.this);
		}
		return super.onTouchEvent(event);
	}
		
	// 提示用户登录成功或失败
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				closeDialog();
				// Later requests send this value as the PHPSESSID cookie.
				GlobalValue.session_id = myInfoResult.session_id;
				GlobalValue.username = myInfoResult.username;
				GlobalValue.nickname = myInfoResult.nickname;
				Toast.makeText(getBaseContext(), "登录成功", Toast.LENGTH_SHORT)
						.show();
				
				finish();
				break;
			case 0:
				Toast.makeText(getBaseContext(), "用户名或密码错误", Toast.LENGTH_SHORT)
						.show();
				closeDialog();
				break;
			case -1:
				Toast.makeText(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT)
						.show();
				closeDialog();
				break;

			default:
				Toast.makeText(getBaseContext(), "http连接失败",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}

	};
	
	private void showDialog(){
		dialog = LoadingDialog.createLoadingDialog(this, "加载中...");
		// Back can dismiss the dialog, but a touch outside it cannot.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	private void closeDialog(){
		// The null check and reset make repeated closeDialog calls harmless.
		if(dialog!=null){
			dialog.dismiss();
			dialog = null;
		}
	}

}
