/*
 * Displays equally sized text chips, and tapping a chip makes it the only selected one. The
 * selection state lives on the SelectableItem objects themselves. A click clears isselect on every
 * item, sets it on the tapped one, redraws the whole list, and then informs the optional
 * ItemClickListener. Binding reads isselect to pick the colours and background, so after the
 * redraw each chip shows the new state. getDatas hands out the adapter's own list, which lets
 * callers read which item is selected.
 */
package com.sy.syfoo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * RecyclerView adapter that displays selectable text chips.
 * Only one chip can be selected at a time; clicking one deselects all others.
 */
public class TextChipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Data list. */
    private List<SelectableItem> datas = new ArrayList<>();

    private LayoutInflater inflater;
    private final int screenWidth;

    /**
     * May be filled from the parent view in onCreateViewHolder when null.
     */
    private Context context;

    /** Creates an adapter bound to the given context. */
    public TextChipAdapter(Context context) {
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    private void setHolder_SearHolder(TextChipViewHolder holder, int position) {
        SelectableItem item = datas.get(position);
        holder.label.setText(item.title);
        // isselect chooses between the selected and unselected text colour and background
        // drawable.
        if (item.isselect) {
            holder.label.setTextColor(context.getResources().getColor(R.color.aeh));
            holder.label.setBackground(context.getResources().getDrawable(R.drawable.h7listen_shrink));
        } else {
            holder.label.setTextColor(context.getResources().getColor(R.color.aCX));
            holder.label.setBackground(context.getResources().getDrawable(R.drawable.k22paused_trackers));
        }
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Repeated taps inside ClickUtils' double-click window are ignored, so neither the
                // selection nor the listener changes.
                if (ClickUtils.isDoubleClick()) {
                    return;
                }
                // Clearing every item first leaves exactly one chip selected after the tap, even
                // if the list arrived with several flagged.
                Iterator<SelectableItem> iterator = datas.iterator();
                while (iterator.hasNext()) {
                    iterator.next().isselect = false;
                }
                item.isselect = true;
                // A full refresh is needed because the previously selected chip can be at any
                // position.
                notifyDataSetChanged();
                // The listener runs after the state change, so it receives the tapped item already
                // marked selected.
                if (lister != null) {
                    lister.onItemClick(item);
                }
            }
        });
    }

    /** Returns the current data list (contains the selected state of each chip). */
    public List<SelectableItem> getDatas() {
        // Returns the field itself rather than a copy, so any change the caller makes alters what
        // the adapter binds.
        return datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextChipViewHolder) {
            setHolder_SearHolder((TextChipViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context when none was given, before the inflater and the
        // colour lookups during binding need it.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.v0screen_suspended, parent, false);
        return new TextChipViewHolder(view);

    }

    /** Replaces the data list when the given list is not null. */
    public void setDatas(List<SelectableItem> list) {
        // A null list keeps the current chips. The adapter is not notified here.
        if (list != null) {
            datas.clear();
            datas.addAll(list);
        }
    }

    /** ViewHolder for a text chip. */
    private class TextChipViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        View     divider;

        /** Hides the divider and sizes the chip to 3/10 of the screen width with a 3:1 ratio. */
        public TextChipViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.daeq);
            divider = view.findViewById(R.id.dBXR);
            divider.setVisibility(View.GONE);
            // With a 1080 px screen: 1080 * 3 / 10 = 324 px wide and 324 / 3 = 108 px tall.
            int px = screenWidth * 3 / 10;
            ViewGroup.LayoutParams lps = label.getLayoutParams();
            lps.width = px;
            lps.height = px / 3;
            label.setLayoutParams(lps);
        }
    }

    /** Empty ViewHolder with no content. */
    private class PlainViewHolder extends RecyclerView.ViewHolder {
        public PlainViewHolder(View view) {
            super(view);
        }
    }

    public interface ItemClickListener {
        void onItemClick(SelectableItem item);
    }

    /**
     * Null until setItemClickLister is called. Clicks still update the selection without a
     * listener.
     */
    private ItemClickListener lister;

    /** Sets the chip click listener. */
    public void setItemClickLister(ItemClickListener lister) {
        this.lister = lister;
    }
}
