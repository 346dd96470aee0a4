/*
 * Lists the goods of one category in a grid. The category id and title come from the Intent, and
 * onCreate calls initViews and then http. http shows a loading dialog and posts the id from a
 * worker thread, keeps the parsed ClassifyResult in a field and sends a status code to myHandler.
 * On the main thread myHandler either binds the grid or shows a toast, and closes the dialog for
 * each of its three codes. A tap on a grid cell opens GoodsDetailsActivity with that item's id.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylazo.bean.ClassifyResult;
import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;
import com.sylazo.net.http.HttpRequest;
import com.sylazo.net.http.HttpRequestResult;
import com.sylazo.ui.dialog.LoadingDialog;
import com.google.gson.Gson;

/**
 * 分类商品列表
 */
public class GoodsClassifyActivity extends Activity implements View.OnClickListener {

	private ImageView textViewBack;
	private TextView textViewTitle, textViewSave;
	private GridView mGridView;
	private Dialog dialog;
	/**
	 * Written by the worker thread before it sends message 1; the adapter and the item click
	 * listener read it only after the grid has been bound.
	 */
	private ClassifyResult classifyResult = null;
	private String id;

	/**
	 * Codes: 1 means data is ready, 0 means the server reply had success false, and -1 means an
	 * HTTP status other than 200.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				adaptData();
				closeDialog();
				break;
			case 0:
				Toast.makeText(getBaseContext(), "获取商品失败", Toast.LENGTH_SHORT).show();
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
		setContentView(R.layout.activity_goodsclassify);
		initViews();
		http();
	}

	private void initViews() {
		textViewBack = (ImageView) findViewById(R.id.textViewBack);
		textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		textViewSave = (TextView) findViewById(R.id.textViewSave);
		textViewBack.setOnClickListener(this);
		// 标题为分类名
		textViewTitle.setText(getIntent().getStringExtra("name"));
		textViewSave.setVisibility(View.GONE);
		id = getIntent().getStringExtra("id");

		mGridView = (GridView) findViewById(R.id.gridview);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
				Intent intent = new Intent(GoodsClassifyActivity.this, GoodsDetailsActivity.class);
				// position indexes straight into yi18, matching the adapter, which shows yi18 in
				// list order.
				intent.putExtra("id", classifyResult.yi18.get(position).id);
				startActivity(intent);
			}
		});
	}

	private void http() {
		showDialog();
		new Thread() {
			public void run() {
				// The category id is the only POST field.
				String[][] params = {{"id", id}};
				HttpRequestResult result = new HttpRequest().post(BaseApi.classify_url, params, "UTF-8", null);
				// Only a 200 status is parsed; the body is read as JSON in the shape of
				// ClassifyResult.
				if (200 == result.getResultCode()) {
					Gson gson = new Gson();
					classifyResult = gson.fromJson(result.getContent(), ClassifyResult.class);
					if (classifyResult.success) {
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

	private void adaptData() {
		mGridView.setAdapter(new BaseAdapter() {

			@Override
			public int getCount() {
				return classifyResult.yi18.size();
			}

			@Override
			public Object getItem(int position) {
				return classifyResult.yi18.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A row is inflated and its two TextViews are cached in its tag only when
				// convertView is null; recycled rows get them back from the tag.
				ViewHolder holder;
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = View.inflate(GoodsClassifyActivity.this, R.layout.item_classifygridview, null);
					holder.name = (TextView) convertView.findViewById(R.id.name);
					holder.price = (TextView) convertView.findViewById(R.id.price);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				holder.name.setText(classifyResult.yi18.get(position).name);
				holder.price.setText(classifyResult.yi18.get(position).price);
				return convertView;
			}
		});
	}

	/**
	 * Caches a row's name and price views so getView does not search for them on every bind.
	 */
	class ViewHolder {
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
