/*
 * Adds equal spacing around RecyclerView items.
 */
package com.sy.syfoo.ui.widget.refreshrecyclerview.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/***
 * desc : 　　RV Item 间距
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // Only the item at layout position 0 gets top space, so gaps never double: with space 8,
        // item 0 has 8 above and below, item 1 only 8 below, leaving 8 between.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = space;
        } else {
            outRect.top = 0;
        }
    }
}
