package com.sy.syfoo.ui.widget.refreshrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/***
 * desc : 　　可自定义头部和底部的刷新布局：内容到顶后下拉刷新，到底后上拉加载更多
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATE_DURATION = 200;

    private final FrameLayout mHeadViewContainer;
    private final FrameLayout mFooterViewContainer;
    private View mTarget;
    private final int mTouchSlop;

    private OnPullRefreshListener mListener;
    private OnPushLoadMoreListener mOnPushLoadMoreListener;
    private boolean mRefreshing = false;
    private boolean mLoadMore = false;

    /** 内容下移的距离(头部露出的高度) */
    private int mPullDistance;
    /** 内容上移的距离(底部露出的高度) */
    private int mPushDistance;

    private float mInitialMotionY;
    private boolean mIsBeingDragged;
    private boolean mIsPushing;
    private ValueAnimator mPullAnimator;
    private ValueAnimator mPushAnimator;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeadViewContainer = new FrameLayout(context);
        mFooterViewContainer = new FrameLayout(context);
        addView(mHeadViewContainer);
        addView(mFooterViewContainer);
    }

    public void setHeaderView(View child) {
        if (child == null) {
            return;
        }
        mHeadViewContainer.removeAllViews();
        mHeadViewContainer.addView(child, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFooterView(View child) {
        if (child == null) {
            return;
        }
        mFooterViewContainer.removeAllViews();
        mFooterViewContainer.addView(child, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        mListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener onPushLoadMoreListener) {
        mOnPushLoadMoreListener = onPushLoadMoreListener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * 代码设置刷新状态，不回调 onRefresh
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        animatePull(refreshing ? mHeadViewContainer.getMeasuredHeight() : 0);
    }

    /**
     * 设置加载更多状态，加载完成后传 false 收起底部
     */
    public void setLoadMore(boolean loadMore) {
        mLoadMore = loadMore;
        animatePush(loadMore ? mFooterViewContainer.getMeasuredHeight() : 0);
    }

    public boolean isLoadMore() {
        return mLoadMore;
    }

    private void ensureTarget() {
        if (mTarget != null && mTarget.getParent() == this) {
            return;
        }
        mTarget = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeadViewContainer && child != mFooterViewContainer) {
                mTarget = child;
                break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureTarget();
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (mTarget != null) {
            mTarget.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mHeadViewContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), unspecified);
        mFooterViewContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), unspecified);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureTarget();
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int offset = mPullDistance - mPushDistance;
        if (mTarget != null) {
            int top = getPaddingTop() + offset;
            mTarget.layout(getPaddingLeft(), top, getPaddingLeft() + mTarget.getMeasuredWidth(), top + mTarget.getMeasuredHeight());
        }
        int headerHeight = mHeadViewContainer.getMeasuredHeight();
        mHeadViewContainer.layout(0, mPullDistance - headerHeight, width, mPullDistance);
        int footerHeight = mFooterViewContainer.getMeasuredHeight();
        mFooterViewContainer.layout(0, height - mPushDistance, width, height - mPushDistance + footerHeight);
    }

    private boolean canChildScrollUp() {
        return mTarget != null && mTarget.canScrollVertically(-1);
    }

    private boolean canChildScrollDown() {
        return mTarget != null && mTarget.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();
        if (!isEnabled() || mTarget == null || mRefreshing || mLoadMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialMotionY = ev.getY();
                mIsBeingDragged = false;
                mIsPushing = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mInitialMotionY;
                if (dy > mTouchSlop && !canChildScrollUp() && mListener != null) {
                    mIsBeingDragged = true;
                    mIsPushing = false;
                } else if (-dy > mTouchSlop && !canChildScrollDown() && mOnPushLoadMoreListener != null) {
                    mIsBeingDragged = true;
                    mIsPushing = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mTarget == null || mRefreshing || mLoadMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialMotionY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (!mIsBeingDragged) {
                    return onInterceptTouchEvent(ev) || true;
                }
                int dist = (int) ((ev.getY() - mInitialMotionY) * DRAG_RATE);
                if (mIsPushing) {
                    setPushDistance(Math.max(0, -dist));
                    mOnPushLoadMoreListener.onPushDistance(mPushDistance);
                    mOnPushLoadMoreListener.onPushEnable(mPushDistance >= mFooterViewContainer.getMeasuredHeight());
                } else {
                    setPullDistance(Math.max(0, dist));
                    mListener.onPull(mPullDistance, true);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!mIsBeingDragged) {
                    return false;
                }
                mIsBeingDragged = false;
                if (mIsPushing) {
                    if (mPushDistance >= mFooterViewContainer.getMeasuredHeight() && mFooterViewContainer.getMeasuredHeight() > 0) {
                        mLoadMore = true;
                        animatePush(mFooterViewContainer.getMeasuredHeight());
                        mOnPushLoadMoreListener.onLoadMore();
                    } else {
                        animatePush(0);
                    }
                } else {
                    boolean refresh = mPullDistance >= mHeadViewContainer.getMeasuredHeight() && mHeadViewContainer.getMeasuredHeight() > 0;
                    mListener.onRelease(refresh);
                    if (refresh) {
                        mRefreshing = true;
                        animatePull(mHeadViewContainer.getMeasuredHeight());
                        mListener.onRefresh();
                    } else {
                        animatePull(0);
                    }
                }
                return true;
            }
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void setPullDistance(int distance) {
        mPullDistance = distance;
        requestLayout();
    }

    private void setPushDistance(int distance) {
        mPushDistance = distance;
        requestLayout();
    }

    private void animatePull(int to) {
        if (mPullAnimator != null) {
            mPullAnimator.cancel();
        }
        mPullAnimator = startAnimator(mPullDistance, to, true);
    }

    private void animatePush(int to) {
        if (mPushAnimator != null) {
            mPushAnimator.cancel();
        }
        mPushAnimator = startAnimator(mPushDistance, to, false);
    }

    private ValueAnimator startAnimator(int from, int to, final boolean pull) {
        if (from == to) {
            return null;
        }
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(ANIMATE_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (pull) {
                    setPullDistance(value);
                } else {
                    setPushDistance(value);
                }
            }
        });
        animator.start();
        return animator;
    }

    /***
     * desc : 　　下拉刷新回调
     */
    public interface OnPullRefreshListener {
        /**
         * 下拉中
         *
         * @param dist     头部露出的高度
         * @param pullDown 是否是下拉
         */
        void onPull(int dist, boolean pullDown);

        /**
         * 松手
         *
         * @param pullDown 是否拉过了头部高度(会开始刷新)
         */
        void onRelease(boolean pullDown);

        void onRefresh();
    }

    /***
     * desc : 　　上拉加载更多回调
     */
    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }
}
