/*
 * Turns a list of HomeSectionItem sections into a vertical feed of mixed rows: horizontal rows,
 * three- and two-column grids, carousels, a card pager, history, a text marquee, single cards and
 * ad slots. getItemViewType picks a row kind from the item's explicit type or from its data_type
 * and display_type. onCreateViewHolder inflates and sizes the matching holder from the screen
 * width, and onBindViewHolder sends each holder to its own bind method. The bind methods fill
 * nested adapters and attach click handlers that send reports and then start the matching screen.
 * The caller supplies the sections through setDatas and handles "load more" through an
 * OnMoreClickListener.
 */
package com.sy.syfoo.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.sy.syfoo.R;
import com.sy.syfoo.ads.BannerAdManager;
import com.sy.syfoo.ads.NativeAdManager;
import com.sy.syfoo.base.App;
import com.sy.syfoo.data.bean.FlexHomeResponse;
import com.sy.syfoo.data.bean.HomeSectionItem;
import com.sy.syfoo.data.bean.HomeResponse2;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.data.event.MovieRemove;
import com.sy.syfoo.ui.activity.CategoryTabActivity;
import com.sy.syfoo.ui.activity.ContentActivity;
import com.sy.syfoo.ui.activity.MainActivity;
import com.sy.syfoo.ui.activity.MovieSearchActivity;
import com.sy.syfoo.ui.activity.MtDetailActivity;
import com.sy.syfoo.ui.activity.MovieListActivity;
import com.sy.syfoo.ui.widget.MyViewPager;
import com.sy.syfoo.ui.widget.SupperViewPager;
import com.sy.syfoo.ui.widget.sivin.Banner;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.AppStorage;
import com.sy.syfoo.util.ClickUtils;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.LanguageUtils;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.PrefUtil;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.RxBus;
import com.sy.syfoo.view.MarqueeView;
import com.sy.syfoo.view.StartSnapHelper;
import com.sy.syfoo.view.card.SimpleOverlayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that renders the different section types of a home tab
 * (rows, grids, banners, history, ads and more).
 */
