/*
 * Builds a focusable PopupWindow as wide as its parent and as tall as its content, but unlike the
 * other helpers it does not show it on construction. Callers show it with showAsDropDown(), which
 * needs a non-null anchor, can attach a dismiss listener, and close it with dismiss().
 */
package com.sy.syfoo.ui.popwindow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 可关闭的弹出窗口助手类
 * 用于创建在锚点视图上方或下方显示的PopupWindow
 */
public class DismissablePopupHelper {
    private View anchorView;  // 锚点视图，弹出窗口将相对于该视图定位
    private View contentView;  // 弹出窗口的内容视图

    public PopupWindow popupWindow;  // 内部的PopupWindow实例

    public DismissablePopupHelper(View contentView, View anchorView) {
        this.anchorView = anchorView;
        this.contentView = contentView;
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int specHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED specs let the content compute its natural size before the first show.
        contentView.measure(specHeight, specWidth);

    }

    public void dismiss(){
        if(popupWindow != null){
            popupWindow.dismiss();
        }
    }

    /**
     * 获取内部的PopupWindow实例
     * @return PopupWindow实例
     */
    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        if(popupWindow != null) {
            popupWindow.setOnDismissListener(listener);
        }
    }

    /**
     * 显示弹出窗口
     */
    public void showAsDropDown() {
        // Without an anchor this call does nothing, and the popup stays hidden.
        if(anchorView != null) {
            popupWindow.showAsDropDown(anchorView);
        }
    }
}
