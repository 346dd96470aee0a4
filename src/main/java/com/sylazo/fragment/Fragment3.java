/*
 * Implements the shopping-cart tab. On view creation it shows a not-logged-in panel when there is
 * no session id, then posts the session id to the cart URL on a worker thread. Three requests
 * share that URL: listing (session only), deleting (del, id) and changing quantity (id, num). Each
 * request parses the reply and sends a code to myHandler. On a successful list, the handler builds
 * the grid adapter, shows the checkout button and total, and publishes the goods list. After a
 * delete or a quantity change, it requests the list again. Row controls open item details, confirm
 * a deletion, or open a quantity dialog.
 */
package com.sylazo.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylazo.bean.AddCartBean;
import com.sylazo.bean.ShoppingCartListResult;
import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;
import com.sylazo.net.http.HttpRequest;
import com.sylazo.net.http.HttpRequestResult;
import com.sylazo.ui.GoodsDetailsActivity;
import com.sylazo.ui.MyselfActivity;
import com.sylazo.ui.SubmitorderActivity;
import com.sylazo.ui.dialog.CustomDialog;
import com.sylazo.utils.GlobalValue;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;

public class Fragment3 extends BaseFragment implements View.OnClickListener {

	private View layoutView;
	private TextView button1, main, myself;
	private TextView editnum, price, text1, text2, text3, text4, text6;
	private LinearLayout notlogin;
	private ImageLoader loader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private CustomDialog dialog;
	private TextView total;
	private GridView mGridView;
	private String[] arrEdittext;
	private ShoppingCartListResult shoppingCartListResult = null;
	private AddCartBean addCartBean = null;
	int num = 1;

	/**
	 * Puts the index both in the arguments bundle and through setIndex.
	 */
	public static BaseFragment newInstance(int index) {

		BaseFragment fg = new Fragment3();
		Bundle bundle = new Bundle();
		bundle.putInt("index", index);
		fg.setArguments(bundle);
		fg.setIndex(index);
		return fg;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layoutView = inflater.inflate(R.layout.item3, null);
		init();
		return layoutView;
	}

	private void init() {
		button1 = (TextView) layoutView.findViewById(R.id.button1);
		button1.setOnClickListener(this);
		total = (TextView) layoutView.findViewById(R.id.total);
		main = (TextView) layoutView.findViewById(R.id.main);
		myself = (TextView) layoutView.findViewById(R.id.myself);
		notlogin = (LinearLayout) layoutView.findViewById(R.id.notlogin);
		main.setOnClickListener(this);
		myself.setOnClickListener(this);
		// Only the panel's visibility depends on the session id; the cart request below is sent in
		// both cases.
		if(GlobalValue.session_id == null || GlobalValue.session_id.equals("")){
			notlogin.setVisibility(View.VISIBLE);
		}else{
			notlogin.setVisibility(View.GONE);
		}
		mGridView = (GridView) layoutView.findViewById(R.id.shoppingcartListView);
		http();
		
	}

	private void http() {
		new Thread() {
			public void run() {
				HttpRequest httpRequest = new HttpRequest();
				HttpRequestResult result = null;
				String session_id = GlobalValue.session_id;
				// The session id travels as the PHPSESSID form field of the post body.
				String[][] data = new String[][]{{"PHPSESSID", session_id}};
				result = httpRequest.post(BaseApi.shoppingcart_url,
						data, "UTF-8",null);
				if (200 == result.getResultCode()) {
					String content = result.getContent();
					Gson gson = new Gson();
					shoppingCartListResult = gson.fromJson(content, ShoppingCartListResult.class);
					Log.e("json888", content);
					 // A reply with success false is treated as an empty cart (code 3), not as a
					 // network error.
					 if (shoppingCartListResult.success) {
						 myHandler.sendEmptyMessage(1);
					 } else {
					 // 购物车为空
					 myHandler.sendEmptyMessage(3);
					 }
				} else {
					// 网络请求错误
					myHandler.sendEmptyMessage(-1);
				}
			};
		}.start();
	}

