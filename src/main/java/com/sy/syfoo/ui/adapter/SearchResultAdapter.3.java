/*
 * Shows search results as a three-column grid of posters and starts an ad load when the adapter is
 * built. Each result cell shows a rating, a title, a cover, a badge for CAM quality and a badge
 * for data_type 1. A tap opens the download path for data_type 1, or otherwise starts playback
 * with arguments chosen by m_type_2. The constructor loads banner ads when BannerAdManager has an
 * app id and requests a native ad otherwise, and it keeps whatever native ad NativeAdManager holds
 * at that moment for showAD. onBindViewHolder dispatches on the holder's class.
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

import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.sy.syfoo.R;
import com.sy.syfoo.ads.BannerAdManager;
import com.sy.syfoo.ads.NativeAdManager;
import com.sy.syfoo.data.bean.SearchResultBean;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SearchResultBean.SearchMovieDetailBean2> datas = new ArrayList<>();
    private Activity context;
    /**
     * Copied once in the constructor; while it is null, showAD renders nothing on the native path.
     */
    NativeAd mNativeAd;
    private LayoutInflater inflater;
    private String word;
    private final int screenWidth;

    public SearchResultAdapter(Activity context) {
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);
        initAd();
        mNativeAd = NativeAdManager.getInstance().nativeAdTwo;
    }

    private void initAd() {
        // The same hasAdAppId check decides here and in showAD, so the kind of ad loaded matches
        // the kind later displayed.
        if (BannerAdManager.getInstance().hasAdAppId()) {
            BannerAdManager.getInstance().loadGlowBanner();
        } else {
            // Otherwise request a native ad
            MoPubNative mpn = NativeAdManager.getInstance().createNativeLoaderTwo(context, "YOUR_MOPUB_AD_UNIT_ID");
            NativeAdManager.getInstance().requestNative(mpn);
        }
    }


    public void setWord(String word) {
        this.word = word;
    }

    /**
     * A null list is ignored and keeps the current results; no notify call is made here.
     */
    public void setDatas(List<SearchResultBean.SearchMovieDetailBean2> list) {
        if (list != null) {
            datas.clear();
            datas.addAll(list);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows use the default type, so every holder is created by onCreateViewHolder as a
        // MovieHolder.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, so each holder reaches the bind method for its own
        // kind.
        if (holder instanceof MovieHolder) {
            MovieHolder mholder = (MovieHolder) holder;
            setHolder_SearHolder(mholder, position);
        }
        if (holder instanceof AdHolder) {
            AdHolder mholder = (AdHolder) holder;
            setHolder_SearAdHolder(mholder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view;
        // The viewType argument is not consulted; every row gets the search result layout.
        view = inflater.inflate(R.layout.h13disable_truncation, parent, false);
        return new MovieHolder(view);
    }

    /**
     * With an app id the banner manager draws into the layout; otherwise a native ad is rendered
     * only if one was captured at construction, and if not, the layout is left as it is.
     */
    private void showAD(LinearLayout layout) {
        if (BannerAdManager.getInstance().hasAdAppId()) {
            BannerAdManager.getInstance().showGlowBanner(layout);
        } else {
            AdapterHelper adapterHelper = new AdapterHelper(context, 0, 3);
            if (mNativeAd != null) {
                NativeAdManager.getInstance().renderNativeAd(layout, mNativeAd, adapterHelper);
            }
        }
    }

    private void setHolder_SearAdHolder(AdHolder adHolder, int position) {
        showAD(adHolder.adContainer);
    }

    private void setHolder_SearHolder(MovieHolder holder, int position) {
        final SearchResultBean.SearchMovieDetailBean2 moviesBean = datas.get(position);
        holder.rateText.setText(moviesBean.rate);
        holder.titleText.setText(moviesBean.title);
        ImageLoader.loadUrlNoFade(AppContextHolder.getAppContext(), holder.poster, moviesBean.cover, R.mipmap.b23attributed_edge);
        // TextUtils.equals accepts a null quality, which hides the badge; only the exact text CAM
        // shows it.
        if (TextUtils.equals(moviesBean.quality, "CAM")) {
            holder.qualityBadge.setVisibility(View.VISIBLE);
        } else {
            holder.qualityBadge.setVisibility(View.GONE);
        }
        // The badge and the tap action both depend on data_type 1, so a cell that shows this badge
        // always opens the download path when tapped.
        if (moviesBean.data_type == 1) {
            holder.typeBadge.setVisibility(View.VISIBLE);
        } else {
            holder.typeBadge.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moviesBean.data_type == 1) {
                    AppNavigator.startDownloadIfAllowed(context, moviesBean.id,
                            moviesBean.title, 1, 4, "", "", false);
                } else {
                    // For other results, an m_type_2 of tt_mflx starts playback with 2 in the
                    // sixth argument and 3 in the eighth; any other value uses 1 and 2.
                    if (moviesBean.m_type_2.equals("tt_mflx")) {
                        AppNavigator.playEpisodeAndRefresh(context, moviesBean.id, "", "",
                                4, 2, moviesBean.title, 3, "", "", false);
                    } else {
                        AppNavigator.playEpisodeAndRefresh(context, moviesBean.id, "", "",
                                4, 1, moviesBean.title, 2, "", "", false);
                    }
                }
            }
        });

    }

    /**
     * Sizes the cell once when it is created: on a 1080-pixel screen it is (1080 - 64) / 3 = 338
     * wide and 338 * 268 / 182 = 497 high.
     */
    private class MovieHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemContainer;
        LinearLayout typeBadge;
        ImageView poster;
        TextView rateText;
        TextView titleText;
        TextView qualityBadge;
        LinearLayout infoLayout;

        public MovieHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.dbOd);
            poster = itemView.findViewById(R.id.dGTL);
            rateText = itemView.findViewById(R.id.dECY);
            titleText = itemView.findViewById(R.id.dfGb);
            qualityBadge = itemView.findViewById(R.id.dDOT);
            infoLayout = itemView.findViewById(R.id.dexa);
            typeBadge = itemView.findViewById(R.id.daTf);

            // Three items per row; the poster keeps a 182:268 width-to-height ratio
            int itemWidth = (screenWidth - 64) / 3;
            ViewGroup.LayoutParams layoutParams = itemContainer.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemWidth * 268 / 182;
            itemContainer.setLayoutParams(layoutParams);

            // The info block under the poster takes the same width and wraps its height to fit the
            // text.
            ViewGroup.LayoutParams temp = infoLayout.getLayoutParams();
            temp.width = itemWidth;
            temp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(temp);
        }
    }

    /**
     * Holds the LinearLayout that showAD fills with a banner or a native ad.
     */
    private class AdHolder extends RecyclerView.ViewHolder {
        LinearLayout adContainer;

        public AdHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.dEar);
        }
    }

}
