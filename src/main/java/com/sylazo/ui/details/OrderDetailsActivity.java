/*
 * Shows one order's details. onCreate binds the views and starts http(). http() posts the
 * launching intent's "id" extra to the order-details endpoint on a background thread, parses the
 * JSON reply with Gson into orderDetailsResult, and signals myHandler with 1 on success or -1
 * otherwise. The handler hides the loading layout and, on success, fills the header fields and
 * calls adaptData to build the goods list. Tapping a goods row opens that goods page and closes
 * this screen.
 */
package com.sylazo.ui.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylazo.bean.OrderDetailsResult;
import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;
import com.sylazo.net.http.HttpRequest;
import com.sylazo.net.http.HttpRequestResult;
import com.sylazo.ui.GoodsDetailsActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Title OrderDetailsActivity
 * @Package com.sylazo.ui.details
 * @Description 订单详情页
 *
 */
public class OrderDetailsActivity extends Activity {

	private ImageView textViewBack; // 返回
	private TextView textViewTitle; // 标题
	private TextView textViewSave;

	private TextView name, phone, address, ordernum, ordertime, paystyle, state, totalprice,
			textCollect;
	private ListView mListView;
	private LinearLayout loadinglayout;
	private ScrollView scrollview;
	/**
	 * Written by the worker thread in http() and read on the UI side only after myHandler receives
	 * message 1.
	 */
	private OrderDetailsResult orderDetailsResult = null;
	/**
	 * Shared singleton loader used by every list row to fetch thumbnails.
	 */
	private ImageLoader loader = ImageLoader.getInstance();
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderdetails);
		// initView ends by starting the request, so loading begins as soon as the screen is
		// created.
		initView();
	}

	/** 初始化 */
	private void initView() {
		textViewBack = (ImageView) findViewById(R.id.textViewBack);
		textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		textViewSave = (TextView) findViewById(R.id.textViewSave);

		textViewBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OrderDetailsActivity.this.finish();
			}
		});

		textViewTitle.setText("订单详情");
		// The save button is hidden on this screen.
		textViewSave.setVisibility(View.GONE);

		name = (TextView) findViewById(R.id.name);
		phone = (TextView) findViewById(R.id.phone);
		address = (TextView) findViewById(R.id.address);
		ordernum = (TextView) findViewById(R.id.ordernum);
		ordertime = (TextView) findViewById(R.id.ordertime);
		paystyle = (TextView) findViewById(R.id.paystyle);
		state = (TextView) findViewById(R.id.state);
		totalprice = (TextView) findViewById(R.id.total_price);
		mListView = (ListView) findViewById(R.id.listview_orderdetails);
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		scrollview = (ScrollView) findViewById(R.id.scrollview);
		textCollect = (TextView) findViewById(R.id.collect);
		http();

	}

	private void http() {

		// The request runs off the main thread, and results return through myHandler because views
		// may only be changed on the UI thread.
		new Thread() {
			public void run() {
				String id = getIntent().getStringExtra("id");
				String[][] params = { {
						"id", id
				} };
				HttpRequest httpRequest = new HttpRequest();
				HttpRequestResult httpRequestResult = httpRequest.post(BaseApi.orderdetails_url, params,
						"UTF-8", null);

				// Only HTTP 200 is parsed. Any other code sends -1, and so does a parsed reply
				// whose success flag is false.
				if (200 == httpRequestResult.getResultCode()) {
					String result = httpRequestResult.getContent();
					Log.e("orderDetail..", httpRequestResult.getContent());
					Gson gson = new GsonBuilder().serializeNulls().create();
					// Assigned before sendEmptyMessage, so the handler reads the new result when
					// it processes message 1.
					orderDetailsResult = gson.fromJson(result, OrderDetailsResult.class);
					if (orderDetailsResult.success) {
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

	/** 适配数据 */
	protected void adaptData() {

		// Each adapter method reads orderDetailsResult.order.goods when called, so the row count
		// and contents follow that list.
		BaseAdapter ba = new BaseAdapter() {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder viewHolder = null;
				// A new row inflates the item layout and caches its child views in the tag. A
				// recycled row takes them back from the tag instead of searching again.
				if (convertView == null) {
					viewHolder = new ViewHolder();
					convertView = View.inflate(getBaseContext(), R.layout.item_orderdetails, null);
					viewHolder.text1 = (TextView) convertView.findViewById(R.id.text1);

					viewHolder.text3 = (TextView) convertView.findViewById(R.id.text3);
					viewHolder.text4 = (TextView) convertView.findViewById(R.id.text4);
					viewHolder.image1 = (ImageView) convertView.findViewById(R.id.image1);
					convertView.setTag(viewHolder);
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}
				viewHolder.text1.setText(orderDetailsResult.order.goods.get(position).name);
				viewHolder.text3.setText(orderDetailsResult.order.goods.get(position).price);
				viewHolder.text4.setText(orderDetailsResult.order.goods.get(position).num);
				// thumb is appended to Baseurl to form the full image address.
				String url = BaseApi.Baseurl
						+ orderDetailsResult.order.goods.get(position).thumb;
				loader.displayImage(url, viewHolder.image1, options);
				return convertView;
			}

			@Override
			public long getItemId(int position) {
				// The row position doubles as its id.
				return position;
			}

			@Override
			public Object getItem(int position) {

				return orderDetailsResult.order.goods.get(position);

			}

			@Override
			public int getCount() {
				return orderDetailsResult.order.goods.size();
			}
		};
		mListView.setAdapter(ba);
		mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent(OrderDetailsActivity.this, GoodsDetailsActivity.class);

				// 商品详情id
				intent.putExtra("id", orderDetailsResult.order.goods.get(arg2).goods_id);
				OrderDetailsActivity.this.startActivity(intent);
				// Closing after starting the goods page means Back from that page skips this
				// screen.
				OrderDetailsActivity.this.finish();
			}
		});
	}

	/** 将秒级时间戳格式化为日期字符串 */
	public static String getStrTime(String cc_time) {
		String re_StrTime = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The argument is a count of seconds as text. Long.valueOf throws NumberFormatException on
		// non-numeric input.
		long lcc_time = Long.valueOf(cc_time);
		// Seconds are multiplied by 1000 because Date takes milliseconds, e.g. "90" becomes 90000
		// ms. The result is formatted in the device's default time zone.
		re_StrTime = sdf.format(new Date(lcc_time * 1000L));
		return re_StrTime;

	}

	/** 订单商品列表的ViewHolder */
	class ViewHolder {
		/**
		 * Caches a row's image and the three text views filled in getView.
		 */
		ImageView image1;
		TextView text1, text3, text4;
	}

	/**
	 * Created at field initialisation without a Looper argument, so it binds to the thread
	 * constructing the activity and handles messages there.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case -1:
					// On failure only the spinner is hidden, and the toast reports a network
					// error.
					Toast.makeText(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
					loadinglayout.setVisibility(View.GONE);
					break;
				case 1:
					loadinglayout.setVisibility(View.GONE);
					// The content becomes visible only once data has arrived.
					scrollview.setVisibility(View.VISIBLE);
					name.setText(orderDetailsResult.order.consignee_name);
					phone.setText(orderDetailsResult.order.phone);
					address.setText(orderDetailsResult.order.delivery_area);
					ordernum.setText(orderDetailsResult.order.order_sn);
					// add_time is converted from a seconds timestamp into readable text.
					String time = getStrTime(orderDetailsResult.order.add_time);
					ordertime.setText(time);
					paystyle.setText(orderDetailsResult.order.pay_type);
					state.setText(orderDetailsResult.order.state);
					totalprice.setText(orderDetailsResult.order.total_price);
					// When no shop_info is present, the field shows "无".
					if (orderDetailsResult.order.shop_info != null) {
						textCollect.setText(orderDetailsResult.order.shop_info.name);
					} else {
						textCollect.setText("无");
					}
					// The list adapter is built only after a successful load, since every adapter
					// call dereferences orderDetailsResult.
					adaptData();
					break;
				default:
					// Any message code other than 1 or -1 ends here, hiding the spinner with a
					// different toast.
					Toast.makeText(getBaseContext(), "http链接失败", Toast.LENGTH_SHORT).show();
					loadinglayout.setVisibility(View.GONE);
					break;
			}
		}
	};
}
