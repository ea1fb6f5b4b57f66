/*
 * A dialog with a transparent window background that shows a loading layout and cannot be
 * cancelled by tapping outside it. setMessage makes the message text visible, fills it and returns
 * the dialog, so calls can be chained before show().
 */
package com.sy.syfoo.ui.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.sy.syfoo.R;

/**
 * 加载对话框
 * 可显示提示信息
 */
public class LoadingDialog extends Dialog {
    private TextView messageView;

    /**
     * 构造函数
     * @param context 上下文
     */
    public LoadingDialog(Context context) {
        super(context);
        if (getWindow() != null) {
            // Colour 0 is fully transparent, so only the layout's own drawing is visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        setContentView(R.layout.x9vertical_forward);  // 设置加载布局
        messageView = findViewById(R.id.dDPV);  // 获取消息文本视图
        setCanceledOnTouchOutside(false);  // 禁止点击外部取消
    }

    /**
     * 设置加载消息文本
     * @param message 消息内容
     * @return 当前对话框实例
     */
    public LoadingDialog setMessage(String message) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
        return this;
    }
}
