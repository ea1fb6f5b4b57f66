/*
 * Lists search hot words as tappable text items and forwards the tapped word to a
 * SearchResultAdapter4.SearchClickListener. setDatas copies the words in, binding sets each row's
 * text and click handler, and setItemClickLister supplies the receiver of those taps.
 */
package com.sy.syfoo.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class HotWordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> datas = new ArrayList<>();
    private Activity context;
    private final int screenWidth;
    private LayoutInflater inflater;
    /**
     * Receives hotwordclick calls; it must be set through setItemClickLister before any word can
     * be tapped, since the click handler calls it without a check.
     */
    private SearchResultAdapter4.SearchClickListener lister;
    private String word;
    public HotWordAdapter(Activity context) {
        this.context = context;
        this.screenWidth = DeviceUtils.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the base value gives every row the same view type, so one holder layout serves
        // all positions.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HotWordViewHolder) {
            setHolder_SearHolder((HotWordViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        View convertView= inflater.inflate(R.layout.k12change_bourbons, parent, false);
        return new HotWordViewHolder(convertView);
    }

    private void setHolder_SearHolder(HotWordViewHolder holder, int position) {
        // The word is captured as final so the click handler reports the text shown in this row at
        // bind time.
        final String hotWord = datas.get(position);
        holder.wordText.setText(hotWord);
        holder.wordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                lister.hotwordclick(hotWord);
            }
        });

    }

    /**
     * A null list leaves the current words in place; no change notification is sent here, so the
     * caller must refresh the list.
     */
    public void setDatas(List<String> datas1) {
        if (datas1 != null) {
            datas.clear();
            datas.addAll(datas1);
        }
    }

    public void setItemClickLister(SearchResultAdapter4.SearchClickListener lister) {
        this.lister=lister;
    }

    public void setWord(String word) {
        this.word = word;
    }

    private class HotWordViewHolder extends RecyclerView.ViewHolder {
        TextView wordText;
        public HotWordViewHolder(View itemView) {
            super(itemView);
            wordText = itemView.findViewById(R.id.ddJU);
        }
    }


}
