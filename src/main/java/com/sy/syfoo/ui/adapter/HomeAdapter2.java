/*
 * Builds a home-screen list whose rows are chosen by each HistoryListBean's type: a three-column
 * movie grid, a horizontal history strip with a header, a title bar, or an ad slot. The
 * constructor starts an ad load. Each bind of an ad row renders either the banner or the native ad
 * captured at construction. setDatas copies the beans into the adapter's own list, and
 * getItemViewType reads type from that list. onCreateViewHolder maps types 0 to 3 onto a layout
 * and holder, and onBindViewHolder dispatches on the holder class to a filler that pushes the
 * row's data into nested adapters or views.
 */
package com.sy.syfoo.ui.adapter;

import android.app.Activity;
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
import com.sy.syfoo.data.bean.HistoryListBean;
import com.sy.syfoo.ui.activity.MoreMoviesActivity;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Host activity, used for inflation, the nested adapters, ad rendering and navigation from
     * click listeners.
     */
    private Activity context;
    /**
     * Adapter-owned list of rows that setDatas refills, so later changes to the caller's list
     * object do not reach this one.
     */
    private List<HistoryListBean> datas = new ArrayList<>();
    private final int screenWidth;
    private LayoutInflater inflater;
    MoPubNative moPubNative;
    /**
     * Snapshot of NativeAdManager's nativeAdTwo taken in initAd; showAD renders it only when it
     * was non-null at that moment.
     */
    NativeAd mNativeAd;

    public HomeAdapter2(Activity contex) {
        this.context = contex;
        screenWidth = DeviceUtils.getScreenWidth(contex);
        initAd();
    }

    /**
     * Chooses the ad source once per adapter: a banner load when BannerAdManager reports an app
     * id, otherwise a native request through a new loader. The native ad reference is read right
     * after either branch, so it holds whatever nativeAdTwo pointed to then, even on the banner
     * path.
     */
    private void initAd() {
        if (BannerAdManager.getInstance().hasAdAppId()) {
            BannerAdManager.getInstance().loadGlowBanner();
        } else {
            MoPubNative nativeLoader = NativeAdManager.getInstance().createNativeLoaderTwo(context, "YOUR_MOPUB_AD_UNIT_ID");
            NativeAdManager.getInstance().requestNative(nativeLoader);
        }
        mNativeAd = NativeAdManager.getInstance().nativeAdTwo;
    }
    @Override
    public int getItemViewType(int position) {
        // Row type is the bean's own type field and must be one of 0 to 3 handled in
        // onCreateViewHolder; with no rows it falls back to RecyclerView's default type.
        if (datas.size() > 0) {
            return datas.get(position).type;
        }
        return super.getItemViewType(position);
    }

    /**
     * The holder's nested MovieGridAdapter is reused across binds, so each bind swaps in this
     * bean's dataList and refreshes the whole grid.
     */
    private void setHolder_SearHolder(GridHolder holder, int position) {
        HistoryListBean bean = datas.get(position);
        holder.gridAdapter.setDatas(bean.dataList);
        holder.gridAdapter.notifyDataSetChanged();
    }

    /**
     * Title text is fetched from LocaleTextManager by index, the strip receives historyData, and
     * the more link gets a new listener on every bind that reports the tap before opening the
     * genre page.
     */
    private void setHolder_HistoryHolder(HistoryHolder holder, int position) {
        HistoryListBean bean = datas.get(position);
        holder.titleText.setText(LocaleTextManager.getInstance().getStringByIndex(101));
        holder.historyAdapter.setDatas(bean.historyData);
        holder.historyAdapter.notifyDataSetChanged();
        holder.moreText.setOnClickListener(view -> {
            ReportHelper.reportItemShow(5,"","","","",2);
            AppNavigator.openGenrePage(context, 1, 0);
        });
    }

    /**
     * Position is not used; the row only gets its localized title and a listener that opens
     * MoreMoviesActivity.
     */
    private void setHolder_SearTitleHolder(TitleHolder holder, int position) {
        holder.titleText.setText(LocaleTextManager.getInstance().getStringByIndex(6));
        holder.actionText.setOnClickListener(v ->
            MoreMoviesActivity.startMyActivity(context,2)
        );
    }

    private void setHolder_SearAdHolder(AdHolder holder, int position) {
        showAD(holder.adContainer);
    }

    /**
     * Uses the same test as initAd, so a banner-configured app shows the glow banner. Otherwise
     * the native ad is rendered only if one was captured at construction, and the container is
     * left untouched when none was.
     */
    private void showAD(LinearLayout mAdContainer1) {
        if (BannerAdManager.getInstance().hasAdAppId()) {
            BannerAdManager.getInstance().showGlowBanner(mAdContainer1);
        } else {
            AdapterHelper adapterHelper = new AdapterHelper(context, 0, 3);
            if (mNativeAd != null) {
                NativeAdManager.getInstance().renderNativeAd(mAdContainer1, mNativeAd, adapterHelper);
            }
        }
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The four holder classes are distinct, so exactly one of these checks matches any holder
        // created by onCreateViewHolder.
        if (holder instanceof GridHolder) {
            this.setHolder_SearHolder((GridHolder) holder, position);
        }
        if (holder instanceof HistoryHolder) {
            this.setHolder_HistoryHolder((HistoryHolder) holder, position);
        }
        if (holder instanceof TitleHolder) {
            this.setHolder_SearTitleHolder((TitleHolder) holder, position);
        }
        if (holder instanceof AdHolder) {
            this.setHolder_SearAdHolder((AdHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first holder request and reused for all later ones.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view;
        // Type mapping: 0 grid, 1 history, 2 ad, 3 title.
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.m13titles_path, parent, false);
                return new GridHolder(view);
            case 1:
                view = inflater.inflate(R.layout.c23origin_status, parent, false);
                return new HistoryHolder(view);
            case 2:
                view = inflater.inflate(R.layout.o21button_finished, parent, false);
                return new AdHolder(view);
            case 3:
                view = inflater.inflate(R.layout.s20cudgel_head, parent, false);
                return new TitleHolder(view);
        }
        return null;
    }

    /**
     * Replaces the rows without notifying RecyclerView, so the list redraws only after the caller
     * issues a notify. The argument must be non-null because addAll needs a collection.
     */
    public void setDatas(List<HistoryListBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    private class GridHolder extends RecyclerView.ViewHolder {
        RecyclerView gridList;
        MovieGridAdapter gridAdapter;

        public GridHolder(View view) {
            super(view);
            gridList = view.findViewById(R.id.dcqS);
            // Three columns, so a bean whose dataList has seven movies fills rows of 3, 3 and 1.
            gridList.setLayoutManager(new GridLayoutManager(context, 3));
            gridAdapter = new MovieGridAdapter(context);
            gridList.setAdapter(gridAdapter);
        }
    }

    private class HistoryHolder extends RecyclerView.ViewHolder {
        RecyclerView historyList;
        MovieCardAdapter historyAdapter;

        TextView titleText;
        LinearLayout headerLayout;
        TextView moreText;

        public HistoryHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.dfGb);
            headerLayout = (LinearLayout) view.findViewById(R.id.daMO);
            moreText = (TextView) view.findViewById(R.id.dbTE);
            // Visibility and label of the more link are set once here because neither depends on
            // the bound position.
            moreText.setVisibility(View.VISIBLE);
            historyList = view.findViewById(R.id.dcqS);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            // Horizontal scrolling strip for the history cards.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            historyList.setLayoutManager(layoutManager);
            historyAdapter = new MovieCardAdapter(context);
            historyList.setAdapter(historyAdapter);
            moreText.setText(LocaleTextManager.getInstance().getStringByIndex(443));

        }
    }

    private class TitleHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        RelativeLayout titleLayout;
        TextView actionText;

        public TitleHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.dfGb);
            // The header id is cast to RelativeLayout here, while HistoryHolder casts the same id
            // to LinearLayout. Each cast must match the layout that holder is inflated from.
            titleLayout = (RelativeLayout) view.findViewById(R.id.daMO);
            actionText = (TextView) view.findViewById(R.id.dbTE);
            actionText.setVisibility(View.VISIBLE);
            actionText.setText(LocaleTextManager.getInstance().getStringByIndex(238));
        }
    }

    /**
     * Holds only the container that showAD fills on each bind.
     */
    private class AdHolder extends RecyclerView.ViewHolder {
        public AdHolder(View view) {
            super(view);
            adContainer = (LinearLayout) view.findViewById(R.id.dEar);
        }

        LinearLayout adContainer;
    }

}
