package com.sy.syfoo.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局：子 View 从左到右排列，一行放不下就换行；maxLines 大于 0 时只显示前 maxLines 行
 */
public class FlowLayout extends ViewGroup {

    /** 每个子 View 所在的行，-1 表示不显示 */
    private final List<Integer> mChildLines = new ArrayList<>();
    private final List<Integer> mLineHeights = new ArrayList<>();
    private int mLines;
    private int mMaxLines;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 最多显示的行数，0 表示不限
     */
    public void setMaxLines(int maxLines) {
        if (mMaxLines != maxLines) {
            mMaxLines = maxLines;
            requestLayout();
        }
    }

    public int getMaxLines() {
        return mMaxLines;
    }

    /**
     * 上次测量时全部子 View 排成的行数(不受 maxLines 限制)
     */
    public int getLines() {
        return mLines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int available = modeWidth == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : sizeWidth - getPaddingLeft() - getPaddingRight();

        mChildLines.clear();
        mLineHeights.clear();
        int line = -1;
        int lineWidth = 0;
        int lineHeight = 0;
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                mChildLines.add(-1);
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (line < 0 || (lineWidth > 0 && lineWidth + childWidth > available)) {
                // 换行
                if (line >= 0) {
                    mLineHeights.add(lineHeight);
                }
                line++;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            maxWidth = Math.max(maxWidth, lineWidth);
            mChildLines.add(line);
        }
        if (line >= 0) {
            mLineHeights.add(lineHeight);
        }
        mLines = mLineHeights.size();

        int shownLines = mMaxLines > 0 ? Math.min(mMaxLines, mLines) : mLines;
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < shownLines; i++) {
            height += mLineHeights.get(i);
        }
        int width = maxWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int shownLines = mMaxLines > 0 ? Math.min(mMaxLines, mLines) : mLines;
        int top = getPaddingTop();
        int left = getPaddingLeft();
        int currentLine = 0;
        for (int i = 0; i < getChildCount() && i < mChildLines.size(); i++) {
            View child = getChildAt(i);
            int line = mChildLines.get(i);
            if (line < 0) {
                continue;
            }
            if (line >= shownLines) {
                // 超出最大行数的不显示
                child.layout(0, 0, 0, 0);
                continue;
            }
            while (currentLine < line) {
                top += mLineHeights.get(currentLine);
                left = getPaddingLeft();
                currentLine++;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
