/*
 * Plays one episode of a TV series full screen with ExoPlayer and layers subtitles, swipe
 * gestures, picture-in-picture, favorites, watch history and ad placements over it. onCreate reads
 * the intent extras, initView builds the player, and loadData picks a source: a downloaded file, a
 * link from the server API, or a URL extracted from the episode page by WebViewUrlParser.
 * Whichever source wins, initPlayer builds a MediaSource and prepares the shared player. From then
 * on onPlayerStateChanged drives the session: READY fetches subtitles, restores history, restarts
 * the progress loop and may show the first rewarded ad, and ENDED advances to the next episode.
 * Two timers update the seek bars (a 300 ms Handler runnable and a 500 ms Rx interval), and the Rx
 * loop also schedules in-video ads through startVideoAd. Switching episodes goes through
 * setNext_player, which resets per-episode state and runs loadData again.
 */
package com.sy.syfoo.ui.activity;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.avery.subtitle.DefaultSubtitleEngine;
import com.avery.subtitle.SubtitleEngine;
import com.avery.subtitle.model.Subtitle;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedAdListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.sy.syfoo.R;
import com.sy.syfoo.base.App;
import com.sy.syfoo.base.BaseActivity;
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.ads.AdVideoBannerTool;
import com.sy.syfoo.ads.BannerAdManager;
import com.sy.syfoo.ads.InterstitialAdManager;
import com.sy.syfoo.ads.NativeAdManager;
import com.sy.syfoo.ads.RewardedAdManager;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.FileDownloadCallback;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.json.LogUtils;
import com.sy.syfoo.json.ToastUtils;
import com.sy.syfoo.data.bean.DownTvBean;
import com.sy.syfoo.data.bean.MovieFavorite;
import com.sy.syfoo.data.bean.MovieTvHistory;
import com.sy.syfoo.data.bean.SeriesEpisodesResponse;
import com.sy.syfoo.data.bean.SubtitleResponse;
import com.sy.syfoo.data.bean.VideoSourceResponse;
import com.sy.syfoo.data.db.LiteOrmHelper;
import com.sy.syfoo.downservice.movieservice.DataManager;
import com.sy.syfoo.downservice.movieservice.MovieDownloadManager;
import com.sy.syfoo.downservice.movieservice.WebViewUrlParser;
import com.sy.syfoo.ui.adapter.SeriesEpisodeAdapter;
import com.sy.syfoo.ui.dialogs.SubtitleSettingsDialog;
import com.sy.syfoo.ui.popwindow.CenteredPopupHelper;
import com.sy.syfoo.ui.widget.MyTypeTextView;
import com.sy.syfoo.c.control.ActivityStack;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.ChannelUtil;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.AppStorage;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.DurationFormatter;
import com.sy.syfoo.util.ExoCacheUtils;
import com.sy.syfoo.util.LanguageUtils;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.MainHandler;
import com.sy.syfoo.util.MediaFileUtils;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.PrefUtil;
import com.sy.syfoo.util.RxBus;
import com.sy.syfoo.util.SettingsStore;
import com.sy.syfoo.util.TimerUtil;
import com.sy.syfoo.view.SrtView.SrtView;
import com.sy.syfoo.view.videogesture.BrightnessHelper;
import com.sy.syfoo.view.videogesture.ShowChangeLayout;
import com.sy.syfoo.view.videogesture.VideoGestureRelativeLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;


/**
 * The activity is its own listener for both seek bars, all clicks, player events and the gesture
 * layout, so the setOnClickListener(this), addListener(this) and setVideoGestureListener(this)
 * calls in initView are what wire these callbacks up. Dropping one of those calls silently
 * disables the matching handler below.
 */
public class MovieTvPlayerActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, Player.EventListener, VideoGestureRelativeLayout.VideoGestureListener {


    @BindView(R.id.dEuV)
    PlayerView player_view;
    @BindView(R.id.dEwU)
    TextView progressCurrentTime;
    @BindView(R.id.daPI)
    SeekBar progressSeekBar;
    @BindView(R.id.dcgP)
    ImageView iv_back;
    @BindView(R.id.ddgX)
    ImageView iv_back2;
    @BindView(R.id.dfbK)
    ImageView iv_native_close;
    @BindView(R.id.dflt)
    ImageView iv_banner_close;
    @BindView(R.id.dCye)
    Button btn_retry;
    @BindView(R.id.dGsf)
    MyTypeTextView tv_already_down;
    @BindView(R.id.dCWc)
    ImageView startOrStop;
    @BindView(R.id.dArA)
    ImageButton next_player;
    @BindView(R.id.dfgg)
    RelativeLayout rl_control;
    @BindView(R.id.dfKQ)
    LinearLayout ll_adcontainer;
    @BindView(R.id.dDau)
    LinearLayout ll_ad_stop_view;
    @BindView(R.id.dbyz)
    TextView end_time;
    @BindView(R.id.daaa)
    ShowChangeLayout scl;
    @BindView(R.id.dDIn)
    View view_progress_bar;
    @BindView(R.id.dgLv)
    ProgressBar control_progress_bar;
    @BindView(R.id.dCFm)
    RelativeLayout rl_playerview_container;
    @BindView(R.id.dcSF)
    SeekBar progressSeekBarPip;
    @BindView(R.id.dgic)
    ImageView iv_pip;
    @BindView(R.id.dBNe)
    VideoGestureRelativeLayout ly_VG;
    @BindView(R.id.dFxY)
    LinearLayout ly_screen_da;
    @BindView(R.id.dbZy)
    ImageView iv_screen_da;
    @BindView(R.id.dcCT)
    ImageView iv_screen_da2;
    @BindView(R.id.dfuo)
    TextView tv_x_speed;
    @BindView(R.id.dGNU)
    TextView tv_title2;
    @BindView(R.id.dBrI)
    ImageView tv_down;
    @BindView(R.id.dccL)
    ImageView ib_save_favorite;
    @BindView(R.id.dBzQ)
    ImageView ib_share;
    @BindView(R.id.dbip)
    TextView tv_subtitle;
    @BindView(R.id.dAZg)
    ImageView iv_movie_subtitle;
    @BindView(R.id.dAqF)
    LinearLayout ly_button;
    @BindView(R.id.dccX)
    ImageView ivScreenLock;
    @BindView(R.id.desq)
    RelativeLayout rl_banner_all;
    @BindView(R.id.dabD)
    LinearLayout rl_native_all;
    @BindView(R.id.dgYz)
    ImageView iv_remove_ad2;


    /**
     * Episode list passed in the intent. When it is null, initView hides the episode-list and
     * next-episode buttons. setNextOnePlayer and showPop find the current episode by comparing
     * each bean's sid with watch_id.
     */
    private List<SeriesEpisodesResponse.MovieTVSeriesMyflixerDetailEPSBean2> mbeanlist;
    /**
     * Created once in initView and shared by every source, then released and set to null in
     * releasePlayer. Most callers null-check it for that reason.
     */
    private SimpleExoPlayer player;

    private Context context = this;
    /**
     * oldProgress is the content position captured in onDown at the start of a swipe. newProgress
     * is the seek target that onFF_REWGesture computes from it.
     */
    private long newProgress = 0;
    private long oldProgress = 0;
    /**
     * Brightness baseline in the range 0 to 1, captured in onDown. onBrightnessGesture adds the
     * swipe distance to this value, so the adjustment is relative to where the finger went down.
     */
    private float brightness = 1.0f;
    private AudioManager mAudioManager;
    /**
     * Subtitle list from the last successful getVideoSubtitle response. subtitleSetting opens the
     * dialog only when this holds at least one entry; otherwise it fetches the list first.
     */
    private SubtitleResponse SubittleInfoBean;
    /**
     * Whole-second positions at which an in-video ad was already shown for the current episode.
     * The 500 ms progress loop sees the same second about twice, and this map stops the second
     * tick from showing the ad again. setNext_player clears it.
     */
    private HashMap<Long, Long> startVideoAdtime = new HashMap<>();
    private PictureInPictureParams.Builder mPictureInPictureParamsBuilder;
    private BroadcastReceiver mReceiver;
    /**
     * Broadcast action and extra key carried by the PendingIntent of each picture-in-picture
     * RemoteAction built in updatePictureInPictureActions.
     */
    private static final String ACTION_MEDIA_CONTROL = "media_control";
    private static final String EXTRA_CONTROL_TYPE = "control_type";
    /**
     * Separate request codes keep the play and pause PendingIntents distinct. Intents that differ
     * only in their extras would otherwise match the same PendingIntent.
     */
    private static final int REQUEST_TYPE_PLAY = 1;
    private static final int REQUEST_TYPE_PAUSE = 2;
    private static final int CONTROL_TYPE_PLAY = 1;
    private static final int CONTROL_TYPE_PAUSE = 2;
    /**
     * Period in milliseconds of the Rx progress loop that drives triggerProgressUpdate and ad
     * scheduling.
     */
    protected static final int PROGRESS_LOOP_INTERVAL = 500;
    /**
     * Set and cleared in onPictureInPictureModeChanged. While true, startVideoAd returns at once
     * and onStop finishes the activity.
     */
    private boolean isPIPMode;
    /**
     * While true, taps toggle only the lock button, swipe gestures are detached, and the back key
     * is consumed in onKeyDown.
     */
    boolean isScreenLockStatus;
    private Window mWindow;
    private BrightnessHelper mBrightnessHelper;
    private WindowManager.LayoutParams mLayoutParams;
    /**
     * Read in initView and used as the divisor when turning swipe distance into volume steps.
     * oldVolume is the stream volume captured in onDown.
     */
    private int maxVolume = 0;
    private int oldVolume = 0;
    /**
     * Created by localParsing on each call. It is kept in a field so onDestroy can stop a parse
     * that is still running.
     */
    private WebViewUrlParser tvSeriesAnalysisUtils2;
    /**
     * tv_html_link is the episode page that localParsing needs, watch_id is the current episode
     * id, and tv_id is the series id used for history, favorites and reports. setNext_player
     * replaces the first two.
     */
    private String tv_html_link, tv_id, watch_id;
    private String mtitle;
    private String mTVtitle;
    private String mseason_id;
    private String ttsource;
    private int mSource, mCurrentProgress;
    /**
     * Set to 1 when the user pauses with the play/pause button and to 0 when the user resumes.
     * onResume and the subtitle dialog's play callback do not auto-resume while it is 1.
     */
    private int click_playing_Type;
    /**
     * Subtitle language to auto-select. It starts as the app language and is replaced by the
     * user's choice in the subtitle dialog.
     */
    String cc_lang = LanguageUtils.getLanguage();
    /**
     * Whether subtitle text is shown. It is read from the SUBTITLE_TYPE setting in
     * loadSubTitleInfo and forced to true when the subtitle dialog opens.
     */
    boolean cc_switch = true;
    SubtitleSettingsDialog movieSubtitleDialog;
    private String subtitlePath, mcover;
    /**
     * Current episode id and resolved play URL. The subtitle calls use sourceId, and
     * setHistoryProgress compares it with the stored history entry.
     */
    private PlayData mdatabean = new PlayData();
    /**
     * Preference key built as watch_id plus the subtitle language. Under this key the user's own
     * offset is stored; under the key plus "server" the offset delivered with the subtitle is
     * stored.
     */
    private String MOVIE_SUBTITLE;
    private float mPlaySpeed = 1.0f;
    private List<Subtitle> mSubtitles = new ArrayList<Subtitle>();
    private DefaultSubtitleEngine mSubtitleEngine = new DefaultSubtitleEngine();
    /**
     * Subtitle time offset in milliseconds. It is applied to the subtitle engine and added to the
     * player position when times are handed to the subtitle dialog.
     */
    private long currentTime;
    /**
     * True until the first READY. It lets the first buffering be timed into firsttime rather than
     * counted as a stall.
     */
    private boolean isFirstPlayer = true;
    /**
     * Set by onStopTrackingTouch so the buffering that follows a user seek is not counted in
     * lagtimes. The next BUFFERING callback resets it.
     */
    private boolean isSeekBarTo = false;
    private boolean isSetHistory;
    /**
     * total_len is the duration in ms, set on READY; a non-zero value also gates the subtitle
     * button. link_len and flixer_len hold a start timestamp and are turned into elapsed whole
     * seconds when the server call or page parse finishes. These fields, together with firsttime
     * and lagtimes, are sent in the stay report from onPause.
     */
    private long total_len = 0;
    private long link_len = 0;
    private long m123_len = 0;
    private long flixer_len = 0;
    private long server_len = 0;
    private long cache_len = 0;
    private long firsttime = 0;
    private long lagtimes = 0;
    /**
     * Set when the banner used for the pause ad has loaded. showAD2 consumes it, so each load
     * allows one showing.
     */
    boolean isOkBannnerNative = false;

