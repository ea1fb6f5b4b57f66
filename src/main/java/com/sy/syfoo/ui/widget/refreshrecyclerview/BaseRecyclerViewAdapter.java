/*
 * RecyclerView adapter that keeps no list of its own: each data call is forwarded to a
 * DataManager, which calls back notifyAdapterDataChanged after it changes the list. The item-init
 * listener supplies the layout and view type, the bind-data listener fills each holder, and an
 * optional click listener is wired on each bind. Replacing the manager through
 * setAdapterDataManager redraws the whole list.
 */
package com.sy.syfoo.ui.widget.refreshrecyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.util.AppContextHolder;

import java.util.List;

/***
 * desc : 　　RecyclerView 封装基类适配器
 */
public class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.RecyclerViewHolder>
        implements AdapterHost<T>, DataManager<T> {
    /**
     * Starts as a ListDataManager that holds this adapter as its host, so changes made through the
     * adapter reach notifyDataSetChanged.
     */
    private DataManager<T> mDataManger;//定义数据源集合管理器
    private OnRecyclerViewBindDataListener<T> mDataBindListner;//定义RecyclerViewId绑定数据监听器
    private OnRecyclerViewItemInitListener mItemInitListener;//定义RecyclerViewItem状态监听器
    private OnRecyclerViewClickListener<T> mItemClickListener;//定义RecyclerViewItem点击监听器


    /**
     * Both listeners are required; passing null for either throws NullPointerException before any
     * field is set.
     */
    public BaseRecyclerViewAdapter(OnRecyclerViewBindDataListener<T> dataListener, OnRecyclerViewItemInitListener<T> itemInitListener) {
        if (dataListener == null)
            throw new NullPointerException("OnRecyclerViewBindDataListener cannot be null");
        if (itemInitListener == null)
            throw new NullPointerException("OnRecyclerViewItemInitListener cannot be null");
        mDataManger = new DataManager.ListDataManager<>(this);
        this.mDataBindListner = dataListener;
        this.mItemInitListener = itemInitListener;
    }


    @Override
    public void addMoreData(List<T> collection) {
        mDataManger.addMoreData(collection);
    }

    @Override
    public void addMoreData(T item) {
        mDataManger.addMoreData(item);
    }

    public void addOnRecyclerViewClickListener(OnRecyclerViewClickListener<T> recyclerViewClickListener) {
        mItemClickListener = recyclerViewClickListener;
    }

    @Override
    public int getCount() {
        return mDataManger.getCount();
    }

    @Override
    public T getItem(int i) {
        return mDataManger.getItem(i);
    }

    @Override
    public int getItemCount() {
        return mDataManger.getItemCount();
    }

    /**
     * Final, so subclasses can't bypass the listener; the listener gets both the position and the
     * item at that position, which the manager fetches by index.
     */
    @Override
    public final int getItemViewType(int position) {
        return mItemInitListener.getItemViewType2(position, getItem(position));
    }

    @Override
    public List<T> getListData() {
        return mDataManger.getListData();
    }

    @Override
    public void notifyAdapterDataChanged() {
        notifyDataSetChanged();
    }

    public void onBindData(RecyclerViewHolder holder, int position, T item) {
    }

    /**
     * Click and long-click handlers are set again on every bind, and only once a click listener
     * has been added; they report the position and item as of this bind. Binding goes to the
     * bind-data listener, and onBindData is the subclass hook for the other branch.
     */
    @Override
    public final void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        //这里只是简单实现瞭点击事件回调，其实实际开发中按需求来，有些需要触发ViewId 有些则是item 都只是简单的回调而已
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickListener.onItemClick(holder.itemView, position, getItem(position));
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return mItemClickListener.onItemLongClick(holder.itemView, position, getItem(position));
                }
            });
        }
        if (mDataBindListner != null)
            mDataBindListner.bindData(holder, position, getItem(position));
        else
            onBindData(holder, position, getItem(position));
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        return new RecyclerViewHolder(LayoutInflater.from(viewgroup.getContext()).inflate(mItemInitListener.getItemLayoutId(i), viewgroup, false));
    }

    @Override
    public boolean removeData(T t) {
        return mDataManger.removeData(t);
    }

    @Override
    public boolean removeItem(int i) {
        return mDataManger.removeItem(i);
    }

    /**
     * Swaps the backing manager and redraws at once; later changes are drawn only if the new
     * manager notifies this adapter.
     */
    @Override
    public void setAdapterDataManager(DataManager<T> adapterDataManager) {
        mDataManger = adapterDataManager;
        notifyDataSetChanged();
    }

    @Override
    public void setListData(List<T> collection) {
        mDataManger.setListData(collection);
    }


    public static interface OnRecyclerViewBindDataListener<T> {
        public abstract void bindData(RecyclerViewHolder ViewHolder, int i, T t);
    }

    /***
     * desc : 　　根据位置获取的RecyclerViewId
     */
    public static interface OnRecyclerViewItemInitListener<T> {
        public abstract int getItemLayoutId(int i);

        public abstract int getItemViewType2(int i, T t);
    }


    /***
     * desc : 　　添加点击监听
     */
    public static interface OnRecyclerViewClickListener<T> {

        public abstract boolean onItemLongClick(View view, int i, T t);

        public abstract void onItemClick(View view, int i, T t);
    }

    /***
     * desc : 　　RecyclerView 自定义ViewHolder
     */
    public static final class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public RecyclerViewHolder(View itemView) {
            super(itemView);
        }

        //findViewById
        public <T extends View> T viewById(int id) {
            return AppContextHolder.ViewFinder.findView(itemView, id);
        }

    }
}
