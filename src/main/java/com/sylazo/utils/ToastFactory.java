package com.sylazo.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Creates a short toast without showing it; the caller calls show().
 */
public class ToastFactory {
	public static Toast getToast(Context context, String text) {
		return Toast.makeText(context, text, Toast.LENGTH_SHORT);
	}
}
