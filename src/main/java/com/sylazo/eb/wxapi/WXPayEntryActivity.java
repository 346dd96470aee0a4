/*
 * Shows the outcome of a WeChat payment. On creation it fills the header, order number and total
 * from GlobalValue's static fields, then hands the launching intent to the WeChat API, which calls
 * back onResp; a reused instance does the same in onNewIntent. For a pay response, onResp sets the
 * header title from the error code and shows a dialog with the result.
 */
package com.sylazo.eb.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylazo.eb.R;
import com.sylazo.eb.simcpux.Constants;
import com.sylazo.utils.GlobalValue;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	private IWXAPI api;

	private ImageView textViewBack; // 公共头部 返回键
	private TextView textViewTitle; // 公共头部 title 中间
	private TextView textViewSave; // 公共头部 title 最右边

	private TextView text2;
	private TextView text4;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_result);
		
	

		// Views are found first because onResp, reached through handleIntent, writes to
		// textViewTitle.
		initView();

		api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
		api.handleIntent(getIntent(), this);
	}

	private void initView() {
		textViewBack = (ImageView) findViewById(R.id.textViewBack);
		textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		textViewSave = (TextView) findViewById(R.id.textViewSave);
		text2 = (TextView) findViewById(R.id.text2);
		text4 = (TextView) findViewById(R.id.text4);

		// Order number and total come from shared static state, so they show whatever values it
		// held when this screen was built.
		text2.setText(GlobalValue.ordersn);
		text4.setText(GlobalValue.totalprice);

		textViewBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The title stays blank until onResp sets it from the payment result.
		textViewTitle.setText("");
		textViewSave.setVisibility(View.GONE);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent keeps getIntent in step with the newest intent before that intent is handled.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		
		// 5: WeChat pay response
		if (resp.getType() == 5) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");

			// 0 means paid, -1 failed and -2 cancelled; any other code leaves the title unchanged,
			// and the dialog shows only its heading.
			switch (resp.errCode) {
			case 0:
				builder.setMessage("支付结果：成功！");
				textViewTitle.setText("订单支付成功");
				break;
			case -1:
				builder.setMessage("支付结果：失败！");
				textViewTitle.setText("订单支付失败");
				break;
			case -2:
				builder.setMessage("支付结果：支付已取消！");
				textViewTitle.setText("订单支付失败");
				break;
			}

			builder.show();
			
		}
	}
}
