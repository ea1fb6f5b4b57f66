/*
 * Pull-to-refresh container that places an inflated header, holding a frame animation and a tip
 * text, and an inflated footer on SuperSwipeRefreshLayout. Pull distance steps through the
 * animation frames; once the pull reaches the header threshold the animation plays and the text
 * changes. Refresh and load-more events from the base class are forwarded to the refresh and load
 * listeners stored here.
 */
package com.sy.syfoo.ui.widget.refreshrecyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sy.syfoo.R;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.json.LogUtils;

/***
 * desc : 　　自定义Refresh
 */
public class RefreshLayout extends SuperSwipeRefreshLayout {

    private int frameCount;
    private OnLoadListener loadListener;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private AnimationDrawable loadingAnimation;
    private SuperSwipeRefreshLayout.OnPullRefreshListener pullRefreshListener = new SuperSwipeRefreshLayout.OnPullRefreshListener() {
        @Override//拉动
        public void onPull(int dist, boolean pullDown) {
            if (!RefreshLayout.this.isRefreshing() && !loadingAnimation.isRunning() && pullDown) {
                // Maps pull distance onto a frame index: with 10 frames and headerHeight 150, a 90
                // pixel pull gives 90*10/150 = 6; a 160 pixel pull gives 10, which is clamped to
                // the last frame, 9.
                int j = dist * frameCount / headerHeight;
                // Reaching the last frame marks the release point: the animation starts and, since
                // isRunning() then fails the check above, frame stepping stops until the animation
                // is stopped again.
                if (j >= frameCount) {
                    j = frameCount - 1;
                    loadingAnimation.start();
                    tipText.setText("松开立即刷新");
                }
                loadingAnimation.selectDrawable(j);
            }
        }

        @Override//松开
        public void onRelease(boolean pullDown) {
            if (!pullDown && !RefreshLayout.this.isRefreshing()) {
                loadingAnimation.stop();
                tipText.setText("下拉可以更新");
            }
        }

        @Override//刷新
        public void onRefresh() {
            // Restarts from the first frame before handing control to the refresh listener, if one
            // is set.
            loadingAnimation.selectDrawable(0);
            loadingAnimation.start();
            tipText.setText("加载数据中");
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
    };
    private SuperSwipeRefreshLayout.OnPushLoadMoreListener pushLoadMoreListener = new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (loadListener != null) {
                loadListener.onLoad();
            }
        }

        @Override
        public void onPushDistance(int dist) {

        }

        @Override
        public void onPushEnable(boolean enable) {

        }
    };
    private TextView tipText;
    private int headerHeight;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public void setLoading(boolean loading) {
        this.setLoadMore(loading);
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Keeps the header animation in step with refresh state set from code: true restarts it from
     * frame 0, false stops it.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        if (refreshing) {
            loadingAnimation.selectDrawable(0);
            loadingAnimation.start();
        } else {
            loadingAnimation.stop();
        }
    }

    @SuppressLint("InflateParams")
    public RefreshLayout(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        //这里可自定义头部内容 这里没有进行扩展,需要的朋友可自行替换
        View headerView = LayoutInflater.from(context).inflate(R.layout.d24platform_durations, this, false);
        AppContextHolder.measureView(headerView);
        // The release threshold is 1.5 times the header's measured height, truncated to int; it is
        // the divisor in onPull.
        headerHeight = (int) (headerView.getMeasuredHeight() * 1.5D);
        LogUtils.log((new StringBuilder("header height : ")).append(headerHeight).toString());
        setHeaderView(headerView);
        tipText = (TextView) headerView.findViewById(R.id.dFhX);
        ImageView imageview = (ImageView) headerView.findViewById(R.id.dGJx);
        // The ImageView's drawable must be an AnimationDrawable, otherwise this cast throws
        // ClassCastException; its frame count bounds the index used in onPull.
        loadingAnimation = (AnimationDrawable) imageview.getDrawable();
        frameCount = loadingAnimation.getNumberOfFrames();
        //这里可自定义底部内容 这里没有进行扩展,需要的朋友可自行替换
        setFooterView(LayoutInflater.from(context).inflate(R.layout.q15morsels_sourly, this, false));
        setOnPullRefreshListener(pullRefreshListener);
        setOnPushLoadMoreListener(pushLoadMoreListener);
    }

    public static interface OnLoadListener {
        public abstract void onLoad();
    }

}
