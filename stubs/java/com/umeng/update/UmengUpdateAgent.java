/*
 * Stand-in for the Umeng update SDK, which can't be had here. The update service is not rebuilt:
 * it knows no newer version, so a check answers from the device's connection alone: 3 (time out)
 * with none, 2 when it is not Wi-Fi, else 1 (no update).
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
	private static UmengUpdateListener listener;

	/** The stand-in never pops up on its own: every answer goes to the listener. */
	public static void setUpdateAutoPopup(boolean popup) {
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void forceUpdate(final Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		final int status;
		if (info == null || !info.isConnected()) {
			status = 3;
		} else if (info.getType() != ConnectivityManager.TYPE_WIFI) {
			status = 2;
		} else {
			status = 1;
		}
		final UpdateResponse response = new UpdateResponse();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onUpdateReturned(status, response);
				}
			}
		});
	}

	public static void showUpdateDialog(Context context, UpdateResponse response) {
		new AlertDialog.Builder(context)
				.setTitle("发现新版本 " + response.version)
				.setMessage(response.updateLog)
				.setPositiveButton("确定", null)
				.show();
	}
}
