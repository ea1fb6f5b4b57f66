/*
 * Builds the explore screen as a vertical list of mixed sections, each described by one
 * HomeSectionItem whose exploreType becomes the row's view type. onCreateViewHolder maps that type
 * to one of six holder classes. onBindViewHolder then dispatches by holder class to a matching
 * setHolder_ method, which fills the row from the item at that position. Feature, genre and
 * history rows host their own nested horizontal RecyclerViews with child adapters, while tag rows
 * use a TagFlowLayout. An ad is prepared in the constructor and drawn into ad rows later by
 * showAD.
 */
package com.sy.syfoo.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.sy.syfoo.R;
import com.sy.syfoo.base.App;
import com.sy.syfoo.ads.BannerAdManager;
import com.sy.syfoo.ads.NativeAdManager;
import com.sy.syfoo.data.bean.HomeSectionItem;
import com.sy.syfoo.ui.activity.MovieSearchActivity;
import com.sy.syfoo.ui.activity.CategoryTabActivity;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.ClickUtils;
import com.sy.syfoo.util.LanguageUtils;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.view.StartSnapHelper;
import com.sy.syfoo.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ExploreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    String genre;
    private LayoutInflater inflater;
    /**
     * Adapter-owned copy of the sections. setDatas replaces its contents but never the list
     * object, and callers must notify the adapter themselves afterward.
     */
    private List<HomeSectionItem> datas = new ArrayList<>();
    private Activity context;


    /**
     * Ad loading starts before nativeAdTwo is read, so mNativeAd holds whatever native ad the
     * manager already has at construction time and may still be null. showAD looks again when an
     * ad row is bound.
     */
    public ExploreAdapter(Activity context) {
        this.context = context;
        initAd();
        mNativeAd = NativeAdManager.getInstance().nativeAdTwo;
    }

    /**
     * Chooses one ad path: when the banner manager reports an app id, the glow banner is loaded;
     * otherwise a native loader is created and a native request is sent. showAD makes the same
     * test, so both calls pick the same path as long as hasAdAppId gives the same answer.
     */
    private void initAd() {
        if (BannerAdManager.getInstance().hasAdAppId()) {
            BannerAdManager.getInstance().loadGlowBanner();
        } else {
            // load native ads
            MoPubNative nativeAdOne = NativeAdManager.getInstance().createNativeLoaderTwo(context, "YOUR_AD_UNIT_ID");
            NativeAdManager.getInstance().requestNative(nativeAdOne);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The section's exploreType is passed straight through, so it must be one of the values
        // handled in onCreateViewHolder (0, 1, 2, 3, 5, 6, 7 or 8).
        return datas.get(position).exploreType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FeatureHolder) {
            setHolder_SearHolder((FeatureHolder) holder, position);
        } else if (holder instanceof TitleHolder) {
            setHolder_SearTitleHolder((TitleHolder) holder, position);
        } else if (holder instanceof AdHolder) {
            setHolder_SearAdHolder((AdHolder) holder, position);
        } else if (holder instanceof TagHolder) {
            setHolder_SearTagHolder((TagHolder) holder, position);
        } else if (holder instanceof HistoryHolder) {
            setHolder_HistoryHolder((HistoryHolder) holder, position);
        } else if (holder instanceof GenresHolder) {
            setHolder_SearAllHolder((GenresHolder) holder, position);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created from the activity on the first row and reused for every later
        // row.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            // Feature rows (type 2) and genre rows (type 7) share this layout, and both holders
            // find their nested list through the same id.
            case 2: {
                View itemView = inflater.inflate(R.layout.m13titles_path, parent, false);
                holder = new FeatureHolder(itemView);
                break;
            }
            case 3: {
                View itemView = inflater.inflate(R.layout.r21placement_banish, parent, false);
                holder = new TagHolder(itemView);
                break;
            }
            // Types 0, 1 and 6 are all section headers; the click handler set in
            // setHolder_SearTitleHolder tells them apart through exploreType.
            case 0:
            case 1:
            case 6: {
                View itemView = inflater.inflate(R.layout.i4frontiers_edge, parent, false);
                holder = new TitleHolder(itemView);
                break;
            }
            case 7: {
                View itemView = inflater.inflate(R.layout.m13titles_path, parent, false);
                holder = new GenresHolder(itemView);
                break;
            }
            case 8: {
                View itemView = inflater.inflate(R.layout.o21button_finished, parent, false);
                holder = new AdHolder(itemView);
                break;
            }
            case 5: {
                View itemView = inflater.inflate(R.layout.c23origin_status, parent, false);
                holder = new HistoryHolder(itemView);
                break;
            }
            default:
                break;
        }

        return holder;
    }


    /**
     * A null argument is ignored and leaves the current sections in place. A non-null list is
     * copied in, so later changes to the caller's list do not reach the adapter. No notify call is
     * made here.
     */
    public void setDatas(List<HomeSectionItem> datas) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    /**
     * Each feature holder gets its own child grid adapter and snap helper once, at creation.
     * Binding only swaps the data, so recycled rows reuse them.
     */
    private class FeatureHolder extends RecyclerView.ViewHolder {
        RecyclerView featureList;
        MovieGridAdapter2 featureAdapter;

        public FeatureHolder(View itemView) {
            super(itemView);
            featureList = itemView.findViewById(R.id.dcqS);
            featureAdapter = new MovieGridAdapter2(context);
            featureList.setAdapter(featureAdapter);
            StartSnapHelper startSnapHelper = new StartSnapHelper();
            startSnapHelper.attachToRecyclerView(featureList);
        }
    }


    private class GenresHolder extends RecyclerView.ViewHolder {
        RecyclerView genresList;
        MovieCategoryAdapter genresAdapter;

        public GenresHolder(View itemView) {
            super(itemView);
            genresList = itemView.findViewById(R.id.dcqS);
            genresAdapter = new MovieCategoryAdapter(context);
            genresList.setAdapter(genresAdapter);
            StartSnapHelper startSnapHelper = new StartSnapHelper();
            startSnapHelper.attachToRecyclerView(genresList);
        }
    }


    /**
     * Header row. The constructor fills in the app name and a localized more label, but
     * setHolder_SearTitleHolder overwrites the name text and the more label's text and visibility
     * on every bind.
     */
    private class TitleHolder extends RecyclerView.ViewHolder {
        TextView appNameText, titleText, moreText;
        RelativeLayout moreContainer;
        ImageView titleIcon;

        public TitleHolder(View itemView) {
            super(itemView);
            appNameText = itemView.findViewById(R.id.daCY);
            titleText = itemView.findViewById(R.id.dfGb);
            moreContainer = itemView.findViewById(R.id.daMO);
            titleIcon = itemView.findViewById(R.id.dgEa);
            moreText = itemView.findViewById(R.id.dbTE);
            moreText.setVisibility(View.VISIBLE);
            moreText.setText(LocaleTextManager.getInstance().getStringByIndex(238));
            appNameText.setText(LanguageUtils.getAppName(App.getInstance()));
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
     * Native ad used by showAD. It is set in the constructor, and a bind that finds it null
     * fetches it again from NativeAdManager; once non-null it is kept.
     */
    NativeAd mNativeAd;

    private void setHolder_SearAdHolder(AdHolder holder, int position) {
        showAD(holder.adContainer);
    }

    /**
     * tagList is refilled in place on every bind rather than replaced, so the list object handed
     * to the tag adapter at construction keeps the same identity.
     */
    private class TagHolder extends RecyclerView.ViewHolder {
        TagFlowLayout tagLayout;
        KeywordTagAdapter tagAdapter;
        ArrayList<String> tagList = new ArrayList<>();

        public TagHolder(View itemView) {
            super(itemView);
            tagLayout = itemView.findViewById(R.id.ddyq);
            tagAdapter = new KeywordTagAdapter(context, tagList);
            tagLayout.setAdapter(tagAdapter);
        }
    }

    /**
     * History row. The container under daMO is hidden at creation while the separate more button
     * is shown. The nested list gets its horizontal layout manager once here, unlike the feature
     * and genre rows, which get a new one on each bind.
     */
    private class HistoryHolder extends RecyclerView.ViewHolder {
        LinearLayout hiddenBar;
        TextView moreButton, titleText;
        RecyclerView historyList;
        PlayHistoryAdapter2 historyAdapter;

        public HistoryHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.dfGb);
            hiddenBar = itemView.findViewById(R.id.daMO);
            moreButton = itemView.findViewById(R.id.dbTE);
            hiddenBar.setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);
            historyList = itemView.findViewById(R.id.dcqS);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            historyList.setLayoutManager(layoutManager);
            historyAdapter = new PlayHistoryAdapter2(context);
            historyList.setAdapter(historyAdapter);
            moreButton.setText(LocaleTextManager.getInstance().getStringByIndex(443));

        }


    }

    /**
     * Styling depends on whether the section has an icon resource. A non-zero exploreTitleRes
     * gives 16sp text in aCX with the icon shown; zero gives 20sp text in aDV with the icon
     * hidden. Both branches set size, color and icon visibility, so a recycled holder never keeps
     * the previous section's look.
     */
    private void setHolder_SearTitleHolder(TitleHolder holder, int position) {
        HomeSectionItem item = datas.get(position);
        holder.appNameText.setText(item.secdisplayname);
        if (item.exploreTitleRes != 0) {
            holder.appNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.appNameText.setTextColor(context.getResources().getColor(R.color.aCX));
            holder.titleIcon.setVisibility(View.VISIBLE);
            holder.titleIcon.setImageResource(item.exploreTitleRes);
        } else {
            holder.appNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            holder.appNameText.setTextColor(context.getResources().getColor(R.color.aDV));
            holder.titleIcon.setVisibility(View.GONE);
        }
        // The more label is visible only when moreTitle is non-empty; its text is set either way.
        if (TextUtils.isEmpty(item.moreTitle)) {
            holder.moreText.setVisibility(View.GONE);
        } else {
            holder.moreText.setVisibility(View.VISIBLE);
        }
        holder.moreText.setText(item.moreTitle);
        // The listener captures the item bound here and is replaced on each bind, so a click acts
        // on the section currently shown in this row.
        holder.moreContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isDoubleClick()) {
                    return;
                }
                // Checks run in this order: type 1 opens the ranking page whatever the
                // exploreType; then exploreType 0 headers do nothing; then exploreType 6 opens
                // category tabs; every other header opens the movie search list.
                if (item.type == 1) {
                    ReportHelper.reportWordPairW("1", "");
                    AppNavigator.openRankingPage(context, 9);
                    return;
                }
                if (item.exploreType == 0) {
                    return;
                }
                int distictType = 8;
                if (item.exploreType == 6) {
                    distictType = 2;
                    ReportHelper.reportWordPairW(distictType + "", "");
                    CategoryTabActivity.startActivity(context, "1", null, null);
                } else {
                    // Example: a header with exploreType 1, a type other than 1 and videoType
                    // "mtype" reports "7"; with any other videoType it reports "8".
                    distictType = TextUtils.equals(item.videoType, "mtype") ? 7 : 8;
                    ReportHelper.reportWordPairW(distictType + "", "");
                    MovieSearchActivity.startMyActivity(context, item.mlist_id, item.secdisplayname, item.videoType, item.data_type, "5", "explore");
                }
            }
        });
    }

    /**
     * Installs a fresh horizontal LinearLayoutManager on each bind. The child adapter is told
     * whether a more link exists (moreTitle is non-empty), along with the section's id, types and
     * names, and is then redrawn in full.
     */
    private void setHolder_SearHolder(FeatureHolder holder, int position) {
        HomeSectionItem item = datas.get(position);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        holder.featureList.setLayoutManager(layoutManager);
        holder.featureAdapter.setDatas(item.featureData, !TextUtils.isEmpty(item.moreTitle), item.secdisplayname, item.mlist_id, item.videoType, item.data_type, item.secname);
        holder.featureAdapter.notifyDataSetChanged();
    }


    /**
     * Refills the tag list before notifying the flow layout, then rebinds the selection listener.
     * A tapped tag is reported with code "4" and opens search with that word.
     */
    private void setHolder_SearTagHolder(TagHolder holder, int position) {
        HomeSectionItem item = datas.get(position);
        holder.tagList.clear();
        holder.tagList.addAll(item.exploreTagData);
        holder.tagAdapter.notifyDataChanged();
        holder.tagAdapter.setListener(new KeywordTagAdapter.OnTagSelectListener() {
            @Override
            public void onTagSelected(String s) {
                ReportHelper.reportWordPairW("4", s);
                AppNavigator.openSearchPageWithWord(context, 12, s);
            }
        });
    }


    /**
     * Works like the feature binder, but the genre adapter receives only the genre data and the
     * section's data_type.
     */
    private void setHolder_SearAllHolder(GenresHolder holder, int position) {
        HomeSectionItem item = datas.get(position);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        holder.genresList.setLayoutManager(layoutManager);
        holder.genresAdapter.setDatas(item.exploreGenresData, item.data_type);
        holder.genresAdapter.notifyDataSetChanged();
    }


    /**
     * The history title is always a fixed localized string rather than the section's name, and the
     * more button opens the genre page with both arguments 0.
     */
    private void setHolder_HistoryHolder(HistoryHolder holder, int position) {
        HomeSectionItem item = datas.get(position);
        holder.titleText.setText(LocaleTextManager.getInstance().getStringByIndex(101));
        holder.historyAdapter.setDatas(item.historyData);
        holder.historyAdapter.notifyDataSetChanged();
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.openGenrePage(context, 0, 0);
            }
        });
    }

    /**
     * Uses the banner path when an ad app id exists; otherwise the native ad is rendered into the
     * container. If no native ad was held, the manager's current one is fetched and cached in
     * mNativeAd. If that is still null, nothing is drawn and the container is left as it was.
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


}
