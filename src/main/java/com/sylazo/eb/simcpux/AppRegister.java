/*
 * Registers this app with the WeChat SDK on each broadcast received: it creates the API without an
 * app id, then calls registerApp with Constants.APP_ID.
 */
package com.sylazo.eb.simcpux;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp(Constants.APP_ID);
		
	}

}
