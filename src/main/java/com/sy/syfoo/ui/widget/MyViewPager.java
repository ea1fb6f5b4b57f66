package com.sy.syfoo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 卡片叠放用的 ViewPager：页面可按最小偏移叠在一起，支持平滑切换到指定页
 */
public class MyViewPager extends ViewPager {

    private float minPageOffset = 0f;

    public MyViewPager(Context context) {
        super(context);
        init();
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * 切换到指定页
     */
    public void setItemSmoothly(int position, boolean smoothScroll) {
        super.setCurrentItem(position, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    /**
     * 叠放页面之间的最小偏移(占页宽的比例)，小于 0 的值按 0 处理
     */
    public void setMinPageOffset(float minPageOffset) {
        this.minPageOffset = Math.max(0f, minPageOffset);
    }

    public float getMinPageOffset() {
        return minPageOffset;
    }
}
