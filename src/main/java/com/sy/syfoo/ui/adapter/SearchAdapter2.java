/*
 * Shows search results as rows chosen by HomeSectionItem.type: type 0 is a three-column grid of
 * movies served by a nested SearchMovieAdapter, and type 2 is an ad slot. The constructor starts
 * ad loading, either a banner when BannerAdManager has an app id or a native ad request, and then
 * takes NativeAdManager's nativeAdTwo. Binding an ad row shows the banner or renders that native
 * ad into the row's container. setDatas and setWord only store values, so the caller has to notify
 * the adapter.
 */
package com.sy.syfoo.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.sy.syfoo.R;
import com.sy.syfoo.ads.BannerAdManager;
import com.sy.syfoo.ads.NativeAdManager;
import com.sy.syfoo.data.bean.HomeSectionItem;
import com.sy.syfoo.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<HomeSectionItem> datas = new ArrayList<>();
    private Activity context;
    private LayoutInflater inflater;
    private final int screenWidth;
    private String word;
    /**
     * Read once in the constructor right after the request, and it may be null; showAD then
     * renders nothing for native ads.
     */
    NativeAd mNativeAd;
    public SearchAdapter2(Activity context){
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);
        // Loading runs before nativeAdTwo is read.
        initAd();
        mNativeAd = NativeAdManager.getInstance().nativeAdTwo;
    }

    private void initAd() {
        if (BannerAdManager.getInstance().hasAdAppId()) {
            BannerAdManager.getInstance().loadGlowBanner();
        } else {
            MoPubNative mpn = NativeAdManager.getInstance().createNativeLoaderTwo(context, "YOUR_MOPUB_NATIVE_AD_UNIT_ID");
            NativeAdManager.getInstance().requestNative(mpn);
        }
    }
    private void setHolder_SearAdHolder(AdHolder holder, int position) {
        showAD(holder.adContainer);
    }
    /**
     * Each search row hands its item's SearchData and the current word to its nested adapter and
     * refreshes it, so setWord must come before the bind for the word to apply.
     */
    private void setHolder_SearHolder(SearchHolder holder, int position) {
        HomeSectionItem ggj_data = datas.get(position);
        holder.adapter.setDatas(ggj_data.SearchData);
        holder.adapter.setWord(word);
        holder.adapter.notifyDataSetChanged();
    }
    /**
     * Uses the same hasAdAppId check as initAd, so an ad is shown the same way it was loaded.
     */
    private void showAD(LinearLayout container) {
        if (BannerAdManager.getInstance().hasAdAppId()) {
            BannerAdManager.getInstance().showGlowBanner(container);
        } else {
            final AdapterHelper adapterHelper = new AdapterHelper(context, 0, 3);
            if (mNativeAd!=null){
                NativeAdManager.getInstance().renderNativeAd(container,mNativeAd,adapterHelper) ;
            }
        }
    }
    @Override
    public int getItemCount() {
        return datas.size();
    }
    @Override
    public int getItemViewType(int position) {
        if (datas.size() > 0) {
            // The type comes from the item itself and must be 0 or 2 to match a case in
            // onCreateViewHolder.
            return datas.get(position).type;
        }
        return super.getItemViewType(position);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each check is tested on its own, and each holder class matches only its own row type.
        if (holder instanceof SearchHolder) {
            this.setHolder_SearHolder((SearchHolder)holder, position);
        }
        if (holder instanceof AdHolder){
            this.setHolder_SearAdHolder((AdHolder)holder, position);
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View root = null;
        switch (viewType) {
            case 0: {
                root = inflater.inflate(R.layout.m13titles_path, parent, false);
                return new SearchHolder(root);
            }
            case 2:{
                root = inflater.inflate(R.layout.o21button_finished, parent, false);
                return new AdHolder(root);
            }
        }
        return null;
    }
    /**
     * A null list leaves the current rows unchanged.
     */
    public void setDatas(List<HomeSectionItem> datas) {
        if (datas!=null){
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    public void setWord(String word) {
        this.word = word;
    }

    private class AdHolder extends RecyclerView.ViewHolder {
        LinearLayout adContainer;
        public AdHolder(View itemView) {
            super(itemView);
            adContainer = (LinearLayout)itemView.findViewById(R.id.dEar);
        }
    }
    private class SearchHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        SearchMovieAdapter adapter;
        public SearchHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.dcqS);
            // Each search holder makes one three-column grid and one nested adapter, and reuses
            // them on every bind.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            adapter = new SearchMovieAdapter(context);
            recyclerView.setAdapter(adapter);

        }
    }
}
