/*
 * Shows a list of SelectableItem titles in sized tiles with dividers, where a tap leaves only the
 * tapped item selected. setDatas copies the items into the adapter's own list. Binding colors each
 * title by its isselect flag. A tap clears every flag, sets the tapped one, redraws all rows and
 * reports the item to the listener.
 */
package com.sy.syfoo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.SelectableItem;
import com.sy.syfoo.util.ClickUtils;
import com.sy.syfoo.util.DeviceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter: setDatas copies into it, while getDatas hands out this same list, so
     * changes callers make to it show here.
     */
    private List<SelectableItem> datas = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private SearchItemClickListener lister;
    /**
     * Read once in the constructor; the tile size in every holder is derived from it.
     */
    private final int screenWidth;

    public SearchAdapter(Context context) {
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof SearchHolder) {
            setHolder_SearHolder((SearchHolder) viewHolder, position);
        }
    }


    public List<SelectableItem> getDatas() {
        return datas;
    }

    /**
     * A null list is ignored and leaves the old items in place; no refresh is triggered, so the
     * caller must notify.
     */
    public void setDatas(List<SelectableItem> data) {
        if (data != null) {
            datas.clear();
            datas.addAll(data);
        }
    }

    public void setItemClickLister(SearchItemClickListener lister) {
        this.lister = lister;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        if (context == null) {
            context = viewGroup.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.v0screen_suspended, viewGroup, false);
        return new SearchHolder(view);
    }


    private class SearchHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        View divider;
        LinearLayout itemLayout;

        public SearchHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.daeq);
            divider = itemView.findViewById(R.id.dBXR);
            itemLayout = itemView.findViewById(R.id.ddtl);
            // Fits four tiles per row after 64 is subtracted, with height a third of width: a
            // screen width of 1080 gives 254 by 84.
            int dimension = (int) (screenWidth - 64) / 4;
            ViewGroup.LayoutParams layoutParams = titleText.getLayoutParams();
            layoutParams.width = dimension;
            layoutParams.height = dimension / 3;
            titleText.setLayoutParams(layoutParams);
        }
    }

    private class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }



    private void setHolder_SearHolder(SearchHolder holder, int position
    ) {
        final SelectableItem item = datas.get(position);
        holder.titleText.setText(item.title);
        if (item.isselect) {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.aeh));
        } else {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.aCX));
        }

        // Set on each bind so the listener captures the item now shown; it replaces the listener
        // left from the holder's previous row.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ClickUtils.isDoubleClick flags are dropped before any state changes.
                if (ClickUtils.isDoubleClick()) {
                    return;
                }
                // Clears every flag before setting the tapped item, which keeps the selection to
                // one item; notifyDataSetChanged then recolors all rows.
                Iterator<SelectableItem> iterator = datas.iterator();
                while (iterator.hasNext()) {
                    SelectableItem next = iterator.next();
                    next.isselect = false;
                }
                item.isselect = true;
                notifyDataSetChanged();
                if (lister != null) {
                    lister.onItemClick(item);
                }
            }
        });

        // The last row hides its divider; because rows are recycled, the other branch has to show
        // it again.
        if (datas.size() - 1 == position) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }


    public interface SearchItemClickListener {
        void onItemClick(SelectableItem item);
    }

}
