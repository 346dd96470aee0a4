/*
 * Loads and edits the user's bank account details: account holder name, account number, bank and
 * branch. initViews binds the four fields and the button, then http() fetches the saved card on a
 * worker thread using the session id, and message 2 fills the fields on the main thread. The
 * button runs submit, which requires all four trimmed values and only then calls http1 to post
 * them with the session id. A reply containing "true" leads to message 1, which toasts and
 * finishes.
 */
package com.sylazo.ui.details;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.sylazo.bean.MyBankcardResult;
import com.sylazo.eb.R;
import com.sylazo.net.api.BaseApi;
import com.sylazo.net.http.HttpRequest;
import com.sylazo.net.http.HttpRequestResult;
import com.sylazo.utils.GlobalValue;
import com.google.gson.Gson;

import java.net.HttpURLConnection;

public class BankcardActivity extends Activity implements OnClickListener {
	private EditText edittext1,edittext2,edittext3,edittext4;
	private String edittext1String,edittext2String,edittext3String,edittext4String;
	private MyBankcardResult myBankcardResult;
	private Button button1;
	/**
	 * Codes: 2 fills the fields from myBankcardResult, 1 closes after a successful update, -1
	 * covers both failed requests and a false success flag, and any other code is shown in the
	 * toast.
	 */
	private Handler myHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case -1:
				Toast.makeText(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Toast.makeText(getBaseContext(), "更新成功", Toast.LENGTH_SHORT).show();
				finish();
				break;
			case 2:
				edittext1.setText(myBankcardResult.bank.account_name);
				edittext2.setText(myBankcardResult.bank.account);
				edittext3.setText(myBankcardResult.bank.bank_name);
				edittext4.setText(myBankcardResult.bank.branch_bank);
				break;
			default:
				Toast.makeText(getBaseContext(), "http链接失败:"+msg.what, Toast.LENGTH_SHORT).show();
				break;	
			}
		}	
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bankcard);
		initViews();
	}
	private void initViews() {
		edittext1=(EditText) findViewById(R.id.edittext1);
		edittext2=(EditText) findViewById(R.id.edittext2);
		edittext3=(EditText) findViewById(R.id.edittext3);
		edittext4=(EditText) findViewById(R.id.edittext4);	
		button1=(Button) findViewById(R.id.button1);
		button1.setOnClickListener(this);
		
		http();
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// With no break, control falls into default, which only breaks, so nothing else runs.
		case R.id.button1:
			submit();
		default:
			break;
		}
	}
	private void submit() {
		// Kept in fields so http1's worker thread reads plain strings instead of touching the
		// views; trimming makes whitespace-only input count as empty.
		edittext1String=edittext1.getText().toString().trim();
		edittext2String=edittext2.getText().toString().trim();
		edittext3String=edittext3.getText().toString().trim();
		edittext4String=edittext4.getText().toString().trim();
		// Checked in form order; only the first empty field gets a toast and focus.
		if(TextUtils.isEmpty(edittext1String)){
			Toast.makeText(getApplication(), "真实姓名不能为空", Toast.LENGTH_SHORT).show();
			jiaodian(edittext1);
		}
		else if(TextUtils.isEmpty(edittext2String)){
			Toast.makeText(getApplication(), "账号不可以为空！", Toast.LENGTH_SHORT).show();
			jiaodian(edittext2);
		}
		else if(TextUtils.isEmpty(edittext3String)){
			Toast.makeText(getApplication(), "开户银行不可以为空！", Toast.LENGTH_SHORT).show();
			jiaodian(edittext3);
		}
		else if(TextUtils.isEmpty(edittext4String)){
			Toast.makeText(getApplication(), "开户支行不可以为空", Toast.LENGTH_SHORT).show();
			jiaodian(edittext4);
		}
		else{
			http1();
		}
	}
	private void http() {
		new Thread(){
			@Override
			public void run() {
				String PHPSESSID=GlobalValue.session_id;
				String[][] params={{"PHPSESSID",PHPSESSID}};
				HttpRequest request=new HttpRequest();
				HttpRequestResult result=request.post(BaseApi.getbankcard_url, params, "UTF-8", null);
				if(HttpURLConnection.HTTP_OK==result.getResultCode()){
					String content=result.getContent();
					Gson gson=new Gson();
					// A false success flag and a non-200 status both send -1, so the user sees the
					// same network-failure toast.
					myBankcardResult=gson.fromJson(content, MyBankcardResult.class);
					if(myBankcardResult.success){
						myHandler.sendEmptyMessage(2);
					}else{
						myHandler.sendEmptyMessage(-1);
					}
				}else{
					myHandler.sendEmptyMessage(-1);
				}
			}
		}.start();
	}
	private void http1() {
		new Thread(){
			@Override
			public void run() {
				// Copies taken as the thread starts, so later edits to the fields don't change
				// what is sent.
				String accountName=edittext1String;
				String account=edittext2String;
				String bankName=edittext3String;
				String branchBank=edittext4String;
				String PHPSESSID=GlobalValue.session_id;
				String[][] params={{"account_name",accountName},{"account",account},{"bank_name",bankName},{"branch_bank",branchBank},{"PHPSESSID",PHPSESSID}};
				HttpRequest request=new HttpRequest();
				HttpRequestResult result=request.post(BaseApi.setbankcard_url, params, "UTF-8", null);
				if(HttpURLConnection.HTTP_OK==result.getResultCode()){
					String content=result.getContent();
					// Success is judged by the substring "true" anywhere in the body rather than
					// by parsing the JSON.
					if((content.contains("true"))){
						myHandler.sendEmptyMessage(1);
					}else{
						myHandler.sendEmptyMessage(-1);
					}
				}else{
					myHandler.sendEmptyMessage(-1);
				}
			}
		}.start();
	}
	// moves the input focus to the given field
	private void jiaodian(EditText edittext) {
		// The field is made focusable, including in touch mode, before focus is requested;
		// otherwise requestFocus can be ignored while the device is in touch mode.
		edittext.setFocusable(true);
		edittext.setFocusableInTouchMode(true);
		edittext.requestFocus();
		edittext.requestFocusFromTouch();
	}
}
