/*
 * Builds, but does not show, a dialog with the loading_dialog style, the loading_dialog_view
 * layout and the given tip text. Callers show and dismiss it themselves.
 */
package com.sylazo.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sylazo.eb.R;

/** 加载中对话框：转圈和提示文字 */
public class LoadingDialog {
	public static Dialog createLoadingDialog(Context context, String msg) {
		View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog_view, null);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
		tipTextView.setText(msg);
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
		loadingDialog.setContentView(v);
		return loadingDialog;
	}
}
