package com.sy.syfoo.view.SrtView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.avery.subtitle.model.Subtitle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 字幕列表：像歌词一样按播放时间滚动，当前这句居中高亮。
 * 可拖动时，拖到听到的那句后点右侧的播放按钮，回调这句的开始时间，用来校准字幕时间。
 */
public class SrtView extends View {

    /** 没有选中字幕时回调给 {@link OnPlayClickListener#onPlayClick(long)} 的值 */
    public static final long NO_LINE = -100;

    private final List<Subtitle> mLines = new ArrayList<>();
    private final List<StaticLayout> mLayouts = new ArrayList<>();
    private final TextPaint mNormalPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mCurrentPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mNormalTextSize;
    private float mCurrentTextSize;
    private final float mDividerHeight;
    private final float mPlayButtonWidth;
    private final int mTouchSlop;

    /** 当前时间所在的字幕，-1 表示还没到第一句 */
    private int mCurrentLine = -1;
    private long mCurrentTime;

    private boolean mDraggable;
    private OnPlayClickListener mOnPlayClickListener;
    /** 拖动中或拖动后等待点击播放 */
    private boolean mSelecting;
    private boolean mMoved;
    private float mDownY;
    private float mLastY;
    /** 拖动偏移(像素)，正值表示内容向上移 */
    private float mDragOffset;

    public SrtView(Context context) {
        this(context, null);
    }