public class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Hosting Activity. It is used for inflating, starting screens, the ad loaders and the
     * isFinishing check in the marquee click handler.
     */
    private Activity context;
    private String tabName;
    /**
     * When this is 0, the reports send 3 as their show type; any other value sends 4. It is also
     * passed to FilterTabAdapter, MovieAdapter and the genre page.
     */
    private int mAdapterType;
    /**
     * Created on the first onCreateViewHolder call and reused for every later inflation.
     */
    private LayoutInflater inflater;

    /**
     * Sections shown by the adapter, one per row. Holders and click handlers read entries by
     * position, so the list must match what the RecyclerView was last notified of.
     */
    private List<HomeSectionItem> datas = new ArrayList<>();
    /**
     * -1 means no tab colour. TitleHolder hides its language tag when this holds any other value.
     */
    private int mTabColor = -1;
    /**
     * Screen width in pixels, read once in the constructor; all holder sizes come from it. The
     * margin unit (screenWidth / 1000) * 25 divides first, so it is 25 px at 1080 or 1440 wide and
     * 0 at 720 wide.
     */
    private final int screenWidth;

    /**
     * Optional listener for the "more" header click on grid sections. When it is null, that click
     * only sends reports and the loading state is never shown.
     */
    private OnMoreClickListener mOnMoreClickListener;
    /**
     * Native ad for full-width AdHolder rows. It is read from NativeAdManager at construction and
     * read again in showAD while it is still null.
     */
    NativeAd mNativeAd;
    /**
     * Native ad for the half-width LongFeedAdHolder cards. It is refreshed lazily in
     * showLongFeedAD in the same way as mNativeAd.
     */
    NativeAd mNativeLongFeedAd;

    /**
     * Measures the screen and starts ad loading before it reads the cached native ads. Either ad
     * field can still be null when the constructor returns; the show methods handle that case.
     */
    public HomeListAdapter(Activity activity, int adapterType, String tab) {
        this.context = activity;
        this.tabName = tab;
        this.mAdapterType = adapterType;
        this.screenWidth = DeviceUtils.getScreenWidth(activity);

        // Runs before the ad fields are read, so any ad the manager already holds is picked up
        // here.
        initAd();
        mNativeAd = NativeAdManager.getInstance().nativeAdTwo;
        mNativeLongFeedAd = NativeAdManager.getInstance().nativeAdFour;
    }

    /**
     * Chooses one ad path for the whole adapter. With an app id, only the glow banner is loaded.
     * Without one, two native loaders are created and their requests are sent through
     * NativeAdManager.
     */
    private void initAd() {
        if (BannerAdManager.getInstance().hasAdAppId()) {
            BannerAdManager.getInstance().loadGlowBanner();
        } else {
            // Each loader is created with the Activity context and handed straight to
            // requestNative; this adapter keeps no reference to it.
            MoPubNative nativeAdLoaderTwo = NativeAdManager.getInstance().createNativeLoaderTwo(context, "YOUR_MOPUB_AD_UNIT_ID");
            NativeAdManager.getInstance().requestNative(nativeAdLoaderTwo);
            MoPubNative nativeLoaderSeven = NativeAdManager.getInstance().createNativeLoaderSeven(context, "YOUR_MOPUB_AD_UNIT_ID");
            NativeAdManager.getInstance().requestNative(nativeLoaderSeven);
        }
    }

    // ==================== Section ViewHolders ====================

    /** Standard horizontal scroll row */
    private class FeatureRowHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler;
        FeatureRowAdapter rowAdapter;

        public FeatureRowHolder(View itemView) {
            super(itemView);
            // Each holder looks up its views once here, so the bind methods only set data and
            // listeners.
            recycler = itemView.findViewById(R.id.dcqS);
            // The inner adapter is created once per holder and reused when the holder is recycled.
            // The bind methods only swap its data with setDatas.
            rowAdapter = new FeatureRowAdapter(context, tabName);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) recycler.getLayoutParams();
            // Only a left margin is set. Example: at 1080 px wide, (1080 / 1000) * 10 = 10 px;
            // below 1000 px wide the margin is 0.
            mp.setMargins((screenWidth / 1000) * 10, 0, 0, 0);
            recycler.setLayoutParams(mp);
            recycler.setLayoutManager(layoutManager);
            recycler.setAdapter(rowAdapter);

            // Attached once, in the constructor. Attaching a second snap helper to the same
            // RecyclerView on every bind would clash with the fling listener this one installs.
            StartSnapHelper snapHelper = new StartSnapHelper();
            snapHelper.attachToRecyclerView(recycler);
        }
    }

    /** Small icon grid card */
    private class SmallGridHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler;
        LinearLayout moreLayout;
        RelativeLayout headerLayout;
        TextView moreText;
        TextView expandButton;
        ProgressBar loadingBar;
        MovieListAdapter2 gridAdapter;
        ImageView expandIcon;

        public SmallGridHolder(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.dcqS);
            moreLayout = itemView.findViewById(R.id.dGEs);
            headerLayout = itemView.findViewById(R.id.dcFc);
            moreText = itemView.findViewById(R.id.dfjP);
            expandButton = itemView.findViewById(R.id.dFNe);
            loadingBar = itemView.findViewById(R.id.dcTR);
            expandIcon = itemView.findViewById(R.id.dexh);

            // Grid adapter for item cards. Its column count comes from the GridLayoutManager set
            // in setHolder_SearHolder(SmallGridHolder).
            gridAdapter = new MovieListAdapter2(context, tabName);
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) recycler.getLayoutParams();
            // Same horizontal margin on both sides. Example: 25 px each side at 1080 wide.
            int margin = (screenWidth / 1000) * 25;
            mp.setMargins(margin, 0, margin, 0);
            recycler.setLayoutParams(mp);
            recycler.setAdapter(gridAdapter);
            // Initial labels from the localized text table. The bind method sets moreText again
            // because a header click replaces it with a loading text.
            moreText.setText(LocaleTextManager.getInstance().getStringByIndex(347));
            expandButton.setText(LocaleTextManager.getInstance().getStringByIndex(443));
        }
    }

    /** Artist grid (star display) */
    private class ArtistGridHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler;
        LinearLayout moreLayout;
        RelativeLayout headerLayout;
        TextView moreText;
        TextView expandButton;
        ProgressBar loadingBar;
        StarAdapter artistAdapter;
        ImageView expandIcon;

        public ArtistGridHolder(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.dcqS);
            moreLayout = itemView.findViewById(R.id.dGEs);
            headerLayout = itemView.findViewById(R.id.dcFc);
            moreText = itemView.findViewById(R.id.dfjP);
            expandButton = itemView.findViewById(R.id.dFNe);
            loadingBar = itemView.findViewById(R.id.dcTR);
            expandIcon = itemView.findViewById(R.id.dexh);

            // Same layout and label setup as SmallGridHolder, but it holds a StarAdapter that is
            // filled from bannerData rather than featureData.
            artistAdapter = new StarAdapter(context, tabName);
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) recycler.getLayoutParams();
            int margin = (screenWidth / 1000) * 25;
            mp.setMargins(margin, 0, margin, 0);
            recycler.setLayoutParams(mp);
            recycler.setAdapter(artistAdapter);
            moreText.setText(LocaleTextManager.getInstance().getStringByIndex(347));
            expandButton.setText(LocaleTextManager.getInstance().getStringByIndex(443));
        }
    }

    /** Scrolling marquee/ad banner */
    private class RemoveAdHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        MarqueeView marquee;
        TextView labelText;

        public RemoveAdHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.dFOO);
            marquee = itemView.findViewById(R.id.dcNB);
            labelText = itemView.findViewById(R.id.daCY);
            // Shows the current app language name next to the marquee.
            labelText.setText(LanguageUtils.getLanguageName(App.getInstance()));
        }
    }

    /** Horizontal artist row */
    private class ArtistHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler;
        StarListAdapter artistAdapter;

        public ArtistHolder(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.dcqS);
            // No layout manager is set here; setHolder_ArtistHolder(ArtistHolder) installs a new
            // horizontal one on every bind.
            artistAdapter = new StarListAdapter(context, tabName);
            recycler.setAdapter(artistAdapter);
        }
    }

    /** Section header title row */
    private class TitleHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        RelativeLayout headerLayout;
        TextView closeButton;
        TextView moreText;
        TextView tagText;

        /**
         * style comes from onCreateViewHolder: view type -3 passes 0 and view type 3 passes 1.
         * Only the top margin of the header depends on it.
         */
        public TitleHolder(View itemView, int style) {
            super(itemView);
            titleText = itemView.findViewById(R.id.dfGb);
            headerLayout = itemView.findViewById(R.id.daMO);
            closeButton = itemView.findViewById(R.id.dFwr);
            tagText = itemView.findViewById(R.id.daCY);

            // The close label is set once here; whether the button is shown is decided per item in
            // setHolder_SearTitleHolder.
            closeButton.setText(LocaleTextManager.getInstance().getStringByIndex(194));
            moreText = itemView.findViewById(R.id.dbTE);
            moreText.setVisibility(View.VISIBLE);
            moreText.setText(LocaleTextManager.getInstance().getStringByIndex(238));
            tagText.setText(LanguageUtils.getLanguageName(App.getInstance()));

            // mTabColor is read when the holder is created, so later changes only affect holders
            // created afterwards.
            if (mTabColor != -1) {
                tagText.setVisibility(View.GONE);
            }

            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) headerLayout.getLayoutParams();
            int margin = (screenWidth / 1000) * 25;
            // Style 0 uses margin - 20 as the top margin and style 1 uses margin * 2. Example at
            // 1080 wide: margin 25 gives a top of 5 or 50. Below 1000 px wide, margin is 0, so
            // style 0 gives a top of -20.
            if (style == 0) {
                mp.setMargins(margin, margin - 20, margin, 0);
            } else {
                mp.setMargins(margin, margin * 2, margin, 0);
            }
            headerLayout.setLayoutParams(mp);
            // Paint.setFlags replaces all paint flags, including anti-aliasing. That is why the
            // next line turns anti-aliasing back on after the underline is set.
            closeButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            closeButton.getPaint().setAntiAlias(true);
        }
    }

    /** Carousel banner */
    private class BannerHolder extends RecyclerView.ViewHolder {
        Banner banner;
        TextView pageIndex;
        TextView pageCount;

        public BannerHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.dApL);
            pageIndex = itemView.findViewById(R.id.dDIG);
            pageCount = itemView.findViewById(R.id.dANy);
            banner.setPointStatus(8);

            // The carousel fills the width at a 2:1 ratio. Example: 1080 x 540.
            ViewGroup.LayoutParams lp = banner.getLayoutParams();
            lp.width = screenWidth;
            lp.height = screenWidth / 2;
            banner.setLayoutParams(lp);
        }
    }

    /** Two-column grid of featured items with load-more */
    private class PersonHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler;
        LinearLayout moreLayout;
        RelativeLayout headerLayout;
        TextView moreText;
        TextView expandButton;
        ProgressBar loadingBar;
        MovieGridAdapter listAdapter;
        ImageView expandIcon;

        public PersonHolder(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.dcqS);
            moreLayout = itemView.findViewById(R.id.dGEs);
            headerLayout = itemView.findViewById(R.id.dcFc);
            moreText = itemView.findViewById(R.id.dfjP);
            expandButton = itemView.findViewById(R.id.dFNe);
            loadingBar = itemView.findViewById(R.id.dcTR);
            expandIcon = itemView.findViewById(R.id.dexh);

            // The two-column span is not set here; setHolder_Person_SearHolder installs a
            // GridLayoutManager with 2 columns on each bind.
            listAdapter = new MovieGridAdapter(context, true, tabName);
            recycler.setAdapter(listAdapter);
            moreText.setText(LocaleTextManager.getInstance().getStringByIndex(347));
            expandButton.setText(LocaleTextManager.getInstance().getStringByIndex(443));
        }
    }

    /** Row of small tags */
    private class SmallTagHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler;
        FilterTabAdapter tagAdapter;

        public SmallTagHolder(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.dcqS);
            // Receives mAdapterType as well as the tab name; the tags themselves come from
            // smallTagsData at bind time.
            tagAdapter = new FilterTabAdapter(context, mAdapterType, tabName);
            recycler.setAdapter(tagAdapter);
        }
    }

    /** List of new topic cards */
    private class NewTopicHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler;
        TopicCardAdapter topicAdapter;

        public NewTopicHolder(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.dcqS);
            // The vertical layout manager for the topic list is set in setHolder_NewTopicHolder,
            // not here.
            topicAdapter = new TopicCardAdapter(context, tabName);
            recycler.setAdapter(topicAdapter);
        }
    }

    /** Native ad card */
    private class AdHolder extends RecyclerView.ViewHolder {
        LinearLayout adContainer;

        public AdHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.dEar);
            // Top margin is four units. Example at 1080 wide: 25 px on the sides and 100 px above.
            // At widths under 1000 it is 0 all round.
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) adContainer.getLayoutParams();
            int margin = (screenWidth / 1000) * 25;
            mp.setMargins(margin, margin * 4, margin, 0);
            adContainer.setLayoutParams(mp);
        }
    }

    /** Ranking/chart horizontal row */
    private class ChartHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler;
        MovieRowAdapter chartAdapter;

        public ChartHolder(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.dcqS);
            // Unlike the other rows, this one sets its horizontal layout manager at bind time, so
            // each rebind starts scrolled to the first item.
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) recycler.getLayoutParams();
            int margin = (screenWidth / 1000) * 25;
            mp.setMargins(margin, 0, margin, 0);
            recycler.setLayoutParams(mp);
            chartAdapter = new MovieRowAdapter(context, tabName);
            recycler.setAdapter(chartAdapter);
        }
    }

    /** View history horizontal row */
    private class HistoryHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        LinearLayout moreLayout;
        TextView moreText;
        RecyclerView historyRecycler;
        MovieAdapter historyAdapter;

        public HistoryHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.dfGb);
            moreLayout = itemView.findViewById(R.id.daMO);
            moreText = itemView.findViewById(R.id.dbTE);
            moreText.setVisibility(View.VISIBLE);
            historyRecycler = itemView.findViewById(R.id.dcqS);

            // This row keeps one horizontal layout manager for the holder's lifetime, so its
            // scroll position survives rebinding.
            LinearLayoutManager lm = new LinearLayoutManager(context);
            lm.setOrientation(LinearLayoutManager.HORIZONTAL);
            historyRecycler.setLayoutManager(lm);

            // The history adapter gets the adapter type rather than the tab name.
            historyAdapter = new MovieAdapter(context, mAdapterType);
            historyRecycler.setAdapter(historyAdapter);
            // Sets the "more" label once; the click target is moreLayout, which is the view with
            // id daMO.
            moreText.setText(LocaleTextManager.getInstance().getStringByIndex(443));
        }
    }

    /** Half-width item card with cover, rating and episode info */
    private class LongDataHolder extends RecyclerView.ViewHolder {
        RelativeLayout root;
        ImageView cover;
        TextView rate;
        TextView subtitle;
        TextView title;
        TextView camTag;
        LinearLayout ratingLayout;

        public LongDataHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.dbOd);
            cover = itemView.findViewById(R.id.dGTL);
            rate = itemView.findViewById(R.id.dECY);
            subtitle = itemView.findViewById(R.id.dEpp);
            title = itemView.findViewById(R.id.dfGb);
            camTag = itemView.findViewById(R.id.dDOT);
            ratingLayout = itemView.findViewById(R.id.daTf);

            // Half the screen minus a fixed 48 px, so two cards fit side by side. Example: (1080 -
            // 48) / 2 = 516.
            int cardWidth = (screenWidth - 48) / 2;
            ViewGroup.LayoutParams lp = root.getLayoutParams();
            lp.width = cardWidth;
            // Height keeps a 268:182 ratio using integer division. Example: 516 * 268 / 182 =
            // 138288 / 182 = 759.
            lp.height = cardWidth * 268 / 182;
            root.setLayoutParams(lp);
        }
    }

    /** Full-width cover card */
    private class BigCardHolder extends RecyclerView.ViewHolder {
        RelativeLayout cardLayout;
        ImageView cover;
        TextView titleText;
        TextView countText;

        public BigCardHolder(View itemView) {
            super(itemView);
            cardLayout = itemView.findViewById(R.id.dfGK);
            cover = itemView.findViewById(R.id.dCTx);
            titleText = itemView.findViewById(R.id.dfGb);
            countText = itemView.findViewById(R.id.dBBq);

            // The cover is full width at 2:1. Example: 1080 x 540. The card margin below adds side
            // gaps around it.
            ViewGroup.LayoutParams lp = cover.getLayoutParams();
            lp.width = screenWidth;
            lp.height = screenWidth / 2;
            cover.setLayoutParams(lp);

            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) cardLayout.getLayoutParams();
            int margin = (screenWidth / 1000) * 25;
            mp.setMargins(margin, margin * 4, margin, 0);
            cardLayout.setLayoutParams(mp);
        }
    }

    /** Card pager with title and description of the current page */
    private class ViewPagerCardHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        SupperViewPager pager;
        TextView titleText;
        TextView subtitleText;
        SimpleOverlayAdapter pagerAdapter;

        public ViewPagerCardHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.dGRD);
            pager = itemView.findViewById(R.id.dbSS);
            titleText = itemView.findViewById(R.id.dftG);
            subtitleText = itemView.findViewById(R.id.dfHL);
            pagerAdapter = new SimpleOverlayAdapter(context, tabName);

            ViewGroup.LayoutParams lp = container.getLayoutParams();
            lp.width = screenWidth;
            // Divides before multiplying, so the result is rounded down to a multiple of 9.
            // Example: (1080 / 10) * 9 = 108 * 9 = 972.
            lp.height = (screenWidth / 10) * 9;
            container.setLayoutParams(lp);
        }
    }

    /** Five cover cards with titles */
    private class NewFiveHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView image1, image2, image3, image4, image5;
        TextView title1, title2, title3, title4, title5;
        CardView card1, card2, card3, card4, card5;
        View dot1, dot2, dot3, dot4;

        public NewFiveHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.dAQp);
            image1 = itemView.findViewById(R.id.dEWv);
            image2 = itemView.findViewById(R.id.dgMi);
            image3 = itemView.findViewById(R.id.dgnt);
            image4 = itemView.findViewById(R.id.dgJf);
            image5 = itemView.findViewById(R.id.dgky);
            title1 = itemView.findViewById(R.id.dbqk);
            title2 = itemView.findViewById(R.id.dDvI);
            title3 = itemView.findViewById(R.id.dfPh);
            title4 = itemView.findViewById(R.id.dfOU);
            title5 = itemView.findViewById(R.id.dfod);
            card1 = itemView.findViewById(R.id.dbAa);
            card2 = itemView.findViewById(R.id.dbAi);
            card3 = itemView.findViewById(R.id.dbAg);
            card4 = itemView.findViewById(R.id.dbBb);
            card5 = itemView.findViewById(R.id.dbbI);
            dot1 = itemView.findViewById(R.id.dBGE);
            dot2 = itemView.findViewById(R.id.dBFY);
            dot3 = itemView.findViewById(R.id.dBFF);
            dot4 = itemView.findViewById(R.id.dBEO);

            // Width shared by all five cards. Example: 1080 / 2 - 70 = 470.
            int cardWidth = screenWidth / 2 - 70;
            ViewGroup.LayoutParams lp1 = card1.getLayoutParams();
            lp1.width = cardWidth;
            // The first card is taller, at 5:4. Example: 470 * 5 / 4 = 2350 / 4 = 587.
            lp1.height = cardWidth * 5 / 4;
            card1.setLayoutParams(lp1);

            ViewGroup.LayoutParams lp2 = card2.getLayoutParams();
            lp2.width = cardWidth;
            // The other four cards are half as tall as they are wide. Example: 470 / 2 = 235.
            lp2.height = cardWidth / 2;
            card2.setLayoutParams(lp2);

            ViewGroup.LayoutParams lp3 = card3.getLayoutParams();
            lp3.width = cardWidth;
            lp3.height = cardWidth / 2;
            card3.setLayoutParams(lp3);

            ViewGroup.LayoutParams lp4 = card4.getLayoutParams();
            lp4.width = cardWidth;
            lp4.height = cardWidth / 2;
            card4.setLayoutParams(lp4);

            ViewGroup.LayoutParams lp5 = card5.getLayoutParams();
            lp5.width = cardWidth;
            lp5.height = cardWidth / 2;
            card5.setLayoutParams(lp5);

            ViewGroup.LayoutParams dotLp1 = dot1.getLayoutParams();
            // The first three dots are a twelfth of the card width. Example: 470 / 12 = 39.
            dotLp1.width = cardWidth / 12;
            dotLp1.height = cardWidth / 12;
            dot1.setLayoutParams(dotLp1);

            ViewGroup.LayoutParams dotLp2 = dot2.getLayoutParams();
            dotLp2.width = cardWidth / 12;
            dotLp2.height = cardWidth / 12;
            dot2.setLayoutParams(dotLp2);

            ViewGroup.LayoutParams dotLp3 = dot3.getLayoutParams();
            dotLp3.width = cardWidth / 12;
            dotLp3.height = cardWidth / 12;
            dot3.setLayoutParams(dotLp3);

            ViewGroup.LayoutParams dotLp4 = dot4.getLayoutParams();
            // The fourth dot is twice as large, a sixth of the card width. Example: 470 / 6 = 78.
            dotLp4.width = cardWidth / 6;
            dotLp4.height = cardWidth / 6;
            dot4.setLayoutParams(dotLp4);

            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            // Same four-unit top margin as AdHolder and BigCardHolder. Example: 100 px at 1080
            // wide.
            int margin = (screenWidth / 1000) * 25;
            mp.setMargins(margin, margin * 4, margin, 0);
            container.setLayoutParams(mp);
        }

        /**
         * Sends a click report, then opens the screen that matches the entry's type. Types 1, 2
         * and 7 pass the first param's val1 as an item id. Types 3 and 4 pass it as a search list
         * id. Types 5, 6 and 8 hand the whole params list to ContentActivity. Any other type
         * string does nothing.
         */
        public void handleItemClick(HomePageResponse.DataBeanX.DataBean data) {
            // Every branch reads params.get(0), so an entry with no params is ignored instead of
            // throwing.
            if (data == null || data.getParams() == null || data.getParams().size() <= 0) {
                return;
            }
            switch (data.getType()) {
                // Type "1" starts a download through AppNavigator when allowed.
                case "1":
                    ReportHelper.reportDetailClick(tabName, "14", ((FlexHomeResponse.Params) data.getParams().get(0)).getVal1(), data.getTitle(), "1", "", "", "");
                    AppNavigator.startDownloadIfAllowed(context, ((FlexHomeResponse.Params) data.getParams().get(0)).getVal1(), data.getTitle(), 1, 9, "", "", false);
                    break;
                // Type "2" plays an episode through AppNavigator.
                case "2":
                    ReportHelper.reportDetailClick(tabName, "14", ((FlexHomeResponse.Params) data.getParams().get(0)).getVal1(), data.getTitle(), "2", "", "", "");
                    AppNavigator.playEpisodeAndRefresh(context, ((FlexHomeResponse.Params) data.getParams().get(0)).getVal1(), "", "", 9, 2, data.getTitle(), 4, "", "", false);
                    break;
                // Types "3" and "4" both open MovieSearchActivity; they differ only in the video
                // type string, "mtype" or "tttype".
                case "3":
                    ReportHelper.reportDetailClick(tabName, "14", "", "", "11", data.getTitle(), ((FlexHomeResponse.Params) data.getParams().get(0)).getVal1(), data.getTitle());
                    MovieSearchActivity.startMyActivity(context, ((FlexHomeResponse.Params) data.getParams().get(0)).getVal1(), data.getTitle(), "mtype", "1", "1", tabName);
                    break;
                case "4":
                    ReportHelper.reportDetailClick(tabName, "14", "", "", "11", data.getTitle(), ((FlexHomeResponse.Params) data.getParams().get(0)).getVal1(), data.getTitle());
                    MovieSearchActivity.startMyActivity(context, ((FlexHomeResponse.Params) data.getParams().get(0)).getVal1(), data.getTitle(), "tttype", "1", "1", tabName);
                    break;
                // Type "7" opens a collection page and also passes the entry's cover.
                case "7":
                    ReportHelper.reportDetailClick(tabName, "14", ((FlexHomeResponse.Params) data.getParams().get(0)).getVal1(), data.getTitle(), "3", "", "", "");
                    AppNavigator.openCollectionPage(context, ((FlexHomeResponse.Params) data.getParams().get(0)).getVal1(), data.getTitle(), data.getCover());
                    break;
                // Types "5", "6" and "8" share one handler that forwards the type, title, api and
                // params to ContentActivity.
                case "5":
                case "6":
                case "8":
                    ReportHelper.reportDetailClick(tabName, "14", "", "", "12", data.getTitle(), ((FlexHomeResponse.Params) data.getParams().get(0)).getVal1(), data.getTitle());
                    ContentActivity.startActivity(context, data.getType(), data.getTitle(), data.getApi(), data.getParams());
                    break;
            }
        }
    }

    /** Half-width native ad card */
    private class LongFeedAdHolder extends RecyclerView.ViewHolder {
        LinearLayout container;

        public LongFeedAdHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.dEar);
            // Same width formula as LongDataHolder, so an ad card lines up with content cards in a
            // two-column staggered grid. Example: 516 px at 1080 wide.
            int cardWidth = (screenWidth - 48) / 2;
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            mp.width = cardWidth;
            // Only the width is fixed; the height follows whatever ad is rendered into the
            // container.
            mp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            container.setLayoutParams(mp);
        }
    }

    // ==================== Adapter core methods ====================

    @Override
    public int getItemViewType(int position) {
        // With no data, falls back to RecyclerView's default type, 0.
        if (datas.size() <= 0) {
            return super.getItemViewType(position);
        }

        // An explicit type wins; otherwise derive it from data_type / display_type
        if (datas.get(position).type != 0) {
            return datas.get(position).type;
        }

        // data_type is checked before display_type. Example: data_type "8" with display_type "2"
        // gives 15 (ChartHolder), not 5.
        HomeSectionItem item = datas.get(position);
        if (TextUtils.equals("5", item.data_type)) {
            // data_type "5" becomes a horizontal artist row (7) when display_type is "2". Any
            // other display_type, including null, gives the artist grid (8).
            return TextUtils.equals("2", item.display_type) ? 7 : 8;
        } else if (TextUtils.equals("7", item.data_type) || TextUtils.equals("10", item.data_type)) {
            return 13; // BigCardHolder
        } else if (TextUtils.equals("8", item.data_type)) {
            return 15; // ChartHolder
        } else if (TextUtils.equals("9", item.data_type)) {
            return 16; // NewFiveHolder
        } else if (TextUtils.equals("11", item.data_type)) {
            // onCreateViewHolder has no case for 17, so such a section is shown as the empty
            // placeholder row.
            return 17;
        } else if (TextUtils.equals("100", item.data_type)) {
            return 100; // LongDataHolder
        } else if (TextUtils.equals("101", item.data_type)) {
            return 101; // LongFeedAdHolder
        } else if (TextUtils.equals("2", item.display_type)) {
            // Reached only for data_types not listed above, including null. Example: data_type "3"
            // with display_type "2" gives 5.
            return 5; // FeatureRowHolder
        } else if (TextUtils.equals("1", item.display_type)) {
            return 6; // SmallGridHolder
        }
        // Anything left over gets type 0, which also maps to the empty placeholder.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each holder class is distinct and none extends another, so the order of these checks
        // does not change the result. The placeholder holder matches no branch and is left
        // unbound.
        if (holder instanceof FeatureRowHolder) {
            setHolder_SearHolder((FeatureRowHolder) holder, position);
        } else if (holder instanceof SmallGridHolder) {
            setHolder_SearHolder((SmallGridHolder) holder, position);
        } else if (holder instanceof ChartHolder) {
            setHolder_SearHolder_Chart((ChartHolder) holder, position);
        } else if (holder instanceof HistoryHolder) {
            setHolder_HistoryHolder((HistoryHolder) holder, position);
        } else if (holder instanceof TitleHolder) {
            setHolder_SearTitleHolder((TitleHolder) holder, position);
        } else if (holder instanceof AdHolder) {
            setHolder_SearAdHolder((AdHolder) holder, position);
        } else if (holder instanceof BannerHolder) {
            setHolder_SearBannerHolder((BannerHolder) holder, position);
        } else if (holder instanceof ArtistHolder) {
            setHolder_ArtistHolder((ArtistHolder) holder, position);
        } else if (holder instanceof ArtistGridHolder) {
            setHolder_ArtistHolder((ArtistGridHolder) holder, position);
        } else if (holder instanceof RemoveAdHolder) {
            setHolder_RemoveADHolder((RemoveAdHolder) holder, position);
        } else if (holder instanceof NewTopicHolder) {
            setHolder_NewTopicHolder((NewTopicHolder) holder, position);
        } else if (holder instanceof SmallTagHolder) {
            setHolder_SmallTagHolder((SmallTagHolder) holder, position);
        } else if (holder instanceof ViewPagerCardHolder) {
            setHolder_ViewPageCard((ViewPagerCardHolder) holder, position);
        } else if (holder instanceof BigCardHolder) {
            setHolder_BigCard((BigCardHolder) holder, position);
        } else if (holder instanceof PersonHolder) {
            setHolder_Person_SearHolder((PersonHolder) holder, position);
        } else if (holder instanceof NewFiveHolder) {
            setHolder_NewFive_SearHolder((NewFiveHolder) holder, position);
        } else if (holder instanceof LongDataHolder) {
            setHolder_LongDataHolder((LongDataHolder) holder, position);
        } else if (holder instanceof LongFeedAdHolder) {
            // Long feed ad cards bind no section data; they only render an ad into their
            // container.
            showLongFeedAD(((LongFeedAdHolder) holder).container);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on first use from the Activity context.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        switch (viewType) {
            case -3: { // TitleHolder
                View view = inflater.inflate(R.layout.g0label_been, parent, false);
                // The cast requires the parent RecyclerView to use a StaggeredGridLayoutManager.
                // Inflating against the parent makes the layout manager generate these params; any
                // other layout manager would throw ClassCastException here.
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // Full-span rows take the whole width of every column, so only the types without
                // this call sit side by side.
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
                // Type -3 and type 3 share the same layout; only the header's top margin differs,
                // through the style argument.
                return new TitleHolder(view, 0);
            }
            case 2: { // AdHolder
                View view = inflater.inflate(R.layout.o21button_finished, parent, false);
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
                return new AdHolder(view);
            }
            case 3: { // TitleHolder (variant)
                View view = inflater.inflate(R.layout.g0label_been, parent, false);
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
                return new TitleHolder(view, 1);
            }
            case 4: { // BannerHolder
                View view = inflater.inflate(R.layout.n12setup_task, parent, false);
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
                return new BannerHolder(view);
            }
            case 5: { // FeatureRowHolder
                // Types 5, 6, 7, 8, 10, 11, 14 and 15 all inflate this same layout; the holder
                // decides which inner adapter and layout manager it gets.
                View view = inflater.inflate(R.layout.m13titles_path, parent, false);
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
                return new FeatureRowHolder(view);
            }
            case 6: { // SmallGridHolder
                View view = inflater.inflate(R.layout.m13titles_path, parent, false);
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
                return new SmallGridHolder(view);
            }
            case 7: { // ArtistHolder
                View view = inflater.inflate(R.layout.m13titles_path, parent, false);
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
                return new ArtistHolder(view);
            }
            case 8: { // ArtistGridHolder
                View view = inflater.inflate(R.layout.m13titles_path, parent, false);
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
                return new ArtistGridHolder(view);
            }
            case 9: { // RemoveAdHolder
                View view = inflater.inflate(R.layout.c24logging_from, parent, false);
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
                return new RemoveAdHolder(view);
            }
            case 10: { // NewTopicHolder
                View view = inflater.inflate(R.layout.m13titles_path, parent, false);
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
                return new NewTopicHolder(view);
            }
            case 11: { // SmallTagHolder
                View view = inflater.inflate(R.layout.m13titles_path, parent, false);
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
                return new SmallTagHolder(view);
            }
            case 12: { // ViewPagerCardHolder
                View view = inflater.inflate(R.layout.t9access_original, parent, false);
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
                return new ViewPagerCardHolder(view);
            }
            case 13: { // BigCardHolder
                View view = inflater.inflate(R.layout.z25between_truncation, parent, false);
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
                return new BigCardHolder(view);
            }
            case 14: { // PersonHolder
                View view = inflater.inflate(R.layout.m13titles_path, parent, false);
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
                return new PersonHolder(view);
            }
            case 15: { // ChartHolder
                View view = inflater.inflate(R.layout.m13titles_path, parent, false);
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
                return new ChartHolder(view);
            }
            case 16: { // NewFiveHolder
                View view = inflater.inflate(R.layout.c17observer_prefers, parent, false);
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
                return new NewFiveHolder(view);
            }
            case 100: { // LongDataHolder
                // No full span here, so these cards take one column of the staggered grid, which
                // is half the width in a two-column grid.
                View view = inflater.inflate(R.layout.u4data_until, parent, false);
                return new LongDataHolder(view);
            }
            case 101: { // LongFeedAdHolder
                // Also not full span; this ad card sits in one column beside the content cards.
                View view = inflater.inflate(R.layout.v4honore_truncation, parent, false);
                return new LongFeedAdHolder(view);
            }
        }
        // Unknown section types get an empty placeholder row
        return new RecyclerView.ViewHolder(new View(context)) {
        };
    }

    // ==================== Bind methods ====================

    private void setHolder_SearTitleHolder(final TitleHolder holder, final int position) {
        // Binds the section title and the optional "more" label, and shows the close button only
        // for data_type "4". The header click sends reports, then opens a screen chosen by
        // open_mode.
        final HomeSectionItem item = datas.get(position);
        holder.titleText.setText(item.secdisplayname);
        // An empty or null moreTitle hides the label. The visibility is set in both branches
        // because the holder may be recycled from a section that showed it.
        if (TextUtils.isEmpty(item.moreTitle)) {
            holder.moreText.setVisibility(View.GONE);
        } else {
            holder.moreText.setText(item.moreTitle);
            holder.moreText.setVisibility(View.VISIBLE);
        }

        if (TextUtils.equals(item.data_type, "4")) {
            holder.closeButton.setVisibility(View.VISIBLE);
        } else {
            holder.closeButton.setVisibility(View.GONE);
        }

        // The listener captures the position from bind time. After removing the item, it posts a
        // MovieRemove with that position and stores CLOSE_18_MOVIE as true in preferences.
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isDoubleClick()) return;
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, datas.size() - position);
                datas.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, datas.size() - position);
                datas.remove(position);
                RxBus.getDefault().post(new MovieRemove(position));
                PrefUtil.putBoolean(context, "CLOSE_18_MOVIE", true);
            }
        });

        // The header click sends up to three reports before navigating. The first depends on
        // videoType, the second is always sent, and the third is sent only for open_mode "8".
        holder.headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isDoubleClick()) return;

                // "tttype"/"in3", "mtype"/"in2" and "startype" map to report values "2", "1" and
                // "3". Any other videoType skips this report.
                if (TextUtils.equals(item.videoType, "tttype") || TextUtils.equals(item.videoType, "in3")) {
                    ReportHelper.reportDetailClick(tabName, "7", "", "", "2", item.secname, item.mlist_id, item.secdisplayname);
                } else if (TextUtils.equals(item.videoType, "mtype") || TextUtils.equals(item.videoType, "in2")) {
                    ReportHelper.reportDetailClick(tabName, "7", "", "", "1", item.secname, item.mlist_id, item.secdisplayname);
                } else if (TextUtils.equals(item.videoType, "startype")) {
                    ReportHelper.reportDetailClick(tabName, "7", "", "", "3", item.secname, item.mlist_id, item.secdisplayname);
                }

                // Example: mAdapterType 0 reports 3; 1, or any other value, reports 4.
                int showType = mAdapterType == 0 ? 3 : 4;
                ReportHelper.reportItemDetail(10, "", "", "", "", showType, item.secname, item.secdisplayname, "", "");

                // Routing by open_mode: "8" opens search after an extra report, "9" opens the
                // category tabs, "10" and "11" open MovieListActivity in mode 1 or 2, and "100"
                // opens nothing. Every other value, including null, opens search without the extra
                // report.
                if (TextUtils.equals(item.open_mode, "8")) {
                    ReportHelper.reportDetailClick(tabName, "7", "", "", "4", item.secname, item.mlist_id, item.secdisplayname);
                    MovieSearchActivity.startMyActivity(context, item.mlist_id, item.secdisplayname, item.videoType, item.data_type, "1", tabName);
                } else if (TextUtils.equals(item.open_mode, "9")) {
                    CategoryTabActivity.startActivity(context, "1", null, null);
                } else if (TextUtils.equals(item.open_mode, "10")) {
                    MovieListActivity.startMyActivity(context, 1, tabName, item.mlist_id);
                } else if (TextUtils.equals(item.open_mode, "11")) {
                    MovieListActivity.startMyActivity(context, 2, tabName, item.mlist_id);
                } else if (TextUtils.equals(item.open_mode, "100")) {
                    // do nothing
                } else {
                    MovieSearchActivity.startMyActivity(context, item.mlist_id, item.secdisplayname, item.videoType, item.data_type, "1", tabName);
                }
            }
        });
    }

    private void setHolder_NewFive_SearHolder(final NewFiveHolder holder, int position) {
        // Reads indexes 0 to 4 without checking the size, so bannerData must hold at least five
        // entries; with fewer, get throws IndexOutOfBoundsException during bind.
        final List<HomePageResponse.DataBeanX.DataBean> dataList = datas.get(position).bannerData;
        // The first image gets a different placeholder drawable from the other four, matching its
        // taller card.
        ImageLoader.loadUrl(context, holder.image1, dataList.get(0).getCover(), R.drawable.g22forget_test);
        ImageLoader.loadUrl(context, holder.image2, dataList.get(1).getCover(), R.drawable.v9bakers_common);
        ImageLoader.loadUrl(context, holder.image3, dataList.get(2).getCover(), R.drawable.v9bakers_common);
        ImageLoader.loadUrl(context, holder.image4, dataList.get(3).getCover(), R.drawable.v9bakers_common);
        ImageLoader.loadUrl(context, holder.image5, dataList.get(4).getCover(), R.drawable.v9bakers_common);
        holder.title1.setText(dataList.get(0).getTitle());
        holder.title2.setText(dataList.get(1).getTitle());
        holder.title3.setText(dataList.get(2).getTitle());
        holder.title4.setText(dataList.get(3).getTitle());
        holder.title5.setText(dataList.get(4).getTitle());
        // Each image forwards its own entry to handleItemClick, which ignores entries that have no
        // params.
        holder.image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { holder.handleItemClick(dataList.get(0)); }
        });
        holder.image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { holder.handleItemClick(dataList.get(1)); }
        });
        holder.image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { holder.handleItemClick(dataList.get(2)); }
        });
        holder.image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { holder.handleItemClick(dataList.get(3)); }
        });
        holder.image5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { holder.handleItemClick(dataList.get(4)); }
        });
    }

    private void setHolder_ViewPageCard(final ViewPagerCardHolder holder, final int position) {
        final HomeSectionItem item = datas.get(position);
        // The pager adapter receives the pager and the topic list before it is set on the pager.
        holder.pagerAdapter.setImgUrlsAndBindViewPager(holder.pager, item.newTopicData, 3);
        holder.pager.setAdapter(holder.pagerAdapter);
        // Shows the first topic's name and description before any page change. This needs
        // newTopicData to be non-empty, and its first topic to hold at least one data entry.
        holder.titleText.setText(((HomePageResponse.DataBeanX.DataBean) item.newTopicData.get(0).getData().get(0)).getName());
        holder.subtitleText.setText(((HomePageResponse.DataBeanX.DataBean) item.newTopicData.get(0).getData().get(0)).getDesc());
        holder.pager.setOnPageChangeListener(new MyViewPager.OnPageChangeListener() {
            @Override public void onPageScrollStateChanged(int p1) {}
            @Override public void onPageScrolled(int p1, float p2, int p3) {}
            @Override
            public void onPageSelected(int p1) {
                // The pager can report page indexes beyond the list size, so the index wraps
                // around. Example: 3 topics and page 7 give 7 % 3 = 1, the second topic.
                int pos = p1 % item.newTopicData.size();
                holder.titleText.setText(((HomePageResponse.DataBeanX.DataBean) item.newTopicData.get(pos).getData().get(0)).getName());
                holder.subtitleText.setText(((HomePageResponse.DataBeanX.DataBean) item.newTopicData.get(pos).getData().get(0)).getDesc());
            }
        });
    }

    private void setHolder_SearBannerHolder(final BannerHolder holder, int position) {
        final HomeSectionItem item = datas.get(position);
        // A new BannerAdapter is built on every bind, so a recycled holder always shows the
        // current section's bannerData.
        BannerAdapter adapter = new BannerAdapter(context, item.bannerData, item.data_type, item.secname, item.secdisplayname, mAdapterType, tabName);
        holder.banner.setBannerAdapter(adapter);
        // Shows the total after a middle dot. Example: 5 entries give " · 5".
        holder.pageCount.setText(" \u00b7 " + item.bannerData.size());
        holder.pageIndex.setText("1");
        // Banner indexes start at 0 but the label counts from 1. Example: index 2 shows "3".
        holder.banner.setOnBannerItemChangeListener(new Banner.OnBannerItemChangeListener() {
            @Override
            public void onItemChanged(int index) {
                holder.pageIndex.setText("" + (index + 1));
            }
        });
        // Started only after the adapter and listener are set, so the first change already updates
        // pageIndex.
        holder.banner.start();
    }

    private void setHolder_ArtistHolder(final ArtistHolder holder, int position) {
        // A new horizontal layout manager on every bind means a rebound row starts at its first
        // item.
        final HomeSectionItem item = datas.get(position);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recycler.setLayoutManager(lm);
        // The hasMore flag is true when moreTitle is non-empty.
        holder.artistAdapter.setDatas(item.bannerData, !TextUtils.isEmpty(item.moreTitle), item.secdisplayname,
                item.mlist_id, item.videoType, item.data_type, item.secname);
        holder.artistAdapter.notifyDataSetChanged();
    }

    private void setHolder_SearHolder(final FeatureRowHolder holder, int position) {
        final HomeSectionItem item = datas.get(position);
        // The same seven arguments as the artist row, but the items come from featureData instead
        // of bannerData.
        holder.rowAdapter.setDatas(item.featureData, !TextUtils.isEmpty(item.moreTitle), item.secdisplayname,
                item.mlist_id, item.videoType, item.data_type, item.secname);
        holder.rowAdapter.notifyDataSetChanged();
    }

    private void setHolder_RemoveADHolder(final RemoveAdHolder holder, int position) {
        // The marquee reads the shared static AppStorage.dataList, not the section at this
        // position. Every marquee row therefore shows the same entries, and the list must not be
        // null.
        final List<HomeResponse2.DataBean2> dataList = AppStorage.dataList;
        final List<String> textList = new ArrayList<>();
        for (HomeResponse2.DataBean2 item : dataList) {
            textList.add(item.getText());
        }

        // Only the first entry's colour is applied before the marquee starts. A colour string that
        // cannot be parsed, or is null, falls back to the aDu colour resource.
        if (dataList.size() > 0) {
            try {
                holder.marquee.setFirstShowColor(Color.parseColor(dataList.get(0).getColor()));
            } catch (Exception e) {
                holder.marquee.setFirstShowColor(context.getResources().getColor(R.color.aDu));
            }
        }
        // Each text line matches dataList by index, which the click and change listeners rely on.
        holder.marquee.startWithList(textList);
        holder.marquee.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int index, TextView tv) {
                try {
                    // Type "-100" sends two reports and opens MtDetailActivity, but only when the
                    // context is a MainActivity that is not finishing. Every other type opens its
                    // val in a browser.
                    if (TextUtils.equals(dataList.get(index).getType(), "-100")) {
                        ReportHelper.reportSearchKeyword(tabName, "11");
                        ReportHelper.reportCountClick(16, 3);
                        if (context != null && !context.isFinishing() && context instanceof MainActivity) {
                            MtDetailActivity.startActivity(context, 1);
                        }
                    } else {
                        DeviceUtils.openUrlInBrowser(context, dataList.get(index).getVal());
                    }
                } catch (Exception e) {
                    MtDetailActivity.startActivity(context, 1);
                }
            }
        });
        holder.marquee.setOnItemChangeClickListener(new MarqueeView.OnItemChangeClickListener() {
            @Override
            public void onItem(int index, TextView tv) {
                try {
                    // An empty colour leaves the text colour as it was; an unparsable one resets
                    // it to aDu.
                    String color = dataList.get(index).getColor();
                    if (!TextUtils.isEmpty(color)) {
                        tv.setTextColor(Color.parseColor(color));
                    }
                } catch (Exception e) {
                    tv.setTextColor(context.getResources().getColor(R.color.aDu));
                }
            }
        });
    }

    private void setHolder_NewTopicHolder(final NewTopicHolder holder, int position) {
        final HomeSectionItem item = datas.get(position);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        holder.recycler.setLayoutManager(lm);
        // Topic cards are listed vertically, using the default orientation of LinearLayoutManager.
        holder.topicAdapter.setDatas(item.newTopicData);
        holder.topicAdapter.notifyDataSetChanged();
    }

    private void setHolder_SmallTagHolder(final SmallTagHolder holder, int position) {
        final HomeSectionItem item = datas.get(position);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recycler.setLayoutManager(lm);
        holder.tagAdapter.setDatas(item.smallTagsData);
        holder.tagAdapter.notifyDataSetChanged();
    }

    private void setHolder_ArtistHolder(final ArtistGridHolder holder, final int position) {
        final HomeSectionItem item = datas.get(position);
        // Three columns. A new GridLayoutManager is installed on each bind.
        holder.recycler.setLayoutManager(new GridLayoutManager(context, 3));
        // The "more" row is shown only when moreflag is exactly "1".
        if (TextUtils.equals(item.moreflag, "1")) {
            holder.moreLayout.setVisibility(View.VISIBLE);
        } else {
            holder.moreLayout.setVisibility(View.GONE);
        }
        // Resets the loading state on every bind. A recycled holder, or this one after an earlier
        // header click, may still show the spinner and loading text.
        holder.expandIcon.setVisibility(View.VISIBLE);
        holder.loadingBar.setVisibility(View.GONE);
        holder.moreText.setText(LocaleTextManager.getInstance().getStringByIndex(347));

        // Sends two reports. When a listener is set, it also switches to the loading state and
        // passes the item and bind-time position to the listener. That state stays until the row
        // is bound again.
        holder.headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isDoubleClick()) return;
                ReportHelper.reportItemDetail(15, item.mlist_id, "", "", "", mAdapterType == 0 ? 3 : 4, item.secname, item.secdisplayname, "", "");
                ReportHelper.reportDetailClick(tabName, "8", "", "", "3", item.secname, item.mlist_id, item.secdisplayname);
                if (mOnMoreClickListener != null) {
                    holder.expandIcon.setVisibility(View.GONE);
                    holder.loadingBar.setVisibility(View.VISIBLE);
                    holder.moreText.setText(AppContextHolder.getString(R.string.loadings));
                    mOnMoreClickListener.onClick(item, position);
                }
            }
        });
        // The expand button always opens the full list in MovieSearchActivity, whether or not a
        // more listener is set.
        holder.expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isDoubleClick()) return;
                ReportHelper.reportItemDetail(10, "", "", "", "", mAdapterType == 0 ? 3 : 4, item.secname, item.secdisplayname, "", "");
                ReportHelper.reportDetailClick(tabName, "7", "", "", "3", item.secname, item.mlist_id, item.secdisplayname);
                MovieSearchActivity.startMyActivity(context, item.mlist_id, item.secdisplayname, item.videoType, item.data_type, "1", tabName);
            }
        });
        // The artist list is set on every bind, even when bannerData is empty.
        holder.artistAdapter.setDatas(item.bannerData, item.secdisplayname, item.mlist_id, item.videoType, item.data_type, item.secname);
        holder.artistAdapter.notifyDataSetChanged();
    }

    private void setHolder_SearHolder(final SmallGridHolder holder, final int position) {
        final HomeSectionItem item = datas.get(position);
        // Three columns, like the artist grid; this grid is filled from featureData.
        holder.recycler.setLayoutManager(new GridLayoutManager(context, 3));
        if (TextUtils.equals(item.moreflag, "1")) {
            holder.moreLayout.setVisibility(View.VISIBLE);
        } else {
            holder.moreLayout.setVisibility(View.GONE);
        }
        holder.expandIcon.setVisibility(View.VISIBLE);
        holder.loadingBar.setVisibility(View.GONE);
        holder.moreText.setText(LocaleTextManager.getInstance().getStringByIndex(347));
        holder.headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isDoubleClick()) return;
                // The header and expand reports use the same videoType mapping; only the second
                // argument differs, "8" for the header and "7" for expand.
                if (TextUtils.equals(item.videoType, "tttype")) {
                    ReportHelper.reportDetailClick(tabName, "8", "", "", "2", item.secname, item.mlist_id, item.secdisplayname);
                } else if (TextUtils.equals(item.videoType, "mtype")) {
                    ReportHelper.reportDetailClick(tabName, "8", "", "", "1", item.secname, item.mlist_id, item.secdisplayname);
                } else if (TextUtils.equals(item.videoType, "startype")) {
                    ReportHelper.reportDetailClick(tabName, "8", "", "", "3", item.secname, item.mlist_id, item.secdisplayname);
                }
                ReportHelper.reportItemDetail(15, item.mlist_id, "", "", "", mAdapterType == 0 ? 3 : 4, item.secname, item.secdisplayname, "", "");
                if (mOnMoreClickListener != null) {
                    holder.expandIcon.setVisibility(View.GONE);
                    holder.loadingBar.setVisibility(View.VISIBLE);
                    holder.moreText.setText(AppContextHolder.getString(R.string.loadings));
                    mOnMoreClickListener.onClick(item, position);
                }
            }
        });
        holder.expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isDoubleClick()) return;
                if (TextUtils.equals(item.videoType, "tttype")) {
                    ReportHelper.reportDetailClick(tabName, "7", "", "", "2", item.secname, item.mlist_id, item.secdisplayname);
                } else if (TextUtils.equals(item.videoType, "mtype")) {
                    ReportHelper.reportDetailClick(tabName, "7", "", "", "1", item.secname, item.mlist_id, item.secdisplayname);
                } else if (TextUtils.equals(item.videoType, "startype")) {
                    ReportHelper.reportDetailClick(tabName, "7", "", "", "3", item.secname, item.mlist_id, item.secdisplayname);
                }
                ReportHelper.reportItemDetail(10, "", "", "", "", mAdapterType == 0 ? 3 : 4, item.secname, item.secdisplayname, "", "");
                MovieSearchActivity.startMyActivity(context, item.mlist_id, item.secdisplayname, item.videoType, item.data_type, "1", tabName);
            }
        });
        // With null or empty featureData, the inner adapter is not updated and keeps whatever it
        // last showed.
        if (item.featureData != null && item.featureData.size() > 0) {
            holder.gridAdapter.setDatas(item.featureData, item.secdisplayname, item.mlist_id, item.videoType, item.data_type, item.secname);
            holder.gridAdapter.notifyDataSetChanged();
        }
    }

    private void setHolder_Person_SearHolder(final PersonHolder holder, final int position) {
        final HomeSectionItem item = datas.get(position);
        // Two columns. The loading, "more" and navigation behaviour follows the small grid, but
        // the reports always send value "4".
        holder.recycler.setLayoutManager(new GridLayoutManager(context, 2));
        if (TextUtils.equals(item.moreflag, "1")) {
            holder.moreLayout.setVisibility(View.VISIBLE);
        } else {
            holder.moreLayout.setVisibility(View.GONE);
        }
        holder.expandIcon.setVisibility(View.VISIBLE);
        holder.loadingBar.setVisibility(View.GONE);
        holder.moreText.setText(LocaleTextManager.getInstance().getStringByIndex(347));
        holder.headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isDoubleClick()) return;
                ReportHelper.reportDetailClick(tabName, "8", "", "", "4", item.secname, item.mlist_id, item.secdisplayname);
                if (mOnMoreClickListener != null) {
                    holder.expandIcon.setVisibility(View.GONE);
                    holder.loadingBar.setVisibility(View.VISIBLE);
                    holder.moreText.setText(AppContextHolder.getString(R.string.loadings));
                    mOnMoreClickListener.onClick(item, position);
                }
            }
        });
        holder.expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isDoubleClick()) return;
                ReportHelper.reportDetailClick(tabName, "7", "", "", "4", item.secname, item.mlist_id, item.secdisplayname);
                MovieSearchActivity.startMyActivity(context, item.mlist_id, item.secdisplayname, item.videoType, item.data_type, "1", tabName);
            }
        });
        // As with the small grid, the previous contents stay when featureData is null or empty.
        if (item.featureData != null && item.featureData.size() > 0) {
            holder.listAdapter.setDatas(item.featureData, item.secdisplayname, item.mlist_id, item.secname, "2");
            holder.listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds one half-width card. Rating, title and cover come straight from the item; the subtitle
     * depends on new_flag, ss_eps, display_type2 and pub_date.
     */
    private void setHolder_LongDataHolder(final LongDataHolder holder, final int position) {
        final HomeSectionItem item = datas.get(position);
        holder.rate.setText(item.rate);
        holder.title.setText(item.title);
        // Loads through the app-wide context rather than the Activity, without a fade.
        ImageLoader.loadUrlNoFade(AppContextHolder.getContext(), holder.cover, item.cover, R.drawable.g22forget_test);

        // The CAM tag is shown only when quality equals "CAM" exactly.
        if (TextUtils.equals(item.quality, "CAM")) {
            holder.camTag.setVisibility(View.VISIBLE);
        } else {
            holder.camTag.setVisibility(View.GONE);
        }

        // With no new_flag, the subtitle shows ss_eps in regular aCX style. With a new_flag, it
        // shows a localized label, a middle dot and ss_eps in bold aBw.
        if (TextUtils.isEmpty(item.new_flag)) {
            holder.subtitle.setTextColor(context.getResources().getColor(R.color.aCX));
            holder.subtitle.setText(item.ss_eps);
            holder.subtitle.setTypeface(Typeface.DEFAULT);
        } else {
            holder.subtitle.setTextColor(context.getResources().getColor(R.color.aBw));
            holder.subtitle.setText(LocaleTextManager.getInstance().getStringByIndex(444) + " \u00b7 " + item.ss_eps);
            holder.subtitle.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // display_type2 == 1 replaces the text with pub_date but keeps the colour and typeface set
        // above. Otherwise an empty ss_eps hides the subtitle.
        if (item.display_type2 == 1) {
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(item.pub_date);
        } else if (TextUtils.isEmpty(item.ss_eps)) {
            holder.subtitle.setVisibility(View.GONE);
        } else {
            holder.subtitle.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isDoubleClick()) return;
                // "myfx" starts a download and "tt_mflx" plays an episode, each after the same
                // report. Any other m_type_2 makes the card ignore clicks.
                if (TextUtils.equals(item.m_type_2, "myfx")) {
                    ReportHelper.reportDetailClick(tabName, "6", item.id, item.title, "15", "", "", "");
                    AppNavigator.startDownloadIfAllowed(context, item.id, item.title, 1, 1, "", "", false);
                } else if (TextUtils.equals(item.m_type_2, "tt_mflx")) {
                    ReportHelper.reportDetailClick(tabName, "6", item.id, item.title, "15", "", "", "");
                    AppNavigator.playEpisodeAndRefresh(context, item.id, "", "", 1, 2, item.title, 3, "", "", false);
                }
            }
        });
    }

    private void setHolder_SearHolder_Chart(final ChartHolder holder, int position) {
        final HomeSectionItem item = datas.get(position);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recycler.setLayoutManager(lm);
        // The chart items come from featureChartsData, which no other holder uses.
        holder.chartAdapter.setDatas(item.featureChartsData);
        holder.chartAdapter.notifyDataSetChanged();
    }

    private void setHolder_BigCard(final BigCardHolder holder, final int position) {
        final HomeSectionItem item = datas.get(position);
        holder.titleText.setText(item.secdisplayname);
        // Example: total 12 shows "12" followed by a space and a localized word.
        holder.countText.setText(item.total + " " + LocaleTextManager.getInstance().getStringByIndex(124));
        ImageLoader.loadUrl(context, holder.cover, item.cover, R.drawable.v9bakers_common);
        holder.cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click sends a report and opens MovieSearchActivity, passing "6" where the
                // other sections pass "1".
                ReportHelper.reportDetailClick(tabName, "6", "", "", "6", item.secname, item.mlist_id, item.secdisplayname);
                MovieSearchActivity.startMyActivity(context, item.mlist_id, item.secdisplayname, item.videoType, item.data_type, "6", tabName);
            }
        });
    }

    private void setHolder_HistoryHolder(final HistoryHolder holder, int position) {
        final HomeSectionItem item = datas.get(position);
        // The history title is a fixed localized string, not the section's display name.
        holder.titleText.setText(LocaleTextManager.getInstance().getStringByIndex(101));
        holder.historyAdapter.setDatas(item.historyData);
        holder.historyAdapter.notifyDataSetChanged();
        holder.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isDoubleClick()) return;
                // The reported value follows the same rule as elsewhere: 3 for adapter type 0,
                // otherwise 4.
                if (mAdapterType == 0) {
                    ReportHelper.reportItemShow(5, "", "", "", "", 3);
                } else {
                    ReportHelper.reportItemShow(5, "", "", "", "", 4);
                }
                // Opens the genre page with the adapter type and 0.
                AppNavigator.openGenrePage(context, mAdapterType, 0);
            }
        });
    }

    private void setHolder_SearAdHolder(AdHolder holder, int position) {
        // The position is not used; every AdHolder shows the same ad source.
        showAD(holder.adContainer);
    }

    /**
     * With a banner app id, shows the glow banner. Otherwise it renders the cached native ad,
     * reading nativeAdTwo again from the manager if the cache is still null. If no ad is available
     * yet, the container is left as it is.
     */
    private void showAD(LinearLayout container) {
        if (BannerAdManager.getInstance().hasAdAppId()) {
            BannerAdManager.getInstance().showGlowBanner(container);
        } else {
            AdapterHelper helper = new AdapterHelper(context, 0, 3);
            if (mNativeAd != null) {
                NativeAdManager.getInstance().renderNativeAd(container, mNativeAd, helper);
            } else {
                mNativeAd = NativeAdManager.getInstance().nativeAdTwo;
                if (mNativeAd != null) {
                    NativeAdManager.getInstance().renderNativeAd(container, mNativeAd, helper);
                }
            }
        }
    }

    private void showLongFeedAD(LinearLayout container) {
        if (BannerAdManager.getInstance().hasAdAppId()) {
            BannerAdManager.getInstance().showGlowBanner(container);
        } else {
            // Same pattern as showAD, but for the long feed ad field and nativeAdFour.
            AdapterHelper helper = new AdapterHelper(context, 0, 3);
            if (mNativeLongFeedAd != null) {
                NativeAdManager.getInstance().renderNativeAd(container, mNativeLongFeedAd, helper);
            } else {
                mNativeLongFeedAd = NativeAdManager.getInstance().nativeAdFour;
                if (mNativeLongFeedAd != null) {
                    NativeAdManager.getInstance().renderNativeAd(container, mNativeLongFeedAd, helper);
                }
            }
        }
    }

    /**
     * Implemented by the screen that owns this adapter. It is called from grid section headers
     * with the section and its position at bind time.
     */
    public interface OnMoreClickListener {
        void onClick(HomeSectionItem item, int position);
    }

    /**
     * Replaces the contents of the adapter's own list without notifying the RecyclerView, so the
     * caller must call a notify method afterwards. data must not be null.
     */
    public void setDatas(List<HomeSectionItem> data) {
        datas.clear();
        datas.addAll(data);
    }

    /**
     * A null listener turns off the load-more state change on grid headers.
     */
    public void setOnMoreClick(OnMoreClickListener listener) {
        mOnMoreClickListener = listener;
    }
}