	private void http1(final String id) {
		new Thread() {
			public void run() {
				HttpRequest httpRequest = new HttpRequest();
				HttpRequestResult result = null;
				// The del flag together with the item id makes this post remove that entry from
				// the cart.
				String del = "1";
				String session_id = GlobalValue.session_id;
				String[][] data = new String[][]{{"del", del},{"id", id},{"PHPSESSID", session_id}};
				result = httpRequest.post(BaseApi.shoppingcart_url,
						data, "UTF-8",null);
				if (200 == result.getResultCode()) {
					String content = result.getContent();
					Gson gson = new Gson();
					// The delete reply overwrites the cart result, but handler case 2 reloads the
					// list right away.
					shoppingCartListResult = gson.fromJson(content, ShoppingCartListResult.class);
					if (shoppingCartListResult.success) {
						 myHandler.sendEmptyMessage(2);
					 } else {
						// 网络请求错误
						 myHandler.sendEmptyMessage(-1);
					 }
				} else {
					// 网络请求错误
					myHandler.sendEmptyMessage(-1);
				}
			};
		}.start();
	}
	
	private void http2(final String id, final String num) {
		new Thread() {
			public void run() {
				HttpRequest httpRequest = new HttpRequest();
				HttpRequestResult result = null;
				String session_id = GlobalValue.session_id;
				// Posting id and num without del changes the item's quantity; num is the dialog
				// text as typed.
				String[][] data = new String[][]{{"id", id},{"num", num},{"PHPSESSID", session_id}};
				result = httpRequest.post(BaseApi.shoppingcart_url,
						data, "UTF-8",null);
				if (200 == result.getResultCode()) {
					String content = result.getContent();
					Gson gson = new Gson();
					addCartBean = gson.fromJson(content, AddCartBean.class);
					 if (addCartBean.success) {
						 myHandler.sendEmptyMessage(4);
					 } else {
					 myHandler.sendEmptyMessage(-1);
					 }
				} else {
					// 网络请求错误
					myHandler.sendEmptyMessage(-1);
				}
			};
		}.start();
	}

	/**
	 * Message codes: -1 failure, 1 list loaded, 2 item deleted, 3 empty cart, 4 quantity changed.
	 */
	private Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -1:
				Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				// Each successful load builds a new adapter over the latest result.
				adaptData();
				button1.setVisibility(View.VISIBLE);
				total.setText(shoppingCartListResult.total_price);
				GlobalValue.goods_list = shoppingCartListResult.goods_list;
				break;
			case 2 :
				Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
				// Re-fetching makes the grid and total reflect the server state after the
				// deletion.
				http();
				break;
			case 3 :
				// Hides the grid and checkout button and resets the total text for an empty cart.
				Toast.makeText(getActivity(), "购物车为空", Toast.LENGTH_SHORT).show();
				mGridView.setVisibility(View.GONE);
				button1.setVisibility(View.GONE);
				total.setText("0.0");
				break;
			case 4 :
				Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
				http();
				break;
			default:
				Toast.makeText(getActivity(), "http链接失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}

	};

	/**
	 * Caches a cart row's child views so recycled rows skip the view lookups.
	 */
	class ViewHolder {
		public TextView text4;
		public TextView text6;
		public ImageView image1;
		public ImageView image2;
		public TextView price;
		public TextView editnum;
		
	}

