/*
 * Generic RecyclerView adapter base over a list of items. Subclasses supply the layout for each
 * view type, build the holder from the inflated view and fill it for each position. Binding looks
 * up the item by position and uses the payload variant only when payloads are present.
 */
package com.sy.syfoo.ui.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsRVAdapter<T, Holder extends AbsHolder> extends RecyclerView.Adapter<Holder> {
    protected List<T> mData = new ArrayList<>();
    protected Context mContext;
    Holder holder;

    protected String TAG;

    /**
     * The list is kept as given, not copied, and must be non-null because getItemCount calls size
     * on it.
     */
    public AbsRVAdapter(Context context, List<T> data) {
        mData = data;
        mContext = context;

        // Takes the last dot-separated part of AbsRVAdapter's own name, so TAG is always
        // "AbsRVAdapter" whatever the subclass.
        String cn[] = AbsRVAdapter.class.getName().split("\\.");
        TAG = cn[cn.length - 1];
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        holder = getViewHolder(LayoutInflater.from(parent.getContext()).inflate(setLayoutId(viewType), parent, false), viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        bindData(holder, position, mData.get(position));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position, List<Object> payloads) {
        // Non-empty payloads go to the four-argument bindData, whose default does nothing, so
        // partial updates are dropped unless a subclass overrides it.
        if (payloads != null && !payloads.isEmpty()) {
            bindData(holder, position, mData.get(position), payloads);
        } else {
            bindData(holder, position, mData.get(position));
        }
    }

    protected abstract Holder getViewHolder(View view, int viewType);

    protected abstract int setLayoutId(int viewType);

    protected abstract void bindData(Holder holder, int position, T item);

    protected void bindData(Holder holder, int position, T item, List<Object> paylod) {
        //有关联payoads处理，则重写此方法进行处理
    }

    public Context getContext() {
        return mContext;
    }
}
