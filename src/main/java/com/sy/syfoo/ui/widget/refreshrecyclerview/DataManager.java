/*
 * Defines the list operations an adapter delegates to, plus an ArrayList-backed implementation
 * that tells its AdapterHost to redraw after each add, remove or replace that changes the list.
 * Reads never notify.
 */
package com.sy.syfoo.ui.widget.refreshrecyclerview;

import com.sy.syfoo.util.ListUtils;
import com.sy.syfoo.json.LogUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * desc : 　　RecycleViewi 数据管理器
 */
public interface DataManager<T> {
    public abstract void addMoreData(T item);

    public abstract void addMoreData(List<T> collection);

    public abstract int getCount();

    public abstract T getItem(int i);

    public abstract int getItemCount();

    public abstract List<T> getListData();

    public abstract boolean removeData(T t);

    public abstract boolean removeItem(int i);

    public abstract void setListData(List<T> collection);

    /***
     * desc : 　　RecycleViewi 数据管理器
     */
    public static class ListDataManager<T> implements DataManager<T> {

        private AdapterHost<T> adapter;
        private List<T> items;

        /**
         * Copies the given items into the new list and notifies the host during construction.
         */
        public ListDataManager(AdapterHost<T> adapterhost, List<T> collection) {
            this(adapterhost);
            setListData(collection);
        }

        public ListDataManager(AdapterHost<T> adapterhost) {
            items = new ArrayList<>();
            adapter = adapterhost;
        }

        @Override
        public void addMoreData(List<T> collection) {
            // Null or empty input returns early without notifying the host.
            if (ListUtils.isEmpty(collection))
                return;
            items.addAll(collection);
            adapter.notifyAdapterDataChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public T getItem(int i) {
            return items.get(i);
        }

        @Override
        public int getItemCount() {
            return getCount();
        }

        @Override
        public List<T> getListData() {
            // Returns the live internal list; changes made through it bypass the host
            // notification.
            return items;
        }

        @Override
        public boolean removeData(T t) {
            // Removes the first equal element; returns false without notifying when the list is
            // empty or lacks it.
            if (ListUtils.isEmpty(items) || !items.contains(t))
                return false;
            items.remove(t);
            adapter.notifyAdapterDataChanged();
            return true;
        }

        @Override
        public boolean removeItem(int i) {
            // An out-of-range index returns false instead of throwing, for example index 3 on a
            // list of size 3.
            if (i < 0 || i >= getCount())
                return false;
            items.remove(i);
            adapter.notifyAdapterDataChanged();
            return true;
        }

        @Override
        public void setListData(List<T> collection) {
            // A null or empty collection leaves the list cleared, and the host is still notified
            // so the view empties.
            items.clear();
            if (!ListUtils.isEmpty(collection))
                items.addAll(collection);
            LogUtils.log((new StringBuilder("size : ")).append(items.size()).toString());
            adapter.notifyAdapterDataChanged();
        }

        @Override
        public void addMoreData(T item) {
            // Null items are ignored without notifying the host.
            if (item == null)
                return;
            items.add(item);
            adapter.notifyAdapterDataChanged();
        }
    }
}