	protected void adaptData() {

		BaseAdapter adapter = new BaseAdapter() {
			
			// Shared by all rows' listeners; it holds the position of the last tapped control,
			// which the delete confirmation reads when the user confirms.
			private Integer index = -1;

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder holder;

				if (convertView == null) {
					holder = new ViewHolder();
					convertView = View.inflate(getActivity(), R.layout.item_shoppingcarlistview, null);
					holder.text4 = (TextView) convertView.findViewById(R.id.text4);
					holder.text6 = (TextView) convertView.findViewById(R.id.text6);
					holder.editnum = (TextView) convertView.findViewById(R.id.editnum);
					holder.price = (TextView)convertView.findViewById(R.id.price);
					holder.image1 = (ImageView) convertView.findViewById(R.id.image1);
					holder.image2 = (ImageView) convertView.findViewById(R.id.image2);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				// Each clickable child is tagged with the position it now shows, so a recycled row
				// reports its current item rather than the one it was first created for.
				holder.text4.setTag(position);
				holder.image1.setTag(position);
				holder.image2.setTag(position);
				holder.editnum.setTag(position);

				holder.text4.setText(shoppingCartListResult.goods_list.get(position).name);
				holder.text6.setText(shoppingCartListResult.goods_list.get(position).sale_price);
				holder.editnum.setText(shoppingCartListResult.goods_list.get(position).num);
				// The line price is sale_price times num, read back from the text views; for
				// example, 12.5 and 3 give 37.5, formatted by "##0.00" as "37.50". Non-numeric
				// text throws NumberFormatException here.
				float temp1 = Float.valueOf(holder.text6.getText().toString().trim());
				float temp2 = Float.valueOf(holder.editnum.getText().toString().trim());
				float temp = temp1*temp2;
				DecimalFormat fnum = new DecimalFormat("##0.00");
				String p = fnum.format(temp);
				holder.price.setText(p);
				// The item's thumb path is appended to the base URL to form the image address.
				String url = BaseApi.Baseurl + shoppingCartListResult.goods_list.get(position).thumb;
				loader.displayImage(url, holder.image1, options);
				// The picture and the name both open the detail page for the item at the tapped
				// position.
				holder.image1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						index = (Integer)v.getTag();
						Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);  
		                intent.putExtra("id", shoppingCartListResult.goods_list.get(index).id);  
		                startActivity(intent);
					}
				});
				holder.text4.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						index = (Integer)v.getTag();
						Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);  
		                intent.putExtra("id", shoppingCartListResult.goods_list.get(index).id);  
		                startActivity(intent);
					}
				});
				holder.image2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The position is captured at tap time; the "是" button then deletes
						// goods_list[index] through http1.
						index = (Integer)v.getTag();
					    AlertDialog.Builder dialog=new AlertDialog.Builder(getActivity());  
				        dialog.setMessage("确定删除吗？");  
				        dialog.setPositiveButton("是", new DialogInterface.OnClickListener() {  
				                  
				        @Override  
				        public void onClick(DialogInterface dialog, int which) {  
				            http1(shoppingCartListResult.goods_list.get(index).id);
				          }  
				        }); 
				        // The "否" button only closes the dialog.
				        dialog.setNegativeButton("否", new DialogInterface.OnClickListener() {  
					        @Override  
					        public void onClick(DialogInterface dialog, int which) {  
					        	
					          }  
					        }); 
				        AlertDialog ad=dialog.create();  
				        ad.show();
					}
				});
				holder.editnum.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						index = (Integer)arg0.getTag();
						// Remembers which item the quantity dialog applies to, for the positive
						// button to use.
						addid = shoppingCartListResult.goods_list.get(index).id;
						dialog();
					}
				});
				return convertView;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return shoppingCartListResult.goods_list.get(position);
			}

			@Override
			public int getCount() {
				return shoppingCartListResult.goods_list.size();
			}
		};

		mGridView.setAdapter(adapter);
	}
	
	/**
	 * Set by a row's quantity listener just before dialog() is called.
	 */
	private String addid;
	private void dialog(){
		// A new dialog replaces the field on each call; its positive button sends the entered
		// quantity for addid and closes.
		dialog = new CustomDialog(getActivity());
		final EditText editText = (EditText) dialog.getEditText();
		dialog.setOnPositiveListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The trimmed text is sent unchanged; no numeric check is made here.
				http2(addid, editText.getText().toString().trim());
				dialog.dismiss();
			}
		});
		dialog.setOnNegativeListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(getActivity(), "取消", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			Intent intent = new Intent(getActivity(), SubmitorderActivity.class);
			// Tells the order screen it was opened from the shopping cart.
			intent.putExtra("comefromShoppingCart", true);
			startActivity(intent);
			break;

		case R.id.myself:
			Intent intent1 = new Intent(getActivity(), MyselfActivity.class);
			startActivity(intent1);
			break;

		default:
			break;
		}
	}
}
