/*
 * RecyclerView holder that binds its annotated fields at construction and hands out child views of
 * its item by id, caching each lookup in a SparseArray so repeated binds skip findViewById.
 */
package com.sy.syfoo.ui.adapter.base;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;


public class AbsHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews;
    View mView;

    public AbsHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
        mView = itemView;
        ButterKnife.bind(this, itemView);
    }

    // Looks up a child view once and caches it by id
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        View view = null;
        view = mViews.get(id);
        // A null cache entry counts as a miss, so an id absent from the layout is searched again
        // on every call.
        if (view == null) {
            view = mView.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;

    }
}