    /**
     * The handler's runnable reposts itself every 300 ms until removeCallbacks is called, which
     * happens on pause and on buffering. It updates both seek bars and the subtitle dialog only
     * while isPlaying() is true. The time it passes to the dialog includes the subtitle offset.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                long position = player.getCurrentPosition();
                if (movieSubtitleDialog != null)
                    movieSubtitleDialog.updateTime(position + currentTime);
                progressSeekBar.setProgress((int) position);
                progressSeekBarPip.setProgress((int) position);
            }
            handler.postDelayed(this, 300);
        }
    };

    /**
     * While false, the next READY shows a rewarded ad and sets it to true. It is passed as true
     * when the activity is relaunched from picture-in-picture, and setNext_player resets it to
     * false for each new episode.
     */
    private boolean isFirstShowVideo = false;

    /**
     * Playback outcome code sent in the stay report. onPlayerError sets it to 2.
     */
    private int if_success = 3;

    /**
     * Set to 2 when a download record with an existing file is found and to 1 when a record exists
     * without a usable file. When there is no record at all it keeps its previous value. It is
     * included in error reports.
     */
    private int page_type;
    /**
     * Set to 1 for a server-provided link and to 5 for a page-parsed link. onPlayerError uses it
     * to decide whether a fallback is still possible.
     */
    private int playSource;
    private String nowPlayUrlType;
    private String lname = "0";

    /**
     * Sent unchanged in the stay report.
     */
    private long is_back = 1;
    private long is_local = 1;


    /**
     * Toggles the favorite entry for this series, then reflects the resulting state on the heart
     * button. The id is tv_id plus "TV" plus 2, so tv_id "123" gives "123TV2", which matches the
     * id loadData checks. The red-dot flags and the DOWN_POINT bus event are set only when the
     * toggle leaves the entry collected. Any exception is swallowed and the button is left
     * unchanged.
     */
    private void saveFav() {

        try {
            MovieFavorite movieFavorite = new MovieFavorite();
            movieFavorite.videofrom = 2;
            movieFavorite.movieId = tv_id + "TV" + movieFavorite.videofrom;
            movieFavorite.postUrl = mcover;
            movieFavorite.title = mtitle;


            MovieDownloadManager.getInstance().toggleCollect(movieFavorite);

            boolean vv = MovieDownloadManager.getInstance().isCollected(movieFavorite.movieId);
            if (vv) {

                PrefUtil.putBoolean(this, "TV_DOWN_SAVE_RED_DOT", true);
                PrefUtil.putBoolean(AppContextHolder.getContext(), "TOPIC_SAVE_RED_DOT", true);
                RxBus.getDefault().post("DOWN_POINT");

            }
            ib_save_favorite.setSelected(vv);
        } catch (Exception ignored) {

        }


    }


    /**
     * Subscription of the Rx progress loop. It is non-null and undisposed only while the loop
     * runs.
     */
    protected Disposable progressUpdateReactor;
    private long openTime;
    /**
     * True when no rewarded ad is pending. showAdRewarded sets it to false just before showing an
     * ad, and only the completion callback in initRewarded sets it back to true. While it is
     * false, onResume does not restart playback.
     */
    private boolean isiVideoAdShowing = true;

    /**
     * Read in seconds when the activity is constructed and converted to milliseconds in onCreate.
     * It is the minimum gap after a completed rewarded ad before startVideoAd may show another.
     */
    int jiange_data = (Integer) SettingsStore.get(AppContextHolder.getContext(), "ADTIME_TIME_NEW3", 0);


    /**
     * Type 0 sets a 10 dp bottom margin for when the controls are hidden. Type 1 sets 45 dp so the
     * subtitle clears the visible control bar. Any other value reapplies the current margins
     * unchanged.
     */
    private void setSubTitleLocation(int type) {

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_subtitle.getLayoutParams();

        if (type == 0) {

            layoutParams.setMargins(0, 0, 0, AppContextHolder.dp2px(this, 10));
        } else if (type == 1) {

            layoutParams.setMargins(0, 0, 0, AppContextHolder.dp2px(this, 45));
        }
        tv_subtitle.setLayoutParams(layoutParams);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.i8rosary_images;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {

    }

    /**
     * The extra keys written here must match the ones onCreate reads. The episode list goes
     * through the intent as Serializable, so the list passed in must be a serializable
     * implementation such as ArrayList.
     */
    public static void startMyActivity(Context context, String tvTitle, String title, String cover, String link, String tvId, String watchId, String seasonId, int source, List<SeriesEpisodesResponse.MovieTVSeriesMyflixerDetailEPSBean2> beanList, boolean isFirstShowVideo, int currentProgress, String ttsource) {
        // only one player instance is kept open
        ActivityStack.getInstance().finishActivity("cfejf");
        Intent intent = new Intent(context, MovieTvPlayerActivity.class);
        intent.putExtra("link", link);
        intent.putExtra("watch_id", watchId);
        intent.putExtra("tv_id", tvId);
        intent.putExtra("title", title);
        intent.putExtra("TVtitle", tvTitle);
        intent.putExtra("season_id", seasonId);
        intent.putExtra("cover", cover);
        intent.putExtra("Source", source);
        intent.putExtra("currentProgress", currentProgress);
        intent.putExtra("isFirstShowVideo", isFirstShowVideo);
        intent.putExtra("beanlist", (Serializable) beanList);
        intent.putExtra("ttsource", ttsource);
        context.startActivity(intent);
    }

    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display on for the whole session. The subtitle dialog's dismiss and cancel
        // handlers add the same flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registers under the same key that startMyActivity finishes, so opening another episode
        // closes this instance first.
        ActivityStack.getInstance().addActivity("cfejf", this);
        goneSystemUi();

        tv_html_link = getIntent().getStringExtra("link");
        watch_id = getIntent().getStringExtra("watch_id");
        // mdatabean is seeded with the requested episode so that subtitle and history calls have
        // an id before any URL is resolved.
        mdatabean.sourceId = watch_id;
        mdatabean.playUrl = "";

        mseason_id = getIntent().getStringExtra("season_id");
        isFirstShowVideo = getIntent().getBooleanExtra("isFirstShowVideo", false);
        tv_id = getIntent().getStringExtra("tv_id");
        mtitle = getIntent().getStringExtra("title");
        mTVtitle = getIntent().getStringExtra("TVtitle");
        mcover = getIntent().getStringExtra("cover");
        ttsource = getIntent().getStringExtra("ttsource");
        mSource = getIntent().getIntExtra("Source", 0);
        mSource = 2;
        mCurrentProgress = getIntent().getIntExtra("currentProgress", 0);
        // Unchecked cast of the serialized list. The result is null when the extra is absent,
        // which initView and setNextOnePlayer both handle.
        mbeanlist = (List<SeriesEpisodesResponse.MovieTVSeriesMyflixerDetailEPSBean2>) getIntent().getSerializableExtra("beanlist");

        // initView must run before loadData. loadData can reach initPlayer synchronously when a
        // local file exists, and initPlayer needs the player created in initView.
        initView();


        loadData(watch_id);
        initNativeAd();
        initBannerAd();


        // stored in seconds, 30 s when unset
        if (jiange_data == 0) {
            jiange_data = 30000;
        } else {
            jiange_data = jiange_data * 1000;
        }

        // Installs the rewarded-ad listener and preloads both the rewarded ad and the video banner
        // before playback can reach an ad point.
        initRewarded();


        // The system sends ACTION_CLOSE_SYSTEM_DIALOGS when the home key is pressed.
        // HomeKeyReceiver uses it to enter picture-in-picture. It is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        mHomeKeyReceiver = new HomeKeyReceiver();
        registerReceiver(mHomeKeyReceiver, filter);


        ReportHelper.reportPlayPageShow(mSource, tv_id, mtitle, "", "", 3, mbeanlist != null ? mbeanlist.size() : 0, 0, 2, "2");
    }

    private void loadData(String watch_id) {


        List<String> dowlist = DataManager.getInstance().splitUrls(mtitle);



        if (dowlist.size() == 4) {

            mtitle = dowlist.get(3);
        }

        // The history entry is written before playback starts, so onDestroy can later find it by
        // tv_id and store the progress in it.
        AddHistoryData();

        if (!TextUtils.isEmpty(mtitle)) {
            // Removes ".m3u8" from the displayed title, for example "Ep 3.m3u8" becomes "Ep 3".
            tv_title2.setText(mtitle.replace(".m3u8", ""));
        }


        // whereIn is given a single key, so at most the records with exactly this composite id are
        // returned.
        ArrayList<DownTvBean> list = LiteOrmHelper.getInstance().query(QueryBuilder.create(DownTvBean.class).whereIn("tv_id", watch_id + "@@" + tv_id + "@@TV@@mp4"));


        if (list != null && list.size() > 0 && !TextUtils.isEmpty(watch_id)) {

            page_type = 2;


            String s = list.get(0).local_address;
            if (!TextUtils.isEmpty(s)) {

                File file = new File(s);

                if (file.exists()) {
                    control_progress_bar.setVisibility(View.GONE);
                    initPlayer(s, watch_id);
                    // Shows the localized typewriter notice for offline playback, which hides
                    // itself three seconds after the text finishes.
                    showAlreadyText();

                } else {
                    page_type = 1;
                    control_progress_bar.setVisibility(View.VISIBLE);
                    loadShareLink(watch_id);
                }

            } else {
                page_type = 1;
                control_progress_bar.setVisibility(View.VISIBLE);
                loadShareLink(watch_id);
            }

        } else {
            loadShareLink(watch_id);
        }


        // Must use the same id format as saveFav, which is tv_id plus "TV2", or the heart icon
        // would not reflect the stored favorite.
        boolean vv = MovieDownloadManager.getInstance().isCollected(tv_id + "TV2");
        ib_save_favorite.setSelected(vv);
    }

    /**
     * Asks the server for ready-made links, showing the spinner and hiding retry while it waits.
     * Both a network failure and a response in which all five URL fields are empty fall back to
     * localParsing. Otherwise playSource becomes 1 and playMovie picks the best available URL.
     */
    private void loadShareLink(String mo_id) {
        control_progress_bar.setVisibility(View.VISIBLE);
        btn_retry.setVisibility(View.GONE);
        link_len = new Date().getTime();
        ApiClient.getTtOwnLink(mo_id, new ResultCallback() {


            @Override
            public void onFailure(int code, String msg) {
                localParsing(mo_id);
                System.out.println();
            }


            @Override
            public void onSuccess(int code, String result) {
                // Converts the stored start timestamp into elapsed whole seconds. A 2500 ms
                // request is recorded as 2.
                link_len = (new Date().getTime() - link_len) / 1000;
                VideoSourceResponse videoSourceResponse = JsonUtils.parseObject(result, VideoSourceResponse.class);
                // Any one of the five URLs being non-empty is enough to skip page parsing.
                if (TextUtils.isEmpty(videoSourceResponse.data.v_1080p) && TextUtils.isEmpty(videoSourceResponse.data.v_720p) && TextUtils.isEmpty(videoSourceResponse.data.v_360p) && TextUtils.isEmpty(videoSourceResponse.data.mflx_fast) && TextUtils.isEmpty(videoSourceResponse.data.mflx_vid)) {
                    localParsing(mo_id);
                } else {
                    playSource = 1;

                    playMovie(videoSourceResponse.data.v_720p, videoSourceResponse.data.v_360p, videoSourceResponse.data.v_1080p, videoSourceResponse.data.mflx_fast, videoSourceResponse.data.mflx_vid, mo_id);
                }

                System.out.println();


            }


        });
    }

