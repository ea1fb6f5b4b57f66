/*
 * Renders a scrolling feed of HomeSectionItem sections, each shown as one row with its own layout.
 * getItemViewType takes the item's own type when it is nonzero and otherwise derives a number from
 * its data_type and display_type strings; onCreateViewHolder maps that number to one of the inner
 * holder classes, and onBindViewHolder picks the matching setHolder_ method by holder class.
 * Holders size their views from the screen width read once in the constructor, and many rows host
 * a nested adapter that receives the section's lists, tabName and report fields. Click handlers
 * send ReportHelper events, open other activities, or pass "more" requests to the
 * OnMoreClickListener. The constructor starts an ad request that showAD later renders, and the
 * player row drives a SimpleExoPlayer that must be supplied through setExoPlayer before that row
 * is created.
 */
package com.sy.syfoo.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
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
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.sy.syfoo.R;
import com.sy.syfoo.base.App;
import com.sy.syfoo.ads.BannerAdManager;
import com.sy.syfoo.ads.NativeAdManager;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.data.bean.HomeResponse2;
import com.sy.syfoo.data.bean.HomeSectionItem;
import com.sy.syfoo.data.event.MovieRemove;
import com.sy.syfoo.ui.activity.CategoryTabActivity;
import com.sy.syfoo.ui.activity.MainActivity;
import com.sy.syfoo.ui.activity.ContentActivity;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RadioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for every row; positions passed to the bind methods index into it. It is
     * created once and refilled by setDatas, and the title row's remove button shrinks it in
     * place.
     */
    private List<HomeSectionItem> datas;
    /**
     * Passed to several nested adapters, to BannerAdapter and to openGenrePage; in report calls it
     * selects the tab code, 3 when it is 0 and 4 for any other value.
     */
    private int mAdapterType;
    /**
     * Forwarded to every nested adapter and used as the first argument of most ReportHelper calls,
     * so rows report under the tab that owns this adapter.
     */
    private String tabName;
    /**
     * Created lazily on the first onCreateViewHolder call and reused for every later inflation.
     */
    private LayoutInflater inflater;
    /**
     * Pixel width read once in the constructor; all holder sizes and margins are computed from it,
     * so they do not follow a later rotation or resize of this adapter's screen.
     */
    private final int screenWidth;
    /**
     * Stays null until setOnMoreClick is called; while it is null the "more" buttons still send
     * their reports but show no loading state and trigger no load.
     */
    private OnMoreClickListener mOnMoreClickListener;
    /**
     * -1 means no tab color was given (first constructor). When a color is given, section titles
     * hide their version text, and the player row's top cover uses it as background; with the
     * default, setBackgroundColor(-1) paints opaque white because -1 is 0xFFFFFFFF.
     */
    private int mTabColor = -1;

    /**
     * Replaces any earlier listener; holders read the field when a click happens, so rows bound
     * before this call still use the new listener.
     */
    public void setOnMoreClick(OnMoreClickListener listener) {
        this.mOnMoreClickListener = listener;
    }

    /**
     * Called by the "more" buttons of the grid rows with the section and the adapter position it
     * was bound at; the caller is expected to load more items and rebind that row.
     */
    public interface OnMoreClickListener {
        void onClick(HomeSectionItem entity, int position);
    }

    /**
     * The hosting activity, used for inflation, image loading, ad loaders, starting activities and
     * the isFinishing check in the marquee click.
     */
    private Activity context;
    /**
     * Native ad cached from NativeAdManager.nativeAdTwo at construction; it may still be null
     * then, in which case showAD reads the manager again when the ad row is bound.
     */
    NativeAd mNativeAd;
    /**
     * Shared player injected from outside; while it is null the player row shows its covers and
     * list but prepares no stream.
     */
    private SimpleExoPlayer player;
    /**
     * The one listener this adapter has on the shared player. Both the player bind and init2Player
     * remove it before adding a new one, so rebinding does not pile up listeners that would update
     * stale holders.
     */
    private Player.EventListener playerListener;

    /**
     * Must be called before the player row's holder is created, because that holder's constructor
     * attaches the player to its PlayerView only if this field is already set.
     */
    public void setExoPlayer(SimpleExoPlayer player) {
        this.player = player;
    }

    /**
     * Leaves mTabColor at -1. initAd runs before nativeAdTwo is read, so any ad the manager
     * already has can be picked up here; if none is ready the field stays null until showAD tries
     * again.
     */
    public RadioAdapter(Activity context, int adapterType, String tabName) {
        datas = new ArrayList<>();
        this.context = context;
        this.tabName = tabName;
        this.mAdapterType = adapterType;
        screenWidth = DeviceUtils.getScreenWidth(context);
        initAd();
        mNativeAd = NativeAdManager.getInstance().nativeAdTwo;
    }

    /**
     * Same setup as the other constructor, plus a tab color that hides section version text and
     * colors the player row's top cover.
     */
    public RadioAdapter(Activity context, int adapterType, String tabName, int tabColor) {
        datas = new ArrayList<>();
        this.context = context;
        this.tabName = tabName;
        this.mTabColor = tabColor;
        this.mAdapterType = adapterType;
        screenWidth = DeviceUtils.getScreenWidth(context);
        initAd();
        mNativeAd = NativeAdManager.getInstance().nativeAdTwo;
    }

    /**
     * Picks the ad path once per adapter: the banner manager when it reports an app id, otherwise
     * a MoPub native loader request. showAD makes the same check, so the request and the render
     * use the same network.
     */
    private void initAd() {
        if (BannerAdManager.getInstance().hasAdAppId()) {
            BannerAdManager.getInstance().loadGlowBanner();
        } else {
            MoPubNative nativeAdTwo = NativeAdManager.getInstance().createNativeLoaderTwo(context, "YOUR_MOPUB_AD_UNIT_ID");
            NativeAdManager.getInstance().requestNative(nativeAdTwo);
        }
    }

    /**
     * Holder for view type 12, a paging card carousel. The root is full width and nine tenths as
     * tall; the division runs first, so a width of 1080 gives 108 * 9 = 972, and 1085 gives the
     * same 972.
     */
    private class ViewPagerCardHolder extends RecyclerView.ViewHolder {

        RelativeLayout root;
        SupperViewPager pager;
        SimpleOverlayAdapter adapter;
        TextView titleText;
        TextView subtitleText;

        public ViewPagerCardHolder(View view) {
            super(view);
            root = view.findViewById(R.id.dGRD);
            pager = view.findViewById(R.id.dbSS);
            titleText = view.findViewById(R.id.dftG);
            subtitleText = view.findViewById(R.id.dfHL);
            // One overlay adapter per holder; setHolder_ViewPageCard refills it and reattaches it
            // to the pager on every bind.
            adapter = new SimpleOverlayAdapter(context, tabName);
            ViewGroup.LayoutParams params = root.getLayoutParams();
            params.width = screenWidth;
            params.height = screenWidth / 10 * 9;
            root.setLayoutParams(params);
        }
    }

    /**
     * Holder for view type 17: a muted video on top, a cover image above it, a title, and a
     * two-column grid of MovieListAdapter items below. Playback state changes from the shared
     * player toggle the cover, play button and progress bar.
     */
    public class SearHolderPlayer extends RecyclerView.ViewHolder {

        private PlayerView video_player;
        private ImageView iv_top_cover;
        private ImageView iv_p_cover;
        private ImageView iv_p_btn;
        private RelativeLayout rl_root;
        private ProgressBar control_progress_bar;
        private TextView tv_title;
        private RecyclerView rv;
        private MovieListAdapter adapter;

        public SearHolderPlayer(View view) {
            super(view);
            video_player = view.findViewById(R.id.dEuV);
            iv_top_cover = view.findViewById(R.id.ddZi);
            iv_p_cover = view.findViewById(R.id.dAeZ);
            iv_p_btn = view.findViewById(R.id.dhfH);
            rl_root = view.findViewById(R.id.dCfT);
            control_progress_bar = view.findViewById(R.id.dgLv);
            tv_title = view.findViewById(R.id.dfGb);
            rv = view.findViewById(R.id.dcVp);

            // Top cover is full width and one third as tall, for example 1080 x 360.
            ViewGroup.LayoutParams params1 = iv_top_cover.getLayoutParams();
            params1.width = screenWidth;
            params1.height = screenWidth / 3;
            iv_top_cover.setLayoutParams(params1);

            // Video area is full width and half as tall, for example 1080 x 540.
            ViewGroup.LayoutParams params2 = video_player.getLayoutParams();
            params2.width = screenWidth;
            params2.height = screenWidth / 2;
            video_player.setLayoutParams(params2);

            // The play cover receives the very same LayoutParams object as the video view, so it
            // sits over the video at the same size and any later change to one of them affects
            // both.
            iv_p_cover.setLayoutParams(params2);

            // Side margin is 25 px per whole thousand px of width, with a bottom margin three
            // times that. The division truncates first, so widths from 1000 to 1999 all give 25,
            // and widths under 1000 give 0.
            ViewGroup.MarginLayoutParams params3 = (ViewGroup.MarginLayoutParams) rl_root.getLayoutParams();
            int margin = screenWidth / 1000 * 25;
            params3.setMargins(margin, 0, margin, margin * 3);
            rl_root.setLayoutParams(params3);

            adapter = new MovieListAdapter(context, tabName);
            GridLayoutManager lm = new GridLayoutManager(context, 2);
            rv.setLayoutManager(lm);
            rv.setAdapter(adapter);
            // Runs in the constructor, so it only attaches the player if setExoPlayer was called
            // before this holder was created.
            initExoPlayer();
        }

        /**
         * Plays the given URL and installs a listener that updates this holder's views. It is
         * called from the bind listener's error handler with link2; its own error handler only
         * shows the cover and play button, so a second failure stops instead of starting another
         * retry.
         */
        private void init2Player(String mp4) {
            if (player != null) {
                if (playerListener != null) {
                    player.removeListener(playerListener);
                }
                // prepare with resetPosition true and resetState false starts the new source from
                // its beginning without clearing the player's other state.
                MediaSource mediaSource = buildMediaSource(mp4, null);
                player.prepare(mediaSource, true, false);
                player.setPlayWhenReady(true);
                playerListener = new Player.EventListener() {
                    @Override
                    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

                    }

                    @Override
                    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                    }

                    @Override
                    public void onLoadingChanged(boolean isLoading) {

                    }

                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        // Buffering shows the progress bar, ended shows the cover and play button
                        // again, ready hides the cover and the bar; other states leave the views
                        // as they are.
                        switch (playbackState) {
                            case Player.STATE_BUFFERING:
                                control_progress_bar.setVisibility(View.VISIBLE);
                                break;
                            case Player.STATE_ENDED:
                                if (iv_p_cover != null) {
                                    iv_p_cover.setVisibility(View.VISIBLE);
                                    iv_p_btn.setVisibility(View.VISIBLE);
                                    control_progress_bar.setVisibility(View.GONE);
                                }
                                break;
                            case Player.STATE_READY:
                                if (iv_p_cover != null) {
                                    iv_p_cover.setVisibility(View.GONE);
                                    control_progress_bar.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onRepeatModeChanged(int repeatMode) {

                    }

                    @Override
                    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                    }

                    @Override
                    public void onPlayerError(ExoPlaybackException error) {
                        if (iv_p_cover != null) {
                            iv_p_cover.setVisibility(View.VISIBLE);
                            iv_p_btn.setVisibility(View.VISIBLE);
                            control_progress_bar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onPositionDiscontinuity(int reason) {

                    }

                    @Override
                    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                    }

                    @Override
                    public void onSeekProcessed() {

                    }
                };
                player.addListener(playerListener);
            }
        }

        /**
         * Mutes the shared player and points this holder's PlayerView at it; no media is prepared
         * here, that happens at bind time.
         */
        private void initExoPlayer() {
            if (player != null) {
                player.setVolume(0f);//静音
                video_player.setPlayer(player);
                player.setPlayWhenReady(true);
            }
        }
    }

    /**
     * Holder for view type 13: a full-width cover half as tall as it is wide, a title and a count
     * line, with a top margin four times the side margin, for example 100 px on a 1080 px screen.
     */
    private class BigCardHolder extends RecyclerView.ViewHolder {

        RelativeLayout root;
        ImageView cover;
        TextView title;
        TextView countText;

        public BigCardHolder(View view) {
            super(view);
            root = (RelativeLayout) itemView.findViewById(R.id.dfGK);
            cover = (ImageView) itemView.findViewById(R.id.dCTx);
            title = (TextView) itemView.findViewById(R.id.dfGb);
            countText = (TextView) itemView.findViewById(R.id.dBBq);

            ViewGroup.LayoutParams params1 = cover.getLayoutParams();
            params1.width = screenWidth;
            params1.height = screenWidth / 2;
            cover.setLayoutParams(params1);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
            int margin = screenWidth / 1000 * 25;
            params.setMargins(margin, margin * 4, margin, 0);
            root.setLayoutParams(params);
        }
    }

    /**
     * Holder for view types -3 and 3, which share one layout; the type argument is 0 for -3 and 1
     * for 3 and only changes the top margin.
     */
    private class SectionTitleHolder extends RecyclerView.ViewHolder {

        RelativeLayout root;
        TextView title;
        TextView removeButton;
        TextView moreText;
        TextView versionText;

        public SectionTitleHolder(View view, int type) {
            super(view);

            title = view.findViewById(R.id.dfGb);
            root = view.findViewById(R.id.daMO);
            removeButton = view.findViewById(R.id.dFwr);
            versionText = view.findViewById(R.id.daCY);

            // The strings come from LocaleTextManager by fixed index, so they follow the app's
            // chosen language rather than Android resources.
            removeButton.setText(LocaleTextManager.getInstance().getStringByIndex(194));
            moreText = view.findViewById(R.id.dbTE);
            moreText.setVisibility(View.VISIBLE);
            moreText.setText(LocaleTextManager.getInstance().getStringByIndex(238));
            versionText.setText(LanguageUtils.getVersionText(App.getInstance()));
            // Version text is hidden whenever a tab color was passed to the constructor.
            if (mTabColor != -1) {
                versionText.setVisibility(View.GONE);
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
            int margin = screenWidth / 1000 * 25;
            // Type 0 uses a top margin 20 px less than the side margin: 5 px on a 1080 px screen,
            // and -20 px when the side margin is 0; other types use twice the side margin.
            if (type == 0) {
                params.setMargins(margin, margin - 20, margin, 0);
            } else {
                params.setMargins(margin, margin * 2, margin, 0);
            }
            root.setLayoutParams(params);

            // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing
            // is turned back on in the next line to keep the text smooth.
            removeButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            removeButton.getPaint().setAntiAlias(true);
        }
    }

    /**
     * Holder for view type 11; its horizontal layout manager is set at bind time.
     */
    private class SmallTagHolder extends RecyclerView.ViewHolder {

        RecyclerView recycler;
        FilterTabAdapter adapter;

        public SmallTagHolder(View view) {
            super(view);
            recycler = view.findViewById(R.id.dcqS);
            adapter = new FilterTabAdapter(context, mAdapterType, tabName);
            recycler.setAdapter(adapter);
        }
    }

    /**
     * Holder for view type 5: a horizontal FeatureRowAdapter list with a left margin of 10 px per
     * thousand px of width and a snap helper that aligns items to the start after a fling.
     */
    private class SearchHolder extends RecyclerView.ViewHolder {

        RecyclerView recycler;
        FeatureRowAdapter adapter;

        public SearchHolder(View view) {
            super(view);
            recycler = view.findViewById(R.id.dcqS);

            adapter = new FeatureRowAdapter(context, tabName);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recycler.getLayoutParams();
            int margin = screenWidth / 1000 * 10;
            params.setMargins(margin, 0, 0, 0);
            recycler.setLayoutParams(params);
            recycler.setLayoutManager(manager);
            recycler.setAdapter(adapter);

            StartSnapHelper snap_helper = new StartSnapHelper();
            snap_helper.attachToRecyclerView(recycler);
        }
    }

    /**
     * Holder for view type 15, a chart row; its horizontal layout manager is set at bind time.
     */
    private class ChartHolder extends RecyclerView.ViewHolder {

        RecyclerView recycler;
        MovieRowAdapter adapter;

        public ChartHolder(View view) {
            super(view);
            recycler = view.findViewById(R.id.dcqS);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recycler.getLayoutParams();
            int margin = screenWidth / 1000 * 25;
            params.setMargins(margin, 0, margin, 0);
            recycler.setLayoutParams(params);
            adapter = new MovieRowAdapter(context, tabName);
            recycler.setAdapter(adapter);
        }
    }

    /**
     * Holder for view type 6: a MovieListAdapter2 grid plus a "more" button with arrow, loading
     * bar and label, and a separate open button. The grid's layout manager is set at bind time.
     */
    private class SearchGridHolder extends RecyclerView.ViewHolder {

        RecyclerView recycler;
        MovieListAdapter2 adapter;
        LinearLayout moreContainer;
        RelativeLayout moreButton;
        TextView openButton;
        TextView moreLabel;
        ProgressBar loadingBar;
        ImageView arrowIcon;

        public SearchGridHolder(View view) {
            super(view);
            recycler = view.findViewById(R.id.dcqS);
            moreContainer = view.findViewById(R.id.dGEs);
            moreButton = view.findViewById(R.id.dcFc);
            moreLabel = view.findViewById(R.id.dfjP);
            openButton = view.findViewById(R.id.dFNe);
            loadingBar = view.findViewById(R.id.dcTR);
            arrowIcon = view.findViewById(R.id.dexh);

            adapter = new MovieListAdapter2(context, tabName);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recycler.getLayoutParams();
            int margin = screenWidth / 1000 * 25;
            params.setMargins(margin, 0, margin, 0);
            recycler.setLayoutParams(params);

            recycler.setAdapter(adapter);
            moreLabel.setText(LocaleTextManager.getInstance().getStringByIndex(347));
            openButton.setText(LocaleTextManager.getInstance().getStringByIndex(443));
        }
    }

    /**
     * Holder for view type 14, like the grid row but backed by MovieGridAdapter and with no margin
     * change; getItemViewType only produces 14 when the item's own type field holds it.
     */
    private class PersonSearchHolder extends RecyclerView.ViewHolder {

        RecyclerView recycler;
        LinearLayout moreContainer;
        RelativeLayout moreButton;
        TextView moreLabel;
        TextView openButton;
        ProgressBar loadingBar;
        ImageView arrowIcon;
        MovieGridAdapter adapter;

        public PersonSearchHolder(View view) {
            super(view);
            recycler = view.findViewById(R.id.dcqS);
            moreContainer = view.findViewById(R.id.dGEs);
            moreButton = view.findViewById(R.id.dcFc);
            moreLabel = view.findViewById(R.id.dfjP);
            openButton = view.findViewById(R.id.dFNe);
            loadingBar = view.findViewById(R.id.dcTR);
            arrowIcon = view.findViewById(R.id.dexh);

            adapter = new MovieGridAdapter(context, true, tabName);
            recycler.setAdapter(adapter);
            moreLabel.setText(LocaleTextManager.getInstance().getStringByIndex(347));
            openButton.setText(LocaleTextManager.getInstance().getStringByIndex(443));
        }
    }

    /**
     * Holder for view type 10, a vertical list of topic cards set up at bind time.
     */
    private class NewTopicHolder extends RecyclerView.ViewHolder {

        RecyclerView recycler;
        TopicCardAdapter adapter;

        public NewTopicHolder(View view) {
            super(view);
            recycler = view.findViewById(R.id.dcqS);
            adapter = new TopicCardAdapter(context, tabName);
            recycler.setAdapter(adapter);
        }
    }

    /**
     * Holder for view type 9: a scrolling marquee of texts from AppStorage plus the app's version
     * text.
     */
    private class RemoveAdHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        MarqueeView marquee;
        TextView versionText;

        public RemoveAdHolder(View view) {
            super(view);
            container = view.findViewById(R.id.dFOO);
            marquee = view.findViewById(R.id.dcNB);
            versionText = view.findViewById(R.id.daCY);
            versionText.setText(LanguageUtils.getVersionText(App.getInstance()));
        }
    }

    /**
     * Holder for view type 7, a horizontal StarListAdapter row.
     */
    private class ArtistRowHolder extends RecyclerView.ViewHolder {

        RecyclerView recycler;
        StarListAdapter adapter;

        public ArtistRowHolder(View view) {
            super(view);
            recycler = view.findViewById(R.id.dcqS);
            adapter = new StarListAdapter(context, tabName);
            recycler.setAdapter(adapter);
        }

    }

    /**
     * Holder for view type 8: a three-column StarAdapter grid with the same "more" and open
     * controls as the other grid rows.
     */
    private class ArtistGridHolder extends RecyclerView.ViewHolder {

        RecyclerView recycler;
        StarAdapter adapter;
        LinearLayout moreContainer;
        RelativeLayout moreButton;
        TextView openButton;
        TextView moreLabel;
        ProgressBar loadingBar;
        ImageView arrowIcon;

        public ArtistGridHolder(View view) {
            super(view);
            recycler = view.findViewById(R.id.dcqS);
            moreContainer = view.findViewById(R.id.dGEs);
            moreButton = view.findViewById(R.id.dcFc);
            moreLabel = view.findViewById(R.id.dfjP);
            openButton = view.findViewById(R.id.dFNe);
            loadingBar = view.findViewById(R.id.dcTR);
            arrowIcon = view.findViewById(R.id.dexh);
            adapter = new StarAdapter(context, tabName);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recycler.getLayoutParams();
            int margin = screenWidth / 1000 * 25;
            params.setMargins(margin, 0, margin, 0);
            recycler.setLayoutParams(params);
            recycler.setAdapter(adapter);
            moreLabel.setText(LocaleTextManager.getInstance().getStringByIndex(347));
            openButton.setText(LocaleTextManager.getInstance().getStringByIndex(443));
        }
    }

    /**
     * Holder for view type 4: a full-width banner half as tall as the screen width. The built-in
     * dots are hidden because the index and count texts show the position instead.
     */
    private class BannerHolder extends RecyclerView.ViewHolder {

        Banner banner;
        TextView indexText;
        TextView countText;

        public BannerHolder(View view) {
            super(view);
            banner = view.findViewById(R.id.dApL);
            indexText = view.findViewById(R.id.dDIG);
            countText = view.findViewById(R.id.dANy);

            banner.setPointStatus(View.GONE);
            ViewGroup.LayoutParams params = banner.getLayoutParams();
            params.width = screenWidth;
            params.height = screenWidth / 2;
            banner.setLayoutParams(params);
        }
    }

    /**
     * Holder for view type 2; the container gets the standard side margin and four times that on
     * top, and showAD fills it at bind time.
     */
    private class AdHolder extends RecyclerView.ViewHolder {

        LinearLayout adContainer;

        public AdHolder(View view) {
            super(view);
            adContainer = view.findViewById(R.id.dEar);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) adContainer.getLayoutParams();
            int margin = screenWidth / 1000 * 25;
            params.setMargins(margin, margin * 4, margin, 0);
            adContainer.setLayoutParams(params);
        }
    }

    /**
     * Holder for view type 1: a horizontal MovieAdapter list under a localized title, with a
     * tappable header.
     */
    private class HistoryHolder extends RecyclerView.ViewHolder {

        MovieAdapter adapter;
        LinearLayout container;
        TextView title;
        TextView moreText;
        RecyclerView recycler;

        public HistoryHolder(View view) {
            super(view);
            title = view.findViewById(R.id.dfGb);
            container = view.findViewById(R.id.daMO);
            moreText = view.findViewById(R.id.dbTE);
            moreText.setVisibility(View.VISIBLE);
            recycler = view.findViewById(R.id.dcqS);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            recycler.setLayoutManager(manager);
            adapter = new MovieAdapter(context, mAdapterType);
            recycler.setAdapter(adapter);
            moreText.setText(LocaleTextManager.getInstance().getStringByIndex(443));
        }
    }

    /**
     * Renders into the given container with the same network initAd chose. On the native path it
     * uses the cached ad, or reads nativeAdTwo again if that is null and caches it; when both are
     * null the container is left as it was.
     */
    private void showAD(LinearLayout container) {
        if (BannerAdManager.getInstance().hasAdAppId()) {
            BannerAdManager.getInstance().showGlowBanner(container);
        } else {
            AdapterHelper adapterHelper = new AdapterHelper(context, 0, 3);
            if (null != mNativeAd) {
                NativeAdManager.getInstance().renderNativeAd(container, mNativeAd, adapterHelper);
            } else {
                mNativeAd = NativeAdManager.getInstance().nativeAdTwo;
                if (null != mNativeAd) {
                    NativeAdManager.getInstance().renderNativeAd(container, mNativeAd, adapterHelper);
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        // One row per section entry; nothing is added for ads or titles beyond what the list
        // holds.
        return datas.size();
    }

    //1 历史记录  2 广告  3 section  4banner

    @Override
    public int getItemViewType(int position) {
        // A nonzero item type is returned as is; types -3, 1, 2, 3, 4, 9, 10, 11, 12 and 14 can
        // only come this way. Otherwise data_type is checked before display_type: data_type "5"
        // with display_type "2" gives 7, not 5. Other examples: "7" or "10" give 13, "8" gives 15,
        // "9" gives 16, "11" gives 17, then display_type "2" gives 5 and "1" gives 6. Anything
        // else falls through to super, which returns 0 and becomes an empty placeholder row.
        if (datas.size() > 0) {
            if (datas.get(position).type != 0) {
                return datas.get(position).type;
            } else {
                HomeSectionItem bean = datas.get(position);
                if (TextUtils.equals("5", bean.data_type)) {
                    if (TextUtils.equals("2", bean.display_type)) {
                        return 7;
                    } else {
                        return 8;
                    }
                }
                if (TextUtils.equals("7", bean.data_type) || TextUtils.equals("10", bean.data_type)) {
                    return 13;
                }
                if (TextUtils.equals("8", bean.data_type)) {
                    return 15;
                }
                if (TextUtils.equals("9", bean.data_type)) {
                    return 16;
                }
                if (TextUtils.equals("11", bean.data_type)) {
                    return 17;
                }
                if (TextUtils.equals("2", bean.display_type)) {
                    return 5;
                }
                if (TextUtils.equals("1", bean.display_type)) {
                    return 6;
                }
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder classes each extend RecyclerView.ViewHolder directly, so at most one branch
        // matches and the order of checks does not matter; the placeholder holder matches none and
        // is left unbound.
        if (holder instanceof SearchHolder) {
            setHolder_SearHolder((SearchHolder) holder, position);
        } else if (holder instanceof SearchGridHolder) {
            setHolder_SearHolder((SearchGridHolder) holder, position);
        } else if (holder instanceof ChartHolder) {
            setHolder_SearHolder_Chart((ChartHolder) holder, position);
        } else if (holder instanceof HistoryHolder) {
            setHolder_HistoryHolder((HistoryHolder) holder, position);
        } else if (holder instanceof SectionTitleHolder) {
            setHolder_SearTitleHolder((SectionTitleHolder) holder, position);
        } else if (holder instanceof AdHolder) {
            setHolder_SearAdHolder((AdHolder) holder, position);
        } else if (holder instanceof BannerHolder) {
            setHolder_SearBannerHolder((BannerHolder) holder, position);
        } else if (holder instanceof ArtistRowHolder) {
            setHolder_ArtistHolder((ArtistRowHolder) holder, position);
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
        } else if (holder instanceof PersonSearchHolder) {
            setHolder_Person_SearHolder((PersonSearchHolder) holder, position);
        } else if (holder instanceof FiveItemHolder) {
            setHolder_NewFive_SearHolder((FiveItemHolder) holder, position);
        }  else if (holder instanceof SearHolderPlayer) {
            setHolder_PlayerHolder((SearHolderPlayer) holder, position);
        }
    }

    /**
     * Binds a section header: the title, an optional "more" label, a remove button shown only for
     * data_type "4", and a header tap that reports and then opens a page chosen by open_mode.
     */
    private void setHolder_SearTitleHolder(SectionTitleHolder holder, int position) {
        final HomeSectionItem entity = datas.get(position);

        holder.title.setText(entity.secdisplayname);
        // Overrides the constructor's VISIBLE, so a recycled header does not keep a label from
        // another section.
        if (TextUtils.isEmpty(entity.moreTitle)) {
            holder.moreText.setVisibility(View.GONE);
        } else {
            holder.moreText.setText(entity.moreTitle);
            holder.moreText.setVisibility(View.VISIBLE);
        }
        if (TextUtils.equals(entity.data_type, "4")) {
            holder.removeButton.setVisibility(View.VISIBLE);
        } else {
            holder.removeButton.setVisibility(View.GONE);
        }
        // The listener captures the position from this bind. It removes the entry at that index
        // twice, so the header and the row after it both go, announcing each removal before the
        // list shrinks; it then posts MovieRemove with that position and saves the CLOSE_18_MOVIE
        // flag so the choice persists.
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isDoubleClick()) {
                    return;
                }
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, datas.size() - position);
                datas.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, datas.size() - position);
                datas.remove(position);
                RxBus.getInstance().post(new MovieRemove(position));
                PrefUtil.put(context, "CLOSE_18_MOVIE", true);
            }
        });

        // Reports the tap with a content code taken from videoType ("2" for tttype or in3, "1" for
        // mtype or in2, "3" for startype, none otherwise), sends an item-detail report, then
        // routes by open_mode: "8" sends an extra report and opens MovieSearchActivity, "9" opens
        // categories, "10" and "11" open MovieListActivity in mode 1 or 2, "100" stops after the
        // reports, anything else opens MovieSearchActivity.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isDoubleClick()) {
                    return;
                }
                if (TextUtils.equals(entity.videoType, "tttype") || TextUtils.equals(entity.videoType, "in3")) {
                    ReportHelper.reportDetailClick(tabName, "7", "", "", "2",
                            entity.secname, entity.mlist_id, entity.secdisplayname);
                } else if (TextUtils.equals(entity.videoType, "mtype") || TextUtils.equals(entity.videoType, "in2")) {
                    ReportHelper.reportDetailClick(tabName, "7", "", "", "1",
                            entity.secname, entity.mlist_id, entity.secdisplayname);
                } else if (TextUtils.equals(entity.videoType, "startype")) {
                    ReportHelper.reportDetailClick(tabName, "7", "", "", "3",
                            entity.secname, entity.mlist_id, entity.secdisplayname);
                }

                // Adapter type 0 reports tab 3; any other adapter type reports tab 4.
                int tab = mAdapterType == 0 ? 3 : 4;
                ReportHelper.reportItemDetail(10, "",
                        "", "", "", tab, entity.secname, entity.secdisplayname, "", "");

                if (TextUtils.equals(entity.open_mode, "8")) {
                    ReportHelper.reportDetailClick(tabName, "7", "", "", "4",
                            entity.secname, entity.mlist_id, entity.secdisplayname);
                    MovieSearchActivity.startMyActivity(context, entity.mlist_id, entity.secdisplayname,
                            entity.videoType, entity.data_type, "1", tabName);
                } else if (TextUtils.equals(entity.open_mode, "9")) {
                    CategoryTabActivity.startActivity(context, "1", null, null);
                } else if (TextUtils.equals(entity.open_mode, "10")) {
                    MovieListActivity.startMyActivity(context, 1, tabName, entity.mlist_id);
                } else if (TextUtils.equals(entity.open_mode, "11")) {
                    MovieListActivity.startMyActivity(context, 2, tabName, entity.mlist_id);
                } else if (TextUtils.equals(entity.open_mode, "100")) {
                    return;
                } else {
                    MovieSearchActivity.startMyActivity(context, entity.mlist_id, entity.secdisplayname,
                            entity.videoType, entity.data_type, "1", tabName);
                }
            }
        });
    }

    /**
     * Hands the section's feature list to the row adapter, passing a non-empty moreTitle as a flag
     * so the row adapter can decide whether to offer a "more" entry.
     */
    private void setHolder_SearHolder(SearchHolder holder, int position) {
        HomeSectionItem model = datas.get(position);
        final HomeSectionItem entity = model;
        holder.adapter.setDatas(model.featureData, !TextUtils.isEmpty(model.moreTitle), model.secdisplayname,
                model.mlist_id, model.videoType, model.data_type, entity.secname);
        holder.adapter.notifyDataSetChanged();
    }

    /**
     * Binds a three-column grid section. A new GridLayoutManager is installed on each bind, and
     * the "more" controls are reset to their idle state because a recycled holder may still show
     * the loading state from an earlier click.
     */
    private void setHolder_SearHolder(SearchGridHolder holder, int position) {
        HomeSectionItem model = datas.get(position);
        final HomeSectionItem entity = model;
        holder.recycler.setLayoutManager(new GridLayoutManager(context, 3));
        // The "more" area appears only when moreflag is "1"; the open button is not affected by
        // this.
        if (TextUtils.equals(model.moreflag, "1")) {
            holder.moreContainer.setVisibility(View.VISIBLE);
        } else {
            holder.moreContainer.setVisibility(View.GONE);
        }
        holder.arrowIcon.setVisibility(View.VISIBLE);
        holder.loadingBar.setVisibility(View.GONE);
        holder.moreLabel.setText(LocaleTextManager.getInstance().getStringByIndex(347));
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isDoubleClick()) {
                    return;
                }
                if (TextUtils.equals(entity.videoType, "tttype")) {
                    ReportHelper.reportDetailClick(tabName, "8", "", "", "2", entity.secname, entity.mlist_id, entity.secdisplayname);
                } else if (TextUtils.equals(entity.videoType, "mtype")) {
                    ReportHelper.reportDetailClick(tabName, "8", "", "", "1", entity.secname, entity.mlist_id, entity.secdisplayname);
                } else if (TextUtils.equals(entity.videoType, "startype")) {
                    ReportHelper.reportDetailClick(tabName, "8", "", "", "3", entity.secname, entity.mlist_id, entity.secdisplayname);
                }

                int tab = mAdapterType == 0 ? 3 : 4;
                ReportHelper.reportItemDetail(15, entity.mlist_id,
                        "", "", "", tab, entity.secname, entity.secdisplayname, "", "");
                // The loading state is shown only when a listener exists to do the work, and it
                // lasts until this row is bound again.
                if (mOnMoreClickListener != null) {
                    holder.arrowIcon.setVisibility(View.GONE);
                    holder.loadingBar.setVisibility(View.VISIBLE);
                    holder.moreLabel.setText(AppContextHolder.getString(R.string.loadings));
                    mOnMoreClickListener.onClick(entity, position);
                }
            }
        });
        // Sends the same videoType-based report as the section header but opens
        // MovieSearchActivity directly, with no open_mode routing.
        holder.openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isDoubleClick()) {
                    return;
                }
                if (TextUtils.equals(entity.videoType, "tttype")) {
                    ReportHelper.reportDetailClick(tabName, "7", "", "",
                            "2", entity.secname, entity.mlist_id, entity.secdisplayname);
                } else if (TextUtils.equals(entity.videoType, "mtype")) {
                    ReportHelper.reportDetailClick(tabName, "7", "", "",
                            "1", entity.secname, entity.mlist_id, entity.secdisplayname);
                } else if (TextUtils.equals(entity.videoType, "startype")) {
                    ReportHelper.reportDetailClick(tabName, "7", "", "",
                            "3", entity.secname, entity.mlist_id, entity.secdisplayname);
                }
                int tab = mAdapterType == 0 ? 3 : 4;
                ReportHelper.reportItemDetail(10, "",
                        "", "", "", tab, entity.secname, entity.secdisplayname, "", "");

                MovieSearchActivity.startMyActivity(context, entity.mlist_id, entity.secdisplayname,
                        entity.videoType, entity.data_type, "1", tabName);
            }
        });
        // The grid adapter is refreshed only when featureData has entries; with null or empty data
        // it keeps its current contents.
        if (entity.featureData != null && entity.featureData.size() > 0) {
            holder.adapter.setDatas(entity.featureData, entity.secdisplayname,
                    entity.mlist_id, entity.videoType, entity.data_type, entity.secname);
            holder.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds the five-poster row. bannerData must hold at least five entries: indexes 0 to 4 are
     * read without a size check. The first poster uses a different placeholder image from the
     * other four.
     */
    private void setHolder_NewFive_SearHolder(FiveItemHolder holder, int position) {
        HomeSectionItem model = datas.get(position);
        final List<HomePageResponse.DataBeanX.DataBean> entities = model.bannerData;
        ImageLoader.loadUrl(context, holder.posterFirst, entities.get(0).getCover(), R.drawable.g22forget_test);
        ImageLoader.loadUrl(context, holder.posterSecond, entities.get(1).getCover(), R.drawable.v9bakers_common);
        ImageLoader.loadUrl(context, holder.posterThird, entities.get(2).getCover(), R.drawable.v9bakers_common);
        ImageLoader.loadUrl(context, holder.posterFourth, entities.get(3).getCover(), R.drawable.v9bakers_common);
        ImageLoader.loadUrl(context, holder.posterFifth, entities.get(4).getCover(), R.drawable.v9bakers_common);
        holder.titleFirst.setText(entities.get(0).getTitle());
        holder.titleSecond.setText(entities.get(1).getTitle());
        holder.titleThird.setText(entities.get(2).getTitle());
        holder.titleFourth.setText(entities.get(3).getTitle());
        holder.titleFifth.setText(entities.get(4).getTitle());

        // Each poster forwards its own entry to handleItemClick; the title texts have no listener
        // of their own.
        holder.posterFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.handleItemClick(entities.get(0));
            }
        });
        holder.posterSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.handleItemClick(entities.get(1));
            }
        });
        holder.posterThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.handleItemClick(entities.get(2));

            }
        });
        holder.posterFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.handleItemClick(entities.get(3));
            }
        });
        holder.posterFifth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.handleItemClick(entities.get(4));
            }
        });
    }

    /**
     * Binds the topic list with a new vertical LinearLayoutManager each time, then replaces the
     * card adapter's data with newTopicData.
     */
    private void setHolder_NewTopicHolder(NewTopicHolder holder, int position) {
        HomeSectionItem model = datas.get(position);

        LinearLayoutManager llm = new LinearLayoutManager(context);

        holder.recycler.setLayoutManager(llm);

        holder.adapter.setDatas(model.newTopicData);
        holder.adapter.notifyDataSetChanged();
    }

    /**
     * Fills the marquee from the shared AppStorage.dataList rather than from this row's section
     * item. The first line's color is parsed from the first entry; a value Color.parseColor
     * rejects falls back to R.color.aDu.
     */
    private void setHolder_RemoveADHolder(RemoveAdHolder holder, int position) {
        List<HomeResponse2.DataBean2> dataList = AppStorage.dataList;
        List<String> datass = new ArrayList<>();
        for (HomeResponse2.DataBean2 dataBean2 : dataList) {
            datass.add(dataBean2.getText());
        }
        if (dataList.size() > 0) {
            try {
                holder.marquee.setFirstShowColor(Color.parseColor(dataList.get(0).getColor()));
            } catch (Exception e) {
                holder.marquee.setFirstShowColor(context.getResources().getColor(R.color.aDu));
            }
        }

        // The marquee text index matches the dataList index, which the click and change listeners
        // below rely on to look up the entry.
        holder.marquee.startWithList(datass);

        holder.marquee.setOnItemClickListener(new MarqueeView.OnItemClickListener() {

            // The position parameter here is the marquee line index and shadows the adapter
            // position. The remove-ad entry opens MtDetailActivity only when the host is a
            // MainActivity that is not finishing; other entries open their value in a browser. Any
            // exception, such as a bad index or a failed browser launch, falls back to opening
            // MtDetailActivity.
            @Override
            public void onItemClick(int position, TextView textView) {
                try {
                    if (TextUtils.equals(dataList.get(position).getType(), "-100")) {// "-100" 为去广告入口
                        ReportHelper.reportSearchKeyword(tabName, "11");
                        ReportHelper.reportCountClick(16, 3);
                        if (context == null || context.isFinishing()) return;
                        if (context instanceof MainActivity) {
                            MtDetailActivity.startActivity(context, 1);
                        }
                    } else {
                        DeviceUtils.openUrlInBrowser(context, dataList.get(position).getVal());
                    }
                } catch (Exception e) {
                    MtDetailActivity.startActivity(context, 1);
                }
            }
        });

        // Recolors each line as it comes into view: an empty color keeps the current text color
        // and an unparsable one falls back to R.color.aDu.
        holder.marquee.setOnItemChangeClickListener(new MarqueeView.OnItemChangeClickListener() {

            @Override
            public void onItem(int index, TextView textView) {
                try {
                    String color = dataList.get(index).getColor();
                    if (!TextUtils.isEmpty(color)) {
                        textView.setTextColor(Color.parseColor(color));
                    }
                } catch (Exception e) {
                    textView.setTextColor(context.getResources().getColor(R.color.aDu));
                }
            }
        });

    }

    /**
     * Binds the player row: fills the nested grid, shows the subtitle, top cover and a play cover
     * from the last bannerData entry, then prepares the shared player. link1 is preferred and
     * link2 is used when link1 is empty. On a playback error the listener calls init2Player with
     * link2, so with link1 set the row gets one retry on link2; with link1 empty link2 is simply
     * tried a second time.
     */
    private void setHolder_PlayerHolder(final SearHolderPlayer holder, final int position) {
        HomeSectionItem model = datas.get(position);
        holder.adapter.setDatas(model.bannerData, model.secdisplayname, model.mlist_id,
                model.secname, "1");
        holder.adapter.notifyDataSetChanged();
        holder.tv_title.setText(model.subtitle);
        // The tab color shows behind the top image until it loads, or opaque white when no tab
        // color was given.
        holder.iv_top_cover.setBackgroundColor(mTabColor);
        final HomeSectionItem entity = model;

        ImageLoader.loadUrl(context, holder.iv_top_cover, model.cover, 0);
        if (model.bannerData != null && model.bannerData.size() > 0) {
            // The play cover is filled only when bannerData has entries, from the last one;
            // otherwise it keeps whatever it showed before.
            holder.iv_p_cover.setBackgroundColor(context.getResources().getColor(R.color.adX));
            ImageLoader.loadUrl(context, holder.iv_p_cover, model.bannerData.get(model.bannerData.size() - 1).getCover(), 0);
        }

        // Tapping the title behaves exactly like tapping the video, which reports the tap and
        // starts playing the section's item.
        holder.tv_title.setOnClickListener(v -> holder.video_player.performClick());
        holder.video_player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportHelper.reportDetailClick(tabName, "6", entity.mlist_id, entity.secname, "13", entity.secname, entity.mlist_id, entity.secdisplayname);
                AppNavigator.playEpisodeAndRefresh(context, entity.mlist_id, "", "", 9, 2, entity.secname, 4, "", "", false);
            }
        });
        if (player != null) {
            String mp4 = "";
            if (TextUtils.isEmpty(model.link1)) {
                mp4 = model.link2;
            } else {
                mp4 = model.link1;
            }
            // The previous listener may belong to another holder that was bound earlier; removing
            // it first keeps only this holder reacting to the shared player.
            if (playerListener != null) {
                player.removeListener(playerListener);
            }
            MediaSource mediaSource = buildMediaSource(mp4, null);
            player.prepare(mediaSource, true, false);
            player.setPlayWhenReady(true);
            playerListener = new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    switch (playbackState) {
                        case Player.STATE_BUFFERING:
                            holder.control_progress_bar.setVisibility(View.VISIBLE);
                            break;
                        case Player.STATE_ENDED:
                            if (holder.iv_p_cover != null) {
                                holder.iv_p_cover.setVisibility(View.VISIBLE);
                                holder.iv_p_btn.setVisibility(View.VISIBLE);
                                holder.control_progress_bar.setVisibility(View.GONE);
                            }
                            break;
                        case Player.STATE_IDLE:
                            break;
                        case Player.STATE_READY:
                            if (holder.iv_p_cover != null) {
                                holder.iv_p_cover.setVisibility(View.GONE);
                                holder.control_progress_bar.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            break;

                    }
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    holder.init2Player(entity.link2);
                }

                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onSeekProcessed() {

                }
            };
            player.addListener(playerListener);
        }

    }


    /**
     * Binds a two-column MovieGridAdapter grid with the same "more" and open controls as the
     * three-column grid, but every report uses content code "4" instead of one derived from
     * videoType.
     */
    private void setHolder_Person_SearHolder(PersonSearchHolder holder, int position) {
        HomeSectionItem model = datas.get(position);
        final HomeSectionItem entity = model;
        holder.recycler.setLayoutManager(new GridLayoutManager(context, 2));
        if (TextUtils.equals(model.moreflag, "1")) {
            holder.moreContainer.setVisibility(View.VISIBLE);
        } else {
            holder.moreContainer.setVisibility(View.GONE);
        }
        holder.arrowIcon.setVisibility(View.VISIBLE);
        holder.loadingBar.setVisibility(View.GONE);
        holder.moreLabel.setText(LocaleTextManager.getInstance().getStringByIndex(347));
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isDoubleClick()) {
                    return;
                }

                ReportHelper.reportDetailClick(tabName, "8", "", "", "4", entity.secname, entity.mlist_id, entity.secdisplayname);
                if (mOnMoreClickListener != null) {
                    holder.arrowIcon.setVisibility(View.GONE);
                    holder.loadingBar.setVisibility(View.VISIBLE);
                    holder.moreLabel.setText(AppContextHolder.getString(R.string.loadings));

                    mOnMoreClickListener.onClick(entity, position);
                }
            }
        });
        holder.openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isDoubleClick()) {
                    return;
                }
                ReportHelper.reportDetailClick(tabName, "7", "", "", "4", entity.secname, entity.mlist_id, entity.secdisplayname);

                MovieSearchActivity.startMyActivity(context, entity.mlist_id, entity.secdisplayname, entity.videoType,
                        entity.data_type, "1", tabName);
            }
        });
        // The grid is refreshed only when featureData has entries, and the last setDatas argument
        // is "2" where the player row passes "1".
        if (entity.featureData != null && entity.featureData.size() > 0) {
            holder.adapter.setDatas(entity.featureData, entity.secdisplayname,
                    entity.mlist_id, entity.secname, "2");
            holder.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds the card carousel. newTopicData must be non-empty and its entries must each have at
     * least one data element, because the first one's name and description are shown right away.
     */
    private void setHolder_ViewPageCard(final ViewPagerCardHolder holder, final int position) {
        final HomeSectionItem entity = datas.get(position);
        holder.adapter.setImgUrlsAndBindViewPager(holder.pager, entity.newTopicData, 3);
        holder.pager.setAdapter(holder.adapter);
        holder.titleText.setText(entity.newTopicData.get(0).getData().get(0).getName());
        holder.subtitleText.setText(entity.newTopicData.get(0).getData().get(0).getDesc());

        holder.pager.setOnPageChangeListener(new MyViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The pager can report page numbers beyond the list, so the index is wrapped: with
                // 4 topics, page 9 maps to topic 1.
                i = i % entity.newTopicData.size();
                holder.titleText.setText(entity.newTopicData.get(i).getData().get(0).getName());
                holder.subtitleText.setText(entity.newTopicData.get(i).getData().get(0).getDesc());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }

    /**
     * Binds the big card: title, a count line made of total, a space and a localized word, and a
     * cover that reports and opens MovieSearchActivity with mode "6" instead of "1". Unlike the
     * other rows, this tap has no double-click check.
     */
    private void setHolder_BigCard(BigCardHolder holder, int position) {
        final HomeSectionItem entity = datas.get(position);
        holder.title.setText(entity.secdisplayname);
        holder.countText.setText(entity.total + " " + LocaleTextManager.getInstance().getStringByIndex(124));
        ImageLoader.loadUrl(context, holder.cover, entity.cover, R.drawable.v9bakers_common);
        holder.cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ReportHelper.reportDetailClick(tabName, "6", "", "", "6",
                        entity.secname, entity.mlist_id, entity.secdisplayname);

                MovieSearchActivity.startMyActivity(context, entity.mlist_id, entity.secdisplayname, entity.videoType,
                        entity.data_type, "6", tabName);
            }
        });
    }

    /**
     * Binds the horizontal artist row with a new LinearLayoutManager each time; a non-empty
     * moreTitle is passed on as a flag, as in the feature row.
     */
    private void setHolder_ArtistHolder(ArtistRowHolder holder, int position) {
        HomeSectionItem model = datas.get(position);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(RecyclerView.HORIZONTAL);
        holder.recycler.setLayoutManager(llm);

        holder.adapter.setDatas(model.bannerData, !TextUtils.isEmpty(model.moreTitle), model.secdisplayname,
                model.mlist_id, model.videoType, model.data_type, model.secname);
        holder.adapter.notifyDataSetChanged();
    }

    /**
     * Binds the three-column artist grid. Both buttons send an item-detail report before the click
     * report, and unlike the movie grid the adapter is refreshed even when bannerData is empty or
     * null.
     */
    private void setHolder_ArtistHolder(ArtistGridHolder holder, int position) {
        HomeSectionItem model = datas.get(position);
        holder.recycler.setLayoutManager(new GridLayoutManager(context, 3));
        final HomeSectionItem entity = model;
        if (TextUtils.equals(model.moreflag, "1")) {
            holder.moreContainer.setVisibility(View.VISIBLE);
        } else {
            holder.moreContainer.setVisibility(View.GONE);
        }
        holder.arrowIcon.setVisibility(View.VISIBLE);
        holder.loadingBar.setVisibility(View.GONE);
        holder.moreLabel.setText(LocaleTextManager.getInstance().getStringByIndex(347));
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isDoubleClick()) {
                    return;
                }

                int tab = mAdapterType == 0 ? 3 : 4;
                ReportHelper.reportItemDetail(15, entity.mlist_id,
                        "", "", "", tab, entity.secname, entity.secdisplayname, "", "");

                ReportHelper.reportDetailClick(tabName, "8", "", "", "3", entity.secname, entity.mlist_id, entity.secdisplayname);
                if (mOnMoreClickListener != null) {
                    holder.arrowIcon.setVisibility(View.GONE);
                    holder.loadingBar.setVisibility(View.VISIBLE);
                    holder.moreLabel.setText(AppContextHolder.getString(R.string.loadings));
                    mOnMoreClickListener.onClick(entity, position);
                }
            }
        });
        holder.openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isDoubleClick()) {
                    return;
                }

                int tab = mAdapterType == 0 ? 3 : 4;
                ReportHelper.reportItemDetail(10, "",
                        "", "", "", tab, entity.secname, entity.secdisplayname, "", "");
                ReportHelper.reportDetailClick(tabName, "7", "", "", "3", entity.secname, entity.mlist_id, entity.secdisplayname);

                MovieSearchActivity.startMyActivity(context, entity.mlist_id, entity.secdisplayname, entity.videoType,
                        entity.data_type, "1", tabName);
            }
        });

        holder.adapter.setDatas(model.bannerData, model.secdisplayname,
                model.mlist_id, model.videoType, model.data_type, model.secname);
        holder.adapter.notifyDataSetChanged();
    }

    /**
     * Binds the history row with a localized title and historyData. The header tap reports with
     * tab 3 for adapter type 0 or tab 4 otherwise, then opens the genre page for this adapter
     * type.
     */
    private void setHolder_HistoryHolder(HistoryHolder holder, int position) {
        final HomeSectionItem entity = datas.get(position);
        holder.title.setText(LocaleTextManager.getInstance().getStringByIndex(101));
        holder.adapter.setDatas(entity.historyData);
        holder.adapter.notifyDataSetChanged();
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isDoubleClick()) {
                    return;
                }
                if (mAdapterType == 0) {
                    ReportHelper.reportItemShow(5, "", "", "",
                            "", 3);
                } else {
                    ReportHelper.reportItemShow(5, "", "", "",
                            "", 4);
                }
                AppNavigator.openGenrePage(context, mAdapterType, 0);
            }
        });
    }

    /**
     * The row carries no data of its own; every ad row shows the same ad chosen by showAD.
     */
    private void setHolder_SearAdHolder(AdHolder holder, int position) {
        showAD(holder.adContainer);
    }

    /**
     * Binds the banner with a new BannerAdapter on each bind. The count reads " · N" from
     * bannerData, which must not be null, and the index starts at "1" and tracks changes
     * one-based, so item 0 shows "1" and item 2 shows "3".
     */
    private void setHolder_SearBannerHolder(BannerHolder holder, int position) {
        HomeSectionItem model = datas.get(position);
        BannerAdapter adapter = new BannerAdapter(context, model.bannerData, model.data_type,
                model.secname, model.secdisplayname, mAdapterType, tabName);
        holder.banner.setBannerAdapter(adapter);
        holder.countText.setText(" · " + model.bannerData.size());
        holder.indexText.setText("1");
        holder.banner.setOnBannerItemChangeListener(new Banner.OnBannerItemChangeListener() {
            @Override
            public void onItemChanged(int position) {
                holder.indexText.setText((position + 1) + "");
            }
        });
        holder.banner.start();
    }

    /**
     * Binds the chart row: a new horizontal LinearLayoutManager and the section's chart data.
     */
    private void setHolder_SearHolder_Chart(ChartHolder holder, int position) {
        HomeSectionItem model = datas.get(position);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(RecyclerView.HORIZONTAL);
        holder.recycler.setLayoutManager(llm);
        holder.adapter.setDatas(model.featureChartsData);
        holder.adapter.notifyDataSetChanged();
    }

    /**
     * Binds the tag row: a new horizontal LinearLayoutManager and the section's small-tag data.
     */
    private void setHolder_SmallTagHolder(SmallTagHolder holder, int position) {
        HomeSectionItem model = datas.get(position);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(RecyclerView.HORIZONTAL);
        holder.recycler.setLayoutManager(llm);
        holder.adapter.setDatas(model.smallTagsData);
        holder.adapter.notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Several view types inflate the same row layout and differ only in which holder wraps it,
        // so the holder class, not the layout, decides how the row is bound.
        RecyclerView.ViewHolder holder = null;
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        switch (viewType) {
            // -3 and 3 share the header layout; the second argument only chooses the top margin.
            case -3:
                holder = new SectionTitleHolder(inflater.inflate(R.layout.g0label_been, parent, false), 0);
                break;
            case 3:
                holder = new SectionTitleHolder(inflater.inflate(R.layout.g0label_been, parent, false), 1);
                break;
            case 1:
                holder = new HistoryHolder(inflater.inflate(R.layout.c23origin_status, parent, false));
                break;
            case 2:
                holder = new AdHolder(inflater.inflate(R.layout.o21button_finished, parent, false));
                break;
            case 4:
                holder = new BannerHolder(inflater.inflate(R.layout.n12setup_task, parent, false));
                break;
            case 9:
                holder = new RemoveAdHolder(inflater.inflate(R.layout.c24logging_from, parent, false));
                break;
            case 5:
                holder = new SearchHolder(inflater.inflate(R.layout.m13titles_path, parent, false));
                break;
            case 6:
                holder = new SearchGridHolder(inflater.inflate(R.layout.m13titles_path, parent, false));
                break;
            case 15:
                holder = new ChartHolder(inflater.inflate(R.layout.m13titles_path, parent, false));
                break;
            case 7:
                holder = new ArtistRowHolder(inflater.inflate(R.layout.m13titles_path, parent, false));
                break;
            case 14:
                holder = new PersonSearchHolder(inflater.inflate(R.layout.m13titles_path, parent, false));
                break;
            case 8:
                holder = new ArtistGridHolder(inflater.inflate(R.layout.m13titles_path, parent, false));
                break;
            case 11:
                holder = new SmallTagHolder(inflater.inflate(R.layout.m13titles_path, parent, false));
                break;
            case 10:
                holder = new NewTopicHolder(inflater.inflate(R.layout.m13titles_path, parent, false));
                break;
            case 12:
                holder = new ViewPagerCardHolder(inflater.inflate(R.layout.t9access_original, parent, false));
                break;
            case 13:
                holder = new BigCardHolder(inflater.inflate(R.layout.z25between_truncation, parent, false));
                break;
            case 16:
                holder = new FiveItemHolder(inflater.inflate(R.layout.c17observer_prefers, parent, false));
                break;
            case 17:
                holder = new SearHolderPlayer(inflater.inflate(R.layout.d1completed_credential, parent, false));
                break;
            default:
                // Type 0 and any number without a case get an empty plain View; onBindViewHolder
                // matches no branch for it, so the row stays blank.
                holder = new RecyclerView.ViewHolder(new View(context)) {
                };
                break;
        }
        return holder;
    }


    /**
     * Copies the caller's entries into the adapter's own list and does not notify, so the caller
     * must call a notify method afterwards; a null argument throws from addAll.
     */
    public void setDatas(List<HomeSectionItem> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }


    /**
     * Holder for view type 16: one tall card and four short cards with titles, plus four
     * decorative dots. All sizes come from itemWidth = screenWidth / 2 - 70; for 1080 that is 470,
     * giving a 470 x 587 main card (470 * 5 / 4 truncated), 470 x 235 small cards, 39 px for the
     * first three dots and 78 px for the fourth.
     */
    private class FiveItemHolder extends RecyclerView.ViewHolder{
        LinearLayout container;
        ImageView posterFirst;
        ImageView posterSecond;
        ImageView posterThird;
        ImageView posterFourth;
        ImageView posterFifth;
        TextView titleFirst;
        TextView titleSecond;
        TextView titleThird;
        TextView titleFourth;
        TextView titleFifth;
        CardView cardFirst;
        CardView cardSecond;
        CardView cardThird;
        CardView cardFourth;
        CardView cardFifth;
        View dotFirst;
        View dotSecond;
        View dotThird;
        View dotFourth;

        public FiveItemHolder(View view) {
            super(view);
            container = view.findViewById(R.id.dAQp);
            posterFirst = view.findViewById(R.id.dEWv);
            posterSecond = view.findViewById(R.id.dgMi);
            posterThird = view.findViewById(R.id.dgnt);
            posterFourth = view.findViewById(R.id.dgJf);
            posterFifth = view.findViewById(R.id.dgky);

            titleFirst = view.findViewById(R.id.dbqk);
            titleSecond = view.findViewById(R.id.dDvI);
            titleThird = view.findViewById(R.id.dfPh);
            titleFourth = view.findViewById(R.id.dfOU);
            titleFifth = view.findViewById(R.id.dfod);

            cardFirst = view.findViewById(R.id.dbAa);
            cardSecond = view.findViewById(R.id.dbAi);
            cardThird = view.findViewById(R.id.dbAg);
            cardFourth = view.findViewById(R.id.dbBb);
            cardFifth = view.findViewById(R.id.dbbI);

            dotFirst = view.findViewById(R.id.dBGE);
            dotSecond = view.findViewById(R.id.dBFY);
            dotThird = view.findViewById(R.id.dBFF);
            dotFourth = view.findViewById(R.id.dBEO);


            //卡片参数
            int margin = 70;
            int itemWidth = (screenWidth / 2) - margin;
            ViewGroup.LayoutParams params = cardFirst.getLayoutParams();
            params.width = itemWidth;
            params.height = itemWidth * 5 / 4;
            cardFirst.setLayoutParams(params);

            int smallCardHeight = itemWidth / 2;
            params = cardSecond.getLayoutParams();
            params.width = itemWidth;
            params.height = smallCardHeight;
            cardSecond.setLayoutParams(params);

            params = cardThird.getLayoutParams();
            params.width = itemWidth;
            params.height = smallCardHeight;
            cardThird.setLayoutParams(params);

            params = cardFourth.getLayoutParams();
            params.width = itemWidth;
            params.height = smallCardHeight;
            cardFourth.setLayoutParams(params);

            params = cardFifth.getLayoutParams();
            params.width = itemWidth;
            params.height = smallCardHeight;
            cardFifth.setLayoutParams(params);

            int dotSize = itemWidth / 12;
            params = dotFirst.getLayoutParams();
            params.width = dotSize;
            params.height = dotSize;
            dotFirst.setLayoutParams(params);

            params = dotSecond.getLayoutParams();
            params.width = dotSize;
            params.height = dotSize;
            dotSecond.setLayoutParams(params);

            params = dotThird.getLayoutParams();
            params.width = dotSize;
            params.height = dotSize;
            dotThird.setLayoutParams(params);

            dotSize = itemWidth / 6;
            params = dotFourth.getLayoutParams();
            params.width = dotSize;
            params.height = dotSize;
            dotFourth.setLayoutParams(params);

            // The outer container uses the shared rule of 25 px side margin per thousand px of
            // width and four times that on top, so this row lines up with the other card rows.
            ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            int margin1 = screenWidth / 1000 * 25;
            params1.setMargins(margin1, margin1 * 4, margin1, 0);
            container.setLayoutParams(params1);

        }

        /**
         * Acts on one poster entry. Entries with no params are ignored, and getType must not be
         * null because the switch on a String throws on null. Each case reads params[0].val1 as
         * its target, sends a report under content code "14", then downloads, plays, opens a movie
         * or series page, opens ContentActivity with the api and all params, or opens a
         * collection; an unknown type does nothing.
         */
        public void handleItemClick(HomePageResponse.DataBeanX.DataBean bean){

            if (bean == null || bean.getParams() == null || bean.getParams().size() <= 0) {
                return;
            }
            switch (bean.getType()) {
                case "1"://"下载"
                    ReportHelper.reportDetailClick(tabName, "14", bean.getParams().get(0).getVal1(), bean.getTitle(), "1", "", "", "");
                    AppNavigator.startDownloadIfAllowed(context, bean.getParams().get(0).getVal1(), bean.getTitle(), 1,
                            9, "", "", false);
                    break;
                case "2"://播放
                    ReportHelper.reportDetailClick(tabName, "14", bean.getParams().get(0).getVal1(), bean.getTitle(), "2", "", "", "");
                    AppNavigator.playEpisodeAndRefresh(context, bean.getParams().get(0).getVal1(), "", "", 9, 2,
                            bean.getTitle(), 4, "", "", false);
                    break;
                case "3"://电影详情页
                    ReportHelper.reportDetailClick(tabName, "14", "", "", "11", bean.getTitle(), bean.getParams().get(0).getVal1(), bean.getTitle());
                    // Movie entries open MovieSearchActivity as "mtype" and series entries as
                    // "tttype", the same videoType values the section reports check.
                    MovieSearchActivity.startMyActivity(context, bean.getParams().get(0).getVal1(), bean.getTitle(), "mtype", "1",
                            "1", tabName);
                    break;
                case "4"://剧集详情页
                    ReportHelper.reportDetailClick(tabName, "14", "", "", "11", bean.getTitle(), bean.getParams().get(0).getVal1(), bean.getTitle());
                    MovieSearchActivity.startMyActivity(context, bean.getParams().get(0).getVal1(), bean.getTitle(), "tttype", "1",
                            "1", tabName);
                    break;
                case "5"://搜索
                case "6"://搜索
                case "8"://搜索
                    ReportHelper.reportDetailClick(tabName, "14", "", "", "12", bean.getTitle(), bean.getParams().get(0).getVal1(), bean.getTitle());
                    ContentActivity.startActivity(context, bean.getType(), bean.getTitle(), bean.getApi(), bean.getParams());
                    break;
                case "7"://收藏
                    ReportHelper.reportDetailClick(tabName, "14", bean.getParams().get(0).getVal1(), bean.getTitle(), "3", "", "", "");
                    AppNavigator.openCollectionPage(context, bean.getParams().get(0).getVal1(), bean.getTitle(), bean.getCover());
                    break;

            }


        }

    }

    /**
     * Builds a stream source for the URL. The stream kind comes from the URL's extension, or from
     * overrideExtension when one is given, for example ".m3u8" gives HLS, ".mpd" gives DASH and
     * ".mp4" gives a plain extractor source.
     */
    private MediaSource buildMediaSource(String uri, @Nullable String overrideExtension) {
        Uri uris = Uri.parse(uri);
        int type = TextUtils.isEmpty(overrideExtension) ? Util.inferContentType(uris) : Util.inferContentType("." + overrideExtension);
        DefaultBandwidthMeter mBandwidthMeter = new DefaultBandwidthMeter();
        // HTTP source with the library's default timeouts and cross-protocol redirects allowed;
        // the DefaultDataSourceFactory below wraps it so file, asset and content URIs also work.
        DefaultHttpDataSourceFactory mediaDataSourceFactory =
                new DefaultHttpDataSourceFactory("ExoCastDemoPlayer",
                        mBandwidthMeter,
                        DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                        DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,
                        true);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, mBandwidthMeter, mediaDataSourceFactory);
        MediaSource mediaSource;
        switch (type) {
            case C.TYPE_DASH:
                // For DASH and SmoothStreaming the manifest is fetched through the plain HTTP
                // factory while the media chunks go through the wrapping factory.
                mediaSource = new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(dataSourceFactory), mediaDataSourceFactory).createMediaSource(uris);
                break;
            case C.TYPE_SS:
                mediaSource = new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(dataSourceFactory), mediaDataSourceFactory).createMediaSource(uris);
                break;
            case C.TYPE_HLS:
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uris);
                break;
            case C.TYPE_OTHER:
                mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uris);
                break;
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
        // get() returns the same source built above, because the local variable still holds a
        // strong reference to it at this point.
        WeakReference<MediaSource> sourceWeakReference = new WeakReference<>(mediaSource);
        return sourceWeakReference.get();
    }

}
