/*
 * Binds search results into poster cards, each sized from a third of the screen width minus 48,
 * and chooses each card's text and footer by the item's data_type. Type 1 shows a release-date and
 * country line, type 4 shows a localized label, and every other type shows season and episode text
 * plus a nested six-column grid of episode numbers filled through EpisodeNumberAdapter. A click on
 * a card first reports to the stored listener, then opens a screen through AppNavigator chosen by
 * data_type. The listener must be set before the first holders are built, because each holder
 * hands it to its episode adapter at construction.
 */
package com.sy.syfoo.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.EpisodeListResponse;
import com.sy.syfoo.data.bean.SearchAllResponse;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.view.MarginDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Activity context;
    private ItemClickListener lister;
    private String word;
    /**
     * Owned by the adapter: setDatas copies entries into this list rather than keeping the
     * caller's list.
     */
    private List<SearchAllResponse.SearceAllSearchMovieDetail> datas = new ArrayList<>();
    /**
     * Read once in the constructor; every holder uses it to size its card.
     */
    private final int screenWidth;

    public SearchGridAdapter(Activity context) {
        this.context = context;
        this.screenWidth = DeviceUtils.getScreenWidth(context);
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

        // onCreateViewHolder only ever returns a SearchGridHolder, so this check always passes.
        if (holder instanceof SearchGridHolder) {
            setHolder_SearHolder((SearchGridHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Created lazily on the first holder and reused for all later ones.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        // Every position uses the same card layout, since getItemViewType keeps the default single
        // type.
        View adapterView = inflater.inflate(R.layout.g18tacitly_stall, parent, false);
        return new SearchGridHolder(adapterView);
    }

    private void setHolder_SearHolder(SearchGridHolder holder, int position) {

        SearchAllResponse.SearceAllSearchMovieDetail detail = datas.get(position);
        holder.infoLayout.setVisibility(View.VISIBLE);

        setitem1(holder, detail, position);
    }

    private void setitem1(SearchGridHolder holder, SearchAllResponse.SearceAllSearchMovieDetail item, int position) {

        // Recycled holders keep the previous item's visibility, colour and typeface, so date,
        // stars and date styling are reset here before the branches below change them; without
        // these resets one card's state would show on another.
        holder.date.setVisibility(View.VISIBLE);
        holder.stars.setVisibility(View.INVISIBLE);
        holder.rate.setText(item.rate);
        holder.title.setText(item.title);
        holder.tags.setText(item.tags);
        ImageLoader.loadUrlNoFade(AppContextHolder.getAppContext(), holder.cover, item.cover, R.drawable.g22forget_test);

        holder.date.setTextColor(context.getResources().getColor(R.color.aCX));
        holder.date.setTypeface(Typeface.DEFAULT);

        // The badge appears only for the exact string "CAM"; null or any other value hides it.
        if (TextUtils.equals(item.quality, "CAM")) {
            holder.quality.setVisibility(View.VISIBLE);
        } else {
            holder.quality.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(item.board)){
            holder.board.setVisibility(View.VISIBLE);
            holder.board.setText(item.board);
        }else {
            holder.board.setVisibility(View.GONE);
        }

        // Hidden by default; only the final else branch below shows the episode grid.
        holder.episodeList.setVisibility(View.GONE);
        // Stars stay INVISIBLE, keeping their space, unless the text is non-empty; it then shows
        // localized string 611, a colon and the value.
        if (!TextUtils.isEmpty(item.stars)) {
            holder.stars.setVisibility(View.VISIBLE);
            holder.stars.setText(LocaleTextManager.getInstance().getStringByIndex(611) + ":" + item.stars);

        }
        // For type 1 the date view is hidden and the country line carries the date instead:
        // pub_date "2020" with country "US" gives "2020 / US", and an empty country gives "2020"
        // alone.
        if (item.data_type == 1) {
            holder.date.setText(item.pub_date);
            holder.date.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.country)) {
                String year = item.pub_date + " / " + item.country;
                holder.country.setText(year);
            } else {
                holder.country.setText(item.pub_date);
            }
            holder.footerLayout.setVisibility(View.VISIBLE);
        } else if (item.data_type == 4) {
            String movie = LocaleTextManager.getInstance().getStringByIndex(736);
            holder.date.setText(movie);
            holder.footerLayout.setVisibility(View.VISIBLE);
        } else {
            holder.country.setText(item.country);
            holder.episodeList.setVisibility(View.VISIBLE);
            holder.episodeAdapter.setDatas(item,item.eps_list,position);
            holder.episodeAdapter.notifyDataSetChanged();
            holder.footerLayout.setVisibility(View.GONE);

            if (TextUtils.isEmpty(item.new_flag)) {
                holder.date.setTextColor(context.getResources().getColor(R.color.aCX));
                holder.date.setTypeface(Typeface.DEFAULT);
                holder.date.setText(item.ss_eps);
            } else {
                holder.date.setTextColor(context.getResources().getColor(R.color.aBw));
                holder.date.setTypeface(Typeface.DEFAULT_BOLD);
                holder.date.setText(LocaleTextManager.getInstance().getStringByIndex(444) + " · " + item.ss_eps);
            }
        }

        // A new listener is set on every bind and captures this bind's item and position.
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lister != null) {
                    // The listener receives position * 9 + 1 rather than the adapter position:
                    // position 0 gives 1, and position 2 gives 19.
                    int pos = position * 9 + 1;
                    lister.itemClick(item, pos);
                }
                // Navigation runs whether or not a listener is set: type 1 goes to the download
                // path, type 4 to the tag page, and type 3 and every other type play the episode
                // with different arguments.
                int dataType = item.data_type;
                if (dataType == 1) {
                    AppNavigator.startDownloadIfAllowed(context, item.id, item.title, 1, 4, "", "", false);
                } else if (dataType == 4) {
                    AppNavigator.openTagPage(context, item.id, item.title);
                } else if (dataType == 3) {
                    AppNavigator.playEpisodeAndRefresh(context, item.id, "", "", 4, 2, item.title, 3, "", "", false);
                } else {
                    AppNavigator.playEpisodeAndRefresh(context, item.id, "", "", 4, 1, item.title, 2, "", "", false);
                }
            }
        });
    }


    /**
     * A null list leaves the current contents unchanged, while an empty list clears them. Nothing
     * is notified here, so the caller must refresh the adapter.
     */
    public void setDatas(List<SearchAllResponse.SearceAllSearchMovieDetail> datas) {
        if(datas!=null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    /**
     * Finds the card's views and builds the nested episode grid once per holder; binds then only
     * update contents.
     */
    private class SearchGridHolder extends RecyclerView.ViewHolder {

        ImageView cover;
        TextView date;
        TextView tags;
        TextView title;
        TextView stars;
        TextView rate;
        LinearLayout infoLayout;
        LinearLayout footerLayout;
        RelativeLayout root;
        TextView country;
        LinearLayout clickArea;
        RecyclerView episodeList;
        TextView quality;
        TextView board;
        EpisodeNumberAdapter episodeAdapter;

        public SearchGridHolder(View v) {
            super(v);
            String featured = LocaleTextManager.getInstance().getStringByIndex(568);
            root = v.findViewById(R.id.dclC);
            cover = v.findViewById(R.id.dDvD);
            date = v.findViewById(R.id.ddHy);
            rate = v.findViewById(R.id.dFZX);
            title = v.findViewById(R.id.dGOq);
            quality = v.findViewById(R.id.dDOT);
            infoLayout = v.findViewById(R.id.dBuC);
            footerLayout = v.findViewById(R.id.dCCY);
            board = v.findViewById(R.id.ddlB);
            tags = v.findViewById(R.id.dfPs);
            country = v.findViewById(R.id.dhGO);
            stars = v.findViewById(R.id.dEKM);
            clickArea = v.findViewById(R.id.dCCn);
            episodeList = v.findViewById(R.id.dcqS);
            // Six columns, matching the span count passed as the last MarginDecoration argument.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 6);
            episodeList.setLayoutManager(layoutManager);
            // 添加分割线
            final int meto_l_r_f40 = AppContextHolder.dpToPx(50, context);
            // Posted so it runs after layout, when the width and measured height are real. If no
            // episode child exists yet, getChildAt(0) returns null and the NullPointerException is
            // caught, so the child sizes stay 0 and are passed that way. The decoration is added
            // once per holder.
            episodeList.post(new Runnable() {
                @Override
                public void run() {
                    int recyclerViewWidth = episodeList.getWidth();
                    int recyclerViewHeight = episodeList.getMeasuredHeight();
                    int firstChildWidth = 0;
                    int firstChildHeight = 0;
                    // 获取第一个子项的宽度
                    try {
                        firstChildWidth = episodeList.getLayoutManager().getChildAt(0).getWidth();
                        firstChildHeight = episodeList.getLayoutManager().getChildAt(0).getHeight();
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                    // 设置ItemDecoration
                    episodeList.addItemDecoration(new MarginDecoration(
                            meto_l_r_f40,
                            recyclerViewHeight,
                            recyclerViewWidth,
                            firstChildHeight,
                            firstChildWidth,// 传入第一个子项的宽度
                            6
                    ));
                }
            });
            episodeAdapter = new EpisodeNumberAdapter(context);
            // The listener is read now, at holder creation, so a listener set after the first
            // holders were built does not reach their episode adapters.
            episodeAdapter.setOnItemClick(lister);
            episodeList.setAdapter(episodeAdapter);


            // For a 1080-pixel screen: (1080 - 48) / 3 = 344 wide, and 344 * 4 / 3 = 458 tall,
            // using integer division.
            int w = (screenWidth - 24 * 2) / 3;
            applyLayoutSize(w, root, infoLayout);
            // The click area gets the same 3:4 height as the card root, so it covers the whole
            // poster.
            clickArea.getLayoutParams().height = w * 4 / 3;
        }
        /**
         * Fixes the root at the given width with height width * 4 / 3; the info block takes the
         * same width and wraps its height.
         */
        private void applyLayoutSize(int width, RelativeLayout root, LinearLayout infoLayout) {
            ViewGroup.LayoutParams rctlayoutParams = root.getLayoutParams();
            rctlayoutParams.width = width;
            rctlayoutParams.height = width * 4 / 3;
            root.setLayoutParams(rctlayoutParams);

            ViewGroup.LayoutParams infolayoutParams = infoLayout.getLayoutParams();
            infolayoutParams.width = width;
            infolayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(infolayoutParams);
        }
    }

    /**
     * Used at click time by every card, but copied into the episode adapters only when holders are
     * created.
     */
    public void setItemClickLister(ItemClickListener inputItemClickListener) {
        this.lister = inputItemClickListener;
    }

    public void setWord(String word) {

        this.word = word;
    }

    /**
     * Only itemClick is invoked by this adapter's own code; the same listener is also handed to
     * each EpisodeNumberAdapter.
     */
    public interface ItemClickListener {
        void itemClick(SearchAllResponse.SearceAllSearchMovieDetail item, int position);

        void itemClickMSeeall();

        void itemClickEPSNum(SearchAllResponse.SearceAllSearchMovieDetail item, EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3 epsBean, int seasonPos, int epsPos, boolean isBamu,List<EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3> list);

    }


}
