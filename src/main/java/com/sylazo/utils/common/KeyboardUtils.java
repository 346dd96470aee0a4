package com.sylazo.utils.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard for whichever view in the activity currently holds focus.
 */
public class KeyboardUtils {
	/** 隐藏软键盘 */
	public static void hideInputKey(Activity activity) {
		// With no focused view there is no window token to pass, so nothing is done.
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
