/*
 * Shows one product and lets the user add it to the cart or buy it at once. The product id comes
 * from the Intent. http loads the details on a worker thread, and myHandler fills the views on the
 * main thread and loads the thumbnail through ImageLoader. Add-to-cart and buy both check the
 * login session in GlobalValue first and open LoginActivity when it is missing. Otherwise
 * add-to-cart posts the quantity through http1, and buy opens SubmitorderActivity with the id and
 * quantity. Both requests share one dialog field and one handler, and each outcome is told apart
 * by its message code.
 */
package com.sylazo.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylazo.bean.AddCartBean;
import com.sylazo.bean.GoodsDetails;
import com.sylazo.bean.GoodsDetailsResult;
import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;
import com.sylazo.net.http.HttpRequest;
import com.sylazo.net.http.HttpRequestResult;
import com.sylazo.ui.details.ShoppingCartActivity;
import com.sylazo.ui.dialog.LoadingDialog;
import com.sylazo.utils.GlobalValue;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 商品详情：加入购物车、立即购买
 */
public class GoodsDetailsActivity extends Activity implements View.OnClickListener {

	private ImageView textViewBack;
	private TextView textViewTitle, textViewSave;
	private ImageView image;
	private TextView name, sale_price, price, inventory, content;
	private EditText num;// 购买数量
	private Button addcart, buy;// 加入购物车 立即购买
	private TextView cart;
	private Dialog dialog;
	private ImageLoader loader = ImageLoader.getInstance();
	private GoodsDetailsResult goodsDetailsResult = null;
	private AddCartBean addCartBean = null;
	private String id;

	/**
	 * Codes: 1 means details loaded, 2 means the add-to-cart reply arrived, 0 means the details
	 * reply had success false, and -1 means an HTTP status other than 200 from either request.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				GoodsDetails goods = goodsDetailsResult.goods;
				name.setText(goods.name);
				sale_price.setText(goods.sale_price);
				price.setText(goods.price);
				inventory.setText(goods.inventory);
				// The description arrives as HTML and is rendered as styled text.
				content.setText(Html.fromHtml(goods.content));
				// thumb is a path appended to BaseApi.Baseurl to form the image address.
				loader.displayImage(BaseApi.Baseurl + goods.thumb, image);
				closeDialog();
				break;
			case 2:
				Toast.makeText(getBaseContext(), addCartBean.msg, Toast.LENGTH_SHORT).show();
				closeDialog();
				break;
			case 0:
				Toast.makeText(getBaseContext(), "获取商品详情失败", Toast.LENGTH_SHORT).show();
				closeDialog();
				break;
			case -1:
				Toast.makeText(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
				closeDialog();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodsdetails);
		initViews();
		http();
	}

	private void initViews() {
		textViewBack = (ImageView) findViewById(R.id.textViewBack);
		textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		textViewSave = (TextView) findViewById(R.id.textViewSave);
		textViewBack.setOnClickListener(this);
		textViewTitle.setText("商品详情");
		textViewSave.setVisibility(View.GONE);
		id = getIntent().getStringExtra("id");

		image = (ImageView) findViewById(R.id.image);
		name = (TextView) findViewById(R.id.name);
		sale_price = (TextView) findViewById(R.id.sale_price);
		price = (TextView) findViewById(R.id.price);
		inventory = (TextView) findViewById(R.id.inventory);
		content = (TextView) findViewById(R.id.content);
		num = (EditText) findViewById(R.id.num);
		// The quantity starts at 1. Whatever the user types is later sent as trimmed text, with no
		// numeric check.
		num.setText("1");
		addcart = (Button) findViewById(R.id.addcart);
		buy = (Button) findViewById(R.id.buy);
		cart = (TextView) findViewById(R.id.cart);
		addcart.setOnClickListener(this);
		buy.setOnClickListener(this);
		cart.setOnClickListener(this);
	}

	private void http() {
		showDialog();
		new Thread() {
			public void run() {
				String[][] params = {{"id", id}};
				HttpRequestResult result = new HttpRequest().post(BaseApi.details_url, params, "UTF-8", null);
				if (200 == result.getResultCode()) {
					Gson gson = new Gson();
					goodsDetailsResult = gson.fromJson(result.getContent(), GoodsDetailsResult.class);
					if (goodsDetailsResult.success) {
						myHandler.sendEmptyMessage(1);
					} else {
						myHandler.sendEmptyMessage(0);
					}
				} else {
					// 网络请求错误
					myHandler.sendEmptyMessage(-1);
				}
			}
		}.start();
	}

	/**
	 * 加入购物车，成功与否都提示服务器返回的msg
	 */
	private void http1(final String number) {
		showDialog();
		new Thread() {
			public void run() {
				// The session id from GlobalValue goes along as a POST field named PHPSESSID;
				// onClick calls this only when that id is non-empty.
				String[][] params = {{"id", id}, {"num", number}, {"PHPSESSID", GlobalValue.session_id}};
				HttpRequestResult result = new HttpRequest().post(BaseApi.shoppingcart_url, params, "UTF-8", null);
				if (200 == result.getResultCode()) {
					Gson gson = new Gson();
					addCartBean = gson.fromJson(result.getContent(), AddCartBean.class);
					myHandler.sendEmptyMessage(2);
				} else {
					// 网络请求错误
					myHandler.sendEmptyMessage(-1);
				}
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textViewBack:
			finish();
			break;
		case R.id.addcart:
			// 如果还未登录，跳转到登录页面
			if (GlobalValue.session_id == null || GlobalValue.session_id.equals("")) {
				toLogin();
			} else {
				http1(num.getText().toString().trim());
			}
			break;
		case R.id.buy:
			// Same login test as add-to-cart: a null or empty session id means the user is not
			// logged in.
			if (GlobalValue.session_id == null || GlobalValue.session_id.equals("")) {
				toLogin();
			} else {
				Intent intent = new Intent(this, SubmitorderActivity.class);
				// The flag and extras tell SubmitorderActivity that the order is this single
				// product: gid is the product id and buyNum the typed quantity.
				intent.putExtra("comefromGoodsDetails", true);
				intent.putExtra("gid", id);
				intent.putExtra("buyNum", num.getText().toString().trim());
				startActivity(intent);
			}
			break;
		case R.id.cart:
			Intent intent1 = new Intent(this, ShoppingCartActivity.class);
			startActivity(intent1);
			break;
		default:
			break;
		}
	}

	private void toLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		// The flag tells LoginActivity that it was opened from the details page.
		intent.putExtra("comefromGoodsDetails", true);
		startActivity(intent);
	}

	/**
	 * Keeps the dialog in a field so closeDialog can dismiss it; the back key can cancel it, but a
	 * touch outside cannot.
	 */
	private void showDialog() {
		dialog = LoadingDialog.createLoadingDialog(this, "加载中...");
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Clears the field after dismissing, so a second call does nothing.
	 */
	private void closeDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
