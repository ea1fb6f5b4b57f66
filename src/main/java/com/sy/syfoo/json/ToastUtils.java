package com.sy.syfoo.json;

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

}
