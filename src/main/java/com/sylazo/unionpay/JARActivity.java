/*
 * Shows the pending order number and total from GlobalValue. On pay, it posts the order number on
 * a worker thread to fetch a transaction number returned as plain text. myHandler receives it on
 * the main thread, closes the loading dialog, and either starts the UnionPay plugin with it or
 * toasts when it is empty or the request failed. When the plugin returns, onActivityResult turns
 * its pay_result extra into a message and shows it in an alert.
 */
package com.sylazo.unionpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;
import com.sylazo.net.http.HttpRequest;
import com.sylazo.net.http.HttpRequestResult;
import com.sylazo.ui.dialog.LoadingDialog;
import com.sylazo.utils.GlobalValue;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

/**
 * 银联支付：向服务器取当前订单(GlobalValue.ordersn)的交易流水号，交给银联支付插件，插件返回后提示结果
 */
public class JARActivity extends Activity implements View.OnClickListener {
	// "00" 正式环境，"01" 测试环境
	private static final String mMode = "00";

	private ImageView textViewBack;
	private TextView textViewTitle;
	private TextView textViewSave;

	private TextView text2, text4;
	private Button pay;
	private Dialog dialog;

	/**
	 * Code 1 carries the trimmed response body in obj. Code -1 means the result code was not a
	 * success.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			closeDialog();
			switch (msg.what) {
			case 1:
				String tn = (String) msg.obj;
				// An empty body counts as a failed lookup, so the plugin is only started with
				// non-empty text.
				if (TextUtils.isEmpty(tn)) {
					Toast.makeText(JARActivity.this, "获取交易流水号失败", Toast.LENGTH_SHORT).show();
				} else {
					UPPayAssistEx.startPayByJAR(JARActivity.this, PayActivity.class, null, null, tn, mMode);
				}
				break;
			case -1:
				Toast.makeText(JARActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		initViews();
	}

	private void initViews() {
		textViewBack = (ImageView) findViewById(R.id.textViewBack);
		textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		textViewSave = (TextView) findViewById(R.id.textViewSave);
		textViewTitle.setText("银联支付");
		textViewSave.setVisibility(View.GONE);
		textViewBack.setOnClickListener(this);

		text2 = (TextView) findViewById(R.id.text2);
		text4 = (TextView) findViewById(R.id.text4);
		pay = (Button) findViewById(R.id.pay);
		// Both values come from GlobalValue, so the screen that opens this one must set ordersn
		// and totalprice first.
		text2.setText(GlobalValue.ordersn);
		text4.setText(GlobalValue.totalprice);
		pay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textViewBack:
			finish();
			break;
		case R.id.pay:
			gettn();
			break;
		default:
			break;
		}
	}

	/**
	 * 向服务器取交易流水号，返回内容为纯文本的流水号
	 */
	private void gettn() {
		// Unlike the other screens' loading dialogs, its cancel settings are left at the Dialog
		// defaults.
		dialog = LoadingDialog.createLoadingDialog(this, "加载中...");
		dialog.show();
		new Thread() {
			public void run() {
				String[][] params = { { "orderId", GlobalValue.ordersn } };
				HttpRequest request = new HttpRequest();
				HttpRequestResult result = request.post(BaseApi.gettn_url, params, "UTF-8", null);
				// Success is judged by HttpRequestResult.CODE_SUCCESS, not by
				// HttpURLConnection.HTTP_OK.
				if (HttpRequestResult.CODE_SUCCESS == result.getResultCode()) {
					// Trimming keeps surrounding whitespace or a trailing newline out of the
					// number. Content that is only whitespace becomes empty and the handler
					// rejects it.
					Message msg = myHandler.obtainMessage(1, result.getContent().trim());
					myHandler.sendMessage(msg);
				} else {
					myHandler.sendEmptyMessage(-1);
				}
			}
		}.start();
	}

	/**
	 * 支付插件返回的结果：pay_result 为 success、fail 或 cancel
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// With no result intent, no dialog is shown.
		if (data == null) {
			return;
		}
		// Any other pay_result, null included, leaves the message empty, but the alert is still
		// shown.
		String msg = "";
		String str = data.getExtras().getString("pay_result");
		if ("success".equalsIgnoreCase(str)) {
			msg = "支付成功";
		} else if ("fail".equalsIgnoreCase(str)) {
			msg = "支付失败";
		} else if ("cancel".equalsIgnoreCase(str)) {
			msg = "用户取消了支付";
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("支付结果通知");
		builder.setMessage(msg);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	private void closeDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
