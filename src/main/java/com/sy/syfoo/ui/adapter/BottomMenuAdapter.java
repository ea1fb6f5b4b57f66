/*
 * Fills each row of a BaseAdapter list from one ShareContent. The row's text comes from
 * getImageUrl and its icon resource id from getFlags. A click on one child view is passed, with
 * the item and its position, to an optional ItemClickListener.
 */
package com.sy.syfoo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.sy.syfoo.R;
import com.sy.syfoo.share.ShareContent;
import com.sy.syfoo.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import com.sy.syfoo.ui.widget.refreshrecyclerview.adapter.ViewHolder;

import java.util.List;

/**
 * 底部弹窗的adapter
 */

public class BottomMenuAdapter extends BaseAdapter<ShareContent> {

    /**
     * 构造器
     *
     * @param context 上下文
     * @param data    数据
     */
    public BottomMenuAdapter(Context context, List<ShareContent> data) {
        super(context, R.layout.a14items_bottom, data);
    }

    /**
     * Stays null until setListener is called, and clicks are dropped while it is null.
     */
    ItemClickListener<ShareContent> listener;

    public void setListener(ItemClickListener<ShareContent> listener) {
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder helper, final ShareContent item, final int position) {
        helper.setText(R.id.deTt, item.getImageUrl());
        ImageView view = helper.getView(R.id.dDdr);
        view.setImageResource(item.getFlags());
        // The click handler reads the listener field when the click happens, so a listener set
        // after binding still receives clicks.
        helper.setOnclickListener(R.id.dCfT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(position, item, v);
            }
        });
    }
}
