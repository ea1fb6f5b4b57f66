package com.sy.syfoo.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的等间距：左右各留 margin，剩下的宽度平分到每列之间
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {

    private final int margin;
    private final int recyclerViewHeight;
    private final int recyclerViewWidth;
    private final int childHeight;
    private final int childWidth;
    private final int spanCount;

    public MarginDecoration(int margin, int recyclerViewHeight, int recyclerViewWidth, int childHeight, int childWidth, int spanCount) {
        this.margin = margin;
        this.recyclerViewHeight = recyclerViewHeight;
        this.recyclerViewWidth = recyclerViewWidth;
        this.childHeight = childHeight;
        this.childWidth = childWidth;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (childWidth <= 0 || spanCount <= 1 || recyclerViewWidth <= 0) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        int cellWidth = recyclerViewWidth / spanCount;
        int edge = Math.min(margin, Math.max(0, (recyclerViewWidth - spanCount * childWidth) / 2));
        int gap = (recyclerViewWidth - 2 * edge - spanCount * childWidth) / (spanCount - 1);
        // 该列子项应在的横坐标，减去格子本来的起点就是左偏移
        int left = edge + column * (childWidth + gap) - column * cellWidth;
        outRect.left = left;
        outRect.right = cellWidth - childWidth - left;
        if (position >= spanCount && childHeight > 0 && recyclerViewHeight > childHeight) {
            outRect.top = Math.min(gap, recyclerViewHeight - childHeight);
        }
    }
}
