/*
 * Builds a home section screen as a vertical list of mixed rows. Each HomeSectionItem's type field
 * picks its holder: a nested three-column grid of movies, topics or search results, a horizontal
 * play-history strip, a title row with a more link, or an ad slot. An optional header set through
 * setHeaderView takes position 0 and moves every data row down by one, and getItemViewType,
 * getItemCount and onBindViewHolder all account for that shift. The constructor requests an ad, a
 * banner when BannerAdManager has an app id and a native ad otherwise, and an ad row shows it when
 * it binds. Clicks on search results go to the ItemClickListener set by the caller.
 */
package com.sy.syfoo.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.sy.syfoo.R;
import com.sy.syfoo.ads.BannerAdManager;
import com.sy.syfoo.ads.NativeAdManager;
import com.sy.syfoo.data.bean.SearchMovieBean;
import com.sy.syfoo.data.bean.HomeSectionItem;
import com.sy.syfoo.ui.activity.MovieListActivity;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private LayoutInflater inflater;
    private Activity context;
    private List<HomeSectionItem> datas = new ArrayList<>();
    private String pageType;
    private String tabName;
    private String listID;
    /**
     * videoType, itemType and movielistID are set only by the four-argument setDatas and are
     * passed to topic rows; they stay null if only the one-argument setDatas is used.
     */
    private String videoType;
    private String itemType;
    private String movielistID;
    private final int screenWidth;


    /**
     * Cached native ad shared by every ad row; it may still be null after construction, and showAD
     * then reads it again.
     */
    NativeAd mNativeAd;
    private View mHeaderView;
    /**
     * Lies outside the row types 0, 1, 2, 3, 6 and 7 that onCreateViewHolder handles, so it cannot
     * clash with a data row's type.
     */
    public static final int TYPE_HEADER = 101;//定义一个类型，本案例中是头部的

    public HomeSectionAdapter(Activity context, String pageType, String tabName, String listID) {
        this.context = context;
        this.pageType = pageType;
        this.tabName = tabName;
        this.listID = listID;
        screenWidth = DeviceUtils.getScreenWidth(context);

        // The ad request starts before mNativeAd is read, but nativeAdTwo can still be null right
        // after it.
        initAd();

        mNativeAd = NativeAdManager.getInstance().nativeAdTwo;
    }
    private void initAd() {
        if (BannerAdManager.getInstance().hasAdAppId()) {
            BannerAdManager.getInstance().loadGlowBanner();
        } else {
            MoPubNative mp = NativeAdManager.getInstance().createNativeLoaderTwo(context,"YOUR_MOPUB_AD_UNIT_ID");
            NativeAdManager.getInstance().requestNative(mp);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is the header and position p reads datas[p - 1]; for example,
        // position 3 reads datas[2]. Without a header, positions map one to one. An empty list
        // falls back to the default view type.
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (datas.size() >0 && mHeaderView != null){
            return datas.get(position-1).type;
        }else if(datas.size() >0){
            return datas.get(position).type;
        }else{
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot is counted for the header when there is one.
        return mHeaderView == null ? datas.size() : datas.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view;
        // Types 0, 6 and 7 inflate the same layout, which holds a RecyclerView; only the holder,
        // and so the adapter inside it, differs.
        switch (viewType) {

            case 0:
                view = inflater.inflate(R.layout.m13titles_path, parent, false);
                return new DataHolder2(view);
            case 1:
                view = inflater.inflate(R.layout.c23origin_status, parent, false);
                return new HistoryHolder(view);
            case 2:
                view = inflater.inflate(R.layout.o21button_finished, parent, false);
                return new AdHolder(view);
            case 3:
                view = inflater.inflate(R.layout.s20cudgel_head, parent, false);
                return new TitleHolder(view);
            case 6:
                view = inflater.inflate(R.layout.m13titles_path, parent, false);
                return new TopicHolder(view);

            case 7:
                view = inflater.inflate(R.layout.m13titles_path, parent, false);
                return new SearchHolder(view);
            case TYPE_HEADER:
                // The header reuses the single view passed to setHeaderView instead of inflating a
                // new one.
                return new HeaderHolder(mHeaderView);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // Turns the adapter position into a datas index before any holder reads datas; the header
        // holder matches none of the branches, so its index of -1 is never used.
        if (mHeaderView != null){
            i = i - 1;
        }
        if (holder instanceof DataHolder2) {
            setHolder_SearHolder((DataHolder2) holder, i);
        } else if (holder instanceof TopicHolder) {
            setHolder_SearHolder_Topic((TopicHolder) holder, i);
        } else if (holder instanceof HistoryHolder) {
            setHolder_HistoryHolder((HistoryHolder) holder, i);
        } else if (holder instanceof TitleHolder) {
            setHolder_SearTitleHolder((TitleHolder) holder, i);
        } else if (holder instanceof AdHolder) {
            setHolder_SearAdHolder((AdHolder) holder, i);
        } else if (holder instanceof SearchHolder) {
            setHolder_SearHolder_Search((SearchHolder) holder, i);
        }

    }

    /**
     * Replaces the rows without notifying and leaves videoType, itemType and movielistID as they
     * were.
     */
    public void setDatas(List<HomeSectionItem> ds) {
        datas.clear();
        datas.addAll(ds);
    }


    private void setHolder_SearHolder(DataHolder2 holder, int i) {
        HomeSectionItem data = datas.get(i);
        // Every bind gives the nested adapter new data and refreshes it, because a recycled holder
        // still holds the previous row's items.
        holder.dataAdapter.setDatas(data.dataList);
        holder.dataAdapter.notifyDataSetChanged();
    }

    private void setHolder_SearHolder_Topic(TopicHolder holder, int i) {
        HomeSectionItem data = datas.get(i);
        // TextUtils.equals handles null, so a pageType of "1" passes "1" and any other value, null
        // included, passes "2".
        holder.topicAdapter.setDatas(data.featureData,videoType,itemType,movielistID,!TextUtils.equals("1", pageType) ? "2" : "1","");
        holder.topicAdapter.notifyDataSetChanged();
    }

    private void setHolder_SearHolder_Search(SearchHolder holder, int i) {

        HomeSectionItem data = datas.get(i);
        holder.searchAdapter.setDatas(data.SearchData);
        // A new lambda is set on each bind and reads lister only when clicked, so a listener set
        // after binding still receives clicks.
        holder.searchAdapter.setItemClickLister(bean -> {
            if(lister != null){
                lister.onItemClick(bean);
            }
        });

        holder.searchAdapter.notifyDataSetChanged();
    }
    private void setHolder_HistoryHolder(HistoryHolder holder, int i) {
        HomeSectionItem data = datas.get(i);
        holder.titleView.setText(LocaleTextManager.getInstance().getStringByIndex(101));
        holder.adapter.setDatas(data.historyData);
        holder.adapter.notifyDataSetChanged();

        // The click action is set again on every bind, so a recycled holder never keeps an old
        // action.
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReportHelper.reportItemShow(5,"","","","",1);
                AppNavigator.openGenrePage(context, 0, 0);
            }
        });

    }
    /**
     * The index is ignored, so every ad row shows the same ad source.
     */
    private void setHolder_SearAdHolder(AdHolder holder, int i) {
        showAD(holder.adContainer);
    }

    private void setHolder_SearTitleHolder(TitleHolder holder, int i) {
        holder.titleView.setText(LocaleTextManager.getInstance().getStringByIndex(31));
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MovieListActivity.startMyActivity(context, 1);
            }
        });
    }

    //刷新数据的方法
    public void setDatas(List<HomeSectionItem> ds, String type, String dataType, String movielistid) {
        // A null list makes the whole call do nothing, so the three string fields also keep their
        // old values.
        if (ds != null){
            this.videoType = type;
            this.itemType = dataType;
            this.movielistID = movielistid;
            datas.clear();
            datas.addAll(ds);
        }
    }


    /**
     * Uses the banner path when an app id exists. Otherwise it renders the cached native ad, reads
     * nativeAdTwo again if the cache is still null, and leaves the container empty if both are
     * null.
     */
    private void showAD(LinearLayout adContainer) {
        if (BannerAdManager.getInstance().hasAdAppId()) {
            BannerAdManager.getInstance().showGlowBanner(adContainer);
        } else {
            AdapterHelper adapterHelper = new AdapterHelper(context, 0, 3);
            if (mNativeAd != null) {
                NativeAdManager.getInstance().renderNativeAd(adContainer, mNativeAd, adapterHelper);
            } else {
                mNativeAd = NativeAdManager.getInstance().nativeAdTwo;
                if (mNativeAd != null) {
                    NativeAdManager.getInstance().renderNativeAd(adContainer, mNativeAd, adapterHelper);
                }
            }
        }
    }


    /**
     * Puts the header at position 0 and reports one inserted item; getItemCount grows by one and
     * every data row moves down.
     */
    public void setHeaderView(View view) {//在活动中设置头布局
        this.mHeaderView = view;
        notifyItemInserted(0);
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {

        HeaderHolder(@NonNull View itemView) {
            super(itemView);
        }
    }



    private class DataHolder2 extends RecyclerView.ViewHolder{
        RecyclerView recyclerView;
        MovieGridAdapter3 dataAdapter;

        public DataHolder2(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.dcqS);
            // The inner grid has three columns, matching the other nested grids built by this
            // adapter.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            recyclerView.setLayoutManager(gridLayoutManager);
            dataAdapter = new MovieGridAdapter3(context);
            recyclerView.setAdapter(dataAdapter);
        }
    }

    private class HistoryHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView moreView;
        LinearLayout container;
        RecyclerView recyclerView;
        PlayHistoryAdapter2 adapter;

        public HistoryHolder(View itemView) {
            super(itemView);
            titleView =  itemView.findViewById(R.id.dfGb);
            container =  itemView.findViewById(R.id.daMO);
            moreView =  itemView.findViewById(R.id.dbTE);
            // The more link is shown and labelled once when the holder is created; binding only
            // sets its click action.
            moreView.setVisibility(View.VISIBLE);
            moreView.setText(LocaleTextManager.getInstance().getStringByIndex(443));
            recyclerView =  itemView.findViewById(R.id.dcqS);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new PlayHistoryAdapter2(context);
            recyclerView.setAdapter(adapter);
        }
    }

    private class AdHolder extends RecyclerView.ViewHolder {
        LinearLayout adContainer;

        public AdHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.dEar);
        }
    }

    private class TitleHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView moreView;
        RelativeLayout container;

        public TitleHolder(View itemView) {
            super(itemView);
            titleView =  itemView.findViewById(R.id.dfGb);
            container =  itemView.findViewById(R.id.daMO);
            moreView =  itemView.findViewById(R.id.dbTE);
            moreView.setVisibility(View.VISIBLE);
            moreView.setText(LocaleTextManager.getInstance().getStringByIndex(238));
        }
    }

    private class TopicHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        MovieListAdapter4 topicAdapter;

        public TopicHolder(View itemView) {
            super(itemView);
            recyclerView =  itemView.findViewById(R.id.dcqS);

            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            // Built once for each holder with the tabName given to this adapter; each bind then
            // supplies new data through setDatas.
            topicAdapter = new MovieListAdapter4(context, tabName,"1");
            recyclerView.setAdapter(topicAdapter);
        }
    }
    private class SearchHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        SearchResultAdapter3 searchAdapter;

        public SearchHolder(View itemView) {
            super(itemView);
            recyclerView =  itemView.findViewById(R.id.dcqS);

            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            searchAdapter = new SearchResultAdapter3(context, tabName,listID);
            recyclerView.setAdapter(searchAdapter);
        }
    }


    /**
     * Receives the search result that was tapped in a search row.
     */
    public interface ItemClickListener {
        void onItemClick(SearchMovieBean.SearchMovieDetailBean2 bean);
    }

    /**
     * Null until setItemClickLister is called; while it is null, search-result clicks are dropped.
     */
    private ItemClickListener lister;

    public void setItemClickLister(ItemClickListener lister) {
        this.lister = lister;
    }


}