    /**
     * Extracts a playable URL from the episode page. playSource is set to 5 before the page link
     * is checked, so a missing link still marks this path and shows the retry button. On success,
     * a URL containing ".m3u8" is labelled mflx_vid and any other is labelled mflx_fast. On
     * failure, the spinner gives way to the retry button. onStage is ignored.
     */
    private void localParsing(String mo_id) {


        playSource = 5;
        if (TextUtils.isEmpty(tv_html_link)) {
            control_progress_bar.setVisibility(View.GONE);
            btn_retry.setVisibility(View.VISIBLE);
            return;
        }

        flixer_len = new Date().getTime();
        tvSeriesAnalysisUtils2 = new WebViewUrlParser();


        tvSeriesAnalysisUtils2.startParse(mo_id, "GET", tv_html_link, ttsource, new WebViewUrlParser.Callback2() {
            @Override
            public void onFailed(String msg) {


                flixer_len = (new Date().getTime() - flixer_len) / 1000;
                control_progress_bar.setVisibility(View.GONE);
                btn_retry.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStage(int stage) {
            }

            @Override
            public void onSuccess(String url) {

                flixer_len = (new Date().getTime() - flixer_len) / 1000;


                if (url.contains(".m3u8")) {
                    nowPlayUrlType = "mflx_vid";
                } else {
                    nowPlayUrlType = "mflx_fast";
                }
                initPlayer(url, mo_id);
            }
        });
    }

    /**
     * Tries the URLs in the order 1080p, 720p, 360p, mflx_fast, mflx_vid, which is not the
     * parameter order, and plays the first non-empty one while recording its label for error
     * reports. If all are empty nothing happens, but loadShareLink already routes that case to
     * localParsing.
     */
    private void playMovie(String v_720p, String v_360p, String v_1080p, String mflx_fast, String mflx_vid, String mo_id) {

        // best available quality first
        if (!TextUtils.isEmpty(v_1080p)) {
            nowPlayUrlType = "1080p";
            initPlayer(v_1080p, mo_id);
        } else if (!TextUtils.isEmpty(v_720p)) {
            nowPlayUrlType = "720p";
            initPlayer(v_720p, mo_id);
        } else if (!TextUtils.isEmpty(v_360p)) {
            nowPlayUrlType = "360p";
            initPlayer(v_360p, mo_id);
        } else if (!TextUtils.isEmpty(mflx_fast)) {
            nowPlayUrlType = "mflx_fast";
            initPlayer(mflx_fast, mo_id);
        } else if (!TextUtils.isEmpty(mflx_vid)) {
            nowPlayUrlType = "mflx_vid";
            initPlayer(mflx_vid, mo_id);
        }
    }


    /**
     * Common entry point for every source. It returns early if the activity is finishing, because
     * the callbacks that call it can arrive after finish(). It records the URL, stamps cache_len,
     * and prepares the shared player. An existing local path is forced to the "ts" type so
     * buildMediaSource uses the extractor source.
     */
    private void initPlayer(String url, String mo_id) {

        if (isFinishing()) {
            return;
        }

        nowPlayingUrl = url;
        cache_len = new Date().getTime();


        mdatabean.sourceId = mo_id;
        mdatabean.playUrl = url;

        // 下载好的剧集是合并的 TS，文件名虽以 .m3u8 结尾，按内容识别
        MediaSource mediaSource = buildMediaSource(url, new File(url).isFile() ? "ts" : null);



        // prepare resets the position to the default, so a saved resume point is applied later by
        // setHistoryProgress on READY. Because playWhenReady is already true, playback starts as
        // soon as the player is ready.
        player.prepare(mediaSource, true, false);
    }

    @Override
    public void onSingleTapGesture(MotionEvent event) {

    }

    @Override
    public void onDoubleTapGesture(MotionEvent event) {

    }

    /**
     * Captures the baselines that the volume, brightness and seek gestures measure from.
     * BrightnessHelper's value is divided by 255 to get the 0 to 1 range; for example 128 becomes
     * about 0.50.
     */
    @Override
    public void onDown(MotionEvent event) {

        if (player != null)
            oldProgress = player.getContentPosition();
        oldVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        brightness = mLayoutParams.screenBrightness;
        // -1 means the window follows the system brightness
        if (brightness == -1) {
            brightness = mBrightnessHelper.getBrightness() / 255.0f;
        }
    }

    @Override
    public void onEndFF_REW(MotionEvent event) {

    }

    /**
     * Swiping the full height twice covers the whole volume range. With a 1000 px layout and 15
     * steps, change is 133 px per step, so dragging up 400 px from volume 5 gives (int)(5 + 3.007)
     * = 8. Dragging down gives a negative offset.
     */
    @Override
    public void onVolumeGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        int change = (ly_VG.getHeight() * 2 / maxVolume);
        int newVolum = (int) (oldVolume + (e1.getY() - e2.getY()) / change);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolum, AudioManager.FLAG_SHOW_UI);
    }


    /**
     * A swipe over the full layout height changes brightness by 1.0, and the result is clamped to
     * the range 0 to 1. From a baseline of 0.5, dragging up 300 px on a 1000 px layout gives 0.8,
     * shown as 80%.
     */
    @Override
    public void onBrightnessGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float distance = (e1.getY() - e2.getY()) / ly_VG.getHeight() + brightness;
        if (distance < 0) {
            distance = 0;
        } else if (distance > 1.0f) {
            distance = 1.0f;
        }
        mLayoutParams.screenBrightness = distance;
        mWindow.setAttributes(mLayoutParams);

        scl.setProgress((int) (distance * 100));
        scl.setTvProgress((int) (distance * 100) + "%");
        scl.setImageResource(R.drawable.r12decreases_right);
        scl.show();

    }

    /**
     * Each pixel of horizontal travel since touch-down moves the target by 800 ms, and the first
     * 50 px in either direction are a dead zone. Dragging 100 px right from 60000 ms targets
     * 140000 ms, capped at the duration; dragging left is floored at 0. The seek is issued on
     * every move event, not when the finger lifts.
     */
    @Override
    public void onFF_REWGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        float distance = e2.getX() - e1.getX();
        if (distance > 50) {
            scl.setImageResource(R.drawable.j1titles_original);
            newProgress = (long) (oldProgress + distance * 800);

            if (player != null && newProgress > player.getDuration()) {

                newProgress = player.getDuration();
            }
        } else if (distance < -50) {
            scl.setImageResource(R.drawable.y3directed_long);
            newProgress = (long) (oldProgress + distance * 800);
            if (newProgress < 0) {
                newProgress = 0;
            }
        }
        if (player != null) {

            progressSeekBar.setProgress((int) newProgress);
            player.seekTo(newProgress);
            String time = DurationFormatter.format(newProgress / 1000);
            progressCurrentTime.setText(time);
            scl.setTvProgress(time + "/" + end_time.getText());
            scl.setProgressVisibility(View.GONE);
            scl.show();
        }

    }


    /**
     * Routes every click registered in initView by view id. Most branches also send a click report
     * with a fixed action code.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dfbK:
                closeNativeAd();
                break;

            case R.id.dflt:
                iv_banner_close.setVisibility(View.GONE);
                closeNativeAd3();
                break;
            // Pausing sets click_playing_Type to 1 so that lifecycle and subtitle callbacks will
            // not resume playback on their own, and it shows the pause ad. Resuming clears the
            // flag and removes the pause ad.
            case R.id.dCWc:
                if (player != null) {
                    if (isPlaying()) {
                        click_playing_Type = 1;
                        onVideoPlayPause();
                        showAD2(ll_ad_stop_view);
                        ReportHelper.reportPlayerClick(tv_id, mTVtitle, mSource, 2, "", mtitle, 3, 2, "", 0, 0);
                    } else {
                        click_playing_Type = 0;
                        onVideoPlayStart();
                        closeNativeAd();
                        ReportHelper.reportPlayerClick(tv_id, mTVtitle, mSource, 3, "", mtitle, 3, 2, "", 0, 0);
                    }
                }
                break;
            case R.id.dArA:
                ReportHelper.reportPlayerClick(tv_id, mTVtitle, mSource, 15, "", mtitle, 3, 2, "", 0, 0);
                setNextOnePlayer();
                break;
            case R.id.dFxY:
                ReportHelper.reportPlayerClick(tv_id, mTVtitle, mSource, 16, "", mtitle, 3, 2, "", 0, 0);

                showPop();
                rl_control.setVisibility(View.GONE);
                break;
            // Both back buttons fall through to the same handling.
            case R.id.dcgP:

            case R.id.ddgX:
                onBackPressed();
                ReportHelper.reportPlayerClick(tv_id, mTVtitle, mSource, 1, "", mtitle, 3, 2, "", 0, 0);
                break;
            case R.id.dgYz:
                MtDetailActivity.startActivity(this, 3);
                ReportHelper.reportRemoveAdClick(tv_id, mTVtitle, mSource, 32, "", mtitle, 3, 0, lname);
                break;
            // Retry reruns the full source selection for the current episode, including the
            // local-file check.
            case R.id.dCye:
                btn_retry.setVisibility(View.GONE);
                loadData(watch_id);
                break;
            case R.id.dccL:
                saveFav();
                break;
            case R.id.dBzQ:
                goShare();
                break;
            case R.id.dgic:
                ReportHelper.reportPlayerClick(tv_id, mTVtitle, mSource, 31, "", mtitle, 3, 2, "", 0, 0);
                enterPicInPic("1");
                break;
            // A tap on the video behaves differently when locked: it only toggles the lock button.
            // When unlocked it toggles the control bar, moves the subtitle above or below it, and
            // in landscape also shows or hides the lock button. Showing anything restarts the
            // auto-hide timer.
            case R.id.dEuV:


                if (isScreenLockStatus) {
                    if (ivScreenLock.getVisibility() == View.VISIBLE) {
                        ivScreenLock.setVisibility(View.GONE);
                    } else {
                        ivScreenLock.setVisibility(View.VISIBLE);
                        controllerTimer();
                    }
                } else {
                    if (rl_control.getVisibility() == View.VISIBLE) {
                        rl_control.setVisibility(View.GONE);
                        setSubTitleLocation(0);
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            ivScreenLock.setVisibility(View.GONE);
                        }
                    } else {
                        setSubTitleLocation(1);
                        rl_control.setVisibility(View.VISIBLE);
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            ivScreenLock.setVisibility(View.VISIBLE);
                        }
                        controllerTimer();
                    }
                }
                break;

            case R.id.dfuo:
                showXSpeedDialog();
                break;
            // Locking detaches the gesture listener so swipes stop changing volume, brightness or
            // position. Unlocking reattaches it and brings the controls back.
            case R.id.dccX:
                controllerTimer();
                if (isScreenLockStatus) {
                    isScreenLockStatus = false;
                    ivScreenLock.setImageResource(R.drawable.k25tacitly_tooltip);
                    rl_control.setVisibility(View.VISIBLE);
                    setSubTitleLocation(1);
                    ly_VG.setVideoGestureListener(this);
                } else {
                    isScreenLockStatus = true;
                    ivScreenLock.setImageResource(R.drawable.b2token_expand);
                    setSubTitleLocation(0);
                    rl_control.setVisibility(View.GONE);
                    ly_VG.setVideoGestureListener(null);
                }

                break;
            // The subtitle panel opens only once a duration is known, that is after the first
            // READY. subtitleSetting(true) either shows it at once or fetches the list and reopens
            // itself.
            case R.id.dAZg:

                rl_control.setVisibility(View.GONE);
                setSubTitleLocation(0);

                if (total_len != 0) {
                    control_progress_bar.setVisibility(View.VISIBLE);
                    subtitleSetting(true);
                }
                break;

            default:
                break;
        }
    }

    /**
     * On API 19 and above, immersive-sticky mode hides the navigation and status bars, and a swipe
     * from the edge reveals them only temporarily. It is called again after popups and dialogs
     * close because they can bring the bars back.
     */
    public void goneSystemUi() {

        if (android.os.Build.VERSION.SDK_INT > 11 && android.os.Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (android.os.Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }

    }


    private void goShare() {
        ChannelUtil.shareLink(this, "tt", tv_id, mtitle, 3);
    }

    /**
     * Native-ad loaders are created once and reused for every request. Their results land in
     * mNativeAd2 and mNativeAd3.
     */
    MoPubNative moPubNative2, moPubNative3;


    /**
     * Entering picture-in-picture shows the thin seek bar and removes the pause ad. Leaving it
     * with clickPipType still 0 means the user expanded or closed the window rather than onStop
     * finishing it. In that case a fresh player is launched from the current foreground activity
     * at the current seek-bar position, with isFirstShowVideo set to true so its first READY skips
     * the rewarded ad, and an interstitial is then attempted.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean inPip, Configuration newConfig) {
        super.onPictureInPictureModeChanged(inPip, newConfig);
        if (inPip) {
            progressSeekBarPip.setVisibility(View.VISIBLE);
            closeNativeAd();
            isPIPMode = true;
        } else {
            isPIPMode = false;

            progressSeekBarPip.setVisibility(View.GONE);

            mReceiver = null;

            // the PiP window was closed or expanded by the user, not by onStop
            if (clickPipType == 0) {
                if (App.currentActivity != null) {
                    int progress = progressSeekBar != null ? progressSeekBar.getProgress() : 0;
                    AppNavigator.startVideoPlayer(App.currentActivity, mTVtitle, mtitle, mcover, tv_html_link, tv_id, watch_id, mseason_id, mSource, mbeanlist, true, progress, ttsource);
                }

                MainHandler.get(App.getAppContext()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (InterstitialAdManager.getInstance().tryShowInterstitial(App.getAppContext(), null)) {
                            ReportHelper.reportInterstitialShow(8);
                        }
                    }
                });
            }

        }
    }

    /**
     * Refuses to enter picture-in-picture while the duration is zero or negative; ExoPlayer
     * reports C.TIME_UNSET, a negative value, before the media is prepared. It requires API 26 and
     * the picture-in-picture system feature, and uses a 16:9 aspect ratio. Any exception thrown
     * while entering is swallowed and false is returned. buttontype is "1" from the button and "2"
     * from the home key.
     */
    private boolean enterPicInPic(String buttontype) {
        boolean result = false;
        try {
            if (player != null) {
                long duration = player.getDuration();
                if (duration <= 0) {
                    return false;
                }
            }
            PackageManager pckManager = getPackageManager();


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (pckManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE))) {

                ReportHelper.reportPipEnter(buttontype);
                if (this.mPictureInPictureParamsBuilder == null) {
                    this.mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
                }
                Rational ratio = new Rational(16, 9);
                this.mPictureInPictureParamsBuilder.setAspectRatio(ratio);
                this.enterPictureInPictureMode(this.mPictureInPictureParamsBuilder.build());
                result = true;
            }
        } catch (Exception ignored) {
        }

        return result;
    }


    /**
     * Loads the banner that showAD3 displays during playback. When BannerAdManager has an app id,
     * a banner is loaded with a listener that does nothing. Otherwise a native ad is requested
     * and, when it loads, kept in mNativeAd3.
     */
    public void initBannerAd() {
        if (BannerAdManager.getInstance().hasAdAppId()) {
            BannerAdManager.getInstance().loadTaskBanner(new MoPubView.BannerAdListener() {
                @Override
                public void onBannerLoaded(@NonNull MoPubView banner) {

                }

                @Override
                public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {

                }

                @Override
                public void onBannerClicked(MoPubView banner) {

                }

                @Override
                public void onBannerExpanded(MoPubView banner) {

                }

                @Override
                public void onBannerCollapsed(MoPubView banner) {

                }
            });
        } else {
            if (moPubNative3 == null) {
                moPubNative3 = NativeAdManager.getInstance().createNativeLoaderSix(this, "YOUR_NATIVE_AD_UNIT_ID", new MoPubNative.MoPubNativeNetworkListener() {
                    @Override
                    public void onNativeLoad(final NativeAd nativeAd) {
                        mNativeAd3 = nativeAd;

                    }

                    @Override
                    public void onNativeFail(NativeErrorCode errorCode) {

                    }
                });
            }
            NativeAdManager.getInstance().requestNative(moPubNative3);
        }

    }

    /**
     * Loads the ad that showAD2 displays on pause. In the banner path, a successful load sets
     * isOkBannnerNative. In the native path, the loaded ad is kept in mNativeAd2.
     */
    private void initNativeAd() {
        if (BannerAdManager.getInstance().hasAdAppId()) {
            BannerAdManager.getInstance().loadGlowBanner(new MoPubView.BannerAdListener() {
                @Override
                public void onBannerLoaded(@NonNull MoPubView banner) {
                    isOkBannnerNative = true;

                }

                @Override
                public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                    System.out.println();
                }

                @Override
                public void onBannerClicked(MoPubView banner) {

                }

                @Override
                public void onBannerExpanded(MoPubView banner) {

                }

                @Override
                public void onBannerCollapsed(MoPubView banner) {

                }
            });
        } else {

            if (moPubNative2 == null) {
                moPubNative2 = NativeAdManager.getInstance().createNativeLoaderThree(MovieTvPlayerActivity.this, "YOUR_NATIVE_AD_UNIT_ID", new MoPubNative.MoPubNativeNetworkListener() {
                    @Override
                    public void onNativeLoad(final NativeAd nativeAd) {
                        mNativeAd2 = nativeAd;

                    }

                    @Override
                    public void onNativeFail(NativeErrorCode errorCode) {

                    }
                });
            }
            NativeAdManager.getInstance().requestNative(moPubNative2);
        }


    }


    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        // Key code 4 is KeyEvent.KEYCODE_BACK.
        if (paramInt == 4) {
            // back key only reveals the lock button while the screen is locked
            if (isScreenLockStatus) {
                if (ivScreenLock != null) {
                    ivScreenLock.setVisibility(View.VISIBLE);
                }
                // Returning true consumes the key, so onBackPressed is not reached and the
                // activity stays open.
                return true;
            } else {
                return super.onKeyDown(paramInt, paramKeyEvent);
            }
        }
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    /**
     * super.onBackPressed finishes the activity. When the exit follows a home-key press that put
     * it into picture-in-picture, the main screen is opened as well, and the flag is cleared.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isClickHome) {
            AppNavigator.returnToMainActivity(this);
            isClickHome = false;
        }
    }

    /**
     * cancelTimer runs before the new countdown so that each tap restarts the five-second window
     * instead of leaving an older timer to hide the controls early.
     */
    private void controllerTimer() {

        // hide the controls after five seconds
        TimerUtil.cancelTimer();
        TimerUtil.startCountdown((long) 5 * 1000, 1, new TimerUtil.OnTickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                if (ivScreenLock != null && ivScreenLock.getVisibility() == View.VISIBLE) {
                    ivScreenLock.setVisibility(View.GONE);
                }
                if (rl_control != null && rl_control.getVisibility() == View.VISIBLE) {
                    rl_control.setVisibility(View.GONE);
                    setSubTitleLocation(0);
                }


            }
        });
    }


    /**
     * Seeks to the saved position only when the stored entry for this series belongs to the
     * current episode (listId equals sourceId) and has progress above 0. isSetHistory is not
     * cleared by setNext_player, so only the first READY of this activity instance applies a saved
     * position.
     */
    private void setHistoryProgress() {
        if (!isSetHistory) {
            MovieTvHistory localhistory = DataManager.getInstance().findHistory(tv_id);
            if (localhistory != null && localhistory.listId.equals(mdatabean.sourceId)) {
                if (localhistory.playProgress > 0) {

                    if (player != null) {
                        player.seekTo(localhistory.playProgress);
                    }
                }
            }
            isSetHistory = true;
        }

    }

    /**
     * Splits the title on " - " and then on spaces. "Season 1 - Episode 3 Pilot" gives sName
     * "Season 1" and eName "Episode 3". A null title, or one missing either separator, throws
     * inside the try, and no history is saved for that episode.
     */
    private void AddHistoryData() {
        try {


            String S_title = mtitle.split(" - ")[0];
            String E_title = mtitle.split(" - ")[1];
            String Eform = E_title.split(" ")[0];
            String Enum = E_title.split(" ")[1];
            MovieTvHistory movieHistory = new MovieTvHistory();
            movieHistory.movieId = tv_id;
            movieHistory.postUrl = mcover;
            movieHistory.title = mTVtitle;
            movieHistory.videofrom = 2;
            movieHistory.listId = watch_id;
            movieHistory.eps_cnts = mseason_id;
            movieHistory.sName = S_title;
            movieHistory.eName = Eform + " " + Enum;
            DataManager.getInstance().saveHistory(movieHistory);
        } catch (Exception ignored) {

        }

    }

    /**
     * Sets the initial control visibility, registers every click and seek listener on this
     * activity, builds the player, and reads the audio and window state the gestures need. The
     * picture-in-picture button is shown only on devices with that system feature.
     */
    private void initView() {
        tv_x_speed.setVisibility(View.VISIBLE);

        ly_button.setVisibility(View.VISIBLE);
        ly_screen_da.setVisibility(View.VISIBLE);
        iv_screen_da.setVisibility(View.GONE);
        iv_screen_da2.setVisibility(View.VISIBLE);
        tv_down.setVisibility(View.GONE);
        next_player.setVisibility(View.VISIBLE);
        startOrStop.setVisibility(View.VISIBLE);

        if (mbeanlist == null) {
            ly_screen_da.setVisibility(View.GONE);
            next_player.setVisibility(View.GONE);
        }
        progressSeekBar.setOnSeekBarChangeListener(this);
        progressSeekBarPip.setOnSeekBarChangeListener(this);
        player_view.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_back2.setOnClickListener(this);
        iv_remove_ad2.setOnClickListener(this);
        startOrStop.setOnClickListener(this);
        btn_retry.setOnClickListener(this);
        ivScreenLock.setOnClickListener(this);
        iv_movie_subtitle.setOnClickListener(this);
        tv_down.setOnClickListener(this);
        ib_share.setOnClickListener(this);
        next_player.setOnClickListener(this);
        ly_screen_da.setOnClickListener(this);
        iv_native_close.setOnClickListener(this);
        iv_banner_close.setOnClickListener(this);

        tv_x_speed.setOnClickListener(this);
        iv_pip.setOnClickListener(this);
        ib_save_favorite.setOnClickListener(this);

        ly_VG.setVideoGestureListener(this);

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory();

        // The track selector uses adaptive selection, so adaptive streams can switch between
        // quality variants while playing.
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(adaptiveTrackSelectionFactory));


        player_view.setPlayer(player);
        player.addListener(this);


        // With playWhenReady set here, every later prepare in initPlayer starts playing without a
        // separate play call.
        player.setPlayWhenReady(true);
        player.seekToDefaultPosition();

        ly_VG.setVideoGestureListener(this);

        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mBrightnessHelper = new BrightnessHelper(this);
        mWindow = getWindow();
        mLayoutParams = mWindow.getAttributes();
        brightness = mLayoutParams.screenBrightness;

        boolean b1 = getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
        if (b1) {

            iv_pip.setVisibility(View.VISIBLE);
        }

        setSubTitleLocation(0);
    }


    /**
     * Returns true only when the player is READY and set to play. Buffering, idle and ended states
     * all count as not playing, so the 300 ms runnable skips updates while buffering.
     */
    public boolean isPlaying() {
        if (player == null) {
            return false;
        } else if (player.getPlaybackState() != Player.STATE_READY) {
            return false;
        } else {
            return player.getPlayWhenReady();
        }

    }

    /**
     * openTime starts the stay measurement that onPause reports. Playback resumes unless the user
     * paused it or a rewarded ad is still pending.
     */
    @Override
    protected void onResume() {
        super.onResume();

        openTime = new Date().getTime();
        if (click_playing_Type != 1 && isiVideoAdShowing) {
            onVideoPlayStart();
        }
    }

    /**
     * When the activity is stopped while in picture-in-picture, the floating window has been
     * dismissed. clickPipType is set to 1 before finish() so onPictureInPictureModeChanged does
     * not relaunch the player.
     */
    @Override
    protected void onStop() {
        super.onStop();
        onVideoPlayPause();

        if (isPIPMode) {
            clickPipType = 1;
            finish();
        }
    }



    /**
     * Stops the 300 ms runnable but not the Rx progress loop. startVideoAd therefore keeps
     * evaluating while paused, and startVideoAdtime stops a repeated ad at the same second.
     */
    public void onVideoPlayPause() {
        if (player != null) {
            player.setPlayWhenReady(false);
            startOrStop.setImageDrawable(getResources().getDrawable(R.drawable.t8auto_weakens));
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * All three branches resume playback and restart the 300 ms runnable. The only difference is
     * that when interstitialCount is 1 and a rewarded ad is still pending, showAdRewarded is
     * called first.
     */
    public void onVideoPlayStart() {


        if (AdConfig.getInstance().interstitialCount == 1) {
            if (isiVideoAdShowing) {
                if (player != null) {
                    player.setPlayWhenReady(true);
                    startOrStop.setImageDrawable(getResources().getDrawable(R.drawable.r19pompous_positions));
                    handler.post(runnable);
                }
            } else {
                showAdRewarded();
                if (player != null) {
                    player.setPlayWhenReady(true);
                    startOrStop.setImageDrawable(getResources().getDrawable(R.drawable.r19pompous_positions));
                    handler.post(runnable);
                }
            }
        } else {
            if (player != null) {
                player.setPlayWhenReady(true);
                startOrStop.setImageDrawable(getResources().getDrawable(R.drawable.r19pompous_positions));
                handler.post(runnable);
            }
        }

    }


    /**
     * BUFFERING shows the spinner, stops the runnable, and times the first start or counts a
     * stall. READY is delivered after every buffering phase, not only the first. Each time it
     * refetches the subtitle list, restarts the progress loop, refreshes the duration label and
     * total_len, and on the first READY of an episode may show a rewarded ad. ENDED advances to
     * the next episode.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                control_progress_bar.setVisibility(View.VISIBLE);
                System.out.println();
                handler.removeCallbacks(runnable);

                if (isFirstPlayer) {
                    firsttime = System.currentTimeMillis();
                }

                // count stalls that were not caused by seeking
                if (!isSeekBarTo && !isFirstPlayer) {
                    lagtimes++;
                    Log.d("STATE_BUFFERING", "lagtimes==" + lagtimes);
                }
                // Reset on every buffering so that only the one buffering right after a seek is
                // excused.
                isSeekBarTo = false;


                break;
            case Player.STATE_READY:
                // Because this runs on every READY, the subtitle list is fetched again and the
                // matching subtitle re-bound after each stall or seek as well.
                loadSubTitleInfo(false, mdatabean.sourceId);
                System.out.println();
                control_progress_bar.setVisibility(View.GONE);


                if (isFirstPlayer) {
                    isFirstPlayer = false;
                    // Turns the first buffering timestamp into whole seconds to the first frame;
                    // 3400 ms becomes 3.
                    firsttime = (System.currentTimeMillis() - firsttime) / 1000;
                }
                startProgressLoop();
                if (player != null) {
                    long duration = player.getDuration();
                    player.getContentPosition();

                    String time = DurationFormatter.format(duration / 1000);
                    end_time.setText(time);

                    // Restores the saved position once per activity. See setHistoryProgress.
                    setHistoryProgress();

                    handler.post(runnable);
                    if (if_success == 0) {
                        if_success = 1;
                    }
                    total_len = duration;
                    if (!isFirstShowVideo) {
                        isFirstShowVideo = true;
                        showAdRewarded();
                    }
                }


                break;
            case Player.STATE_ENDED:
                stopProgressLoop();
                System.out.println();
                setNextOnePlayer();
                com.google.android.exoplayer2.util.Log.d("STATE_ENDED", "STATE_ENDED");

                break;
            case Player.STATE_IDLE:
                System.out.println();
                break;
            default:
                break;
        }
    }



    /**
     * Finds the current episode by sid and plays the one after it, wrapping from the last back to
     * the first. With 10 episodes, index 4 leads to 5 and index 9 leads to 0. If the current id is
     * not in the list, index stays 0 and the first episode plays.
     */
    private void setNextOnePlayer() {

        if (mbeanlist == null) {
            return;
        }
        if (mbeanlist.size() < 1) {
            return;
        }

        // wraps around to the first episode after the last one
        int index = 0;
        for (int i = 0; i < mbeanlist.size(); i++) {
            if (mbeanlist.get(i).sid.equals(watch_id)) {


                    index = (i == (mbeanlist.size() - 1)) ? 0 : i + 1;

                break;
            }
        }


        setNext_player(index);


    }


    private String nowPlayingUrl;


    /**
     * A failure of a server-provided link (playSource 1) falls back to page parsing, which sets
     * playSource to 5, so a second failure is only reported. Both paths send the same error report
     * with the URL label and episode id.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {

        if (playSource == 1) {

            localParsing(watch_id);

            ReportHelper.reportPlayError(tv_id, page_type + "", "5", error.getMessage(), playSource + "", "", 0, nowPlayUrlType, watch_id);
        } else {
            if_success = 2;


            ReportHelper.reportPlayError(tv_id, page_type + "", "5", error.getMessage(), playSource + "", "", 0, nowPlayUrlType, watch_id);
        }


    }

    /**
     * stayTime is the whole seconds since the last onResume. isfirst starts false, so the first
     * onPause only arms reporting; from the second onPause on, each one sends the stay report and
     * resets the first-frame time and openTime.
     */
    @Override
    protected void onPause() {
        super.onPause();

        long closeTime = new Date().getTime();

        stayTime = 0;
        // A negative elapsed time is made positive rather than reported as negative.
        stayTime = (closeTime - openTime) / 1000;
        if (stayTime < 0) {
            stayTime = Math.abs(stayTime);
        }
        if (isfirst) {

            ReportHelper.reportPlayStay(tv_id, mTVtitle, watch_id, mtitle, 3, stayTime, if_success, total_len, link_len, m123_len, flixer_len, server_len, cache_len, lname, is_back, is_local, "" + mSource, firsttime, lagtimes);
            firsttime = 0;
            openTime = 0;
        }
        if (!isfirst) isfirst = true;

    }


    /**
     * Shows the episode grid, five per row, with the current episode marked through its isPlaying
     * flag. Picking an episode plays it via setNext_player using the adapter position, which lines
     * up with mbeanlist because the adapter is given that same list. Tapping outside the grid
     * destroys the banner shown in the popup, dismisses it and hides the system bars again. It is
     * reachable only when mbeanlist is non-null, because the button is hidden otherwise.
     */
    private void showPop() {

        for (int i = 0; i < mbeanlist.size(); i++) {

            mbeanlist.get(i).isPlaying = false;
        }

        for (int i = 0; i < mbeanlist.size(); i++) {

            SeriesEpisodesResponse.MovieTVSeriesMyflixerDetailEPSBean2 bean = mbeanlist.get(i);
            if (bean.sid.equals(watch_id)) {
                bean.isPlaying = true;
                break;
            }
        }


        View popview = LayoutInflater.from(this).inflate(R.layout.h0event_bawled, null);
        PopupWindow popupWindow = new CenteredPopupHelper(popview, null).getPopupWindow();

        RecyclerView mRv = (RecyclerView) popview.findViewById(R.id.dcqS);

        LinearLayout ly_da = (LinearLayout) popview.findViewById(R.id.dAkY);

        mRv.setLayoutManager(new GridLayoutManager(this, 5));

        SeriesEpisodeAdapter episodeAdapter = new SeriesEpisodeAdapter(this);
        episodeAdapter.setOnItemClick(new SeriesEpisodeAdapter.OnEpisodeClickListener() {
            @Override
            public void onEpisodeClick(SeriesEpisodesResponse.MovieTVSeriesMyflixerDetailEPSBean2 bean, int position) {

                setNext_player(position);


                ReportHelper.reportPlayerClick(tv_id, mTVtitle, mSource, 25, "", mtitle, 3, 2, "", 0, 0);

            }
        });
        episodeAdapter.setDatas(mbeanlist);
        mRv.setAdapter(episodeAdapter);

        popview.setOnClickListener(v -> {
            BannerAdManager.getInstance().destroyHomeBanner();
            popupWindow.dismiss();

            goneSystemUi();
        });

        BannerAdManager.getInstance().showHomeBanner(ly_da);

    }


    /**
     * On API 19 and above this keeps only the fullscreen flag, so the navigation bar stays visible
     * while the status bar stays hidden.
     */
    public void visibleSystemUi() {

        if (android.os.Build.VERSION.SDK_INT > 11
                && android.os.Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.VISIBLE);
        } else if (android.os.Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }


    }

    /**
     * Switches to the episode at index, which must be within mbeanlist. It re-arms the first
     * rewarded ad, clears the ad seconds already used, loads the new ids and page link, resets the
     * subtitle language to the app language, and runs the same source selection as a fresh start.
     */
    private void setNext_player(int index) {

        isFirstShowVideo = false;
        startVideoAdtime.clear();



        watch_id = mbeanlist.get(index).sid;
        mtitle = mbeanlist.get(index).title;
        tv_html_link = mbeanlist.get(index).slink;
        cc_lang = LanguageUtils.getLanguage();


        // Stopping first keeps the previous episode from playing while the new link is resolved.
        player.stop();



        mdatabean.sourceId = watch_id;
        mdatabean.playUrl = "";


        loadData(watch_id);

        ReportHelper.reportPlayPageShow(mSource, tv_id, mtitle, "", "", 3, mbeanlist.size(), 0, 2, "2");

    }


    /**
     * When a subtitle list is present, the dialog opens with subtitles forced on; if it is already
     * showing, nothing happens. Without a list it calls loadSubTitleInfo. When isNotClick is true,
     * that call comes back through getSubtitleData and setSubtitle to this method, which then
     * opens the dialog. phoneFlag is 1 in portrait and 2 in landscape.
     */
    private void subtitleSetting(boolean isNotClick) {


        if (SubittleInfoBean != null && SubittleInfoBean.data.subtitle != null && SubittleInfoBean.data.subtitle.size() > 0) {

            control_progress_bar.setVisibility(View.GONE);

            int phoneFlag = 1;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                phoneFlag = 2;
            }


            ViewGroup.LayoutParams layoutParams = rl_playerview_container.getLayoutParams();


            if (movieSubtitleDialog != null && movieSubtitleDialog.isShowing()) {
            } else {


                SettingsStore.put(this, "SUBTITLE_TYPE", true);
                cc_switch = true;
                movieSubtitleDialog = new SubtitleSettingsDialog(
                        this,
                        cc_switch,
                        mdatabean.sourceId,
                        mtitle,
                        phoneFlag,
                        SubittleInfoBean.data.subtitle,
                        layoutParams.height,
                        new SubtitleSettingsDialog.SubtitleListener() {
                            @Override
                            public void onSubtitleChecked(boolean isChecked) {

                                cc_switch = isChecked;

                                SettingsStore.put(context, "SUBTITLE_TYPE", cc_switch);
                                if (cc_switch) {
                                    tv_subtitle.setVisibility(View.VISIBLE);
                                    ReportHelper.reportSubtitleSwitch(6, mdatabean.sourceId, mtitle, "", "", 2);
                                } else {
                                    tv_subtitle.setVisibility(View.GONE);
                                    ReportHelper.reportSubtitleSwitch(5, mdatabean.sourceId, mtitle, "", "", 2);
                                }
                            }

                            @Override
                            public void onSubtitleSelected(SubtitleResponse.SubtitleItem language) {
                                // Picking a language clears the current cues and downloads or
                                // reuses that file. loadSubtitleStatus stays false until the new
                                // file is prepared, so closing the dialog in between does not
                                // store an offset.
                                if (language != null) {
                                    cc_lang = language.l_short;
                                    mSubtitles.clear();
                                    getSubtitleData(language, false, mdatabean.sourceId);
                                    loadSubtitleStatus = false;
                                    movieSubtitleDialog.dismiss();
                                }


                            }

                            @Override
                            public void onCancel() {
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                    goneSystemUi();
                                }


                            }

                        },
                        2
                );

                movieSubtitleDialog.show();


                // The starting position given to the dialog includes the subtitle offset, and it
                // is only taken once the duration is known.
                long position = 0;
                if (player != null && total_len != 0) {
                    position = player.getCurrentPosition() + currentTime;
                }
                movieSubtitleDialog.onSubtitleLoaded(mSubtitles, position);

                movieSubtitleDialog.setOnDismissListener(dialog -> {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        goneSystemUi();
                    }
                });

                // Dragging subtitles in the dialog pauses the video. Confirming a line sets the
                // offset to that line's time minus the content position: choosing a line at 65000
                // ms while the video is at 62000 ms gives +3000 and a toast reading "3.0s". Each
                // sign uses its own localized message. A position of -100 resumes without changing
                // the offset.
                movieSubtitleDialog.enableDragging(new SrtView.OnPlayClickListener() {
                    @Override
                    public void onPause() {
                        if (player != null) {
                            onVideoPlayPause();
                            handler.removeCallbacks(runnable);
                        }

                    }

                    @Override
                    public boolean onPlayClick(long newPlayPosition) {
                        if (player != null) {


                            // -100 means play without moving the subtitle offset
                            if (newPlayPosition != -100) {

                                currentTime = newPlayPosition - player.getContentPosition();
                                mSubtitleEngine.setTimeOffset(currentTime);

                                if (currentTime > 0) {
                                    ToastUtils.show(getApplicationContext(), String.format(LocaleTextManager.getInstance().getStringByIndex(435), String.format("%.1f", Math.abs(currentTime / 1000.0)) + "s"));

                                } else {
                                    ToastUtils.show(getApplicationContext(), String.format(LocaleTextManager.getInstance().getStringByIndex(326), String.format("%.1f", Math.abs(currentTime / 1000.0)) + "s"));
                                }
                            }


                            // Resumes only if the user did not pause with the button. Otherwise
                            // the dialog's play action leaves playback paused.
                            if (!isPlaying() && click_playing_Type != 1) {
                                onVideoPlayStart();
                                handler.post(runnable);
                            }

                            return true;
                        }

                        return false;
                    }
                });

                // Each forward click shifts subtitles by -500 ms. The toast shows the user's
                // change relative to the server offset: with a server offset of 2000 ms and two
                // clicks, currentTime is 1000 and the change is -1000, shown as "1.0s" with the
                // negative-direction message.
                movieSubtitleDialog.setForwardClickListener(view -> {
                    currentTime -= 500;
                    mSubtitleEngine.setTimeOffset(currentTime);

                    long change_time = currentTime - PrefUtil.getLong(getApplicationContext(), MOVIE_SUBTITLE + "server", 0);
                    String format = String.format("%.1f", Math.abs(change_time / 1000.0));
                    if (change_time > 0) {
                        ToastUtils.show(getApplicationContext(), String.format(LocaleTextManager.getInstance().getStringByIndex(405), format + "s"));
                    } else {
                        ToastUtils.show(getApplicationContext(), String.format(LocaleTextManager.getInstance().getStringByIndex(572), format + "s"));
                    }

                });

                // Each delay click shifts subtitles by +500 ms, with the same toast calculation as
                // the forward button.
                movieSubtitleDialog.setDelayClickListener(view -> {

                    currentTime += 500;
                    mSubtitleEngine.setTimeOffset(currentTime);

                    long change_time = currentTime - PrefUtil.getLong(getApplicationContext(), MOVIE_SUBTITLE + "server", 0);
                    String format = String.format("%.1f", Math.abs(change_time / 1000.0));
                    if (change_time > 0) {
                        ToastUtils.show(getApplicationContext(), String.format(LocaleTextManager.getInstance().getStringByIndex(650), format + "s"));
                    } else {
                        ToastUtils.show(getApplicationContext(), String.format(LocaleTextManager.getInstance().getStringByIndex(456), format + "s"));
                    }

                });

                // Reset returns to the offset delivered with the subtitle and clears the stored
                // user change.
                movieSubtitleDialog.setResetClickListener((View view) -> {

                    currentTime = PrefUtil.getLong(getApplicationContext(), MOVIE_SUBTITLE + "server", 0);
                    mSubtitleEngine.setTimeOffset(currentTime);
                    PrefUtil.putLong(getApplicationContext(), MOVIE_SUBTITLE, 0);
                    ToastUtils.showShort(LocaleTextManager.getInstance().getStringByIndex(620));
                });
                movieSubtitleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                        // store the user's offset relative to the server offset
                        if (loadSubtitleStatus) {
                            // getSubtitleData later restores the total as this stored change plus
                            // the server offset, so reopening the same subtitle gives the same
                            // timing. The report code is 3 for no change, 1 for a positive change
                            // and 2 for a negative one.
                            long change_time = currentTime - PrefUtil.getLong(getApplicationContext(), MOVIE_SUBTITLE + "server", 0);
                            String format = String.format("%.1f", Math.abs(change_time / 1000.0));
                            if (change_time == 0) {
                                ReportHelper.reportSubtitleOffset(mtitle, 1, mdatabean.sourceId, format, 3 + "", 3 + "", cc_lang);
                            } else if (change_time > 0) {
                                ReportHelper.reportSubtitleOffset(mtitle, 1, mdatabean.sourceId, format, 1 + "", 3 + "", cc_lang);
                            } else {
                                ReportHelper.reportSubtitleOffset(mtitle, 1, mdatabean.sourceId, format, 2 + "", 3 + "", cc_lang);
                            }
                            PrefUtil.putLong(getApplicationContext(), MOVIE_SUBTITLE, change_time);
                        }
                    }
                });


                movieSubtitleDialog.setReportErrorClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The feedback request runs in the background while the dialog closes at
                        // once. A failure is ignored, and a success shows a localized toast.
                        ApiClient.commitUserFeedback(5, mdatabean.sourceId, 3, cc_lang, new ResultCallback() {
                            @Override
                            public void onSuccess(int code, String result) {
                                ToastUtils.showShort(LocaleTextManager.getInstance().getStringByIndex(508));
                            }

                            @Override
                            public void onFailure(int code, String msg) {

                            }
                        });


                        movieSubtitleDialog.dismiss();


                    }
                });


            }
        } else {
            if (mdatabean != null && !TextUtils.isEmpty(mdatabean.sourceId)) {
                loadSubTitleInfo(isNotClick, mdatabean.sourceId);
            }
        }
    }


    /**
     * True once a subtitle file has been parsed. The dismiss handler only saves an offset while
     * this is true.
     */
    private boolean loadSubtitleStatus;

    /**
     * Reuses an extracted file when one exists, restoring the total offset as the user's stored
     * change plus the server offset. Otherwise it downloads the zip next to where the file is
     * expected, unzips it into the subtitle folder, and derives the server offset from seconds.
     * mflx_forward 1.5 gives +1500 ms and mflx_delay 2 gives -2000 ms; forward wins when both are
     * positive. A freshly downloaded file starts with no user change added. A download failure
     * only hides the spinner.
     */
    private void getSubtitleData(final SubtitleResponse.SubtitleItem language, final boolean isNotClick, final String watch_id) {

        subtitlePath = AppStorage.getSubtitleDir() + File.separator + language.t_name;
        // Per-episode and per-language preference key for the user's offset. The same key plus
        // "server" holds the server offset.
        MOVIE_SUBTITLE = watch_id + language.lang;

        File checkFile = new File(AppStorage.getSubtitleDir() + File.separator + language.t_name);
        if (checkFile.exists()) {
            currentTime = PrefUtil.getLong(getApplicationContext(), MOVIE_SUBTITLE, 0) + PrefUtil.getLong(getApplicationContext(), MOVIE_SUBTITLE + "server", 0);
            setSubtitle(isNotClick);
        } else {
            ApiClient.sendRequest(language.sub, AppStorage.getSubtitleDir() + File.separator + language.t_name + ".zip", new FileDownloadCallback() {
                @Override
                public void onSuccess(File processedFile) {

                    try {
                        MediaFileUtils.unzip(processedFile.getAbsolutePath(), AppStorage.getSubtitleDir(), true);
                        // server offset in seconds, positive moves subtitles forward
                        double server_time = 0;
                        if (language.mflx_forward > 0) {

                            server_time = language.mflx_forward;
                        } else if (language.mflx_delay > 0) {

                            server_time = - language.mflx_delay;
                        }
                        currentTime = (long)(server_time*1000);
                        PrefUtil.putLong(getApplicationContext(),MOVIE_SUBTITLE+"server",currentTime);
                        setSubtitle(isNotClick);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    System.out.println();
                }

                @Override
                public void onFailed(String message) {

                    if (control_progress_bar != null) {
                        control_progress_bar.setVisibility(View.GONE);
                    }


                }
            });

        }
    }

    /**
     * Binds the subtitle engine to the current player and file. Once parsed, the engine starts,
     * the cue list is copied for the dialog, and the offset is applied after start. When cc_switch
     * is false, cue changes leave the subtitle view as the checkbox handler set it. With
     * isNotClick true, the dialog is opened again with the loaded list.
     */
    private void setSubtitle(boolean isNotClick) {

        mSubtitleEngine.bindToMediaPlayer(player);
        mSubtitleEngine.setSubtitlePath(subtitlePath);
        mSubtitleEngine.setOnSubtitlePreparedListener(new SubtitleEngine.OnSubtitlePreparedListener() {
            @Override
            public void onSubtitlePrepared(@Nullable List<Subtitle> list) {
                mSubtitleEngine.start();

                mSubtitles.clear();

                mSubtitles.addAll(list);

                loadSubtitleStatus = true;
                if (movieSubtitleDialog != null && player != null && total_len != 0) {

                    movieSubtitleDialog.onSubtitleLoaded(mSubtitles, 0);
                }

                mSubtitleEngine.setTimeOffset(currentTime);


            }
        });


        mSubtitleEngine.setOnSubtitleChangeListener(new SubtitleEngine.OnSubtitleChangeListener() {
            @Override
            public void onSubtitleChanged(@Nullable Subtitle subtitle) {
                if (cc_switch) {
                    if (subtitle != null && !TextUtils.isEmpty(subtitle.content)) {
                        tv_subtitle.setVisibility(View.VISIBLE);
                        tv_subtitle.setText(subtitle.content);
                    } else {
                        tv_subtitle.setVisibility(View.GONE);
                        tv_subtitle.setText("");
                    }
                }
                System.out.println();
            }
        });

        if (isNotClick) {
            subtitleSetting(true);
        }


    }


    /**
     * Reloads the on/off setting and the subtitle list for an episode. Failure messages appear
     * only for a request the user started: a 404 with "fail" gets one localized message and any
     * other failure another. On success the list is sorted by display name, and any item whose
     * short code matches cc_lang and is not yet selected is marked and loaded. Both callbacks
     * return early once the activity is destroyed.
     */
    private void loadSubTitleInfo(boolean isNotClick, String mo_id) {

        cc_switch = (Boolean) SettingsStore.get(this, "SUBTITLE_TYPE", false);

        ApiClient.getVideoSubtitle(mo_id, 2 + "", new ResultCallback() {
            @Override
            public void onFailure(int code, String msg) {
                if (isDestroyed()) {
                    return;
                }

                control_progress_bar.setVisibility(View.GONE);
                tv_subtitle.setVisibility(View.GONE);
                if (isNotClick) {

                    if (code == 404 && msg.equals("fail")) {
                        ToastUtils.showLong(LocaleTextManager.getInstance().getStringByIndex(278));
                    } else {
                        ToastUtils.showLong(LocaleTextManager.getInstance().getStringByIndex(466));
                    }
                }

                System.out.println();
            }

            @Override
            public void onSuccess(int code, String result) {
                if (isDestroyed()) {
                    return;
                }
                SubittleInfoBean = JsonUtils.parseObject(result, SubtitleResponse.class);

                try {
                    Collections.sort(SubittleInfoBean.data.subtitle, (responseBeans, responseBeans2) -> {
                        if (responseBeans.l_display.compareTo(responseBeans2.l_display) > 0) {
                            return 1;
                        } else {
                            return -1;
                        }
                    });
                } catch (Exception ignored) {

                }


                // auto-select the chosen subtitle language (the app language by default)
                String language = cc_lang;
                for (SubtitleResponse.SubtitleItem Subtitle : SubittleInfoBean.data.subtitle) {

                    if (!Subtitle.isSclect) {

                        if (Subtitle.l_short != null && Subtitle.l_short.equals(language)) {

                            Subtitle.isSclect = true;
                            getSubtitleData(Subtitle, isNotClick, mo_id);
                            tv_subtitle.setVisibility(View.VISIBLE);
                        } else {

                            if (control_progress_bar != null) {
                                control_progress_bar.setVisibility(View.GONE);
                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * Holds the current episode id and resolved URL. See the mdatabean field.
     */
    private class PlayData {
        private String sourceId;
        private String playUrl;
    }


    /**
     * Highlights the current speed with exact float comparisons, which work because mPlaySpeed
     * only takes the literal values set below. Each option sets the label and speed and closes the
     * popup; tapping the background closes it too.
     */
    private void showXSpeedDialog() {
        View popview = LayoutInflater.from(this).inflate(R.layout.p15size_scroll, null);
        PopupWindow popupWindow = new CenteredPopupHelper(popview, null).getPopupWindow();
        LinearLayout ly_root = (LinearLayout) popview.findViewById(R.id.dehj);
        TextView tv_2x = (TextView) popview.findViewById(R.id.dGnO);
        TextView tv_15x = (TextView) popview.findViewById(R.id.dfZh);
        TextView tv_125x = (TextView) popview.findViewById(R.id.dCRY);
        TextView tv_1x = (TextView) popview.findViewById(R.id.dEqT);
        TextView tv_075x = (TextView) popview.findViewById(R.id.dCqI);

        if (mPlaySpeed == 1.0f) {
            tv_1x.setTextColor(getResources().getColor(R.color.aeE));
        } else if (mPlaySpeed == 2.0f) {
            tv_2x.setTextColor(getResources().getColor(R.color.aeE));
        } else if (mPlaySpeed == 1.5f) {
            tv_15x.setTextColor(getResources().getColor(R.color.aeE));
        } else if (mPlaySpeed == 1.25f) {
            tv_125x.setTextColor(getResources().getColor(R.color.aeE));
        } else if (mPlaySpeed == 0.75f) {
            tv_075x.setTextColor(getResources().getColor(R.color.aeE));
        }


        ly_root.setOnClickListener(v -> popupWindow.dismiss());
        tv_2x.setOnClickListener(v -> {
            {
                setPlaySpeed(2.0f);
                tv_x_speed.setText("2.0X");
                popupWindow.dismiss();
            }

        });
        tv_15x.setOnClickListener(v -> {
            {
                tv_x_speed.setText("1.5X");
                setPlaySpeed(1.5f);
                popupWindow.dismiss();
            }

        });
        tv_125x.setOnClickListener(v -> {
            {
                tv_x_speed.setText("1.25X");

                setPlaySpeed(1.25f);
                popupWindow.dismiss();
            }

        });
        tv_1x.setOnClickListener(v -> {
            {
                tv_x_speed.setText("1.0X");

                setPlaySpeed(1.0f);

                popupWindow.dismiss();
            }

        });
        tv_075x.setOnClickListener(v -> {
            {
                tv_x_speed.setText("0.75X");

                setPlaySpeed(0.75f);
                popupWindow.dismiss();
            }


        });
    }


    /**
     * Pitch stays at 1, so audio keeps its normal pitch at any speed. The stored speed changes
     * only when a player exists.
     */
    private void setPlaySpeed(float playSpeed) {
        if (player != null) {
            mPlaySpeed = playSpeed;
            PlaybackParameters playbackParameters = new PlaybackParameters(playSpeed, 1);
            player.setPlaybackParameters(playbackParameters);
        }
    }


    /**
     * With an override, the type comes from the extension alone: "ts" maps to C.TYPE_OTHER and the
     * extractor source. Without one, ExoPlayer infers it from the URI path, for example ".m3u8"
     * gives HLS and ".mpd" gives DASH. HTTP uses 8000 ms connect and read timeouts and allows
     * cross-protocol redirects. The default data source factory also reads local files, which
     * offline playback needs. Any other type throws IllegalStateException out of initPlayer.
     */
    public MediaSource buildMediaSource(String url, String overrideExtension) {

        Uri uri = Uri.parse(url);
        int type = TextUtils.isEmpty(overrideExtension) ? Util.inferContentType(uri)
                : Util.inferContentType("." + overrideExtension);
        DefaultBandwidthMeter bandwidthMeterA = new DefaultBandwidthMeter();
        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory("ExoCastDemoPlayer",
                bandwidthMeterA, 8000, 8000, true);
        DefaultDataSourceFactory manifestDataSourceFactory = new DefaultDataSourceFactory(this,
                bandwidthMeterA, dataSourceFactory);


        MediaSource mediaSource;
        switch (type) {
            case C.TYPE_SS:
                mediaSource = new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(manifestDataSourceFactory),
                        dataSourceFactory).createMediaSource(uri);
                LogUtils.i2(ExoCacheUtils.TAG, "..buildMediaSource...TYPE_SS...");
                break;
            case C.TYPE_DASH:
                mediaSource = new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(manifestDataSourceFactory),
                        dataSourceFactory).createMediaSource(uri);

                LogUtils.i2(ExoCacheUtils.TAG, "..buildMediaSource...TYPE_DASH...");
                break;
            case C.TYPE_HLS:
                mediaSource = new HlsMediaSource.Factory(manifestDataSourceFactory).createMediaSource(uri);
                LogUtils.i2(ExoCacheUtils.TAG, "..buildMediaSource...TYPE_HLS...");
                break;
            case C.TYPE_OTHER:
                mediaSource = new ExtractorMediaSource.Factory(
                        manifestDataSourceFactory).createMediaSource(uri);
                LogUtils.i2(ExoCacheUtils.TAG, "..buildMediaSource...TYPE_OTHER...");

                break;
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
        WeakReference<MediaSource> weakReference = new WeakReference<>(mediaSource);
        return weakReference.get();
    }

    /**
     * Disposes the previous subscription first because READY arrives repeatedly; without this,
     * several intervals would run at once and schedule ads several times per tick.
     */
    protected void startProgressLoop() {
        if (progressUpdateReactor != null) {
            progressUpdateReactor.dispose();
        }
        progressUpdateReactor = getProgressReactor();
    }

    protected void stopProgressLoop() {
        if (progressUpdateReactor != null) {
            progressUpdateReactor.dispose();
        }
        progressUpdateReactor = null;
    }

    /**
     * Observable.interval ticks on RxJava's computation scheduler. observeOn moves each tick to
     * the main thread before views are touched, and ticks are filtered out once the subscription
     * is disposed.
     */
    private Disposable getProgressReactor() {
        return Observable.interval(PROGRESS_LOOP_INTERVAL, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(@NonNull Long aLong) throws Exception {
                        return isProgressLoopRunning();
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        triggerProgressUpdate();
                    }
                });
    }


    /**
     * Resets the seek-bar maximum to the duration on each tick, because the duration can become
     * known after playback starts. The buffered part is the maximum times the buffered percentage:
     * 25% of 1,200,000 ms gives 300,000. Positions are cast to int, which holds up to about 24.8
     * days in milliseconds. The whole-second position then drives ad scheduling.
     */
    private void triggerProgressUpdate() {
        if (player == null) {
            return;
        }

        int bufferPercentage = player.getBufferedPercentage();
        long currentMillis = player.getContentPosition();
        long durationMillis = player.getDuration();


        long currentSeconds = currentMillis / 1000;

        // This local String shadows the subtitle-offset field of the same name inside this method
        // only.
        String currentTime = DurationFormatter.format(currentSeconds);

        progressCurrentTime.setText(currentTime);
        int total = (int) durationMillis;
        progressSeekBar.setMax(total);
        progressSeekBarPip.setMax(total);
        progressSeekBar.setSecondaryProgress((int) (progressSeekBar.getMax() * (bufferPercentage / 100f)));
        progressSeekBarPip.setSecondaryProgress((int) (progressSeekBar.getMax() * (bufferPercentage / 100f)));
        progressSeekBar.setProgress((int) currentMillis);
        progressSeekBarPip.setProgress((int) currentMillis);


        startVideoAd(currentSeconds);
    }


    private long showTime;


    /**
     * With interstitialCount 1, a rewarded ad is due at each positive multiple of
     * interstitialInterval seconds, for example 600, 1200 and so on. It is shown only if
     * jiange_data ms have passed since the last completed one (showTime starts at 0), the second
     * is not yet recorded, and an ad is loaded; otherwise the ad is preloaded. In the other mode
     * an interstitial is tried, and the second is recorded only if it actually showed.
     */
    private void startVideoAd(long progress) {
        if (isPIPMode) {
            return;
        }

        // a video ad is due on every multiple of the configured interval (seconds)
        long result = progress % AdConfig.getInstance().interstitialInterval;
        if (AdConfig.getInstance().interstitialCount == 1) {
            Log.d("ProgressUpdate", result + "-----");
            long time = startVideoAdtime.get(progress) == null ? 0 : startVideoAdtime.get(progress);
            if (progress > 0 && result == 0 && System.currentTimeMillis() - showTime > jiange_data && time == 0) {
                Log.d("ProgressUpdate", "start-----");
                if (MoPubRewardedVideos.hasRewardedVideo("YOUR_REWARDED_AD_UNIT_ID")) {
                    startVideoAdtime.put(progress, progress);
                    showAdRewarded();
                    return;
                } else {
                    RewardedAdManager.getInstance().preloadRewarded();
                }
            }
        } else {
            long time = startVideoAdtime.get(progress) == null ? 0 : startVideoAdtime.get(progress);
            if (progress > 0 && result == 0 && time == 0 && InterstitialAdManager.getInstance().tryShowInterstitial(AppContextHolder.getContext(), null)) {
                startVideoAdtime.put(progress, progress);
                return;
            }
        }

        // Separately, the video banner is preloaded and shown in landscape at set points. With
        // interstitialInterval 600, progress up to 300 fires at 300, and after that it fires when
        // progress minus 360 is a multiple of 600, that is at 360, 960 and so on. The visibility
        // check stops a second showAD3 while the banner is already up.
        long nodes = 0;
        if (progress <= AdConfig.getInstance().interstitialInterval / 2) {
            nodes = progress % (AdConfig.getInstance().interstitialInterval / 2);
        } else {
            nodes = (progress - 360) % AdConfig.getInstance().interstitialInterval;
        }
        Log.d("ProgressUpdate", nodes + "node2----");

        if (progress > 0 && nodes == 0) {
            Log.d("ProgressUpdate", "start-----AdVideoBannerTool");
            AdVideoBannerTool.getInstance().preload();
            if (iv_banner_close.getVisibility() == View.GONE && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                showAD3();
                Log.d("ProgressUpdate", "start-----showAD3");
            }
        }
    }


    /**
     * Used by the loop's filter so ticks already queued stop doing work once the loop is disposed.
     */
    public boolean isProgressLoopRunning() {
        return progressUpdateReactor != null && !progressUpdateReactor.isDisposed();
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Both seek bars share this listener. Dragging changes nothing until the thumb is released,
     * and the seek is then marked so its buffering is not counted as a stall.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeekBarTo = true;
        if (player != null) {
            player.seekTo(seekBar.getProgress());
        }
    }

    private HomeKeyReceiver mHomeKeyReceiver;
    /**
     * isClickHome is set by HomeKeyReceiver and read by onBackPressed. clickPipType stays 0 unless
     * onStop ends picture-in-picture, and 1 stops onPictureInPictureModeChanged from relaunching.
     */
    private boolean isClickHome;
    private int clickPipType = 0;

    /**
     * Saves the seek-bar position and maximum, both in ms, into the existing history entry for
     * this series before the views go away. Nothing is saved when AddHistoryData never created an
     * entry or when the position is 0. It then stops any page parse, disposes the loop, releases
     * the player, clears the rewarded flag and unregisters the home-key receiver.
     */
    @Override
    protected void onDestroy() {

        MovieTvHistory history = null;
        if (progressSeekBar.getProgress() > 0) {
            history = DataManager.getInstance().findHistory(tv_id);
            if (history != null) {

                history.playProgress = progressSeekBar.getProgress();
                history.totalPlayProgress = progressSeekBar.getMax();
                DataManager.getInstance().saveHistory(history);
            }
        }
        if (tvSeriesAnalysisUtils2 != null) {
            tvSeriesAnalysisUtils2.stop();
        }


        super.onDestroy();
        stopProgressLoop();
        releasePlayer();
        RewardedAdManager.rewardShowing = false;
        if (mHomeKeyReceiver != null)
            unregisterReceiver(mHomeKeyReceiver);
    }


    /**
     * The listener is removed before stop() so that the resulting state change is not delivered to
     * this activity as it is destroyed. Setting the field to null makes the later null checks skip
     * all player calls.
     */
    private void releasePlayer() {
        if (player != null) {
            player.removeListener(this);
            player.stop();
            player.release();
            player = null;

        }
    }

    private boolean isfirst = false;
    private long stayTime = 0;

    /**
     * Reacts to the close-system-dialogs broadcast only when its reason extra is "homekey". It
     * marks the exit for onBackPressed and tries to continue in picture-in-picture.
     */
    public class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if (TextUtils.equals(reason, "homekey")) {
                    isClickHome = true;
                    enterPicInPic("2");
                }
            }
        }
    }


    /**
     * Replaces the picture-in-picture controls with one RemoteAction. Its broadcast PendingIntent
     * carries the action ACTION_MEDIA_CONTROL and the control type, and requestCode keeps the play
     * and pause intents separate. It only has an effect on API 26 and above.
     */
    void updatePictureInPictureActions(@DrawableRes int iconId, String title, int controlType, int requestCode) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (this.mPictureInPictureParamsBuilder == null) {
                this.mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
            }

            ArrayList<RemoteAction> actions = new ArrayList<RemoteAction>();

            PendingIntent intent =
                    PendingIntent.getBroadcast(this, requestCode, new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, controlType), 0);
            RemoteAction action = new RemoteAction(Icon.createWithResource(this, iconId), title, title, intent);
            actions.add(action);
            this.mPictureInPictureParamsBuilder.setActions(actions);


            setPictureInPictureParams(this.mPictureInPictureParamsBuilder.build());
        }
    }

    /**
     * Offers a pause action while playing and a play action otherwise, using the same icons as the
     * main play button.
     */
    private void initPictureInPictureActions() {
        if (isPlaying()) {
            updatePictureInPictureActions(R.drawable.r19pompous_positions, "", CONTROL_TYPE_PAUSE, REQUEST_TYPE_PAUSE);
        } else {
            updatePictureInPictureActions(R.drawable.t8auto_weakens, "", CONTROL_TYPE_PLAY, REQUEST_TYPE_PLAY);
        }
    }

    /**
     * Registers the shared rewarded-ad listener and preloads the first ad and the video banner.
     * Closing or clicking an ad clears the global showing flag, and closing also preloads the next
     * one. Only completion stamps showTime, starting the jiange_data gap, and clears the pending
     * state so onResume can restart playback.
     */
    private void initRewarded() {
        MoPubRewardedAdListener moPubRewardedAdListener = new MoPubRewardedAdListener() {
            @Override
            public void onRewardedAdLoadSuccess(@NotNull String adUnitId) {
                Log.d("initRewarded", "onRewardedVideoLoadSuccess..");
            }

            @Override
            public void onRewardedAdLoadFailure(@NotNull String adUnitId, @NotNull MoPubErrorCode errorCode) {
                Log.d("initRewarded", "onRewardedVideoLoadFailure..");
            }

            @Override
            public void onRewardedAdStarted(@NotNull String adUnitId) {
                Log.d("initRewarded", "onRewardedVideoStarted..");
            }

            @Override
            public void onRewardedAdShowError(@NotNull String adUnitId, @NotNull MoPubErrorCode errorCode) {
                Log.d("initRewarded", "onRewardedVideoPlaybackError..");
            }

            @Override
            public void onRewardedAdClicked(@NotNull String adUnitId) {
                RewardedAdManager.rewardShowing = false;
                Log.d("initRewarded", "onRewardedVideoClicked..");
            }

            @Override
            public void onRewardedAdClosed(@NotNull String adUnitId) {
                RewardedAdManager.rewardShowing = false;
                RewardedAdManager.getInstance().preloadRewarded();
            }

            @Override
            public void onRewardedAdCompleted(@NotNull Set<String> adUnitId, @NotNull MoPubReward reward) {
                showTime = System.currentTimeMillis();
                isiVideoAdShowing = true;
                Log.d("initRewarded", "onRewardedVideoCompleted..");
            }
        };
        RewardedAdManager.getInstance().setRewardedListener(moPubRewardedAdListener);
        RewardedAdManager.getInstance().preloadRewarded();

        AdVideoBannerTool.getInstance().preload();
    }

    /**
     * The pause ad is shown only in landscape and never for subscribers. The banner path shows
     * only after a successful load and consumes that load. The native path sizes its container to
     * half the screen width plus 50 px, with a height of three fifths of that: a 2000 px screen
     * gives 1050 by 630. A new native ad is requested each time. The parameter shadows the field
     * of the same name; the caller passes ll_ad_stop_view, which closeNativeAd clears.
     */
    private void showAD2(LinearLayout ll_adcontainer) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {


            if (AdConfig.getInstance().isSubscribed()) {
                return;
            }

            if (BannerAdManager.getInstance().hasAdAppId()) {
                if (isOkBannnerNative) {
                    isOkBannnerNative = false;
                    BannerAdManager.getInstance().showGlowBanner(ll_adcontainer);
                    iv_native_close.setVisibility(View.VISIBLE);

                }
            } else {
                if (mNativeAd2 != null) {
                    ViewGroup.LayoutParams params = rl_native_all.getLayoutParams();
                    params.width = getMyWindowWidth() / 2 + 50;
                    params.height = params.width * 3 / 5;
                    rl_native_all.setLayoutParams(params);


                    AdapterHelper adapterHelper = new AdapterHelper(this, 0, 3);
                    iv_native_close.setVisibility(View.VISIBLE);
                    ll_adcontainer.removeAllViews();

                    NativeAdManager.getInstance().renderNativeAd(ll_adcontainer, mNativeAd2, adapterHelper);
                }
                NativeAdManager.getInstance().requestNative(moPubNative2);

            }
        }
    }

    /**
     * Removes the pause ad from its container and hides its close button.
     */
    private void closeNativeAd() {
        ll_ad_stop_view.removeAllViews();
        iv_native_close.setVisibility(View.GONE);
    }

    /**
     * Removes the in-video banner from ll_adcontainer and hides its close button, which lets
     * startVideoAd show the banner again.
     */
    private void closeNativeAd3() {
        ll_adcontainer.removeAllViews();
        iv_banner_close.setVisibility(View.GONE);
    }

    private int getMyWindowWidth() {
        return DeviceUtils.getScreenWidth(MovieTvPlayerActivity.this);
    }


    /**
     * The show report is sent before the checks, so it counts attempts. The INVITE_FRIEND_FULL_NEW
     * preference turns rewarded ads off. When an ad is loaded, isiVideoAdShowing is cleared and
     * playback paused before it is shown; otherwise one is preloaded for next time.
     */
    private void showAdRewarded() {

        ReportHelper.reportRewardedShow(6);
        if (PrefUtil.getBoolean(AppContextHolder.getContext(), "INVITE_FRIEND_FULL_NEW", false)) {
            return;
        }

        if (MoPubRewardedVideos.hasRewardedVideo("YOUR_REWARDED_AD_UNIT_ID")) {

            isiVideoAdShowing = false;
            onVideoPlayPause();
            RewardedAdManager.getInstance().showRewarded();
        } else {
            RewardedAdManager.getInstance().preloadRewarded();
        }
    }

    NativeAd mNativeAd2;
    NativeAd mNativeAd3;


    /**
     * Shows the in-video banner in ll_adcontainer for non-subscribers, using the task banner or
     * the stored native ad. It makes the close button visible in all those cases.
     */
    private void showAD3() {

        if (AdConfig.getInstance().isSubscribed()) {
            return;
        }
        if (BannerAdManager.getInstance().hasAdAppId()) {
            BannerAdManager.getInstance().showTaskBanner(ll_adcontainer);
        } else {
            AdapterHelper adapterHelper = new AdapterHelper(this, 0, 3);
            if (mNativeAd3 != null) {
                ll_adcontainer.removeAllViews();
                NativeAdManager.getInstance().renderNativeAd(ll_adcontainer, mNativeAd3, adapterHelper);
            }
        }
        iv_banner_close.setVisibility(View.VISIBLE);
    }

    /**
     * Types out a localized notice for offline playback and hides it three seconds after typing
     * finishes. The null check covers the view having been unbound by then.
     */
    private void showAlreadyText() {

        tv_already_down.setVisibility(View.VISIBLE);
        tv_already_down.start(LocaleTextManager.getInstance().getStringByIndex(191));
        tv_already_down.setOnTypeViewListener(new MyTypeTextView.OnTypeViewListener() {
            @Override
            public void onTypeFinished() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tv_already_down != null) {

                            tv_already_down.setVisibility(View.GONE);
                        }

                    }
                }, 3000);
            }
        });
    }

}
