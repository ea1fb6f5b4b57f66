package com.sy.syfoo.ui.widget.sivin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sy.syfoo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图数据适配器：子类把数据绑定到每页的 View 和标题上
 */
public abstract class BaseBannerAdapter<T> {

    private final List<T> mDatas;

    public BaseBannerAdapter(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * 每一页的布局
     */
    protected int getLayoutId() {
        return R.layout.banner_item;
    }

    View createView(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(container.getContext()).inflate(getLayoutId(), container, false);
        bindView(itemView, getItem(position));
        return itemView;
    }

    /**
     * 绑定第 position 页的标题
     */
    protected abstract void bindTitle(TextView tv, T t);

    /**
     * 绑定一页
     */
    public abstract void bindView(View itemView, T t);
}
