package com.sy.syfoo.ui.widget.sivin;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 自动轮播图：无限循环，按住时暂停，底部圆点指示当前页
 */
public class Banner extends FrameLayout {

    private static final long SCROLL_INTERVAL = 4000;

    private final ViewPager mViewPager;
    private final LinearLayout mPointContainer;
    private final TextView mTitle;
    private BaseBannerAdapter mAdapter;
    private OnBannerItemChangeListener mOnBannerItemChangeListener;
    private boolean mPlaying;
    private int mCurrentIndex = -1;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (mPlaying && getRealCount() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                postDelayed(this, SCROLL_INTERVAL);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(8);
        bottom.setPadding(padding, padding, padding, padding);
        mTitle = new TextView(context);
        mTitle.setTextColor(0xFFFFFFFF);
        mTitle.setSingleLine(true);
        mTitle.setVisibility(GONE);
        bottom.addView(mTitle);
        mPointContainer = new LinearLayout(context);
        mPointContainer.setOrientation(LinearLayout.HORIZONTAL);
        bottom.addView(mPointContainer);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onItemChanged(position);
            }
        });
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @SuppressWarnings("unchecked")
    public void setBannerAdapter(BaseBannerAdapter adapter) {
        mAdapter = adapter;
        mCurrentIndex = -1;
        initPoints();
        mViewPager.setAdapter(new LoopPagerAdapter());
        int count = getRealCount();
        if (count > 1) {
            // 从中间开始，左右都能一直滑
            int middle = Integer.MAX_VALUE / 2;
            mViewPager.setCurrentItem(middle - middle % count, false);
        }
        onItemChanged(mViewPager.getCurrentItem());
    }

    /**
     * 圆点指示器的可见性(View.VISIBLE / INVISIBLE / GONE)
     */
    public void setPointStatus(int visibility) {
        mPointContainer.setVisibility(visibility);
    }

    public void setOnBannerItemChangeListener(OnBannerItemChangeListener listener) {
        mOnBannerItemChangeListener = listener;
    }

    /**
     * 开始自动轮播
     */
    public void start() {
        stop();
        mPlaying = true;
        postDelayed(mScrollTask, SCROLL_INTERVAL);
    }

    public void stop() {
        mPlaying = false;
        removeCallbacks(mScrollTask);
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    private int getRealCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    private void initPoints() {
        mPointContainer.removeAllViews();
        int count = getRealCount();
        if (count <= 1) {
            return;
        }
        int size = dp(6);
        for (int i = 0; i < count; i++) {
            View point = new View(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0x80FFFFFF);
            point.setBackground(dot);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            mPointContainer.addView(point, lp);
        }
    }

    @SuppressWarnings("unchecked")
    private void onItemChanged(int pagerPosition) {
        int count = getRealCount();
        if (count == 0) {
            return;
        }
        int index = pagerPosition % count;
        if (index == mCurrentIndex) {
            return;
        }
        mCurrentIndex = index;
        for (int i = 0; i < mPointContainer.getChildCount(); i++) {
            GradientDrawable dot = (GradientDrawable) mPointContainer.getChildAt(i).getBackground();
            dot.setColor(i == index ? 0xFFFFFFFF : 0x80FFFFFF);
        }
        mAdapter.bindTitle(mTitle, mAdapter.getItem(index));
        if (mOnBannerItemChangeListener != null) {
            mOnBannerItemChangeListener.onItemChanged(index);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // 按住时暂停，松开后继续
            removeCallbacks(mScrollTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mPlaying) {
            removeCallbacks(mScrollTask);
            postDelayed(mScrollTask, SCROLL_INTERVAL);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mScrollTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlaying) {
            removeCallbacks(mScrollTask);
            postDelayed(mScrollTask, SCROLL_INTERVAL);
        }
    }

    private class LoopPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int count = getRealCount();
            return count > 1 ? Integer.MAX_VALUE : count;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = mAdapter.createView(container, position % getRealCount());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnBannerItemChangeListener {
        void onItemChanged(int index);
    }
}
