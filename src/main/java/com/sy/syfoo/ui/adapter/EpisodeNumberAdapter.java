/*
 * Shows episode numbers as square cells in a row capped at six. With more than six episodes the
 * row shows the first two, then "...", then the last three; e.g. for episodes 1 to 10 it shows 1,
 * 2, ..., 8, 9, 10. setDatas stores the list, the parent movie detail and a base position. Each
 * cell's click passes all of these back to a SearchGridAdapter.ItemClickListener.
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
import com.sy.syfoo.data.bean.EpisodeListResponse;
import com.sy.syfoo.data.bean.SearchAllResponse;
import com.sy.syfoo.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class EpisodeNumberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3> datas = new ArrayList<>();
    private final int screenWidth;
    /**
     * Set by setDatas to true when the list holds more than six episodes; it switches cells 2 to 5
     * into the shortened layout.
     */
    private boolean isMoreShow = false;
    private SearchGridAdapter.ItemClickListener lister;
    /**
     * Not used in this adapter; it is handed to the listener on each click.
     */
    private int basePosition;
    private SearchAllResponse.SearceAllSearchMovieDetail searchMovieDetailBean2;

    public EpisodeNumberAdapter(Context context) {
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);

    }

    private class EpisodeHolder extends RecyclerView.ViewHolder {
        View itemRoot;
        TextView episodeText;

        public EpisodeHolder(View view) {
            super(view);
            itemRoot = view;
            episodeText = view.findViewById(R.id.dBiR);
            // Each cell is square, with sides 2/15 of the screen width; e.g. 1080 px gives 144 px.
            int width = DeviceUtils.getScreenWidth(context);
            ViewGroup.LayoutParams layoutParams = itemRoot.getLayoutParams();
            layoutParams.width = width * 2 / 15;
            layoutParams.height = width * 2 / 15;
            itemRoot.setLayoutParams(layoutParams);
        }
    }

    private void setHolder_SearHolder( EpisodeHolder holder, int position) {
        // epsBean is always datas.get(position), even for cells 2 to 5 when the row is shortened.
        // The listener also receives isMoreShow and the full list.
        final EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3 epsBean = datas.get(position);
        if (isMoreShow && position == 2) {
            holder.episodeText.setText("...");
        } else if (isMoreShow && position == 3) {
            // Cells 3 to 5 count back from the end: with 10 episodes, cell 3 reads index 7
            // (episode 8), cell 4 index 8 and cell 5 index 9.
            holder.episodeText.setText(datas.get(datas.size() - 3).eps_num + "");
        } else if (isMoreShow && position == 4) {
            holder.episodeText.setText(datas.get(datas.size() - 2).eps_num + "");
        } else if (isMoreShow && position == 5) {
            holder.episodeText.setText(datas.get(datas.size() - 1).eps_num + "");
        } else {
            holder.episodeText.setText(epsBean.eps_num + "");
        }
        // The text colour is set again on each bind, so a recycled cell always shows the same
        // colour.
        holder.episodeText.setTextColor(context.getResources().getColor(R.color.aDu));
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lister != null) {
                    lister.itemClickEPSNum(searchMovieDetailBean2, epsBean, position, basePosition,
                             isMoreShow, datas);
                }

            }
        });
    }

    public List<EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3> getDatas() {
        // Returns the adapter's own list and not a copy, so any change the caller makes alters
        // what the adapter shows.
        return datas;
    }

    @Override
    public int getItemCount() {
        // Caps the row at six cells; the shortened labels in setHolder_SearHolder rely on this
        // count.
        if (datas.size() > 6) {
            return 6;
        }
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EpisodeHolder) {
            setHolder_SearHolder((EpisodeHolder) holder, position);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the constructor was given null.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.w25publish_increased, parent, false);
        return new EpisodeHolder(view);
    }

    public void setDatas(SearchAllResponse.SearceAllSearchMovieDetail searchMovieDetailBean2,
                         List<EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3> datas, int position) {
        // A null list keeps the earlier episodes and isMoreShow, but the base position and the
        // detail are still replaced.
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
            isMoreShow = datas.size() > 6;

        }
        basePosition = position;
        this.searchMovieDetailBean2 = searchMovieDetailBean2;
    }


    public void setOnItemClick(SearchGridAdapter.ItemClickListener lister) {
        this.lister = lister;
    }
}
