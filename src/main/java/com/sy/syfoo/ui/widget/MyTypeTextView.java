package com.sy.syfoo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 打字机效果的 TextView：逐字显示文字，显示完回调 {@link OnTypeViewListener#onTypeFinished()}
 */
public class MyTypeTextView extends AppCompatTextView {

    private static final int TYPE_TIME_DELAY = 80;

    private String mShowTextString;
    private int mTypedCount;
    private OnTypeViewListener mOnTypeViewListener;

    private final Runnable mTypeRunnable = new Runnable() {
        @Override
        public void run() {
            if (mShowTextString == null) {
                return;
            }
            if (mTypedCount < mShowTextString.length()) {
                mTypedCount++;
                setText(mShowTextString.substring(0, mTypedCount));
                postDelayed(this, TYPE_TIME_DELAY);
            } else if (mOnTypeViewListener != null) {
                mOnTypeViewListener.onTypeFinished();
            }
        }
    };

    public MyTypeTextView(Context context) {
        super(context);
    }

    public MyTypeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTypeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTypeViewListener(OnTypeViewListener onTypeViewListener) {
        mOnTypeViewListener = onTypeViewListener;
    }

    /**
     * 开始逐字显示
     */
    public void start(final String textString) {
        stop();
        mShowTextString = textString == null ? "" : textString;
        mTypedCount = 0;
        setText("");
        postDelayed(mTypeRunnable, TYPE_TIME_DELAY);
    }

    public void stop() {
        removeCallbacks(mTypeRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    public interface OnTypeViewListener {
        void onTypeFinished();
    }
}
