/*
 * Shows the cart as a grid and lets the user open a product, delete a line, change a line's
 * quantity, or go to checkout and other screens. Each network call runs on its own background
 * thread and posts a code to myHandler, which runs on the main thread and updates the views.
 * Deletions and quantity changes both end in http() reloading the whole cart. The loading dialog
 * opened by http() is dismissed by handler cases 1, 3, -1 and -2. The parsed cart is held in
 * shoppingCartListResult, which the adapter and every row listener read by row index.
 */
package com.sylazo.ui.details;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylazo.bean.AddCartBean;
import com.sylazo.bean.ShoppingCartListResult;
import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;
import com.sylazo.net.http.HttpRequest;
import com.sylazo.net.http.HttpRequestResult;
import com.sylazo.ui.GoodsDetailsActivity;
import com.sylazo.ui.LoginActivity;
import com.sylazo.ui.MyselfActivity;
import com.sylazo.ui.SubmitorderActivity;
import com.sylazo.ui.dialog.CustomDialog;
import com.sylazo.ui.dialog.LoadingDialog;
import com.sylazo.utils.GlobalValue;
import com.sylazo.utils.ToastFactory;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;

//购物车页面
public class ShoppingCartActivity extends Activity implements View.OnClickListener {
	private ImageView textViewBack;
	private Dialog dialog1;
	private TextView textViewTitle, textViewSave;
	private DisplayImageOptions options;

	private TextView main, myself, about, button1, total;// 主页 个人 关于我们 提交订单
															// 商品总计

	private TextView price, text1, text2, text3, text4, text6,
			editnum;

	private GridView mGridView;

	private ImageLoader loader = ImageLoader.getInstance();
	/**
	 * Written by the background threads in http() and http1() and read on the main thread by the
	 * adapter and listeners; null until the first response is parsed.
	 */
	private ShoppingCartListResult shoppingCartListResult = null;
	private AddCartBean addCartBean = null;
	
	private String[] arrEdittext;
	private CustomDialog dialog;
	int num = 1;
	/**
	 * Id of the cart line whose quantity field was tapped last; dialog() sends it with the new
	 * quantity.
	 */
	private String addid;
	/**
	 * Created during construction on the main thread, so handleMessage runs there and may touch
	 * views. Codes: 1 cart loaded, 3 cart reply not successful, -2 fetch not HTTP 200, 2 delete
	 * done, 4 quantity updated, -1 delete or update failed.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1:
				adaptData();
				button1.setVisibility(View.VISIBLE);
				total.setText(shoppingCartListResult.total_price);
				// Stores the loaded line list in the static GlobalValue field.
				GlobalValue.goods_list = shoppingCartListResult.goods_list;
				closeDialog();
				break;
			case 2:
				Toast.makeText(getBaseContext(), "删除成功", Toast.LENGTH_SHORT).show();
				// A successful delete does not edit the grid in place; it refetches the whole
				// cart, which also reopens the loading dialog.
				http();
				break;
			case 3:
				Toast.makeText(getBaseContext(), "购物车为空", Toast.LENGTH_SHORT)
						.show();
				mGridView.setVisibility(View.GONE);
				button1.setVisibility(View.GONE);
				total.setText("0.0");
				closeDialog();
				break;
			case 4:
				Toast.makeText(getBaseContext(), "修改成功", Toast.LENGTH_SHORT).show();
				http();
				break;
				
			case -1:
				Toast.makeText(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
				closeDialog();
				break;
			case -2:
				Toast.makeText(getBaseContext(), "获取购物车商品失败", Toast.LENGTH_SHORT)
						.show();
				button1.setVisibility(View.GONE);
				mGridView.setVisibility(View.GONE);
				total.setText("0.0");
				closeDialog();
				break;
			default:
				Toast.makeText(getBaseContext(), "http链接失败",
						Toast.LENGTH_SHORT).show();
				showDialog();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoppingcart);
		init();
	}

	private void init() {
		// 标题栏
		textViewBack = (ImageView) findViewById(R.id.textViewBack);
		textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		textViewSave = (TextView) findViewById(R.id.textViewSave);
		// 为Title赋值
		textViewBack.setVisibility(View.GONE);
		textViewTitle.setText("购物车");
		textViewSave.setVisibility(View.GONE);

		// 底部立即购买
		button1 = (TextView) findViewById(R.id.button1);
		button1.setOnClickListener(this);

		total = (TextView) findViewById(R.id.total);
		main = (TextView) findViewById(R.id.main);
		myself = (TextView) findViewById(R.id.myself);
		about = (TextView) findViewById(R.id.about);
		main.setOnClickListener(this);
		myself.setOnClickListener(this);
		about.setOnClickListener(this);

		mGridView = (GridView) findViewById(R.id.shoppingcartListView);

		// Fetches the cart at once, so the grid stays empty until message 1 arrives.
		http();
	}

	/**
	 * GET on the cart URL. HTTP 200 with success true posts 1, success false posts 3, and any
	 * other status posts -2. Gson parsing finishes on the worker thread before the post, so the
	 * handler always sees a filled result.
	 */
	private void http() {
		showDialog();
		new Thread() {
			public void run() {
				HttpRequestResult hrr = new HttpRequest().get(
						BaseApi.shoppingcart_url, "UTF-8", null);
				if (200 == hrr.getResultCode()) {
					String json = hrr.getContent();
					Gson gson = new Gson();
					shoppingCartListResult = gson.fromJson(json,
							ShoppingCartListResult.class);
					Log.e("json888", json);
					// A parsed reply with success false is shown as an empty cart by case 3.
					if (shoppingCartListResult.success) {
						myHandler.sendEmptyMessage(1);
					} else {
						myHandler.sendEmptyMessage(3);
					}

				} else {
					myHandler.sendEmptyMessage(-2);
				}
			}
		}.start();
	}
	
