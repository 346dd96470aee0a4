/*
 * Shows the user's account page: it fills the header and the two name labels from GlobalValue,
 * then sends each tapped row to another screen, starts an update check, or logs out. The four
 * order-state labels and the all-orders row open the same order list and differ only in the
 * statenum extra. Logout runs its request on a worker thread and reports back through myHandler,
 * which runs on the thread that created the activity, so the toasts, the clearing of the shared
 * login fields and finish() all happen on the UI thread.
 */
package com.sylazo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;
import com.sylazo.net.http.HttpRequest;
import com.sylazo.net.http.HttpRequestResult;
import com.sylazo.ui.details.AddressNewActivity;
import com.sylazo.ui.details.AllOrdersActivity;
import com.sylazo.ui.details.MyInformationActivity;
import com.sylazo.utils.GlobalValue;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class MyselfActivity extends Activity implements OnClickListener {
	private ImageView textViewBack;
	private TextView textViewTitle;
	private TextView textViewSave;
	private TextView username;
	private TextView nickname;
	private TextView waitPayment;
	private TextView waitDelivery;
	private TextView waitReceiveGoods;
	private TextView completed;

	private LinearLayout allorders;//全部订单
	private LinearLayout information;//个人信息
	private LinearLayout address;//地址管理
	private LinearLayout update;//版本更新
	private Button cancel;//注销


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myself);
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
		textViewTitle.setText("个人中心");
		textViewSave.setVisibility(View.GONE);
		username = (TextView)findViewById(R.id.username);
		nickname = (TextView) findViewById(R.id.nickname);
		// The GlobalValue names are read once here, so if they change while this screen is open
		// the labels keep the old text.
		username.setText(GlobalValue.username);
		nickname.setText(GlobalValue.nickname);
		waitPayment = (TextView) findViewById(R.id.waitPayment);
		waitDelivery = (TextView) findViewById(R.id.waitDelivery);
		waitReceiveGoods = (TextView) findViewById(R.id.waitReceiveGoods);
		completed = (TextView) findViewById(R.id.completed);

		allorders = (LinearLayout)findViewById(R.id.allorders);
		information = (LinearLayout)findViewById(R.id.information);
		address = (LinearLayout)findViewById(R.id.address);
		update = (LinearLayout)findViewById(R.id.update);

		cancel = (Button)findViewById(R.id.cancel);

		// This activity is the listener for all nine views, and onClick tells them apart by view
		// id.
		waitPayment.setOnClickListener(this);
		waitDelivery.setOnClickListener(this);
		waitReceiveGoods.setOnClickListener(this);
		completed.setOnClickListener(this);
		allorders.setOnClickListener(this);
		information.setOnClickListener(this);
		address.setOnClickListener(this);
		update.setOnClickListener(this);
		cancel.setOnClickListener(this);


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			// statenum carries the order state as a string: "1" to "4" for the four state labels,
			// which are the same codes TallyOrderActivity.setView maps to status text, and an
			// empty string for all orders.
			case R.id.waitPayment:
				Intent waitPayment = new Intent(this, AllOrdersActivity.class);
				waitPayment.putExtra("statenum","1");
				startActivity(waitPayment);
				break;
			case R.id.waitDelivery:
				Intent waitDelivery = new Intent(this, AllOrdersActivity.class);
				waitDelivery.putExtra("statenum","2");
				startActivity(waitDelivery);
				break;
			case R.id.waitReceiveGoods:
				Intent waitReceiveGoods = new Intent(this, AllOrdersActivity.class);
				waitReceiveGoods.putExtra("statenum","3");
				startActivity(waitReceiveGoods);
				break;
			case R.id.completed:
				Intent completed = new Intent(this, AllOrdersActivity.class);
				completed.putExtra("statenum","4");
				startActivity(completed);
				break;
			case R.id.allorders:
				Intent allorders = new Intent(this, AllOrdersActivity.class);
				allorders.putExtra("statenum","");
				startActivity(allorders);
				break;
			case R.id.information:
				Intent information = new Intent(this, MyInformationActivity.class);
				startActivity(information);
				break;
			case R.id.address:
				Intent address = new Intent(this, AddressNewActivity.class);
				startActivity(address);
				break;
			case R.id.update:

				// Auto popup is turned off so the result goes to the listener below. The listener
				// is registered before forceUpdate starts the check, and statuses other than 0 to
				// 3 show nothing.
				UmengUpdateAgent.setUpdateAutoPopup(false);
				UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
					@Override
					public void onUpdateReturned(int updateStatus,UpdateResponse updateInfo) {
						switch (updateStatus) {
							case 0: // has update
								// Only this status lets the agent show its own dialog, using the
								// response it has just returned.
								UmengUpdateAgent.showUpdateDialog(MyselfActivity.this, updateInfo);
								break;
							case 1: // has no update
								Toast.makeText(MyselfActivity.this, "当前已是最新版本！", Toast.LENGTH_SHORT).show();
								break;
							case 2: // none wifi
								Toast.makeText(MyselfActivity.this, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
								break;
							case 3: // time out
								Toast.makeText(MyselfActivity.this, "超时", Toast.LENGTH_SHORT).show();
								break;
						}
					}
				});

				UmengUpdateAgent.forceUpdate(this);
				break;
			case R.id.cancel:
				// The logout result arrives later, in myHandler.
				http();
				break;
		}
	}
	private void http() {
		// The GET blocks, so it runs on a new thread that only posts message codes and never
		// touches views. A 200 reply whose body contains the text true posts 1, and any other body
		// or status posts -1.
		new Thread() {
			public void run() {
				Log.e("程序退出注销调用此方法", "-----------程序退出后注销调用此方法");
				// 网络请求
				HttpRequest httpRequest = new HttpRequest();
				HttpRequestResult result = httpRequest.get(
						BaseApi.logout_url, "UTF-8",
						null);
				if (200 == result.getResultCode()) {
					String json = result.getContent();
					if (json.contains("true")) {
						myHandler.sendEmptyMessage(1);
					} else {
						myHandler.sendEmptyMessage(-1);
					}
				} else {
					myHandler.sendEmptyMessage(-1);
				}
			}
		}.start();
	}
	/**
	 * This handler is created with the activity on the UI thread, so messages from the logout
	 * thread are handled there. Code 1 clears the session id and both names in GlobalValue before
	 * closing the screen, so other screens see the user as logged out. http() posts only 1 and -1,
	 * so the default toast is not reached from this class.
	 */
	private Handler myHandler = new Handler() {

		// 重写消息处理函数
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case -1:
					Toast.makeText(getBaseContext(), "网络连接失败",
							Toast.LENGTH_SHORT).show();
					break;
				case 1:
					Toast.makeText(getBaseContext(), "注销成功",
							Toast.LENGTH_SHORT).show();
					GlobalValue.session_id = null;
					GlobalValue.username = null;
					GlobalValue.nickname = null;
					finish();
					break;
				default:
					Toast.makeText(getBaseContext(), "http连接失败",
							Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};



}
