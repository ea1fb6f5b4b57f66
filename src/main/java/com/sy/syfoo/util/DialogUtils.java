package com.sy.syfoo.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用对话框
 */
public class DialogUtils {

    /**
     * 提示文字加左右两个按钮的对话框，按钮点击由调用方关闭对话框
     */
    public static Dialog showTwoButtonDialog(Activity activity, String message, String leftText, String rightText,
                                             View.OnClickListener leftListener, View.OnClickListener rightListener) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = AppContextHolder.dip2px(activity, 16);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);

        TextView messageView = new TextView(activity);
        messageView.setText(message);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, 0, 0, padding);
        root.addView(messageView);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        Button left = new Button(activity);
        left.setText(leftText);
        left.setOnClickListener(leftListener);
        buttons.addView(left, lp);
        Button right = new Button(activity);
        right.setText(rightText);
        right.setOnClickListener(rightListener);
        buttons.addView(right, lp);
        root.addView(buttons);

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