	/**
	 * Deletes one cart line by POSTing del=1 and its id to the same cart URL; posts 2 on success
	 * and -1 on any failure. The reply replaces shoppingCartListResult, and the reload triggered
	 * by code 2 replaces it again.
	 */
	private void http1(final String idlist) {
		new Thread() {
			public void run() {
				String del = "1";
				final String id = idlist;
				String[][] params = {{"del", del},{"id", id}};
				HttpRequestResult hrr = new HttpRequest().post(
						BaseApi.shoppingcart_url, params, "UTF-8", null);
				if (200 == hrr.getResultCode()) {
					String json = hrr.getContent();
					Gson gson = new Gson();
					shoppingCartListResult = gson.fromJson(json,
							ShoppingCartListResult.class);
					if (shoppingCartListResult.success) {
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
	 * Sets a line's quantity by POSTing id and num to the cart URL and parsing the reply as
	 * AddCartBean; posts 4 on success, -1 otherwise. No loading dialog is shown here; the reload
	 * after code 4 shows one.
	 */
	private void http2(final String id, final String num) {
		new Thread() {
			public void run() {
				final String ids = id;
				final String nums = num;
				String[][] params = {{"id", ids},{"num", nums}};
				HttpRequestResult hrr = new HttpRequest().post(
						BaseApi.shoppingcart_url, params, "UTF-8", null);
				if (200 == hrr.getResultCode()) {
					String json = hrr.getContent();
					Gson gson = new Gson();
					addCartBean = gson.fromJson(json,
							AddCartBean.class);
					if (addCartBean.success) {
						myHandler.sendEmptyMessage(4);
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
	 * Builds a new anonymous adapter over the current goods_list on each load and hands it to the
	 * grid, so every reload rebinds all rows.
	 */
	protected void adaptData() {
		BaseAdapter baseAdapter = new BaseAdapter() {

			@Override
			public int getCount() {
				return shoppingCartListResult.goods_list.size();
			}

			@Override
			public Object getItem(int position) {
				return shoppingCartListResult.goods_list.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				View v = convertView;
				ViewHolder holder;
				// Inflates and caches the child views only for a new row; reused rows take their
				// ViewHolder from the tag.
				if (convertView == null) {
					holder = new ViewHolder();

					// 扩展布局
					v = View.inflate(getBaseContext(),
							R.layout.item_shoppingcarlistview, null);

					holder.text4 = (TextView) v.findViewById(R.id.text4);
					// 商品名字
					holder.text6 = (TextView) v.findViewById(R.id.text6);
					// 费用
					holder.editnum = (TextView) v.findViewById(R.id.editnum);
					// 此处是textview(修改数量)点击弹出dialog并修改
					holder.price = (TextView) v.findViewById(R.id.price);
					// 总价
					holder.image1 = (ImageView) v.findViewById(R.id.image1);
					// 商品图片
					holder.image2 = (ImageView) v.findViewById(R.id.image2);
					// 删除图片

					// 标记刚刚获取到的控件集合
					v.setTag(holder);

				} else {// 若convertView不为空，则直接获取布局
					holder = (ViewHolder) convertView.getTag();
				}

				// 复用的布局也要更新为当前位置
				holder.text4.setTag(position);
				// The click listeners read these tags at click time, so the index they use is the
				// row's current position, not the one it was first inflated for.
				holder.image1.setTag(position);
				holder.image2.setTag(position);
				holder.editnum.setTag(position);

				holder.text4
						.setText(shoppingCartListResult.goods_list.get(position).name);
				holder.text6
						.setText(shoppingCartListResult.goods_list.get(position).sale_price);
				holder.editnum.setText(shoppingCartListResult.goods_list.get(
						position).num);
				
				// The line total is sale_price times num, shown with two decimals: 12.5 and 3 give
				// 37.50. Both must be numeric text or Float.valueOf throws; an empty sale_price
				// shows the empty string instead.
				String price = holder.text6.getText().toString().trim();
				if(price != null && !price.equals("")){
					float floatprice = Float.valueOf(holder.text6.getText().toString().trim());
					float a1 = Float.valueOf(holder.editnum.getText().toString().trim());
					float b = floatprice * a1;
					DecimalFormat df = new DecimalFormat("##0.00");
					price = df.format(b);
					holder.price.setText(price);
				} else {
					holder.price.setText(price);
				}

				// The image URL is BaseApi.Baseurl followed by the line's thumb value.
				String url = BaseApi.Baseurl
						+ shoppingCartListResult.goods_list.get(position).thumb;
				loader.displayImage(url, holder.image1, options);

				// Tapping the image or the name opens the product page with the line's id and
				// closes the cart.
				holder.image1.setOnClickListener(new View.OnClickListener() {
					Integer index;

					@Override
					public void onClick(View v) {
						index = (Integer) v.getTag();
						Intent intent = new Intent(ShoppingCartActivity.this,
								GoodsDetailsActivity.class);
						intent.putExtra("id",
								shoppingCartListResult.goods_list.get(index).id);
						startActivity(intent);
						ShoppingCartActivity.this.finish();
					}
				});

				holder.text4.setOnClickListener(new View.OnClickListener() {
					Integer index;

					@Override
					public void onClick(View v) {
						index = (Integer) v.getTag();
						Intent intent = new Intent(ShoppingCartActivity.this,
								GoodsDetailsActivity.class);
						intent.putExtra("id",
								shoppingCartListResult.goods_list.get(index).id);
						startActivity(intent);
						ShoppingCartActivity.this.finish();
					}
				});

				holder.image2.setOnClickListener(new View.OnClickListener() {

					Integer index;

					@Override
					public void onClick(View v) {
						index = (Integer) v.getTag();
						AlertDialog.Builder builder = new AlertDialog.Builder(
								ShoppingCartActivity.this);
						// Deletion runs only after the user confirms; the negative button does
						// nothing beyond the dialog's default dismissal.
						builder.setMessage("确定删除吗？")
								.setPositiveButton("是",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												// index was read when the delete icon was tapped,
												// before the dialog opened, so the id sent belongs
												// to that row.
												http1(shoppingCartListResult.goods_list.get(index).id);
											}
										})
								.setNegativeButton("否",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {

											}
										});
						AlertDialog alert = builder.create();
						alert.show();
					}
				});

				holder.editnum.setOnClickListener(new View.OnClickListener() {
					Integer index;

					@Override
					public void onClick(View v) {
						index = (Integer) v.getTag();

						// Kept in a field because the dialog's positive listener reads it later,
						// after this click handler has returned.
						addid = shoppingCartListResult.goods_list.get(index).id;
						dialog();

					}
				});

				return v;
			}
		};
		mGridView.setAdapter(baseAdapter);
	}

	class ViewHolder {
		ImageView image1, image2;
		TextView text4, text6, editnum, price;
	}
	
	/**
	 * Asks for a new quantity for the line in addid. Empty input, or input made of one to five
	 * zeros, shows a toast and keeps the dialog open. Any other text, such as 7 or 007, is trimmed
	 * and sent through http2, then the dialog closes.
	 */
	private void dialog() {
		dialog = new CustomDialog(ShoppingCartActivity.this);
		final EditText editText = (EditText) dialog.getEditText(); // 获取弹出编辑框

		dialog.setOnPositiveListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String string = editText.getText().toString();

				if (TextUtils.isEmpty(editText.getText())) {
					ToastFactory.getToast(ShoppingCartActivity.this.getBaseContext(), "请输入商品数量").show();
				} 
				
				else if(string.equals("0") || string.equals("00") || string.equals("000") || string.equals("0000") || string.equals("00000")){
					ToastFactory.getToast(ShoppingCartActivity.this.getBaseContext(), "商品数量不能为0").show();
				} 
				else {
					
					http2(addid, editText.getText().toString().trim());
					dialog.dismiss();

				}

			}
		});

		dialog.setOnNegativeListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	/**
	 * Each navigation finishes this activity after starting the next screen; main only finishes,
	 * returning to whatever is beneath it on the back stack.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			Intent intent = new Intent(this, SubmitorderActivity.class);
			intent.putExtra("comefromShoppingCart", true);
			startActivity(intent);
			finish();
			break;
		case R.id.main:
			finish();
			break;
		case R.id.myself:
			// 如果还未登录，跳转到登录页面
			if (GlobalValue.session_id == null
					|| GlobalValue.session_id.equals("")) {
				Intent intent1 = new Intent(this, LoginActivity.class);
				startActivity(intent1);
				finish();
			} else {
				Intent intent2 = new Intent(this, MyselfActivity.class);
				startActivity(intent2);
				finish();
			}

			break;
		case R.id.about:
			Intent intent3 = new Intent(this, AboutUsActivity.class);
			startActivity(intent3);
			finish();
			break;
		}

	}

	/**
	 * Back cancels the loading dialog; touches outside it do not.
	 */
	private void showDialog() {
		dialog1 = LoadingDialog.createLoadingDialog(this, "加载中...");
		dialog1.setCancelable(true);
		dialog1.setCanceledOnTouchOutside(false);
		dialog1.show();
	}

	/**
	 * Clears the field after dismissing, so a second call does nothing.
	 */
	private void closeDialog() {
		if (dialog1 != null) {
			dialog1.dismiss();
			dialog1 = null;

		}
	}
}
