/*
 * Binds orders to an expandable list: each group map is one order (grouptitle, state, id) and each
 * child map is one item (childtitle, price, num, childurl, total_price). getGroupView turns the
 * state digit into a status line and keeps per-group checkbox choices in state, which it also
 * shares through GlobalValue.state. getChildView fills item rows, and on an order's last item it
 * adds a totals footer whose buttons depend on the state. Cancel and confirm-receipt post the
 * order id on a worker thread, and myHandler reports back by reopening AllOrdersActivity. mContext
 * must be an Activity, because those paths cast it to finish it.
 */
package com.sylazo.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;
import com.sylazo.net.http.HttpRequest;
import com.sylazo.net.http.HttpRequestResult;
import com.sylazo.ui.SubmitorderActivity;
import com.sylazo.ui.details.AllOrdersActivity;
import com.sylazo.utils.GlobalValue;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpandListViewAdapter extends BaseExpandableListAdapter {

	private LayoutInflater mInflater = null;
	private List<Map<String, Object>> mGroup = null;
	private List<List<Map<String, Object>>> mData = null;
	private ExpandableListView mExpandableListView = null;
	// imageloader , options
		private Context mContext;
		private DisplayImageOptions options;
		private ImageLoader loader = ImageLoader.getInstance();
		private boolean flag = false;
		/**
		 * Holds the checkbox choice per group position and is filled with false for every group in
		 * the constructor. getGroupView reads it to restore a checkbox whenever a row is redrawn.
		 */
		private HashMap<Integer, Boolean> state = new HashMap<Integer, Boolean>();
		
	public ExpandListViewAdapter(Context context, List<Map<String, Object>> group,
			List<List<Map<String, Object>>> child, ExpandableListView mView) 
	{
		mContext = context;

		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mGroup = group;
		mData = child;
		mExpandableListView = mView;
		
		for(int i=0;i<group.size();i++){
			state.put( i, false);
		}
	}
	
	@Override
	public Map<String, Object> getChild(int groupPosition, int childPosition) {
		return mData.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions and hasStableIds returns false, so the list does not count on
		// ids surviving data changes.
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mData.get(groupPosition).size();
	}

	@Override
	public Map<String, Object> getGroup(int groupPosition) {
		return mGroup.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return mGroup.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		try {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.group_item, null);
			}
			// A new holder is built on every call instead of being kept in the view's tag, so
			// every findViewById runs again on each redraw.
			GroupViewHolder holder = new GroupViewHolder();
			holder.mGroupTitle = (TextView) convertView
					.findViewById(R.id.txt_group_name);
			holder.statenum = (TextView) convertView
					.findViewById(R.id.state);
			holder.mGroupTitle.setText(mGroup.get(groupPosition).get("grouptitle").toString());
			holder.statenum.setText(mGroup.get(groupPosition).get("state").toString());
			holder.checkbox = (CheckBox) convertView
					.findViewById(R.id.checkbox);
			// The tag is set before setChecked below so that the listener, which reads the
			// position from the tag, writes to this group's entry. A recycled checkbox therefore
			// cannot update the group it showed before.
			holder.checkbox.setTag(groupPosition);  
	        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {  
	            @Override  
	            public void onCheckedChanged(CompoundButton buttonView,  
	                    boolean isChecked) {  
	            	  
	                index = (Integer) buttonView.getTag();  
	                if (isChecked) {  
	                      
	                 state.put(index, true);
	                } else {  
	                	 state.put(index, false);
	                }  
	            }  
	        });
	        
	        // setChecked fires the listener just attached, which stores the same value back, so
	        // restoring a row leaves state unchanged.
	        holder.checkbox.setChecked(state.get(groupPosition));//控制复选框显示
	        // The raw state is matched by substring in the order 1, 2, 3, 4 and replaced with a
	        // status line. Only state 1 shows the checkbox. For example, state "3" becomes 等待买家收货
	        // with the checkbox hidden. A value containing none of these digits keeps its raw
	        // text.
	        if(holder.statenum.getText().toString().contains("1")){
	        	holder.statenum.setText("等待买家付款");
				holder.checkbox.setVisibility(View.VISIBLE);
			}else if(holder.statenum.getText().toString().contains("2")){
				holder.statenum.setText("等待卖家发货");
				holder.checkbox.setVisibility(View.GONE);
			}else if(holder.statenum.getText().toString().contains("3")){
				holder.statenum.setText("等待买家收货");
				holder.checkbox.setVisibility(View.GONE);
			}else if(holder.statenum.getText().toString().contains("4")){
				holder.statenum.setText("订单已完成");
				holder.checkbox.setVisibility(View.GONE);
			}
	        // This assigns the map itself, not a copy, so GlobalValue.state also sees later
	        // checkbox changes.
	        GlobalValue.state=state;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		try {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.child_item, null);
			}
			final ChildViewHolder holder = new ChildViewHolder();
			holder.child_txt_title = (TextView) convertView
					.findViewById(R.id.txt_child_title);
			holder.child_img_logo = (ImageView) convertView
					.findViewById(R.id.img_child_logo);
			holder.text8 = (TextView) convertView.findViewById(R.id.text8);
			holder.text12 = (TextView) convertView.findViewById(R.id.text12);
			holder.text13 = (TextView) convertView.findViewById(R.id.text13);
			holder.text14 = (TextView) convertView.findViewById(R.id.text14);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.heji = (RelativeLayout) convertView.findViewById(R.id.heji);
			// The tag has the form "group-child", for example "2-0" for the first item of the
			// third order.
			convertView.setTag(groupPosition + "-" + childPosition);
			holder.child_txt_title.setText(mData.get(groupPosition).get(childPosition)
							.get("childtitle").toString());
			holder.price.setText(mData.get(groupPosition).get(childPosition).get("price").toString());
			holder.text8.setText(mData.get(groupPosition).get(childPosition).get("num").toString());
			// The placeholder background shows while the loader fetches the picture from
			// BaseApi.Baseurl followed by the item's relative childurl.
			holder.child_img_logo.setBackgroundResource(R.drawable.wait);
			String url=BaseApi.Baseurl+mData.get(groupPosition).get(childPosition).get("childurl").toString();
			loader.displayImage(url,holder.child_img_logo, options);

			// Only an order's last item shows the footer with the total. With three items, for
			// example, only childPosition 2 shows it.
			if(childPosition==mData.get(groupPosition).size()-1){
				holder.heji.setVisibility(View.VISIBLE);
				// These are separate ifs, not else-if, so a state containing several digits ends
				// with the visibility of the later match. State 1 shows text12 and text13, state 3
				// shows only text14, and states 2 and 4 hide all three.
				if(mGroup.get(groupPosition).get("state").toString().contains("1")){
					holder.text12
					.setVisibility(View.VISIBLE);
					holder.text13
					.setVisibility(View.VISIBLE);
					holder.text14
					.setVisibility(View.GONE);
				}
				if(mGroup.get(groupPosition).get("state").toString().contains("2")){
					holder.text12
					.setVisibility(View.GONE);
					holder.text13
					.setVisibility(View.GONE);
					holder.text14
					.setVisibility(View.GONE);
				}
				if(mGroup.get(groupPosition).get("state").toString().contains("3")){
					holder.text12
					.setVisibility(View.GONE);
					holder.text13
					.setVisibility(View.GONE);
					holder.text14
					.setVisibility(View.VISIBLE);
				}
				if(mGroup.get(groupPosition).get("state").toString().contains("4")){
					holder.text12
					.setVisibility(View.GONE);
					holder.text13
					.setVisibility(View.GONE);
					holder.text14
					.setVisibility(View.GONE);
				}
				TextView textView=(TextView)holder.heji.findViewById(R.id.text11);
				// The total is read from the last item's map, not from the group map.
				textView.setText(mData.get(groupPosition).get(childPosition).get("total_price").toString());
			}else {
				holder.heji.setVisibility(View.GONE);
			}
			
			// Opens the order submission screen for this order's id with comefromAllOrders set,
			// then finishes the current Activity.
			holder.text12.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				String str=	mGroup.get(groupPosition).get("id").toString();
				Intent intent=new Intent(mContext, SubmitorderActivity.class);
				intent.putExtra("comefromAllOrders", true);
				intent.putExtra("id", str);
				mContext.startActivity(intent);
				((Activity) mContext).finish();
				}
			});
			// One builder per row serves both dialogs. Each click sets the message and both
			// buttons again before create, so the text of one dialog does not carry into the
			// other.
			final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			holder.text13.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					builder.setMessage("确定取消订单吗？")
							.setPositiveButton("是", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								// The network call runs only after the user confirms; the negative
								// button does nothing.
								http(mGroup.get(groupPosition).get("id").toString());
								}
							})
							.setNegativeButton("否", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							});
					AlertDialog ad = builder.create();
					ad.show();
				}
			});
			
            holder.text14.setOnClickListener(new View.OnClickListener() {
            	
				@Override
				public void onClick(View v) {
					builder.setMessage("你确定收到商品了吗？")  
					.setPositiveButton("是",  
						new DialogInterface.OnClickListener() {  
						@Override  
						public void onClick(DialogInterface dialog,  
								int which) {
						// Follows the same confirm-then-post pattern as cancel, but calls http1,
						// which posts to the receive-order endpoint.
						http1(mGroup.get(groupPosition).get("id").toString());
						
					}  
			}).setNegativeButton("否",  
					new DialogInterface.OnClickListener() {  
						@Override  
						public void onClick(DialogInterface dialog,  
								int which) {
            	  
					}  
			});  
					AlertDialog ad = builder.create();  
					ad.show(); 
				}
			});
					
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	/**
	 * Holds the position of the last group checkbox toggled; only the checkbox listener writes it.
	 */
	private int index;
	private class GroupViewHolder {
		TextView mGroupTitle;
		TextView statenum;
		TextView mGroupCount;
		CheckBox checkbox;


	}

	private class ChildViewHolder {
		TextView child_txt_title;
		ImageView child_img_logo;
		TextView child_txt_addr;
		TextView text8;
		TextView text12;
		TextView text13;
		TextView text14;
		RelativeLayout heji;
		TextView price;
	}

	/**
	 * Built without a Looper argument, so it runs on the thread that created the adapter. http and
	 * http1 send only the codes 1, 2 or -1 from their worker threads.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:					
				Toast.makeText(mContext, "取消订单成功", Toast.LENGTH_SHORT).show();
				String statenum1=GlobalValue.statenum;
				Intent intent = new Intent(mContext, AllOrdersActivity.class);
                // The statenum extra keeps the order list's filter. After a cancel, a filter
                // containing "1" stays at "1", a filter that is empty or the text "null" becomes
                // "", and any other filter adds no extra.
                if(statenum1.contains("1")){
                	intent.putExtra("statenum", "1");
                }else if(statenum1.equals("null")||statenum1.equals("")){  
                	intent.putExtra("statenum", "");
                 }
                   
                mContext.startActivity(intent);
                ((Activity) mContext).finish();
				break;
			case 2:					
				Toast.makeText(mContext, "确认收货成功", Toast.LENGTH_SHORT).show();
				String statenum=GlobalValue.statenum;
				Intent intent1 = new Intent(mContext, AllOrdersActivity.class);
                // Works the same as the cancel case, with "3" as the filter kept after confirming
                // receipt.
                if(statenum.contains("3")){
                	intent1.putExtra("statenum", "3");
                }else if(statenum.equals("null")||statenum.equals("")){  
                	intent1.putExtra("statenum", "");
                 }
                   
                mContext.startActivity(intent1);
                ((Activity) mContext).finish();
				break;
			// Sent both for a non-200 response and for a reply without "true", so the two cases
			// show the same message.
			case -1:
				Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
				break;
			default:
				Toast.makeText(mContext, "http链接失败", Toast.LENGTH_SHORT).show();
			}
		};
	};

	// 取消订单提交
		private void http(final String id) {

			// The post runs on a new thread because it blocks on the network; its result comes
			// back only through myHandler.
			new Thread() {
				@Override
				public void run() {
					String[][] params = { { "id", id } };
					HttpRequest req = new HttpRequest();
					HttpRequestResult result = req.post(
							BaseApi.deleteorder_url,
							params, "UTF-8", null);
					if (200 == result.getResultCode()) {
						String json = result.getContent();
						Log.e("json10", json);
						// Success means the body contains "true" anywhere. For example, the reply
						// {"result":true} sends 1.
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
	//确定收货
		private void http1(final String id) {

			new Thread() {
				@Override
				public void run() {
					// Differs from http only in the endpoint and in sending code 2 on success.
					String[][] params = { { "id", id } };
					HttpRequest req = new HttpRequest();
					HttpRequestResult result = req.post(
							BaseApi.receiveorder_url,
							params, "UTF-8", null);
					if (200 == result.getResultCode()) {
						String json = result.getContent();
						Log.e("json10", json);
						if (json.contains("true")) {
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
	
}
