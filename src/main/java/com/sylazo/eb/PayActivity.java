/*
 * Shows the order number and total from the Intent and, on a tap of pay, hands a signed payment
 * request to the WeChat SDK. onCreate registers the app with the WeChat API before initViews wires
 * the buttons. genPayReq fills a PayReq whose prepay id is the order number. It then signs the six
 * request fields through genAppSign, which hashes them with md5. Nothing here waits for the
 * payment outcome; onClick only reports when the request could not be sent.
 */
package com.sylazo.eb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylazo.eb.simcpux.Constants;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.security.MessageDigest;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * 微信支付：显示订单编号和金额，点击支付后把签名的支付请求交给微信，结果回到wxapi.WXPayEntryActivity
 */
public class PayActivity extends Activity implements View.OnClickListener {
	private ImageView textViewBack;
	private TextView textViewTitle;
	private TextView textViewSave;

	private TextView text2, text4;
	private Button pay;

	private String ordersn, total_price;

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);

		// The API object is registered with the app id here, before onClick can call sendReq on
		// it.
		api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
		api.registerApp(Constants.APP_ID);

		initViews();
	}

	private void initViews() {
		textViewBack = (ImageView) findViewById(R.id.textViewBack);
		textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		textViewSave = (TextView) findViewById(R.id.textViewSave);
		textViewTitle.setText("微信支付");
		textViewSave.setVisibility(View.GONE);
		textViewBack.setOnClickListener(this);

		Intent intent = getIntent();
		ordersn = intent.getStringExtra("ordersn");
		total_price = intent.getStringExtra("total_price");

		text2 = (TextView) findViewById(R.id.text2);
		text4 = (TextView) findViewById(R.id.text4);
		pay = (Button) findViewById(R.id.pay);
		text2.setText(ordersn);
		text4.setText(total_price);
		pay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textViewBack:
			finish();
			break;
		case R.id.pay:
			PayReq req = genPayReq();
			// 未安装微信或版本不支持时发送失败
			if (!api.sendReq(req)) {
				Toast.makeText(PayActivity.this, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	private PayReq genPayReq() {
		PayReq req = new PayReq();
		req.appId = Constants.APP_ID;
		req.partnerId = Constants.MCH_ID;
		req.prepayId = ordersn;
		req.packageValue = "Sign=WXPay";
		// The nonce is the MD5 hex of a random number in 0..9999, so it is normally 32 lowercase
		// hex characters. The timestamp is whole seconds, e.g. 123456789 ms becomes 123456.
		req.nonceStr = md5(String.valueOf(new Random().nextInt(10000)));
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);

		// TreeMap keeps its keys in ascending order, and genAppSign relies on that to join them
		// sorted. The keys are the lowercase names used for signing, not the PayReq field names.
		Map<String, String> signParams = new TreeMap<String, String>();
		signParams.put("appid", req.appId);
		signParams.put("noncestr", req.nonceStr);
		signParams.put("package", req.packageValue);
		signParams.put("partnerid", req.partnerId);
		signParams.put("prepayid", req.prepayId);
		signParams.put("timestamp", req.timeStamp);
		req.sign = genAppSign(signParams);
		return req;
	}

	/**
	 * 签名：参数按键名排序拼成k=v&...，末尾加&key=API密钥，取MD5转大写
	 */
	private String genAppSign(Map<String, String> params) {
		// For {appid=a, noncestr=n} this builds appid=a&noncestr=n& and then appends key= and the
		// API key before hashing.
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
		}
		sb.append("key=").append(Constants.API_KEY);
		return md5(sb.toString()).toUpperCase();
	}

	private String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff maps the signed byte to 0..255 so negative bytes print as two hex
				// digits, e.g. -1 gives ff. 16 digest bytes give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
