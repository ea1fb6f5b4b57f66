package com.sy.syfoo.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 分段进度条：总数 max 分成 max 段，已完成的 progress 段高亮
 */
public class ProgressLineView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int max = 1;
    private int progress;
    private int bgColor = 0x33FFFFFF;
    private int progressColor = 0xFFFFC107;
    private float gap;

    public ProgressLineView(Context context) {
        this(context, null);
    }

    public ProgressLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = 2 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * @param max      总数
     * @param progress 已完成数
     */
    public void setProgress(int max, int progress) {
        this.max = Math.max(1, max);
        this.progress = Math.max(0, Math.min(progress, this.max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float radius = (bottom - top) / 2;
        float segment = (width - gap * (max - 1)) / max;
        float left = getPaddingLeft();
        for (int i = 0; i < max; i++) {
            mPaint.setColor(i < progress ? progressColor : bgColor);
            mRect.set(left, top, left + segment, bottom);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
            left += segment + gap;
        }
    }
}
