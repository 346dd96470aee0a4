/*
 * On creation it asks ConnectivityManager for the active network and starts NoNetActivity when
 * there is none or it is not connected. Subclasses still go on with their own onCreate, so the
 * prompt opens on top of them.
 */
package com.sylazo.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.sylazo.ui.NoNetActivity;

/** 没有网络连接时打开无网络提示页 */
public class BaseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			startActivity(new Intent(this, NoNetActivity.class));
		}
	}
}
