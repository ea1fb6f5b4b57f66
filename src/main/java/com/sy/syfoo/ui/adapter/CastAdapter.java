/*
 * Shows a list of cast entries in a RecyclerView, each row with a circular photo and a name, and
 * hands taps on a row to an optional OnCastClickListener. setDatas fills the adapter's own list,
 * which getItemCount and binding both read. onCreateViewHolder inflates one layout for every row,
 * and setHolder_SearHolder fills that row and attaches its click handler.
 */
package com.sy.syfoo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.MovieDetailResponse2;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.ClickUtils;
import com.sy.syfoo.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private LayoutInflater inflater;
    /**
     * The adapter owns this list and setDatas refills it in place rather than replacing the
     * reference, so it is never null.
     */
    private List<MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean3> datas = new ArrayList<>();
    private Context context;
    private OnCastClickListener onCastClickListener;

    public CastAdapter(Context context) {
        this.context = context;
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


        if (holder instanceof CastHolder) {

            setHolder_SearHolder((CastHolder) holder, position);
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // If the constructor was given a null context, the parent's context is used on first
        // creation. The inflater is built once and reused for later rows.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {

            inflater = LayoutInflater.from(context);

        }
        View itemView;
        itemView = inflater.inflate(R.layout.r6news_inhale, parent, false);

        return new CastHolder(itemView);
    }

    private class CastHolder extends RecyclerView.ViewHolder {
        ImageView poster;
        TextView nameView;

        public CastHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.dGTL);
            nameView = itemView.findViewById(R.id.dedS);

        }
    }


    private void setHolder_SearHolder(CastHolder holder, int position) {
        // The bean is captured as final so the click handler reports the entry bound at this
        // moment.
        final MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean3 cast = datas.get(position);

        holder.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.nameView.setText(cast.star_name);
        ImageLoader.loadCircleUrl(AppContextHolder.getContext(), holder.poster, cast.cover, R.mipmap.b23attributed_edge);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps that ClickUtils reports as a repeat are dropped before the listener is
                // reached. With no listener set, a tap does nothing.
                if (ClickUtils.isDoubleClick()) {
                    return;
                }

                if (onCastClickListener != null) {
                    onCastClickListener.onCastClick(cast);
                }


            }
        });


    }


    public void setDatas(List<MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean3> datas) {
        // A null list is ignored and leaves the current entries in place. Otherwise the old
        // entries are cleared and the new ones are copied in.
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    public void setOnCastClickListener(OnCastClickListener listener) {

        this.onCastClickListener = listener;
    }


    public interface OnCastClickListener {
        void onCastClick(MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean3 cast);
    }


}
