/*
 * Wraps a focusable PopupWindow that fills its parent in both directions and shows it centred from
 * the constructor. Clipping is turned off so the full-screen content may extend past the screen
 * bounds. When an anchor is given, the constructor and show() also call showAsDropDown on that
 * same popup after the centred call.
 */
package com.sy.syfoo.ui.popwindow;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 居中显示的弹出窗口助手类
 * 用于创建全屏居中显示的PopupWindow，有锚点视图时再相对锚点显示
 */
public class CenteredPopupHelper {
    private View anchorView;  // 锚点视图，弹出窗口将相对于该视图定位
    private View contentView;  // 弹出窗口的内容视图

    public PopupWindow popupWindow;  // 内部的PopupWindow实例

    /**
     * 构造函数
     * @param contentView 弹出窗口的内容视图
     * @param anchorView 用作定位参考的锚点视图
     */
    public CenteredPopupHelper(View contentView, View anchorView) {
        this.anchorView = anchorView;
        this.contentView = contentView;
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);  // 居中显示
        popupWindow.setClippingEnabled(false);  // 禁用裁剪以显示超出屏幕的内容
        if(anchorView != null) {
            popupWindow.showAsDropDown(anchorView);  // 相对于锚点视图显示
        }
    }

    /**
     * 获取内部的PopupWindow实例
     * @return PopupWindow实例
     */
    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * 显示弹出窗口
     */
    public void show() {
        // Repeats the constructor's two steps in the same order: centred first, then the anchored
        // call when an anchor exists.
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        if(anchorView != null) {
            popupWindow.showAsDropDown(anchorView, 0, 0);
        }
    }
}
