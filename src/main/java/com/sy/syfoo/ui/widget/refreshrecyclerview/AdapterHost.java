/*
 * Lets a data manager ask its adapter to redraw, and lets callers swap managers.
 */
package com.sy.syfoo.ui.widget.refreshrecyclerview;

/***
 * desc : 　　RecyclerView 数据管理
 */
public interface AdapterHost<T> {
    public abstract void notifyAdapterDataChanged();

    public abstract void setAdapterDataManager(DataManager<T> adapterDataManager);
}
