/*
 * A ConstraintLayout that covers out-stream video, can block touches to its children and exposes
 * its two learn-more text views. While collapsed is true, onInterceptTouchEvent takes every
 * gesture away from the children. The snap flag is only stored and returned.
 */
package com.calsavex.ads.containers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsavex.ads.R;

public class OutStreamVideoCoverLayout extends ConstraintLayout {
    private boolean collapsed;

    public OutStreamVideoCoverLayout(Context context) {
        super(context);
    }

    public OutStreamVideoCoverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OutStreamVideoCoverLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextView learnMore;
    public TextView learnMoreCollapsed;

    /**
     * Call this after the children are inflated; before that, or if the ids are absent, both
     * fields are null.
     */
    public void initChildren() {
       learnMore = findViewById(R.id.learn_more_btn);
       learnMoreCollapsed = findViewById(R.id.learn_more_btn_collapsed);
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public boolean isSnap() {
        return snap;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
    }

    private boolean snap;

}
