/*
 * Shows movie entries as rows with a circular cover and a title, using the same row layout and
 * view ids as the cast list, and hands taps to an optional OnThumbnailClickListener. setDatas
 * fills the adapter's own list, onCreateViewHolder inflates the row, and setHolder_SearHolder
 * binds the text, image and click handler.
 */
package com.sy.syfoo.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.ClickUtils;
import com.sy.syfoo.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private LayoutInflater inflater;
    /**
     * The adapter owns this list and setDatas refills it in place, so it is never null.
     */
    private List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private Context context;
    /**
     * Set through setOnCastClickListener and may stay null, in which case taps are ignored.
     */
    private OnThumbnailClickListener onCastClickListener;

    public ThumbnailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {

        if (datas.size() > 0) {
            // A non-empty id is parsed as an integer and used as the view type, and an empty one
            // gives 0. For an id of "42" the row's type is 42, yet onCreateViewHolder inflates the
            // same layout for any type.
            return TextUtils.isEmpty(datas.get(position).getId()) ? 0 : Integer.parseInt(datas.get(position).getId());
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        if (holder instanceof ThumbnailHolder) {

            setHolder_SearHolder((ThumbnailHolder) holder, position);
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // If the constructor was given a null context, the parent's context is used. The inflater
        // is built once from it and reused.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {

            inflater = LayoutInflater.from(context);

        }
        View itemView;
        itemView = inflater.inflate(R.layout.r6news_inhale, parent, false);

        return new ThumbnailHolder(itemView);
    }

    private class ThumbnailHolder extends RecyclerView.ViewHolder {
        ImageView poster;
        TextView titleView;

        public ThumbnailHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.dGTL);
            titleView = itemView.findViewById(R.id.dedS);
        }
    }

    private void setHolder_SearHolder(ThumbnailHolder holder, int position) {
        final HomePageResponse.DataBeanX.DataBean.Movies20Bean movie = datas.get(position);
        holder.titleView.setText(movie.getTitle());
        holder.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadCircleUrl(AppContextHolder.getContext(), holder.poster, movie.getCover(), R.mipmap.b23attributed_edge);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps flagged by ClickUtils are dropped. The listener receives the entry
                // captured at bind time.
                if (ClickUtils.isDoubleClick()) {
                    return;
                }

                if (onCastClickListener != null) {
                    onCastClickListener.onThumbnailClick(movie);

                }
            }
        });

    }


    public void setDatas(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> datas) {
        // A null list keeps the current entries. A non-null list replaces them by clearing and
        // copying.
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    public void setOnCastClickListener(OnThumbnailClickListener listener) {

        this.onCastClickListener = listener;
    }


    public interface OnThumbnailClickListener {
        void onThumbnailClick(HomePageResponse.DataBeanX.DataBean.Movies20Bean cast);
    }


}
