/*
 * Shows the goods that match a search term in a list. The term comes from the Intent extra search.
 * onCreate binds the views and calls http, which posts the term as search_s from a worker thread
 * and keeps the parsed GoodsSearchListResult in a field. On the main thread myHandler binds the
 * adapter when there is at least one hit and shows a toast otherwise, closing the loading dialog
 * in each case. Each row shows the name, the sale price and a thumbnail loaded by ImageLoader.
 * Tapping a row opens GoodsDetailsActivity with that item's id.
 */
package com.sylazo.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylazo.bean.GoodsSearchListResult;
import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;
import com.sylazo.net.http.HttpRequest;
import com.sylazo.net.http.HttpRequestResult;
import com.sylazo.ui.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 搜索结果列表
 */
public class SearchActivity extends Activity implements View.OnClickListener {

	private ImageView textViewBack;
	private TextView textViewTitle, textViewSave;
	private ListView mListView;
	private Dialog dialog;
	private ImageLoader loader = ImageLoader.getInstance();
	/**
	 * Set on the worker thread before message 1 is sent, and read by the adapter and the row
	 * clicks only afterwards.
	 */
	private GoodsSearchListResult searchResult = null;
	private String search;

	/**
	 * Codes: 1 means there are results to show, 0 means success was false or the list was empty,
	 * and -1 means an HTTP status other than 200.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				adaptData();
				closeDialog();
				break;
			case 0:
				Toast.makeText(getBaseContext(), "没有找到相关商品", Toast.LENGTH_SHORT).show();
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
		setContentView(R.layout.activity_search);
		initViews();
		http();
	}

	private void initViews() {
		textViewBack = (ImageView) findViewById(R.id.textViewBack);
		textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		textViewSave = (TextView) findViewById(R.id.textViewSave);
		textViewBack.setOnClickListener(this);
		textViewTitle.setText("搜索结果");
		textViewSave.setVisibility(View.GONE);
		search = getIntent().getStringExtra("search");

		mListView = (ListView) findViewById(R.id.listview_search);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
				Intent intent = new Intent(SearchActivity.this, GoodsDetailsActivity.class);
				intent.putExtra("id", searchResult.search_list.get(position).id);
				startActivity(intent);
			}
		});
	}

	private void http() {
		showDialog();
		new Thread() {
			public void run() {
				String[][] params = {{"search_s", search}};
				HttpRequestResult result = new HttpRequest().post(BaseApi.search_url, params, "UTF-8", null);
				if (200 == result.getResultCode()) {
					Gson gson = new Gson();
					searchResult = gson.fromJson(result.getContent(), GoodsSearchListResult.class);
					// A null or empty list goes to code 0 even when success is true, so adaptData
					// never runs on an empty list.
					if (searchResult.success && searchResult.search_list != null
							&& searchResult.search_list.size() > 0) {
						myHandler.sendEmptyMessage(1);
					} else {
						// 没有搜到商品
						myHandler.sendEmptyMessage(0);
					}
				} else {
					// 网络请求错误
					myHandler.sendEmptyMessage(-1);
				}
			}
		}.start();
	}

	private void adaptData() {
		mListView.setAdapter(new BaseAdapter() {

			@Override
			public int getCount() {
				return searchResult.search_list.size();
			}

			@Override
			public Object getItem(int position) {
				return searchResult.search_list.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A row is inflated and its three views are cached in a ViewHolder tag only when
				// convertView is null; recycled rows reuse the holder.
				ViewHolder holder;
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = View.inflate(SearchActivity.this, R.layout.item_search, null);
					holder.image = (ImageView) convertView.findViewById(R.id.image);
					holder.name = (TextView) convertView.findViewById(R.id.name);
					holder.price = (TextView) convertView.findViewById(R.id.price);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				holder.name.setText(searchResult.search_list.get(position).name);
				// The row shows sale_price, not price.
				holder.price.setText(searchResult.search_list.get(position).sale_price);
				// thumb is a path appended to BaseApi.Baseurl; ImageLoader fetches it into this
				// row's ImageView.
				loader.displayImage(BaseApi.Baseurl + searchResult.search_list.get(position).thumb, holder.image);
				return convertView;
			}
		});
	}

	class ViewHolder {
		ImageView image;
		TextView name, price;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textViewBack:
			finish();
			break;
		default:
			break;
		}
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
