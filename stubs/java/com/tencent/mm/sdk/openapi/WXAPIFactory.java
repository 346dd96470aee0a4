/*
 * Stand-in for the WeChat SDK, which can't be had here. WeChat itself is not rebuilt: it is
 * "installed" only when its package is, and it answers every pay request unpaid (cancelled,
 * errCode -2) by starting the app's .wxapi.WXPayEntryActivity with that answer.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
	/** WeChat's package. */
	public static final String WECHAT_PACKAGE = "com.tencent.mm";
	/** The id most recently registered with WeChat. */
	public static String registeredAppId;

	private static final String EXTRA_TYPE = "_wxapi_resp_type";
	private static final String EXTRA_ERRCODE = "_wxapi_resp_errcode";

	public static IWXAPI createWXAPI(final Context context, final String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				registeredAppId = id;
				return true;
			}

			@Override
			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean sendReq(BaseReq req) {
				if (!isWXAppInstalled()) {
					return false;
				}
				Intent intent = new Intent();
				intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra(EXTRA_TYPE, req.getType());
				intent.putExtra(EXTRA_ERRCODE, -2);
				context.startActivity(intent);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != 5) {
					return false;
				}
				BaseResp resp = new PayResp();
				resp.errCode = intent.getIntExtra(EXTRA_ERRCODE, -1);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
