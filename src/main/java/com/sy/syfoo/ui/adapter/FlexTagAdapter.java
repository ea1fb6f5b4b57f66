/*
 * Binds a list of FlexBean items into BaseAdapter rows, showing each item's title and picking one
 * of two backgrounds from isSelect(). A click on the dCfT view is forwarded to an optional
 * ItemClickListener with the bound position and bean. The adapter never changes the selection flag
 * itself, so callers must update the beans and refresh the list.
 */
package com.sy.syfoo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.FlexHomeResponse;
import com.sy.syfoo.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import com.sy.syfoo.ui.widget.refreshrecyclerview.adapter.ViewHolder;

import java.util.List;

public class FlexTagAdapter extends BaseAdapter<FlexHomeResponse.DataBean.FlexBean> {


    /**
     * Optional; while it is null, clicks are silently ignored.
     */
    ItemClickListener<FlexHomeResponse.DataBean.FlexBean> listener;

    public FlexTagAdapter(Context context, List<FlexHomeResponse.DataBean.FlexBean> datas) {
        super(context, R.layout.u8access_danser, datas);
    }

    public void setListener(ItemClickListener<FlexHomeResponse.DataBean.FlexBean> listener) {
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final FlexHomeResponse.DataBean.FlexBean flexBean, final int position) {
        holder.setText(R.id.dfGb, flexBean.getTitle());

        TextView tvTag = (TextView) holder.getView(R.id.dfGb);
        // The background is set in both branches so a reused row never keeps the look of the item
        // it showed before.
        if (flexBean.isSelect()) {
            tvTag.setBackground(context.getResources().getDrawable(R.drawable.e14collins_offscreen));
        } else {
            tvTag.setBackground(context.getResources().getDrawable(R.drawable.f16cheeks_load));
        }
        // position and flexBean are final so the anonymous listener captures the values from this
        // bind.
        holder.setOnclickListener(R.id.dCfT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FlexTagAdapter.this.listener != null) {
                    FlexTagAdapter.this.listener.onItemClick(position, flexBean, v);
                }
            }
        });
    }
}
