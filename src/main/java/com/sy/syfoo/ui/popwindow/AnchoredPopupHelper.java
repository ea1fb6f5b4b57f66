/*
 * Wraps a focusable, wrap-content PopupWindow around a content view and shows it right away from
 * the constructor, positioned under an anchor view when one is given. The constructor measures the
 * content first, then chooses by mode between a plain drop-down and a placement in window
 * coordinates. show() later re-opens it as a drop-down only if it is not already on screen.
 */
package com.sy.syfoo.ui.popwindow;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 锚定显示的弹出窗口助手类
 * 用于创建在锚点视图上方或下方显示的PopupWindow
 */
public class AnchoredPopupHelper {
    private View anchorView;  // 锚点视图，弹出窗口将相对于该视图定位
    private View contentView;  // 弹出窗口的内容视图

    public PopupWindow popupWindow;  // 内部的PopupWindow实例

    /**
     * 构造函数
     * @param mode 显示模式：0表示相对于锚点下方，其他值表示在窗口左侧、锚点下方的位置
     * @param contentView 弹出窗口的内容视图
     * @param anchorView 用作定位参考的锚点视图
     */
    public AnchoredPopupHelper(int mode, View contentView, View anchorView) {
        this.anchorView = anchorView;
        this.contentView = contentView;
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int specHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Both specs are UNSPECIFIED with size 0, so the content measures at its natural size;
        // swapping the two arguments would not change the result.
        contentView.measure(specHeight, specWidth);

        int height = contentView.getMeasuredHeight();
        int width = contentView.getMeasuredWidth();
        if(anchorView != null) {
            if(mode == 0) {
                popupWindow.showAsDropDown(anchorView);  // 相对于锚点下方显示
            } else {
                int OutLocation[] = new int[2];
                anchorView.getLocationInWindow(OutLocation);
                // Gravity 0 with x 0 puts the popup at the window's left edge; y is the anchor's
                // top in window coordinates plus its height, e.g. an anchor at y=200 that is 48 px
                // tall gives y=248.
                popupWindow.showAtLocation(anchorView, 0, 0, OutLocation[1] + anchorView.getHeight() + 0);
            }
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
        // Does nothing when there is no anchor or the popup is already showing, so repeated calls
        // do not show it again.
        if(anchorView != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchorView, 0, 0);
        }
    }
}
