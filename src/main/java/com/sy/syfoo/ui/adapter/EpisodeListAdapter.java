/*
 * Binds a list of MovieTvHistory records to a RecyclerView of poster cards, each showing rate,
 * title, poster and a progress line. For records with videofrom 2, a season and episode code goes
 * above the progress text. setSelectType switches the list between selection mode and play mode.
 * In selection mode a tap flips the bean's isSelect flag; otherwise the tap starts playback
 * through AppNavigator. After either branch, every tap reports the current mode to the
 * SelectCallback. setDatas and setSelectType never notify the RecyclerView, so the caller must
 * refresh it after calling them.
 */
package com.sy.syfoo.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.MovieTvHistory;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.LocaleTextManager;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class EpisodeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Activity context;

    /**
     * Read once in the constructor; each holder uses it to size its card to about a third of the
     * screen.
     */
    private final int screenWidth;
    /**
     * When true, cells show the selection overlay and taps toggle selection instead of playing.
     */
    private boolean isSelectType;

    private SelectCallback callback;

    /**
     * Owned by the adapter; setDatas copies into it, and getDatas hands out this same instance.
     */
    private List<MovieTvHistory> datas = new ArrayList<>();

    public EpisodeListAdapter(Activity context) {
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    /**
     * Fills one cell from datas at position: text, poster, the progress or episode line, the
     * selection overlay and the tap handler.
     */
    private void setHolder_SearHolder(EpisodeHolder holder, int position) {
        MovieTvHistory bean = datas.get(position);
        holder.rateTv.setText(bean.rate);
        holder.titleTv.setText(bean.title);
        ImageLoader.loadUrlNoFade(AppContextHolder.getContext(), holder.iconIv, bean.postUrl, R.mipmap.b23attributed_edge);


        //设置播放比例
        String currentEpisodeStatus;
        String currentEpisodeStatus1;
        // Percent format with at most two fraction digits, e.g. playProgress 30 of
        // totalPlayProgress 120 gives 0.25, shown as "25%" in the default locale.
        NumberFormat percentFormat = NumberFormat.getPercentInstance();
        percentFormat.setMaximumFractionDigits(2);
        // A zero total would make the float division yield NaN or infinity, so that case gets a
        // fixed text after the localized label instead.
        if (bean.totalPlayProgress != 0) {
            currentEpisodeStatus = LocaleTextManager.getInstance().getStringByIndex(743) + " " + percentFormat.format((float) bean.playProgress / (float) bean.totalPlayProgress);

        } else {
            currentEpisodeStatus = LocaleTextManager.getInstance().getStringByIndex(743) + " " + "0.01" + "%";
        }
        // Only for videofrom 2 with both names present; e.g. sName "Season 1" becomes "S1" then
        // "S01", and eName "Eps 3: Pilot" splits to "Eps 3", then "E3", then "E03". The result is
        // "S01 E03", a newline, then the progress text. Any exception here leaves the
        // progress-only text in place.
        try {
            if (bean.videofrom == 2 && !TextUtils.isEmpty(bean.sName) && !TextUtils.isEmpty(bean.eName)) {

                currentEpisodeStatus1 = bean.sName.replace("Season ", "S");
                String txt = bean.eName.split(":")[0].replace("Eps ", "E");
                //长度为2时补“0”，比如S1→S01，E1→E01
                if (!TextUtils.isEmpty(currentEpisodeStatus1) && currentEpisodeStatus1.length() == 2) {
                    currentEpisodeStatus1 = currentEpisodeStatus1.replace("S", "S" + "0");
                }
                if (!TextUtils.isEmpty(txt) && txt.length() == 2) {
                    txt = txt.replace("E", "E" + "0");
                }
                currentEpisodeStatus = currentEpisodeStatus1 + " " + txt + "\n" + currentEpisodeStatus;
            }
        } catch (Exception e) {

        }

        holder.episodesTv.setText(currentEpisodeStatus);
        // The tag badge is hidden for every row of this list.
        holder.tagView.setVisibility(View.GONE);
        if (isSelectType) {
            holder.selectLayout.setVisibility(View.VISIBLE);
        } else {
            holder.selectLayout.setVisibility(View.GONE);
        }

        // The selection icon is chosen from the bean's current flag on every bind.
        if (bean.isSelect) {
            holder.selectIv.setImageDrawable(context.getResources().getDrawable(R.drawable.n20contained_backward));
        } else {
            holder.selectIv.setImageDrawable(context.getResources().getDrawable(R.drawable.n5callback_conspired));
        }

        // The listener captures this bind's bean and position; notifyItemChanged rebinds the cell,
        // so the icon follows the flipped flag.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelectType) {
                    bean.isSelect = !bean.isSelect;
                    notifyItemChanged(position);
                } else {
                    //直接播放
                    if (bean.videofrom == 2) {

                        // The only difference between the two calls is the eighth argument: 3 for
                        // videofrom 2, otherwise 2.
                        AppNavigator.playEpisodeAndRefresh(context, bean.movieId, "", "", 6, bean.videofrom, bean.title, 3, "", "",false);

                    } else {
                        AppNavigator.playEpisodeAndRefresh(context, bean.movieId, "", "", 6, bean.videofrom, bean.title, 2, "", "",false);

                    }
                }

                // The callback runs after both branches and receives the mode, not the item.
                if (callback != null) callback.onSelectChanged(isSelectType);
            }
        });

    }

    /**
     * Returns the live list, not a copy, so callers see and change the same beans the adapter
     * binds.
     */
    public List<MovieTvHistory> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so every position uses EpisodeHolder.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EpisodeHolder) {
            setHolder_SearHolder((EpisodeHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first holder and reused for later ones.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View vItem = inflater.inflate(R.layout.s14upload_checking, parent, false);
        RecyclerView.ViewHolder holder = new EpisodeHolder(vItem);
        return holder;
    }

    public void setClickCallBack(SelectCallback callback) {
        this.callback = callback;
    }

    /**
     * beans must be non-null, since addAll throws on null; the old contents are dropped first.
     */
    public void setDatas(List<MovieTvHistory> beans) {
        datas.clear();
        datas.addAll(beans);
    }

    public void setSelectType(boolean isSelect) {
        isSelectType = isSelect;
    }


    /**
     * Looks up its views once and fixes the card size when it is created, not on each bind.
     */
    class EpisodeHolder extends RecyclerView.ViewHolder {
        TextView rateTv, titleTv, episodesTv;
        ImageView iconIv, selectIv;
        RelativeLayout rl_item, selectLayout;
        LinearLayout infoLayout;
        View tagView;

        public EpisodeHolder(View itemView) {
            super(itemView);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.dbOd);
            episodesTv = (TextView) itemView.findViewById(R.id.dEpp);
            iconIv = (ImageView) itemView.findViewById(R.id.dGTL);
            rateTv = (TextView) itemView.findViewById(R.id.dECY);
            titleTv = (TextView) itemView.findViewById(R.id.dfGb);
            tagView = (View) itemView.findViewById(R.id.daTf);
            infoLayout = (LinearLayout) itemView.findViewById(R.id.dexa);
            selectLayout = (RelativeLayout) itemView.findViewById(R.id.dGmd);
            selectIv = (ImageView) itemView.findViewById(R.id.dciB);

            // Three cards per row after a 64-pixel margin, at a 182:268 aspect. E.g. a width of
            // 1080 gives 338 wide and 338*268/182 = 497 tall (integer division).
            int width = (screenWidth - 64) / 3;
            int realWidth213;
            realWidth213 = width*268/182;
            ViewGroup.LayoutParams vl = rl_item.getLayoutParams();
            vl.width = width;
            vl.height = realWidth213;
            rl_item.setLayoutParams(vl);

            // The info block below the poster matches the card width and wraps its height.
            ViewGroup.LayoutParams vl2 = infoLayout.getLayoutParams();
            vl2.width = width;
            vl2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(vl2);
        }
    }

    /**
     * Receives the adapter's mode after each item tap.
     */
    public interface SelectCallback {
        void onSelectChanged(boolean isSelectType);
    }
}
