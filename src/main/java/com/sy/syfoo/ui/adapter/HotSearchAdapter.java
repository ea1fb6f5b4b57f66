/*
 * Shows ranked search terms from ChannelItem beans, each row with its order number and title. The
 * first three positions get their own bold colours, and later rows use a normal style. Tapping a
 * row reports the search with a rank code derived from the adapter type and the given source. It
 * then sets SearchMovieFragment.search_text_type to 3 and passes the title to the tag listener.
 */
package com.sy.syfoo.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.ChannelListResponse;
import com.sy.syfoo.ui.fragment.SearchFragment;
import com.sy.syfoo.ui.fragment.SearchMovieFragment;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

public class HotSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private List<ChannelListResponse.ChannelItem> datas = new ArrayList<>();
    private ResultClickListener mOnMoreClickListener;
    private LayoutInflater inflater;
    /**
     * Passed unchanged as the source argument of every search report.
     */
    private final int mSource;

    /**
     * Chooses the rank code sent with each report; see the mapping in the click handler.
     */
    private int mAdapterType;

    /**
     * Receives the tapped title; it is called without a null check, so it must be non-null.
     */
    private final SearchFragment.OnTagClickListener lister;


    public interface ResultClickListener {
        void onClick(ChannelListResponse.ChannelItem hotSectionBean, int pos);
    }


    public HotSearchAdapter(Activity context, int adapterType, SearchFragment.OnTagClickListener lister, int source) {
        this.context = context;
        mAdapterType = adapterType;
        this.lister = lister;
        mSource = source;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof RankHolder) {
            bindRankHolder((RankHolder) holder, position);
        }
    }

    private void bindRankHolder(RankHolder holder, int pos) {
        final int position = pos;
        ChannelListResponse.ChannelItem resultItem = datas.get(position);
        // Shows the bean's own order field, not the position, so the number shown need not follow
        // the row's colour tier.
        holder.rankText.setText(resultItem.order + "");

        // Colour and weight go by position: positions 0, 1 and 2 each get a distinct colour in
        // bold. Every other row is set back to normal weight so a recycled view does not stay
        // bold.
        if(position == 0) {
            holder.rankText.setTextColor(AppContextHolder.getColor(R.color.acK));
            holder.rankText.setTypeface(Typeface.defaultFromStyle (Typeface.BOLD));
        } else if(position == 1) {
            holder.rankText.setTextColor(AppContextHolder.getColor(R.color.aeh));
            holder.rankText.setTypeface(Typeface.defaultFromStyle (Typeface.BOLD));
        }else if(position == 2) {
            holder.rankText.setTextColor(AppContextHolder.getColor(R.color.aEk));
            holder.rankText.setTypeface(Typeface.defaultFromStyle (Typeface.BOLD));
        }else {
            holder.rankText.setTextColor(AppContextHolder.getColor(R.color.agn));
            holder.rankText.setTypeface(Typeface.defaultFromStyle (Typeface.NORMAL));
        }
        holder.titleText.setText(resultItem.title);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Maps the adapter type to a rank code: 0 to 5, 1 to 10, 2 to 11, 3 to 13 and 4 to
                // 12, so type 3 reports 13. Any other type reports 0.
                int rank = 0;
                if(mAdapterType == 0) {
                    rank = 5;
                } else if(mAdapterType == 1) {
                    rank = 10;
                } else if(mAdapterType == 2) {
                    rank = 11;
                } else if(mAdapterType == 3) {
                    rank = 13;
                } else if(mAdapterType == 4) {
                    rank = 12;
                }

                ReportHelper.reportSearchOrder(rank, mSource,  "" + resultItem.title, -1, 3);

                // The static field is set before the listener runs, so code reached from the
                // listener already sees 3.
                SearchMovieFragment.search_text_type = 3;
                lister.onTagClickListener(resultItem.title, 3);
            }
        });
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created once on first use and reused for every holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View itemView = inflater.inflate(R.layout.k18unleashed_selected, parent, false);

        return new RankHolder(itemView);
    }

    /**
     * Copies the given items into the backing list; no notify call is made here.
     */
    public void setDatas(List<ChannelListResponse.ChannelItem> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    private class RankHolder extends RecyclerView.ViewHolder {

        TextView rankText;
        TextView titleText;
        View itemView;
        public RankHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            rankText = itemView.findViewById(R.id.dFpK);
            titleText = itemView.findViewById(R.id.ddJU);
        }
    }

    public void setOnMoreClick(ResultClickListener mOnMoreClickListener) {
        this.mOnMoreClickListener = mOnMoreClickListener;
    }

}