    public SrtView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        mNormalTextSize = 14 * scaled;
        mCurrentTextSize = 16 * scaled;
        mDividerHeight = 12 * density;
        mPlayButtonWidth = 48 * density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mNormalPaint.setColor(0x99FFFFFF);
        mNormalPaint.setTextSize(mNormalTextSize);
        mCurrentPaint.setColor(Color.WHITE);
        mCurrentPaint.setTextSize(mCurrentTextSize);
        mCurrentPaint.setFakeBoldText(true);
        mIndicatorPaint.setColor(0xFFFFC107);
        mIndicatorPaint.setStrokeWidth(density);
    }

    /**
     * 字幕加载完成
     */
    public void onLrcLoaded(List<Subtitle> subtitles) {
        mLines.clear();
        if (subtitles != null) {
            for (Subtitle subtitle : subtitles) {
                if (subtitle != null && subtitle.start != null) {
                    mLines.add(subtitle);
                }
            }
        }
        Collections.sort(mLines, (a, b) -> Integer.compare(a.start.mseconds, b.start.mseconds));
        mSelecting = false;
        mDragOffset = 0;
        mCurrentLine = findLine(mCurrentTime);
        buildLayouts();
        invalidate();
    }

    /**
     * 播放进度变化(毫秒，已含字幕时间偏移)
     */
    public void updateTime(long time) {
        mCurrentTime = time;
        int line = findLine(time);
        if (line != mCurrentLine) {
            mCurrentLine = line;
            invalidate();
        }
    }

    /**
     * 开始时间不晚于 time 的最后一句
     */
    private int findLine(long time) {
        int low = 0;
        int high = mLines.size() - 1;
        int found = -1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (mLines.get(mid).start.mseconds <= time) {
                found = mid;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return found;
    }

    public int getCurrentLine() {
        return mCurrentLine;
    }

    /**
     * 这句是否正在显示时间内(开始到结束之间)
     */
    private boolean isShowing(int line) {
        Subtitle subtitle = mLines.get(line);
        return subtitle.end == null || mCurrentTime < subtitle.end.mseconds;
    }

    public void setNormalTextSize(float size) {
        mNormalTextSize = size;
        mNormalPaint.setTextSize(size);
        buildLayouts();
        invalidate();
    }

    public void setCurrentTextSize(float size) {
        mCurrentTextSize = size;
        mCurrentPaint.setTextSize(size);
        buildLayouts();
        invalidate();
    }

    /**
     * 是否可以拖动选择字幕
     */
    public void setDraggable(boolean draggable, OnPlayClickListener onPlayClickListener) {
        mDraggable = draggable;
        mOnPlayClickListener = onPlayClickListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildLayouts();
    }

    private void buildLayouts() {
        mLayouts.clear();
        int width = (int) (getWidth() - getPaddingLeft() - getPaddingRight() - 2 * mPlayButtonWidth);
        if (width <= 0) {
            return;
        }
        // 按大号字排版，保证高亮时也放得下
        TextPaint measurePaint = new TextPaint(mCurrentPaint);
        for (Subtitle subtitle : mLines) {
            String text = subtitle.content == null ? "" : subtitle.content.replace("\\N", "\n");
            mLayouts.add(new StaticLayout(text, measurePaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false));
        }
    }

    private float lineHeight(int line) {
        return mLayouts.get(line).getHeight() + mDividerHeight;
    }

    /**
     * 第 line 句中心相对于第 0 句中心的距离
     */
    private float lineOffset(int line) {
        float offset = 0;
        for (int i = 0; i < line; i++) {
            offset += (lineHeight(i) + lineHeight(i + 1)) / 2;
        }
        return offset;
    }

    /**
     * 离视图中心最近的一句
     */
    private int centerLine() {
        if (mLayouts.isEmpty()) {
            return -1;
        }
        float target = lineOffset(Math.max(mCurrentLine, 0)) + mDragOffset;
        int best = 0;
        float bestDistance = Float.MAX_VALUE;
        float offset = 0;
        for (int i = 0; i < mLayouts.size(); i++) {
            if (i > 0) {
                offset += (lineHeight(i - 1) + lineHeight(i)) / 2;
            }
            float distance = Math.abs(offset - target);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLayouts.size() != mLines.size() || mLayouts.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float base = centerY - lineOffset(Math.max(mCurrentLine, 0)) - mDragOffset;
        int highlight = mSelecting ? centerLine() : mCurrentLine;
        float x = getPaddingLeft() + mPlayButtonWidth;
        float offset = 0;
        for (int i = 0; i < mLayouts.size(); i++) {
            if (i > 0) {
                offset += (lineHeight(i - 1) + lineHeight(i)) / 2;
            }
            StaticLayout layout = mLayouts.get(i);
            float y = base + offset - layout.getHeight() / 2f;
            if (y + layout.getHeight() < 0 || y > getHeight()) {
                continue;
            }
            boolean current = i == highlight && (mSelecting || isShowing(i));
            TextPaint paint = layout.getPaint();
            paint.set(current ? mCurrentPaint : mNormalPaint);
            canvas.save();
            canvas.translate(x, y);
            layout.draw(canvas);
            canvas.restore();
        }
        if (mSelecting) {
            // 中线和右侧的播放按钮
            canvas.drawLine(getPaddingLeft(), centerY, getWidth() - getPaddingRight() - mPlayButtonWidth, centerY, mIndicatorPaint);
            float cx = getWidth() - getPaddingRight() - mPlayButtonWidth / 2;
            float r = mPlayButtonWidth / 4;
            android.graphics.Path play = new android.graphics.Path();
            play.moveTo(cx - r / 2, centerY - r);
            play.lineTo(cx + r, centerY);
            play.lineTo(cx - r / 2, centerY + r);
            play.close();
            canvas.drawPath(play, mIndicatorPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mDraggable || mLayouts.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mLastY = mDownY;
                mMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mMoved && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mMoved = true;
                    if (!mSelecting) {
                        mSelecting = true;
                        if (mOnPlayClickListener != null) {
                            mOnPlayClickListener.onPause();
                        }
                    }
                }
                if (mMoved) {
                    mDragOffset += mLastY - event.getY();
                    float min = -lineOffset(Math.max(mCurrentLine, 0));
                    float max = lineOffset(mLayouts.size() - 1) + min;
                    mDragOffset = Math.max(min, Math.min(max, mDragOffset));
                    invalidate();
                }
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!mMoved && mSelecting) {
                    boolean onPlay = event.getX() >= getWidth() - getPaddingRight() - mPlayButtonWidth;
                    long position = onPlay ? mLines.get(centerLine()).start.mseconds : NO_LINE;
                    mSelecting = false;
                    mDragOffset = 0;
                    invalidate();
                    if (mOnPlayClickListener != null) {
                        mOnPlayClickListener.onPlayClick(position);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnPlayClickListener {
        /** 开始拖动字幕 */
        void onPause();

        /**
         * 点击播放
         *
         * @param newPlayPosition 选中那句的开始时间；{@link #NO_LINE} 表示没选字幕，只继续播放
         * @return 是否已处理
         */
        boolean onPlayClick(long newPlayPosition);
    }
}
