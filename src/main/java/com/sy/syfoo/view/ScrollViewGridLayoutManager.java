package com.sy.syfoo.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 放在 ScrollView 中的网格：自身不纵向滚动，交给外层滚动
 */
public class ScrollViewGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = false;

    public ScrollViewGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
