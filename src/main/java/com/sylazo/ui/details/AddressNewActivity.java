/*
 * Shows the signed-in user's saved addresses as a list and hands off to AddAddressNewActivity,
 * either to add a new address or to edit a tapped one. onCreate builds the screen, and initViews
 * ends by calling http(), which posts the session id on a worker thread, parses the JSON reply
 * into addressListResult and reports the outcome to myHandler as a message code. On code 1 the
 * handler, running on the main thread, calls adaptData to bind an adapter over
 * addressListResult.userinfo; the other codes only show a toast. Both navigation paths finish this
 * activity right after starting the next one.
 */
package com.sylazo.ui.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylazo.bean.AddressListResult;
import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;
import com.sylazo.net.http.HttpRequest;
import com.sylazo.net.http.HttpRequestResult;
import com.sylazo.ui.component.MyListView;
import com.sylazo.utils.GlobalValue;
import com.google.gson.Gson;

import java.net.HttpURLConnection;

public class AddressNewActivity extends Activity implements OnClickListener {
	private Button button1;
	private MyListView mListView;
	/**
	 * Assigned by the worker thread in http() and read by the adapter and row click listener only
	 * after message 1 arrives, so it is null until the first successful response.
	 */
	private AddressListResult addressListResult=null;
	private ImageView textViewBack;
	private TextView  textViewTitle,textViewSave;
	/**
	 * Created during construction on the main thread, so handleMessage runs on the UI thread.
	 * http() sends 1 for a successful parse, 0 when the server's success flag is false, and -1 for
	 * any non-200 status.
	 */
	private Handler myHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1:
				adaptData();
				break;
			case 0:
				Toast.makeText(getBaseContext(), "没有设置地址，请添加", Toast.LENGTH_SHORT).show();
				break;
			case -1:
				Toast.makeText(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
				break;
			default:
				Toast.makeText(getBaseContext(), "http连接失败", Toast.LENGTH_SHORT).show();
				break;	
			}
		}	
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addressnew);
		initViews();
	}
	private void initViews() {
		textViewBack=(ImageView) findViewById(R.id.textViewBack);
		textViewTitle=(TextView) findViewById(R.id.textViewTitle);
		textViewSave=(TextView) findViewById(R.id.textViewSave);
		textViewBack.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();		
			}
			
		});
		textViewTitle.setText("我的地址");
		// The shared title bar's save action is hidden because this screen has nothing to save.
		textViewSave.setVisibility(View.GONE);
		button1=(Button) findViewById(R.id.button1);
		button1.setOnClickListener(this);
		
		mListView=(MyListView) findViewById(R.id.listview_address);
		// Started only after mListView is bound, because adaptData, reached from the response,
		// sets the adapter on it.
		http();
	}
	private void http() {
		new Thread(){
			@Override
			public void run() {
				String PHPSESSID=GlobalValue.session_id;
				String[][] params={{"PHPSESSID",PHPSESSID}};
				HttpRequest request=new HttpRequest();
				HttpRequestResult result=request.post(BaseApi.address_url, params, "UTF-8", null);
				// Only a 200 status is parsed; any other status becomes code -1. The field is
				// assigned before the message is sent, so the handler always sees the parsed
				// result.
				if(HttpURLConnection.HTTP_OK==result.getResultCode()){
					String content=result.getContent();
					Gson gson=new Gson();
				    addressListResult =gson.fromJson(content, AddressListResult.class);
					if(addressListResult.success){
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
	/**
	 * Called only from the handler on code 1; the adapter reads addressListResult.userinfo live,
	 * so row count and content follow that list.
	 */
	protected void adaptData() {
		BaseAdapter adapter=new BaseAdapter(){
			@Override
			public View getView(int position, View convertView, ViewGroup arg2) {
				ViewHolder holder;
				// Rows are inflated only when no recycled view is offered, and the four TextViews
				// are cached in the view's tag so recycled rows skip findViewById.
				if(convertView==null){
					holder=new ViewHolder();
					convertView=View.inflate(getBaseContext(), R.layout.item_addresslist, null);
					holder.text1=(TextView) convertView.findViewById(R.id.text1);
					holder.text2=(TextView) convertView.findViewById(R.id.text2);
					holder.text3=(TextView) convertView.findViewById(R.id.text3);
					holder.text4=(TextView) convertView.findViewById(R.id.text4);
					convertView.setTag(holder);
				}else{
					holder=(ViewHolder) convertView.getTag();
				}
				holder.text1.setText(addressListResult.userinfo.get(position).fullname);
				holder.text2.setText(addressListResult.userinfo.get(position).phone);
				holder.text3.setText(addressListResult.userinfo.get(position).address);
				// text4 marks the default address
				if(addressListResult.userinfo.get(position).status.contains("1")){
					holder.text4.setVisibility(View.VISIBLE);
				}else{
					holder.text4.setVisibility(View.GONE);
				}
				return convertView;
			}
			
			@Override
			public long getItemId(int position) {
				// The row position doubles as the item id.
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
		// The add path in onClick sends no extras, so comefrom=true together with the row's fields
		// and id is what the receiving activity gets to tell an edit from an add.
		mListView.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				Intent intent=new Intent(AddressNewActivity.this,AddAddressNewActivity.class);
				intent.putExtra("fullname", addressListResult.userinfo.get(position).fullname);
				intent.putExtra("phone",addressListResult.userinfo.get(position).phone);
				intent.putExtra("address",addressListResult.userinfo.get(position).address);
				intent.putExtra("regions1",addressListResult.userinfo.get(position).regions1);
				intent.putExtra("regions2",addressListResult.userinfo.get(position).regions2);
				intent.putExtra("regions3",addressListResult.userinfo.get(position).regions3);
				intent.putExtra("id", addressListResult.userinfo.get(position).id);
				intent.putExtra("comefrom", true);
				startActivity(intent);
				finish();
			}	
		});
	}
	class ViewHolder{
		TextView text1;
		TextView text2;
		TextView text3;
		TextView text4;
	}
	@Override
	public void onClick(View v) {
		// Only button1 is registered with this listener; the back image uses its own anonymous
		// listener.
		switch(v.getId()){
		case R.id.button1:
			Intent intent=new Intent(this,AddAddressNewActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}
}
