/*
 * Shows search results from SearchGossipResponse as rows of their keys, passing a tap on the key
 * text to an optional ItemClickListener.
 */
package com.sy.syfoo.ui.adapter;

import android.content.Context;
import android.view.View;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.SearchGossipResponse;
import com.sy.syfoo.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import com.sy.syfoo.ui.widget.refreshrecyclerview.adapter.ViewHolder;

import java.util.List;

public class GossipResultAdapter extends BaseAdapter<SearchGossipResponse.GossipBean.ResultsBean> {
    private ItemClickListener<SearchGossipResponse.GossipBean.ResultsBean> listener;

    public GossipResultAdapter(Context context, List<SearchGossipResponse.GossipBean.ResultsBean> datas) {
        super(context, R.layout.z10logout_error, datas);
    }

    public void setListener(ItemClickListener<SearchGossipResponse.GossipBean.ResultsBean> l) {
        listener = l;
    }

    @Override
    public void convert(ViewHolder holder, final SearchGossipResponse.GossipBean.ResultsBean item, final int position) {

        // Null items are left unbound. The key goes through string concatenation, so a null key
        // shows as "null".
        if (item != null) {
            holder.setText(R.id.dBsz, item.getKey() + "");
            holder.setOnclickListener(R.id.dBsz, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Taps are ignored until setListener is called, and the position passed is the
                    // one captured at bind time.
                    if (listener != null) {
                        listener.onItemClick(position, item, view);
                    }
                }
            });
        }

    }

}
