/*
 * Dialog that shows the editdialog layout, exposes its text field, and lets the caller attach
 * click listeners to its two buttons. The class adds no dismissal of its own, so the caller's
 * listeners decide when it closes.
 */
package com.sylazo.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.sylazo.eb.R;

/** 修改商品数量的对话框 */
public class CustomDialog extends Dialog {
	private EditText editText;
	private View positiveButton, negativeButton;

	public CustomDialog(Context context) {
		super(context);
		setContentView(R.layout.editdialog);
		editText = (EditText) findViewById(R.id.edittext);
		positiveButton = findViewById(R.id.positiveButton);
		negativeButton = findViewById(R.id.negativeButton);
	}

	/**
	 * Found once in the constructor and never replaced; callers read the entered text through it.
	 */
	public EditText getEditText() {
		return editText;
	}

	public void setOnPositiveListener(View.OnClickListener listener) {
		positiveButton.setOnClickListener(listener);
	}

	public void setOnNegativeListener(View.OnClickListener listener) {
		negativeButton.setOnClickListener(listener);
	}
}
