/*
 * Runs the buy-now order form: it loads the user's saved addresses, then the order's goods,
 * payment, freight and pickup-shop choices, and lets the user pick among them. Each request runs
 * on its own thread, stores its parsed result in a field and sends a code to myHandler, which
 * updates the views on the UI thread and starts the next step. Code 1 (addresses loaded) or 0 (no
 * address) leads to one of three order-detail requests, chosen by intent extras, and code 2 fills
 * the form. Submitting packs the selected spinner positions and the chosen address into a
 * LocalOrderInfo for TallyOrderActivity. The flag field makes submit ask the user to add an
 * address first, and flag1 makes onResume reload addresses after the user returns from adding one.
 */
package com.sylazo.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sylazo.alipay.PayDemoActivity;
import com.sylazo.bean.AddressListResult;
import com.sylazo.bean.BuyOrderResult;
import com.sylazo.bean.LocalOrderInfo;
import com.sylazo.bean.OrderSubmitDetailsResult;
import com.sylazo.eb.PayActivity;
import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;
import com.sylazo.net.http.HttpRequest;
import com.sylazo.net.http.HttpRequestResult;
import com.sylazo.ui.details.AddAddressNewActivity;
import com.sylazo.ui.details.OrderDetailsActivity;
import com.sylazo.ui.dialog.LoadingDialog;
import com.sylazo.unionpay.JARActivity;
import com.sylazo.utils.GlobalValue;
import com.sylazo.utils.ToastFactory;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SubmitorderActivity extends Activity implements View.OnClickListener {
	private ImageView textViewBack;
	private TextView textViewTitle;
	private TextView textViewSave;

	private TextView text7;
	private EditText beizhu;
	private Spinner sp1, sp2;
	private Button submit;

	private Spinner collect_list; // 提货门店列表

	private LinearLayout layout;
	private ScrollView scrollview;

	// 收货地址相关
	private ListView mListView;
	private ListView mListView2;

	private Dialog dialog;

	private DisplayImageOptions options;
	private ImageLoader loader = ImageLoader.getInstance();

	private AddressListResult addressListResult = null;// 收货地址列表内容
	private OrderSubmitDetailsResult orderSubmitDetailsResult = null;

	private BuyOrderResult buyOrderResult = null;

	private int cur_pos = 0; // 选择的收货地址

	/**
	 * Set to 1 by handler code 0 when the server reports no address, and back to 0 by code 1;
	 * while it is 1, pressing submit shows the add-address prompt instead of calling http3.
	 */
	private int flag = 0;

	/**
	 * Set to 1 in onCreate so the first onResume does not fetch twice; the add-address buttons set
	 * it to 0, and nothing here sets it back to 1, so every later resume reloads the address list.
	 */
	private int flag1 = 0;
	// 支付类型ID
	String payTypeId;

	/**
	 * Index into addressListResult.userinfo that http3 reads; it stays 0 (the first address) until
	 * the user taps a row.
	 */
	private int index = 0;

	/**
	 * Overwritten by the goods adapter's getView with the values of the last row drawn, then read
	 * by handler code 3 when it builds the payment intent.
	 */
	String name;
	String number;
	String price;
	String total_price;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submitorder2);
		// Must be set before initView, whose first http call starts the load that onResume would
		// otherwise start a second time.
		flag1 = 1;
		initView();
	}

	private void initView() {
		textViewBack = (ImageView) findViewById(R.id.textViewBack);
		textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		textViewSave = (TextView) findViewById(R.id.textViewSave);
		textViewBack.setVisibility(View.GONE);
		textViewTitle.setText("立即购买");
		textViewSave.setVisibility(View.GONE);

		text7 = (TextView) findViewById(R.id.text7);
		beizhu = (EditText) findViewById(R.id.beizhu);
		sp1 = (Spinner) findViewById(R.id.payment);
		sp2 = (Spinner) findViewById(R.id.courier);

		collect_list = (Spinner) findViewById(R.id.collect_list);
		submit = (Button) findViewById(R.id.submit);

		scrollview = (ScrollView) findViewById(R.id.scrollview);
		layout = (LinearLayout) findViewById(R.id.layout);

		// 收获地址相关
		mListView = (ListView) findViewById(R.id.listview_selectaddress);
		mListView2 = (ListView) findViewById(R.id.listview_orderdetails);

		// Only the address request starts here; the order-detail request is started by the handler
		// once this one answers.
		http();
		submit.setOnClickListener(this);
	}

	/**
	 * 请求服务器，获取收货地址列表
	 */
	private void http() {
		// The loading dialog stays open across both requests and is closed by handler codes 2, 3,
		// 4, 0, -1 or default.
		showDialog();
		new Thread() {
			@Override
			public void run() {
				HttpRequest req = new HttpRequest();
				HttpRequestResult result = req.get(BaseApi.address_url, "UTF-8",
						null);

				// A 200 response whose success field is false is treated as "no address yet" (code
				// 0), while any other status is a network failure (code -1).
				if (200 == result.getResultCode()) {
					String json = result.getContent();
					Gson gson = new Gson();
					Log.e("-----------------", "------------submitorderactivity:"
							+json);
					addressListResult = gson.fromJson(json,
							AddressListResult.class);
					if (addressListResult.success) {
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
	 * 请求订单提交详情
	 */
	private void http2(final String id, final String gid, final String buyNum) {
		// Used when the user arrives from the goods page: handler code 1 and code 0 pass "new" as
		// id together with the goods id and quantity from the intent.
		new Thread() {
			@Override
			public void run() {

				String[][] parameters = new String[][] { { "id", id },
						{ "gid", gid }, { "buyNum", buyNum } };
				HttpRequest req = new HttpRequest();
				HttpRequestResult result = req.post(BaseApi.ordersubmit_url, parameters,
						"UTF-8", null);

				if (200 == result.getResultCode()) {
					String json = result.getContent();
					Log.e("json222", json);

					Gson gson = new Gson();

					orderSubmitDetailsResult = gson.fromJson(json,
							OrderSubmitDetailsResult.class);
					if (orderSubmitDetailsResult.success) {
						myHandler.sendEmptyMessage(2);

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
	 * Used when the user arrives from the shopping cart: it sends only id="new", with no goods id
	 * or quantity.
	 */
	private void http2(final String id) {

		new Thread() {
			@Override
			public void run() {

				String[][] parameters = new String[][] { { "id", id } };
				HttpRequest req = new HttpRequest();
				HttpRequestResult result = req.post(BaseApi.ordersubmit_url, parameters,
						"UTF-8", null);

				if (200 == result.getResultCode()) {
					String json = result.getContent();
					Log.e("json222", json);

					Gson gson = new Gson();

					orderSubmitDetailsResult = gson.fromJson(json,
							OrderSubmitDetailsResult.class);
					if (orderSubmitDetailsResult.success) {
						myHandler.sendEmptyMessage(2);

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
	 * Used when the user arrives from the order list: it posts the existing order id taken from
	 * the intent extra "id".
	 */
	private void http2() {
		new Thread() {
			@Override
			public void run() {
				String id = getIntent().getStringExtra("id");
				String[][] parameters = new String[][] { { "id", id } };
				HttpRequest req = new HttpRequest();
				HttpRequestResult result = req.post(BaseApi.ordersubmit_url, parameters,
						"UTF-8", null);

				if (200 == result.getResultCode()) {
					String json = result.getContent();
					Log.e("json222", json);
					Gson gson = new Gson();
					orderSubmitDetailsResult = gson.fromJson(json,
							OrderSubmitDetailsResult.class);
					if (orderSubmitDetailsResult.success) {
						myHandler.sendEmptyMessage(2);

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
	 * Backing lists and adapters for the payment, freight and pickup-shop spinners; they are
	 * rebuilt every time handler code 2 runs.
	 */
	private List<String> Spinnerlist1 = null;
	private ArrayAdapter<String> adaptersp1 = null;
	private List<String> Spinnerlist2 = null;
	private ArrayAdapter<String> adaptersp2 = null;
	private List<String> Spinnerlist3 = null;
	private ArrayAdapter<String> adaptersp3 = null;

	/**
	 * 汇总订单信息并跳转到结算界面
	 */
	private void http3() {

		// Requires that both the address list and the order details have loaded, since every
		// lookup below indexes into their lists by the current spinner and list selections.
		String str1 = orderSubmitDetailsResult.order.id;
		String str2 = beizhu.getText().toString();
		// Spinner positions match list positions because handler code 2 added one title per
		// payment_list and freight_list entry, in order.
		payTypeId = orderSubmitDetailsResult.payment_list
				.get(sp1.getSelectedItemPosition()).id;
		String str4 = addressListResult.userinfo.get(index).fullname;
		String str5 = addressListResult.userinfo.get(index).address;
		String str6 = addressListResult.userinfo.get(index).phone;
		String str7 = addressListResult.userinfo.get(index).regions1;

		String str8 = orderSubmitDetailsResult.freight_list
				.get(sp2.getSelectedItemPosition()).id;
		// "0" is kept when the pickup spinner is on its first item, "无".
		String shop_id = "0";
		String payName = orderSubmitDetailsResult.payment_list
				.get(sp1.getSelectedItemPosition()).title;
		String fName = orderSubmitDetailsResult.freight_list
				.get(sp2.getSelectedItemPosition()).f_name;

		// 第一项为“无”，门店从第二项开始
		if (collect_list.getSelectedItemPosition() > 0) {
			// Example: spinner position 2 maps to shop_list.get(1), because position 0 is the "无"
			// entry.
			shop_id = orderSubmitDetailsResult
					.shop_list
					.get(collect_list.getSelectedItemPosition() - 1)
					.getId();
		}

		Log.e("-------------订单详细", "------------string1:" + str1
				+ "------string2:" + str2 + "-------string3:" + payTypeId
				+ "----------string4:" + str4 + "-------string5:" + str5
				+ "---------string6:" + str6 + "---------string7:" + str7
				+ "------------string8:" + str8);

		// The JSON-like text is only written to the log; the LocalOrderInfo built below is what is
		// passed on.
		String json = "{id:" + str1 + ",order_note:" + str2 + ",pay_type_id:"
				+ payTypeId + ",fullname:" + str4 + ",address:" + str5
				+ ",phone:" + str6 + ",province:" + str7 + ",freight:" + str8
				+ ",shop_id:" + shop_id + ",pay_name:" + payName + ",f_name:"
				+ fName + "}";
		Log.e("-------------订单详细", json);

		LocalOrderInfo Str_OrderCreateInfo = new LocalOrderInfo();
		Str_OrderCreateInfo.id = str1;
		Str_OrderCreateInfo.order_note = str2;
		Str_OrderCreateInfo.pay_type_id = payTypeId;
		Str_OrderCreateInfo.fullname = str4;
		Str_OrderCreateInfo.address = str5;
		Str_OrderCreateInfo.phone = str6;
		Str_OrderCreateInfo.province = str7;
		Str_OrderCreateInfo.freight = str8;
		Str_OrderCreateInfo.shop_id = shop_id;
		Str_OrderCreateInfo.pay_name = orderSubmitDetailsResult.payment_list
				.get(sp1.getSelectedItemPosition()).title;
		Str_OrderCreateInfo.f_name = orderSubmitDetailsResult.freight_list
				.get(sp2.getSelectedItemPosition()).f_name;

		// A null or blank order id leaves the user on this screen with no message; otherwise the
		// summary is handed to TallyOrderActivity and this screen closes.
		if (str1 != null && !str1.trim().isEmpty()) {

			Intent intent = new Intent(SubmitorderActivity.this,
					TallyOrderActivity.class);
			intent.putExtra(TallyOrderActivity.Str_OrderCreateInfo, Str_OrderCreateInfo);
			startActivity(intent);
			this.finish();
		}
	}


	/**
	 * 适配收货列表数据
	 */
	protected void adaptData() {
		// Shows every saved address; the row at cur_pos is painted light gray and all other rows
		// white.
		BaseAdapter adapter = new BaseAdapter() {
			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				// Rows are recycled: a new view is inflated and its text views cached in the tag
				// only when convertView is null.
				ViewHolder viewHolder = null;
				if (convertView == null) {
					viewHolder = new ViewHolder();
					convertView = View.inflate(getBaseContext(),
							R.layout.item_addresslist, null);
					viewHolder.text1 = (TextView) convertView
							.findViewById(R.id.text1);
					viewHolder.text2 = (TextView) convertView
							.findViewById(R.id.text2);
					viewHolder.text3 = (TextView) convertView
							.findViewById(R.id.text3);

					convertView.setTag(viewHolder);
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}

				viewHolder.text1.setText(addressListResult.userinfo.get(
						position).fullname);
				viewHolder.text2.setText(addressListResult.userinfo.get(
						position).phone);
				viewHolder.text3.setText(addressListResult.userinfo.get(
						position).address);

				if (position == cur_pos) {
					convertView.setBackgroundColor(Color.LTGRAY);
				} else {
					convertView.setBackgroundColor(Color.WHITE);
				}
				return convertView;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return addressListResult.userinfo.get(position);
			}

			@Override
			public int getCount() {
				return addressListResult.userinfo.size();
			}
		};

		mListView.setAdapter(adapter);
		// 设置单选
		mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Both fields are updated together: cur_pos controls the highlight and index
				// controls which address http3 submits.
				cur_pos = position;
				index = cur_pos;
				ToastFactory.getToast(SubmitorderActivity.this, "已设置为收货地址")
						.show();
				// Forces getView to run again, so the highlight moves to the tapped row.
				adapter.notifyDataSetInvalidated(); // 更新显示
			}
		});
	}
	/**
	 * Shows the goods in the order with name, quantity, sale price and a thumbnail loaded from
	 * BaseApi.Baseurl plus the item's thumb path.
	 */
	protected void adaptData2() {
		BaseAdapter adapter = new BaseAdapter() {
			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				ViewHolder2 viewHolder2 = null;
				if (convertView == null) {
					viewHolder2 = new ViewHolder2();
					convertView = View.inflate(getBaseContext(),
							R.layout.item_ordersubmitdetails, null);

					viewHolder2.text1 = (TextView) convertView
							.findViewById(R.id.text1);
					viewHolder2.text3 = (TextView) convertView
							.findViewById(R.id.text3);
					viewHolder2.text6 = (TextView) convertView
							.findViewById(R.id.text6);
					viewHolder2.image = (ImageView) convertView
							.findViewById(R.id.image);

					convertView.setTag(viewHolder2);
				} else {
					viewHolder2 = (ViewHolder2) convertView.getTag();
				}

				viewHolder2.text1.setText(orderSubmitDetailsResult
						.goods_list.get(position).name);
				viewHolder2.text3.setText(orderSubmitDetailsResult
						.goods_list.get(position).num);
				viewHolder2.text6.setText(orderSubmitDetailsResult
						.goods_list.get(position).sale_price);

				String url;
				url = BaseApi.Baseurl
						+ orderSubmitDetailsResult.goods_list.get(position)
								.thumb;
				loader.displayImage(url, viewHolder2.image, options);

				// Because these are written on each draw, with several goods they hold whichever
				// row was drawn most recently, not the whole order.
				name = orderSubmitDetailsResult.goods_list.get(position)
						.name;
				number = orderSubmitDetailsResult.goods_list
						.get(position).num;
				price = orderSubmitDetailsResult.goods_list
						.get(position).sale_price;
				// Handler code 3 later replaces this with freight plus goods total.
				total_price = orderSubmitDetailsResult.total_price;

				return convertView;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return orderSubmitDetailsResult.goods_list.get(position);
			}

			@Override
			public int getCount() {
				return orderSubmitDetailsResult.goods_list.size();
			}
		};

		mListView2.setAdapter(adapter);
		// Tapping a good opens its detail page under the extra "id" and closes this order form.
		mListView2
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(SubmitorderActivity.this,
								GoodsDetailsActivity.class);
						String gid = orderSubmitDetailsResult.goods_list.get(position).goods_id;
						intent.putExtra("id", gid);
						startActivity(intent);
						SubmitorderActivity.this.finish();
					}
				});
	}
	/**
	 * Caches the three text views of an address row so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView text1, text2, text3;
	}

	/**
	 * Caches the views of a goods row.
	 */
	class ViewHolder2 {
		TextView text1, text3, text6;
		ImageView image;
	}


	/**
	 * Created on the UI thread when the activity is built, so messages from the request threads
	 * are handled there and may touch views.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// Addresses are ready; the next request depends on which intent extra the caller set,
			// and if none of the three is set no order-detail request is sent.
			case 1:
				adaptData();
				flag = 0;

				if (getIntent().getBooleanExtra("comefromGoodsDetails", false)) {
					http2("new", getIntent().getStringExtra("gid"), getIntent()
							.getStringExtra("buyNum"));
				} else if (getIntent()
						.getBooleanExtra("comefromShoppingCart", false)) {
					http2("new");
				} else if (getIntent().getBooleanExtra("comefromAllOrders",
						false)) {
					http2();
				}
				break;

			// Order details are ready; this fills the goods list, the three spinners and the
			// total, then closes the loading dialog.
			case 2:
				adaptData2();

				// 1、支付方式
				sp1.setPrompt("请选择支付方式：");
				Spinnerlist1 = new ArrayList<String>();
				for (int i = 0; i < orderSubmitDetailsResult.payment_list
						.size(); i++) {
					Spinnerlist1.add(orderSubmitDetailsResult.payment_list
							.get(i).title);
				}
				adaptersp1 = new ArrayAdapter<String>(SubmitorderActivity.this,
						android.R.layout.simple_spinner_item, Spinnerlist1);
				sp1.setAdapter(adaptersp1);

				// 2、配送方式
				sp2.setPrompt("请选择快递方式：");
				Spinnerlist2 = new ArrayList<String>();
				for (int i = 0; i < orderSubmitDetailsResult.freight_list
						.size(); i++) {
					Spinnerlist2.add(orderSubmitDetailsResult.freight_list
							.get(i).f_name);
				}
				adaptersp2 = new ArrayAdapter<String>(SubmitorderActivity.this,
						android.R.layout.simple_spinner_item, Spinnerlist2);
				sp2.setAdapter(adaptersp2);

				// 3、提货方式
				collect_list.setPrompt("请选择提货门店:");
				Spinnerlist3 = new ArrayList<String>();

				// The leading "无" entry shifts every shop down by one position, which http3 undoes
				// by subtracting 1.
				Spinnerlist3.add("无");
				for (int i = 0; i < orderSubmitDetailsResult.shop_list
						.size(); i++) {
					Spinnerlist3.add(orderSubmitDetailsResult.shop_list
							.get(i).getName());
				}
				adaptersp3 = new ArrayAdapter<String>(SubmitorderActivity.this,
						android.R.layout.simple_spinner_item, Spinnerlist3);
				collect_list.setAdapter(adaptersp3);

				text7.setText(orderSubmitDetailsResult.total_price);

				Log.e("orderid", orderSubmitDetailsResult.order.id);

				closeDialog();
				break;

			// Order placed: the payable total is the order's freight plus its goods total, and the
			// chosen payment title decides which screen opens next.
			case 3:
				Toast.makeText(SubmitorderActivity.this.getBaseContext(),
						"提交订单成功", Toast.LENGTH_SHORT).show();
				closeDialog();

				// BigDecimal adds the decimal strings exactly and keeps the larger scale, e.g.
				// freight "8" and total "25.50" give "33.50".
				total_price = new BigDecimal(buyOrderResult.order.freight_price).add(new BigDecimal(buyOrderResult.order.total_price)).toString();
			
				// Stores the order number, id and total in static fields of GlobalValue, where
				// other classes can read them.
				GlobalValue.ordersn = orderSubmitDetailsResult.order.order_sn;
				GlobalValue.orderid = orderSubmitDetailsResult.order.id;
				GlobalValue.totalprice = total_price;
				
				// Matching is by substring of the selected payment title, checked in order: 支付宝,
				// then 微信, then 银联; any other title opens the order detail page.
				String jsonorder = sp1.getSelectedItem().toString();
				// 跳转到支付界面
				if (jsonorder.contains("支付宝")) {// 支付宝支付通道
					Intent intent = new Intent(SubmitorderActivity.this,
							PayDemoActivity.class);
					
					intent.putExtra("name", name);
					intent.putExtra("number", number);
					intent.putExtra("price", price);
					intent.putExtra("ordersn", orderSubmitDetailsResult.order.order_sn);
					intent.putExtra("total_price", total_price);

					Log.e("name", "----------name:" + name);
					Log.e("price", "----------price:" + price);
					Log.e("total_price", "----------------total_price:"
							+ total_price);
					Log.e("ordersn", orderSubmitDetailsResult.order.order_sn);

					startActivity(intent);
					finish();
				} else if (jsonorder.contains("微信")) {// 微信支付通道
					Intent intent = new Intent(SubmitorderActivity.this,
							PayActivity.class);
					intent.putExtra("ordersn", orderSubmitDetailsResult.order.order_sn);
					intent.putExtra("total_price", total_price);
					startActivity(intent);
					finish();
				} else if (jsonorder.contains("银联")) {// 银联支付通道
					Intent intent = new Intent(SubmitorderActivity.this,
							JARActivity.class);
					startActivity(intent);
					finish();
				} else {
					// Falls back to the order detail page, passing the id of the order that was
					// placed.
					Intent intent = new Intent(SubmitorderActivity.this,
							OrderDetailsActivity.class);
					intent.putExtra("id", buyOrderResult.order.id);
					startActivity(intent);
					finish();
				}

				break;

			// Placing the order failed; the server's message is appended to the toast.
			case 4:
				Toast.makeText(SubmitorderActivity.this.getBaseContext(),
						"提交订单失败" + buyOrderResult.msg,
						Toast.LENGTH_SHORT).show();
				closeDialog();
				break;

			// No address on file: the user is prompted to add one, but order details are still
			// loaded so the form can be shown.
			case 0:
				closeDialog();

				AlertDialog.Builder builder = new AlertDialog.Builder(
						SubmitorderActivity.this);
				builder.setMessage("还没有设置地址，请前往设置");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent(
										SubmitorderActivity.this,
										AddAddressNewActivity.class);
								startActivity(intent);
								// Clearing flag1 makes onResume fetch addresses again when the
								// user comes back from the add-address screen.
								flag1 = 0;
								dialog.dismiss();

							}
						});

				// 界面已关闭时不再弹出提示
				if (!isFinishing()) {
					builder.show();
				}

				// Makes later submit presses show the same add-address prompt until an address
				// loads.
				flag = 1;

				if (getIntent().getBooleanExtra("comefromGoodsDetails", false)) {
					http2("new", getIntent().getStringExtra("gid"), getIntent()
							.getStringExtra("buyNum"));
				} else if (getIntent()
						.getBooleanExtra("comefromShoppingCart", false)) {
					http2("new");
				} else if (getIntent().getBooleanExtra("comefromAllOrders",
						false)) {
					http2();
				}
				break;

			// Hides the form and shows the other layout, so the user sees no half-filled order.
			case -1:
				/* Toast:数据失败 */
				Toast.makeText(SubmitorderActivity.this.getBaseContext(),
						"网络连接失败", Toast.LENGTH_SHORT).show();
				scrollview.setVisibility(View.GONE);
				layout.setVisibility(View.VISIBLE);
				closeDialog();
				break;

			default:
				Toast.makeText(SubmitorderActivity.this.getBaseContext(),
						"http链接失败", Toast.LENGTH_SHORT).show();
				closeDialog();
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			// 弹出对话确认框
			if (flag == 1) {
				// Same prompt and flag1 reset as handler code 0, shown because no address has
				// loaded.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("还没有设置地址，请前往设置");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent(
										SubmitorderActivity.this,
										AddAddressNewActivity.class);
								startActivity(intent);

								flag1 = 0;
								dialog.dismiss();

							}
						});

				builder.show();
			} else {
				// The WX API object is used only to check whether its client app is installed
				// before a 微信 payment.
				IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
				// 支付方式尚未加载时无法提交
				if (sp1.getSelectedItem() == null) {
					// The payment spinner has no selection until handler code 2 has filled it, so
					// submit does nothing before then.
					break;
				}
				// 选择微信支付但未安装微信时提示安装
				String jsonorder = sp1.getSelectedItem().toString();
				// Blocks only 微信 payment when its client is missing; any other method goes
				// straight to http3.
				if (jsonorder.contains("微信") && !msgApi.isWXAppInstalled()) {
					Toast.makeText(this, "请先安装微信客户端", Toast.LENGTH_SHORT)
							.show();
				} else {
					http3();
				}
			}

			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After the add-address screen closes, this reloads addresses, and through handler code 1
		// or 0 the order details as well.
		if (flag1 != 1) {
			http();
		}

	}

	/**
	 * The dialog can be cancelled with the back key but not by touching outside it; each call
	 * creates a new dialog and replaces the stored reference.
	 */
	private void showDialog() {
		dialog = LoadingDialog.createLoadingDialog(SubmitorderActivity.this,
				"加载中...");
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Clearing the reference makes a second call do nothing, which matters because several handler
	 * codes close the dialog.
	 */
	private void closeDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

}
