package com.sy.syfoo.view.videogesture;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 手势调节时屏幕中间的提示：图标、进度条和文字，停止调节一会儿后自动隐藏
 */
public class ShowChangeLayout extends LinearLayout {

    private static final long HIDE_DELAY = 1000;

    private final ImageView iv_center;
    private final ProgressBar pb;
    private final TextView tv_progress;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public ShowChangeLayout(Context context) {
        this(context, null);
    }

    public ShowChangeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x99000000);
        bg.setCornerRadius(8 * density);
        setBackground(bg);

        iv_center = new ImageView(context);
        int icon = (int) (40 * density);
        addView(iv_center, new LayoutParams(icon, icon));

        pb = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        pb.setMax(100);
        LayoutParams pbLp = new LayoutParams((int) (100 * density), (int) (4 * density));
        pbLp.topMargin = (int) (8 * density);
        addView(pb, pbLp);

        tv_progress = new TextView(context);
        tv_progress.setTextColor(Color.WHITE);
        tv_progress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams tvLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvLp.topMargin = (int) (8 * density);
        addView(tv_progress, tvLp);

        setVisibility(GONE);
    }

    /**
     * 显示，一段时间不再调用后自动隐藏
     */
    public void show() {
        setVisibility(VISIBLE);
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, HIDE_DELAY);
    }

    public void setProgress(int progress) {
        pb.setVisibility(VISIBLE);
        pb.setProgress(progress);
    }

    public void setProgressVisibility(int visibility) {
        pb.setVisibility(visibility);
    }

    public void setTvProgress(String text) {
        tv_progress.setText(text);
    }

    public void setImageResource(int resId) {
        iv_center.setImageResource(resId);
    }
}
