/*
 * Shows a short toast, swallowing any exception raised while doing so.
 */
package com.sy.syfoo.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast相关辅助类
 *
 */
public class ToastUtils {
	public static void showToast(Context context, String text) {
		try {
			Toast.makeText(context, text,
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {

		}
	}
}
