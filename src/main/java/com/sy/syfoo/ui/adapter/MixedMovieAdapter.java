/*
 * Shows a vertical list of rows. Each row is either an ad slot or a titled section, and each
 * section holds its own three-column grid RecyclerView bound to one list from that row's
 * LibraryData. The row's type field picks the holder class, and onBindViewHolder then sends each
 * holder to its own setter. Construction starts an ad load, and binding an ad row later renders
 * whichever banner or native ad is available. Section holders are collected in holderList as they
 * are created, so upItemData and upItemDataProgress can reach the nested download grid and refresh
 * single entries.
 */
package com.sy.syfoo.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.sy.syfoo.R;
import com.sy.syfoo.ads.BannerAdManager;
import com.sy.syfoo.ads.NativeAdManager;
import com.sy.syfoo.data.bean.DownMovieBean;
import com.sy.syfoo.data.bean.LibraryData;
import com.sy.syfoo.util.LocaleTextManager;

import java.util.ArrayList;
import java.util.List;

public class MixedMovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private LayoutInflater inflater;
    private List<LibraryData> datas;

    /**
     * Native ad drawn into ad rows. It is read from NativeAdManager in the constructor, and read
     * again in showAD if it was still null then.
     */
    NativeAd mNativeAd;

    /**
     * Every section holder made by onCreateViewHolder, in creation order. Ad holders are never
     * added, so indices count section holders only, and an entry is not tied to an adapter
     * position.
     */
    private ArrayList<RecyclerView.ViewHolder> holderList = new ArrayList<>();

    public MixedMovieAdapter(Activity context) {
        this.context = context;
        // initAd runs before nativeAdTwo is read. If that field is still null here, showAD looks
        // it up again at bind time.
        initAd();
        mNativeAd = NativeAdManager.getInstance().nativeAdTwo;
    }

    /**
     * Uses exactly one ad path: it loads a banner when BannerAdManager reports an app id, and
     * otherwise creates a native loader and requests an ad through NativeAdManager.
     */
    private void initAd() {
        if (BannerAdManager.getInstance().hasAdAppId()) {
            BannerAdManager.getInstance().loadGlowBanner();
        } else {
            MoPubNative mMoPubNative = NativeAdManager.getInstance().createNativeLoaderTwo(context, "YOUR_MOPUB_NATIVE_AD_UNIT_ID");
            NativeAdManager.getInstance().requestNative(mMoPubNative);
        }
    }

    @Override
    public int getItemCount() {
        // datas must already be set through setDatas before the RecyclerView asks for the count,
        // because it is read here with no null check.
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's type value becomes the view type that onCreateViewHolder switches on: 0
        // download, 1 favorite, 2 ad, 3 trailer, 4 subscribe. For example, a row with type 2 gets
        // an AdHolder.
        if (datas.size() > 0) {
            return datas.get(position).type;
        }

        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not by view type, so each setter only ever receives its
        // own holder kind.
        if (holder instanceof DownloadHolder) {
            setHolder_DownloadMovie((DownloadHolder) holder, position);
        } else if (holder instanceof FavoriteHolder) {
            setHolder_FavoriteHolder((FavoriteHolder) holder, position);
        } else if (holder instanceof AdHolder) {
            showAD(((AdHolder) holder).adContainer);
        } else if (holder instanceof TrailerHolder) {
            setHolder_TraileriteHolder((TrailerHolder) holder, position);
        } else if (holder instanceof SubscribeHolder) {
            setHolder_subHolder((SubscribeHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // Only view types 0 to 4 produce a holder, so LibraryData.type values must stay in that
        // range.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 0:
                // All four section types inflate the same layout. They differ only in holder
                // class, title text and the nested adapter.
                view = inflater.inflate(R.layout.x5voice_delta, parent, false);
                holder = new DownloadHolder(view);
                holderList.add(holder);
                break;
            case 1:
                view = inflater.inflate(R.layout.x5voice_delta, parent, false);
                holder = new FavoriteHolder(view);
                holderList.add(holder);
                break;
            case 2:
                view = inflater.inflate(R.layout.o21button_finished, parent, false);
                // The ad holder is not added to holderList, so it never shifts the indices used by
                // the update methods.
                holder = new AdHolder(view);
                break;
            case 3:
                view = inflater.inflate(R.layout.x5voice_delta, parent, false);
                holder = new TrailerHolder(view);
                holderList.add(holder);
                break;
            case 4:
                view = inflater.inflate(R.layout.x5voice_delta, parent, false);
                holder = new SubscribeHolder(view);
                holderList.add(holder);
                break;

        }

        return holder;
    }

    private void setHolder_DownloadMovie(DownloadHolder downloadHolder, int position) {
        LibraryData item = datas.get(position);
        // The more button is hidden on every bind, even though the holder constructor gives it
        // text.
        downloadHolder.moreButton.setVisibility(View.GONE);

        // The whole nested list is replaced and fully redrawn. The other section setters do the
        // same with their own list field.
        downloadHolder.movieAdapter.setData(item.downloadData);
        downloadHolder.movieAdapter.notifyDataSetChanged();
    }

    private void setHolder_FavoriteHolder(FavoriteHolder favoriteHolder, int position) {
        LibraryData item = datas.get(position);
        favoriteHolder.moreButton.setVisibility(View.GONE);

        favoriteHolder.movieAdapter.setData(item.favoriteData);
        favoriteHolder.movieAdapter.notifyDataSetChanged();
    }

    private void setHolder_TraileriteHolder(TrailerHolder trailerHolder, int position) {
        LibraryData item = datas.get(position);
        trailerHolder.moreButton.setVisibility(View.GONE);

        trailerHolder.movieAdapter.setData(item.trailerData);
        trailerHolder.movieAdapter.notifyDataSetChanged();
    }

    private void setHolder_subHolder(SubscribeHolder subscribeHolder, int position) {
        LibraryData item = datas.get(position);
        subscribeHolder.moreButton.setVisibility(View.GONE);
        subscribeHolder.movieAdapter.setData(item.subscribeData);
        subscribeHolder.movieAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the caller's list itself without copying it and without notifying. The caller must
     * call a notify method afterwards for the change to show.
     */
    public void setDatas(List<LibraryData> data) {
        this.datas = data;
    }

    /**
     * Holder for the download section: a localized title and a three-column nested grid driven by
     * MovieDownloadAdapter.
     */
    private class DownloadHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout container;
        TextView moreButton;
        RecyclerView recyclerView;
        MovieDownloadAdapter movieAdapter;

        public DownloadHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.dfGb);
            container = itemView.findViewById(R.id.daMO);
            moreButton = itemView.findViewById(R.id.dbTE);
            recyclerView = itemView.findViewById(R.id.dcqS);

            title.setText(LocaleTextManager.getInstance().getStringByIndex(100));
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            movieAdapter = new MovieDownloadAdapter(context);
            recyclerView.setAdapter(movieAdapter);
            // Turning off change animations stops the per-item notifyItemChanged calls from
            // upItemDataProgress from crossfading on every progress tick.
            SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
            simpleItemAnimator.setSupportsChangeAnimations(false);

            moreButton.setText(LocaleTextManager.getInstance().getStringByIndex(270));
        }
    }

    /**
     * Holder for the favorite section. It is set up like DownloadHolder but uses
     * DownloadListAdapter3 and keeps the default change animations.
     */
    private class FavoriteHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout container;
        TextView moreButton;
        RecyclerView recyclerView;
        View divider;
        DownloadListAdapter3 movieAdapter;

        public FavoriteHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.dfGb);
            container = itemView.findViewById(R.id.daMO);
            moreButton = itemView.findViewById(R.id.dbTE);
            recyclerView = itemView.findViewById(R.id.dcqS);
            divider = itemView.findViewById(R.id.dGak);

            title.setText(LocaleTextManager.getInstance().getStringByIndex(237));
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            movieAdapter = new DownloadListAdapter3(context);
            recyclerView.setAdapter(movieAdapter);

            moreButton.setText(LocaleTextManager.getInstance().getStringByIndex(270));
        }
    }

    /**
     * Holder for the trailer section. It fills its nested grid through WatchHistoryAdapter.
     */
    private class TrailerHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout container;
        TextView moreButton;
        RecyclerView recyclerView;
        View divider;
        WatchHistoryAdapter movieAdapter;

        public TrailerHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.dfGb);
            container = itemView.findViewById(R.id.daMO);
            moreButton = itemView.findViewById(R.id.dbTE);
            recyclerView = itemView.findViewById(R.id.dcqS);
            divider = itemView.findViewById(R.id.dGak);

            title.setText(LocaleTextManager.getInstance().getStringByIndex(471));
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            movieAdapter = new WatchHistoryAdapter(context);
            recyclerView.setAdapter(movieAdapter);

            moreButton.setText(LocaleTextManager.getInstance().getStringByIndex(270));
        }
    }

    /**
     * Holder for the subscribe section. It fills its nested grid through DownloadListAdapter2.
     */
    private class SubscribeHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout container;
        TextView moreButton;
        RecyclerView recyclerView;
        View divider;
        DownloadListAdapter2 movieAdapter;

        public SubscribeHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.dfGb);
            container = itemView.findViewById(R.id.daMO);
            moreButton = itemView.findViewById(R.id.dbTE);
            recyclerView = itemView.findViewById(R.id.dcqS);
            divider = itemView.findViewById(R.id.dGak);

            title.setText(LocaleTextManager.getInstance().getStringByIndex(735));
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            movieAdapter = new DownloadListAdapter2(context);
            recyclerView.setAdapter(movieAdapter);

            moreButton.setText(LocaleTextManager.getInstance().getStringByIndex(270));
        }
    }

    private class AdHolder extends RecyclerView.ViewHolder {
        LinearLayout adContainer;

        public AdHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.dEar);
        }
    }

    /**
     * In the banner path the shared banner is shown in the container. Otherwise the cached native
     * ad is rendered. If that is null, the manager is asked once more, and if it is still null the
     * container is left as it was.
     */
    private void showAD(LinearLayout adContainer) {
        if (BannerAdManager.getInstance().hasAdAppId()) {
            BannerAdManager.getInstance().showGlowBanner(adContainer);
        } else {
            AdapterHelper adapterHelper = new AdapterHelper(context, 0, 3);
            if(mNativeAd != null){
                NativeAdManager.getInstance().renderNativeAd(adContainer, mNativeAd, adapterHelper);
            }else {
                mNativeAd = NativeAdManager.getInstance().nativeAdTwo;
                if(mNativeAd != null){
                    NativeAdManager.getInstance().renderNativeAd(adContainer, mNativeAd, adapterHelper);
                }
            }
        }
    }

    /**
     * 更新下载列表中对应的电影项
     *
     * @param index    holderList 中下载项的下标
     * @param newMovie 新的电影数据
     */
    public void upItemData(int index, DownMovieBean newMovie) {
        // index must point at a DownloadHolder within holderList. Any other holder kind throws
        // ClassCastException, and an index outside the list throws IndexOutOfBoundsException.
        DownloadHolder holder = (DownloadHolder) holderList.get(index);
        List<DownMovieBean> movies = holder.movieAdapter.getData();

        // The loop does not stop at the first match, so every entry with the same movie id is
        // updated and notified.
        for (int i = 0; i < movies.size(); i++) {
            DownMovieBean m = movies.get(i);
            // getMovie_id() of each stored entry is dereferenced, so it must not be null.
            if (m.getMovie_id().equals(newMovie.getMovie_id())) {
                m.setData(newMovie);
                holder.movieAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Same lookup as upItemData, but it copies only progress fields, through setDataProgress.
     */
    public void upItemDataProgress(int index, DownMovieBean newMovie) {
        DownloadHolder holder = (DownloadHolder) holderList.get(index);
        List<DownMovieBean> movies = holder.movieAdapter.getData();

        for (int i = 0; i < movies.size(); i++) {
            DownMovieBean m = movies.get(i);
            // Entries whose download status equals 300 are skipped, so a progress update never
            // changes them or redraws them.
            if (m.getMovie_id().equals(newMovie.getMovie_id()) && m.getDownStatus() != 300) {
                m.setDataProgress(newMovie);
                holder.movieAdapter.notifyItemChanged(i);
            }
        }
    }
}
