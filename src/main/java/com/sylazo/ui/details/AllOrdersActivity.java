/*
 * Lists the user's orders, filtered by the state string passed in the "statenum" extra, as an
 * expandable list with one group per order and one child per goods line, and lets the user submit
 * checked orders together. onCreate starts http(), which shows a loading dialog, posts the state
 * on a worker thread, parses the reply into allOrderListResult and signals myHandler. On code 1,
 * initView configures the list, BindData flattens the result into the mGroup and mChild maps, and
 * initData attaches ExpandListViewAdapter and expands every group. The submit button reads
 * position-to-checked flags from GlobalValue.state, looks those positions up in order_list and
 * passes the comma-joined ids to SubmitorderActivity.
 */
package com.sylazo.ui.details;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylazo.bean.AllGoods;
import com.sylazo.bean.AllOrderListResult;
import com.sylazo.bean.OrderList;
import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;
import com.sylazo.net.http.HttpRequest;
import com.sylazo.net.http.HttpRequestResult;
import com.sylazo.ui.SubmitorderActivity;
import com.sylazo.ui.adapter.ExpandListViewAdapter;
import com.sylazo.ui.dialog.LoadingDialog;
import com.sylazo.utils.GlobalValue;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AllOrdersActivity extends Activity {
	private ExpandableListView mListView=null;
	private ExpandListViewAdapter mAdapter = null;
	/**
	 * Parallel lists: mGroup.get(i) holds order i's grouptitle, id and state, and mChild.get(i)
	 * holds that order's goods maps. Both are handed to the adapter, so BindData must fill them
	 * before initData.
	 */
	private List<Map<String, Object>> mGroup = new ArrayList<Map<String, Object>>();
	private List<List<Map<String, Object>>> mChild = new ArrayList<List<Map<String, Object>>>();
	private AllOrderListResult allOrderListResult=null;
	private boolean check=false;
	private Button button1;
	private ImageView textViewBack;
	private TextView textViewTitle,textViewSave;
	private String statenum;
	private Dialog dialog;
	private LinearLayout layout1;
	private LinearLayout layout2;
	private String[] strGroup;
	/**
	 * Codes: 1 builds the list; 0 (server success false) swaps layout1 for the empty-state
	 * layout2; -1 (non-200 status) toasts. Every branch dismisses the loading dialog.
	 */
	private Handler myHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1:
				initView();
				closeDialog();
				break;
			case -1:
				Toast.makeText(AllOrdersActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
				button1.setVisibility(View.GONE);
				closeDialog();
				break;
			case 0:
				layout1.setVisibility(View.GONE);
				layout2.setVisibility(View.VISIBLE);
				button1.setVisibility(View.GONE);
				closeDialog();
				break;
			default:
				Toast.makeText(AllOrdersActivity.this, "http连接失败", Toast.LENGTH_SHORT).show();
				closeDialog();
				break;
			}
		}	
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_allorders);		
		layout1=(LinearLayout) findViewById(R.id.layout1);
		layout2=(LinearLayout) findViewById(R.id.layout2);
		
		// http() runs before button1 is assigned, yet handler branches use button1; this holds
		// because queued messages are only processed on the main thread after onCreate returns.
		http();
		
		button1=(Button) findViewById(R.id.button1);
		button1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
				// The freshly built HashMap is discarded; the loop iterates the shared
				// GlobalValue.state map, whose keys are used as positions in order_list.
				map=GlobalValue.state;
				// collect the ids of all checked orders, comma separated
				StringBuffer s=new StringBuffer();
				Iterator iter = map.entrySet().iterator(); 
				while (iter.hasNext()) { 
				Map.Entry entry = (Map.Entry) iter.next(); 
				Integer key = (Integer) entry.getKey();
				boolean val = (Boolean)entry.getValue();
				if(val){
					// Example: state {0:true, 1:false, 2:true} with order ids 15, 16, 17 yields
					// "15,17," in the map's iteration order, trailing comma included.
					s.append(allOrderListResult.order_list.get(key).id+",");
				}
				} 
				// Empty when no entry is true, including when the shared map is empty.
				if(s.length()==0){
					Toast.makeText(AllOrdersActivity.this, "你提交的订单号为空", Toast.LENGTH_SHORT).show();
				}else{
					Intent intent=new Intent(AllOrdersActivity.this,SubmitorderActivity.class);
					intent.putExtra("comefromAllOrders", true);
					intent.putExtra("id", s.toString());
					startActivity(intent);
					finish();
				}
			}
		});
		// The extra must be present: contains and equals are called on it directly here and in
		// initView. It is also copied into GlobalValue.statenum for other screens.
		statenum=getIntent().getStringExtra("statenum");
		GlobalValue.statenum=statenum;
		// The submit button is shown for states containing "1", the literal text "null" or an
		// empty string; otherwise it keeps the layout's visibility.
		if(statenum.contains("1")){
			button1.setVisibility(View.VISIBLE);
		}else if(statenum.equals("null")||statenum.equals("")){
			button1.setVisibility(View.VISIBLE);
		}
		textViewBack=(ImageView) findViewById(R.id.textViewBack);
		textViewTitle=(TextView) findViewById(R.id.textViewTitle);
		textViewSave=(TextView) findViewById(R.id.textViewSave);
		textViewBack.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();		
			}
			
		});
		// The first matching digit in the order 1 to 4 wins, so "24" shows 待发货 because "2" is
		// tested before "4".
		if(statenum.contains("1")){
			textViewTitle.setText("待付款");
		}
		else if(statenum.contains("2")){
			textViewTitle.setText("待发货");
		}
		else if(statenum.contains("3")){
			textViewTitle.setText("待收货");
		}
		else if(statenum.contains("4")){
			textViewTitle.setText("已完成");
		}else{
			textViewTitle.setText("全部订单");
		}
		textViewSave.setVisibility(View.GONE);
	}
	@SuppressLint("NewApi")
	private void http() {
		showDialog();
		new Thread(){
			@Override
			public void run() {
				// Rereads the extra on the worker thread and sends it as "state"; this request
				// carries no session id parameter.
				String state=getIntent().getStringExtra("statenum");
				String[][] params={{"state",state}};
				HttpRequest request=new HttpRequest();
				HttpRequestResult result=request.post(BaseApi.userOrder_url, params, "UTF-8", null);
				if(HttpURLConnection.HTTP_OK==result.getResultCode()){
					String content=result.getContent();
					Log.e("text1", content);
					Gson gson=new Gson();
					allOrderListResult=gson.fromJson(content, AllOrderListResult.class);
					if(allOrderListResult.success){
						myHandler.sendEmptyMessage(1);
					}else{
						myHandler.sendEmptyMessage(0);
					}
				}else{
					myHandler.sendEmptyMessage(-1);
				}
			}
		}.start();
	}
	private void initView() {
		try{
			mListView = (ExpandableListView)findViewById(R.id.expandlistview);
			// Same states that show button1; the list gets 50dp top and 40dp bottom margins in
			// those states.
			if((statenum.contains("1"))||(statenum.equals("null"))||(statenum.equals(""))){
				  LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams) mListView.getLayoutParams();
				  lp.setMargins(0, dip2px(this,50), 0, dip2px(this,40));
				  mListView.setLayoutParams(lp);
			}			
			// Returning true consumes group clicks, so tapping a header never collapses it; it
			// only flips check and redraws the adapter.
			mListView.setOnGroupClickListener(new OnGroupClickListener(){
				@Override
				public boolean onGroupClick(ExpandableListView parent, View v,
						int groupPosition, long id) {
					if(check){
						check= false;
					}else{
						check= true;
					}
					mAdapter.notifyDataSetChanged();
					return true;
				}
				
			});	
			// This indicator is replaced by null in initData, so after initData groups show no
			// indicator.
			mListView.setGroupIndicator(this.getResources().getDrawable(R.drawable.expander_floder));
			BindData();
			initData();		
			mListView.setOnChildClickListener(new OnChildClickListener(){
				@Override
				public boolean onChildClick(ExpandableListView adapterView,
						View view, int groupPosition, int childPosition, long id) {
					try{
						Intent intent=new Intent(AllOrdersActivity.this, OrderDetailsActivity.class);
					    // Any child of a group opens the details of that group's order; the
					    // activity finishes after starting it.
					    intent.putExtra("id", allOrderListResult.order_list.get(groupPosition).id);
					    startActivity(intent);
					    finish();
					}catch(Exception e){
						e.printStackTrace();
					}			
					return false;
				}
			});
		}catch(Exception e){
			e.printStackTrace();
		}	
	}
	private void initData() {	
		try{
			mAdapter=new ExpandListViewAdapter(this,mGroup,mChild, mListView);
			mListView.setAdapter(mAdapter);
			mListView.setGroupIndicator(null); 
			// Read right after setAdapter while every group is collapsed, so the flat count equals
			// the number of groups; the bound stays fixed while expanding.
			int groupCount = mListView.getCount();   
	        for (int i=0; i<groupCount; i++) {     
	            mListView.expandGroup(i);   
	        }
	        mListView.setDescendantFocusability(ExpandableListView.FOCUS_AFTER_DESCENDANTS);
		}catch(Exception e){
			e.printStackTrace();
		}	
	}
	private boolean BindData(){
		try{
			// Removing a list's own elements clears it, so a repeat call rebuilds rather than
			// appends.
			mGroup.removeAll(mGroup);
			mChild.removeAll(mChild);
			int len=allOrderListResult.order_list.size();
			for(int i=0;i<len;i++){
				OrderList orderList=(OrderList)allOrderListResult.order_list.get(i);
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("grouptitle", orderList.order_sn);
				map.put("id", orderList.id);
				map.put("state", orderList.state);
				mGroup.add(map);
				int len2=orderList.goods.size();		
				List<Map<String, Object>> list=new ArrayList<Map<String, Object>>();
				for(int j=0;j<len2;j++){
					Map<String, Object> cmap = new HashMap<String, Object>();
					AllGoods goods=orderList.goods.get(j);
					cmap.put("childtitle",goods.name);
					cmap.put("num",goods.num);
					cmap.put("price",goods.price);
					// The order total is copied into every child map of that order.
					cmap.put("total_price",orderList.total_price);
					cmap.put("childurl",goods.thumb);
					list.add(cmap);
				}
				mChild.add(list);
			}
			return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * Back can cancel the dialog but outside touches cannot; each call creates a new dialog in the
	 * field.
	 */
	private void showDialog(){
		dialog = LoadingDialog.createLoadingDialog(this,"加载中...");
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	/**
	 * Clearing the field makes a second close a no-op.
	 */
	private void closeDialog(){
		if(dialog!=null){
		      dialog.dismiss();
		      dialog = null;
		}
	}
	/**
	 * Adding 0.5 before truncating rounds positive values to nearest: 50dp at density 1.5 gives
	 * 75.5, stored as 75; at density 2.0 it gives 100.
	 */
	public static int dip2px(Context context, float dpValue) {
	    final float scale = context.getResources().getDisplayMetrics().density;  
	    return (int) (dpValue * scale + 0.5f);  
	} 
}
