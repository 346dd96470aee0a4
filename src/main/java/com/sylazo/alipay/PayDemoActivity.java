/*
 * Reads an order number, product name, unit price, quantity and total from the Intent and pays
 * them through the Alipay SDK. initViews copies the extras into fields. A tap on pay has pay()
 * build the order string from those fields in getOrderInfo and start a worker thread that calls
 * PayTask.pay. The raw result string returns to the main thread as an SDK_PAY_FLAG message, where
 * myHandler extracts resultStatus and picks a toast. initViews must run before any pay tap,
 * because getOrderInfo reads the fields it fills.
 */
package com.sylazo.alipay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.sylazo.eb.R;

/**
 * 支付宝支付：显示订单编号和金额，点击支付后把订单信息交给支付宝，按返回的resultStatus提示结果
 */
public class PayDemoActivity extends Activity implements View.OnClickListener {
	// 商户PID和收款账号（未配置）
	private static final String PARTNER = "YOUR_ALIPAY_PARTNER";
	private static final String SELLER = "YOUR_ALIPAY_SELLER";

	/**
	 * Message code that marks a payment result; pay() sets it on the message and handleMessage
	 * switches on it.
	 */
	private static final int SDK_PAY_FLAG = 1;

	private ImageView textViewBack;
	private TextView textViewTitle;
	private TextView textViewSave;

	private TextView text2, text4;
	private Button pay;

	/**
	 * Filled from Intent extras in initViews; a missing extra stays null and is concatenated into
	 * the order string as the text null.
	 */
	private String name, number, price, ordersn, total_price;

	/**
	 * Created while the activity is constructed on the main thread, so it runs messages from the
	 * payment thread there, where toasts may be shown.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG:
				// msg.obj is the string PayTask.pay returned; if no resultStatus part is found the
				// status is empty and the failure toast is shown.
				String resultStatus = getResultStatus((String) msg.obj);
				// 9000 支付成功，8000 结果待确认，其余为失败（含用户取消）
				if ("9000".equals(resultStatus)) {
					Toast.makeText(PayDemoActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
				} else if ("8000".equals(resultStatus)) {
					Toast.makeText(PayDemoActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(PayDemoActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
				}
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
		textViewTitle.setText("支付宝支付");
		textViewSave.setVisibility(View.GONE);
		textViewBack.setOnClickListener(this);

		Intent intent = getIntent();
		name = intent.getStringExtra("name");
		number = intent.getStringExtra("number");
		price = intent.getStringExtra("price");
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
			pay();
			break;
		default:
			break;
		}
	}

	/**
	 * 调用支付宝SDK支付，pay会阻塞，须在子线程中调用
	 */
	private void pay() {
		final String orderInfo = getOrderInfo();
		// The result goes into msg.obj with what set to SDK_PAY_FLAG so the handler on the main
		// thread can tell it apart and read it.
		new Thread() {
			public void run() {
				PayTask alipay = new PayTask(PayDemoActivity.this);
				String result = alipay.pay(orderInfo);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				myHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 创建订单信息：key="value"以&连接
	 */
	private String getOrderInfo() {
		// Every value is wrapped in double quotes, e.g. ordersn A1 and total_price 0.01 give
		// ...&out_trade_no="A1"...&total_fee="0.01"...
		String orderInfo = "partner=" + "\"" + PARTNER + "\"";
		orderInfo += "&seller_id=" + "\"" + SELLER + "\"";
		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + ordersn + "\"";
		// 商品名称
		orderInfo += "&subject=" + "\"" + name + "\"";
		// 商品详情
		orderInfo += "&body=" + "\"" + name + " ¥" + price + " x" + number + "\"";
		// 订单金额
		orderInfo += "&total_fee=" + "\"" + total_price + "\"";
		// Fixed parameters are appended after the order fields; their place in the string is the
		// order of these appends.
		orderInfo += "&service=\"mobile.securitypay.pay\"";
		orderInfo += "&payment_type=\"1\"";
		orderInfo += "&_input_charset=\"utf-8\"";
		return orderInfo;
	}

	/**
	 * 取出结果中的resultStatus，结果形如 resultStatus={9000};memo={...};result={...}
	 */
	private String getResultStatus(String result) {
		// Splits on semicolons and takes the text between the first { and the last } of the
		// resultStatus part, e.g. resultStatus={9000};memo={} gives 9000. With no such part the
		// result is an empty string.
		for (String part : result.split(";")) {
			if (part.startsWith("resultStatus=")) {
				return part.substring(part.indexOf("{") + 1, part.lastIndexOf("}"));
			}
		}
		return "";
	}
}
