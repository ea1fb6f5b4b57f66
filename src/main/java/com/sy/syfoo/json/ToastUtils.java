/*
 * Shows toasts. showShort and showLong reuse one static Toast built from App's application
 * context, and they replace its text and duration before showing it again. showToast instead
 * builds a new toast from the caller's context on each call.
 */
package com.sy.syfoo.json;

import android.content.Context;
import android.widget.Toast;

import com.sy.syfoo.base.App;

public class ToastUtils {

    private static Toast toast;

    /**
     * 使用统一的上下文触发长 Toast。
     *
     * @param msg 提示内容。
     */
    public static void showLong(String msg) {
        if (toast != null) {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            // The first call creates the shared Toast. Every later showShort or showLong call
            // changes this same object instead of making a new one.
            toast = Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_LONG);
        }
        toast.show();
    }

    /**
     * 使用统一的上下文触发短 Toast。
     *
     * @param msg 提示内容。
     */
    public static void showShort(String msg) {
        if (toast != null) {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void show(String msg) {
        showShort(msg);
    }

    public static void show(Context context, String msg) {
        showToast(context, msg);
    }

    /**
     * 使用调用方的上下文触发短 Toast。
     */
    public static void showToast(Context context, String msg) {
        // Any exception from building or showing the toast is caught and dropped, so it never
        // reaches the caller.
        try {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

}
