/*
 * Shows the play history as a three-column grid that can switch into a selection mode for picking
 * entries. Rows are copied in by setDatas and handed back by getDatas. The isSelectType flag, set
 * through setSelectType, decides at bind time whether each cell shows its selection mask, and
 * decides at tap time what a tap does. In selection mode a tap flips the entry's isSelect flag and
 * rebinds that cell; otherwise it opens a download page or starts playback, chosen by videofrom.
 * After every tap, in either mode, the registered SelectListener receives the current mode.
 */
package com.sy.syfoo.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.MovieHistory;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.LocaleTextManager;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class PlayHistoryEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list shared with callers through getDatas; the isSelect flags on its entries hold
     * the selection.
     */
    private List<MovieHistory> datas = new ArrayList<>();
    private Activity context;
    private LayoutInflater inflater;
    private final int screenWidth;
    /**
     * Read on every bind and every tap; changing it through setSelectType reaches a cell only once
     * that cell is rebound.
     */
    private boolean isSelectType = false;
    /**
     * Optional; while null, taps are not reported.
     */
    private SelectListener callback;

    public PlayHistoryEditAdapter(Activity context) {
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    /**
     * The list must be non-null: the old rows are cleared first, and addAll throws
     * NullPointerException on null, which leaves the adapter empty. No notify call is made here.
     */
    public void setDatas(List<MovieHistory> list) {
        datas.clear();
        datas.addAll(list);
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
        if (holder instanceof MovieHolder) {
            MovieHolder mholder = (MovieHolder) holder;
            setHolder_SearHolder(mholder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.s14upload_checking, parent, false);
        RecyclerView.ViewHolder viewHolder = new MovieHolder(view);
        return viewHolder;
    }

    private void setHolder_SearHolder(MovieHolder holder, final int position) {
        MovieHistory moviesBean = datas.get(position);
        holder.rateText.setText(moviesBean.rate);
        holder.titleText.setText(moviesBean.title);
        ImageLoader.loadUrlNoFade(AppContextHolder.getAppContext(), holder.poster, moviesBean.postUrl, R.mipmap.b23attributed_edge);

        // Calculate and display movie playing progress
        // 计算并显示影片播放进度
        String playProgressStr = "";
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMaximumFractionDigits(2);
        // A play of 30 out of 120 shows 25% after the localized label; a zero total shows the
        // fixed 0.01% text instead of dividing by zero.
        if (moviesBean.totalPlayProgress != 0) {
            float progressRate = (float) moviesBean.playProgress / moviesBean.totalPlayProgress;
            playProgressStr = LocaleTextManager.getInstance().getStringByIndex(743) +
                    " " + nf.format(progressRate);
        } else {
            playProgressStr = LocaleTextManager.getInstance().getStringByIndex(743) + " 0.01%";
        }

        // Add season and episode info for TV shows
        // 如果是电视剧，显示季信息和集信息
        try {
            // Builds a first line such as "S01 E03": "Season 1" and "Eps 3: Title" become "S1" and
            // "E3", then one-character numbers are zero-padded. Any exception leaves only the
            // progress text.
            if (moviesBean.videofrom == 2 &&
                TextUtils.isEmpty(moviesBean.sName) == false &&
                TextUtils.isEmpty(moviesBean.eName) == false) {

                String season = moviesBean.sName.replace("Season ", "S");
                String episode = moviesBean.eName.split(":")[0];
                episode = episode.replace("Eps ", "E");

                if (TextUtils.isEmpty(season) == false && season.length() == 2) {
                    season = season.replace("S", "S0");
                }
                if (TextUtils.isEmpty(episode) == false && episode.length() == 2) {
                    episode = episode.replace("E", "E0");
                }
                playProgressStr = season + " " + episode + "\n" + playProgressStr;
            }
        } catch (Exception e) {
            // Ignore formatting errors
            // 忽略格式化的异常错误
        }
        holder.infoText.setText(playProgressStr);

        // In selection mode the mask appears on every cell, whether or not that entry is selected;
        // the icon below marks which entries are.
        if (isSelectType) {
            holder.selectMask.setVisibility(View.VISIBLE);
        } else {
            holder.selectMask.setVisibility(View.GONE);
        }
        // Update selection state
        // 更新选择状态
        if (moviesBean.isSelect) {
            // The icon is set on every bind in both modes, so a recycled view never keeps the
            // previous entry's checked state.
            holder.selectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.n20contained_backward));
        } else {
            holder.selectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.n5callback_conspired));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time; the toggle and the refresh both use
                // it.
                if (isSelectType) {
                    // Single click to change appearance in selection mode
                    // 选择类型，单击改变外观
                    moviesBean.isSelect = !moviesBean.isSelect;
                    // Rebinds only this cell so that its icon reflects the flipped flag.
                    PlayHistoryEditAdapter.this.notifyItemChanged(position);
                } else {
                    // Outside selection mode, videofrom 0 opens the download path; any other value
                    // starts playback, passing 3 for videofrom 2 and 2 for every other value.
                    if (moviesBean.videofrom == 0) {
                        AppNavigator.startDownloadIfAllowed(PlayHistoryEditAdapter.this.context, moviesBean.movieId,
                                moviesBean.title, 1, 6, "", "", false);
                    } else {
                        if (moviesBean.videofrom == 2) {
                            AppNavigator.playEpisodeAndRefresh(PlayHistoryEditAdapter.this.context, moviesBean.movieId,
                                    "", "", 6, moviesBean.videofrom, moviesBean.title, 3, "", "",
                                    false);
                        } else {
                            AppNavigator.playEpisodeAndRefresh(PlayHistoryEditAdapter.this.context, moviesBean.movieId,
                                    "", "", 6, moviesBean.videofrom, moviesBean.title, 2, "", "",
                                    false);
                        }
                    }
                }
                // Runs after both branches, so the listener hears of every tap, in selection mode
                // or not, together with the current mode.
                if (callback != null) {
                    callback.onSelectModeChanged(isSelectType);
                }
            }
        });
    }

    /**
     * Returns the live list, not a copy, so callers can read which entries have isSelect set;
     * changes they make to it show only after they notify the adapter.
     */
    public List<MovieHistory> getDatas() {
        return datas;
    }

    /**
     * Only stores the flag; the caller must notify the adapter, e.g. with notifyDataSetChanged, so
     * that visible cells redraw their masks.
     */
    public void setSelectType(boolean selectType) {
        isSelectType = selectType;
    }

    /**
     * Holds the cell's views, including the selection mask and icon, and sizes the cell once when
     * it is created.
     */
    private class MovieHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemContainer;
        ImageView poster;
        TextView rateText;
        TextView titleText;
        TextView infoText;
        RelativeLayout selectMask;
        ImageView selectIcon;

        public MovieHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.dbOd);
            poster = itemView.findViewById(R.id.dGTL);
            rateText = itemView.findViewById(R.id.dECY);
            titleText = itemView.findViewById(R.id.dfGb);
            selectMask = itemView.findViewById(R.id.dGmd);
            selectIcon = itemView.findViewById(R.id.dciB);
            infoText = itemView.findViewById(R.id.dEpp);

            // Three items per row; the poster keeps a 182:268 width-to-height ratio
            int itemWidth = (screenWidth - 64) / 3;
            // On a 1080-pixel screen the cell is (1080 - 64) / 3 = 338 wide, with the remainder
            // dropped, and 338 * 268 / 182 = 497 high.
            ViewGroup.LayoutParams layoutParams = itemContainer.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemWidth * 268 / 182;
            itemContainer.setLayoutParams(layoutParams);
        }
    }

    public void setClickCallBack(SelectListener callBack) {
        this.callback = callBack;
    }

    /**
     * Receives isSelectType after each item tap; it is registered through setClickCallBack.
     */
    public interface SelectListener {
        void onSelectModeChanged(boolean select);
    }

}
