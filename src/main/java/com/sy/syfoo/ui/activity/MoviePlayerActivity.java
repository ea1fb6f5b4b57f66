package com.sy.syfoo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.sy.syfoo.R;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.base.BaseActivity;
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.data.bean.EpisodeListResponse;
import com.sy.syfoo.data.bean.MovieDetailResponse;
import com.sy.syfoo.data.bean.MovieDetailResponse2;
import com.sy.syfoo.data.bean.MovieHistory;
import com.sy.syfoo.data.bean.MovieTVSeriesDetailResponse;
import com.sy.syfoo.data.bean.MovieTvHistory;
import com.sy.syfoo.data.bean.ShareLinkResponse;
import com.sy.syfoo.data.bean.VideoSourceResponse;
import com.sy.syfoo.data.event.TVDetailEPSEvent;
import com.sy.syfoo.downservice.movieservice.DataManager;
import com.sy.syfoo.downservice.movieservice.MovieDownloadManager;
import com.sy.syfoo.downservice.movieservice.WebMovieParser;
import com.sy.syfoo.downservice.movieservice.WebViewUrlParser;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.ui.adapter.EpisodeAdapter;
import com.sy.syfoo.ui.adapter.NumberAdapter;
import com.sy.syfoo.ui.fragment.TvEpisodeFragment;
import com.sy.syfoo.util.LanguageUtils;
import com.sy.syfoo.util.MediaFileUtils;
import com.sy.syfoo.util.RxBus;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 电影播放页：拉取影片详情，按解析顺序依次尝试各解析方式（本地正则解析、MyFlixer网页解析、
 * TB清单、云端解析），拿到地址后用ExoPlayer播放；也播放MyFlixer剧集和按集解析的剧集。
 */
public class MoviePlayerActivity extends BaseActivity implements Player.EventListener {

    // 解析方式：1 网页播放器 2 MyFlixer 3 TB清单 4 带请求头的本地解析 5 云端解析 6 TB备用
    // 7 剧集自有地址 8 剧集网页解析 9 剧集源页解析
    private static final String MOVIE_PARSING_ORDER = "2,1,4,3,6,5";
    private static final String TV_PARSING_ORDER = "7,8,9";
    private static final int LOCAL_TRY_NUM = 2;

    @BindView(R.id.dCFm)
    RelativeLayout rl_playerview_container;
    @BindView(R.id.dEuV)
    PlayerView player_view;
    @BindView(R.id.dcgP)
    ImageView iv_back;
    @BindView(R.id.dGNU)
    TextView tv_title2;
    @BindView(R.id.dgLv)
    ProgressBar control_progress_bar;
    @BindView(R.id.dCye)
    Button btn_retry;
    @BindView(R.id.wv_parse)
    WebView wv_parse;
    @BindView(R.id.fl_episodes)
    FrameLayout fl_episodes;
    @BindView(R.id.rv_series)
    RecyclerView rv_series;

    // 本地解析用的默认正则（服务端tab9未下发时使用）
    String movie_1080p = "\"file_1080\":\"([A-Za-z0-9+/=]*)\"";
    String movie_720p = "\"file_720\":\"([A-Za-z0-9+/=]*)\"";
    String movie_360p = "\"file_360\":\"([A-Za-z0-9+/=]*)\"";
    String movie_1080p_2 = "data-1080=\"([A-Za-z0-9+/=]*)\"";
    String movie_720p_2 = "data-720=\"([A-Za-z0-9+/=]*)\"";
    String movie_360p_2 = "data-360=\"([A-Za-z0-9+/=]*)\"";
    String HLS = "\"hls\":\"([A-Za-z0-9+/=]*)\"";
    String Hydrax = "\"hydrax\":\"([A-Za-z0-9+/=]*)\"";
    String Uptobox = "\"uptobox\":\"([A-Za-z0-9+/=]*)\"";

    String nowPlayHLS = "";
    String nowPlayHydrax = "";
    String nowPlayUptobox = "";
    String nowPlaymflx = "";
    String nowPlaymtb = "";

    String movie_id;
    String[] split;
    int selectPosition = 0;
    boolean localParsingIsOpen = true;
    int trynum = LOCAL_TRY_NUM;
    int page_type = 1;
    int page_load = 0;
    int process = 0;
    int playUrlType = 0;
    int localParsingmSource = 0;
    long m123_len = 0;
    long flixer_len = 0;
    WebMovieParser movieAnalysisUtils2;

    public EpisodeAdapter mAdapter;
    EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3;

    private SimpleExoPlayer player;
    private MovieDetailResponse movieDetail;
    private MovieDetailResponse2 ttDetail;
    private WebViewUrlParser tvSeriesAnalysisUtils;
    private Subscription episodeSubscription;
    private final List<String> playUrls = new ArrayList<>();
    private String playingId;
    private String mtitle;
    private String localPath;
    private String seasonId;
    private String episodeId;
    private int mSource;
    private boolean isTvSeries;
    private boolean isTtSeries;
    private MovieTVSeriesDetailResponse ttSeries;
    private NumberAdapter numberAdapter;
    private String playingTtId;
    private boolean isSetHistory;
    private TVDetailEPSEvent listedSeason;
    private TVDetailEPSEvent playingSeason;

    public static void startMyActivity(Context context, String movieId, String title, int pageType, int source,
                                       String collectStatus, String collectSee, boolean isDown, boolean isHistory,
                                       boolean isOffline, boolean isShare, String localPath, boolean istv) {
        Intent intent = new Intent(context, MoviePlayerActivity.class);
        intent.putExtra("movie_id", movieId);
        intent.putExtra("title", title);
        intent.putExtra("page_type", pageType);
        intent.putExtra("Source", source);
        intent.putExtra("collect_status", collectStatus);
        intent.putExtra("collect_see", collectSee);
        intent.putExtra("isDown", isDown);
        intent.putExtra("isHistory", isHistory);
        intent.putExtra("isOffline", isOffline);
        intent.putExtra("isShare", isShare);
        intent.putExtra("localPath", localPath);
        intent.putExtra("istv", istv);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * MyFlixer剧集：剧集id、季id、集id
     */
    public static void startMyActivity(Context context, String ttId, String seasonId, String episodeId, String title,
                                       int pageType, int source, String collectStatus, String collectSee,
                                       boolean isDown, boolean isHistory, boolean isOffline, boolean isShare,
                                       String localPath, boolean istv) {
        Intent intent = new Intent(context, MoviePlayerActivity.class);
        intent.putExtra("movie_id", ttId);
        intent.putExtra("season_id", seasonId);
        intent.putExtra("episode_id", episodeId);
        intent.putExtra("title", title);
        intent.putExtra("page_type", pageType);
        intent.putExtra("Source", source);
        intent.putExtra("collect_status", collectStatus);
        intent.putExtra("collect_see", collectSee);
        intent.putExtra("isDown", isDown);
        intent.putExtra("isHistory", isHistory);
        intent.putExtra("isOffline", isOffline);
        intent.putExtra("isShare", isShare);
        intent.putExtra("localPath", localPath);
        intent.putExtra("istv", istv);
        intent.putExtra("isTvSeries", true);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 按集解析的剧集：剧集id
     */
    public static void startMyActivity(Context context, String ttId, String title, int source) {
        Intent intent = new Intent(context, MoviePlayerActivity.class);
        intent.putExtra("movie_id", ttId);
        intent.putExtra("title", title);
        intent.putExtra("Source", source);
        intent.putExtra("isTtSeries", true);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startMyActivity(Context context, String ttId, int source) {
        startMyActivity(context, ttId, "", source);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_movie_player;
    }

    @Override
    protected String pageName() {
        return "MoviePlayer";
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        movie_id = getIntent().getStringExtra("movie_id");
        mtitle = getIntent().getStringExtra("title");
        mSource = getIntent().getIntExtra("Source", 0);
        localPath = getIntent().getStringExtra("localPath");
        seasonId = getIntent().getStringExtra("season_id");
        episodeId = getIntent().getStringExtra("episode_id");
        isTvSeries = getIntent().getBooleanExtra("isTvSeries", false);
        isTtSeries = getIntent().getBooleanExtra("isTtSeries", false);

        initView();
        if (isTvSeries) {
            loadTvDetail(movie_id);
        } else if (isTtSeries) {
            loadTtSeries(movie_id);
        } else {
            loadData(movie_id);
        }
    }

    private void initView() {
        if (!TextUtils.isEmpty(mtitle)) {
            tv_title2.setText(mtitle);
        }
        iv_back.setOnClickListener(v -> finish());
        btn_retry.setOnClickListener(v -> {
            if (isTtSeries) {
                if (ttSeries == null) {
                    loadTtSeries(movie_id);
                } else {
                    playTtEpisode(findTtEpisode(playingTtId));
                }
            } else if (isTvSeries) {
                if (ttDetail == null) {
                    loadTvDetail(movie_id);
                } else if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null) {
                    playEpisode(movieTVSeriesMyflixerDetailEPSBeanNew3);
                }
            } else {
                loadData(movie_id);
            }
        });
        player = new SimpleExoPlayer.Builder(this).build();
        player.addListener(this);
        player_view.setPlayer(player);
    }

    // ------------------------------ 电影 ------------------------------

    private void loadData(final String movieId) {
        page_type = 1;
        if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
            //已下载的本地文件直接播放
            page_type = 2;
            playUrlType = 10;
            initPlayer(localPath, movieId);
            return;
        }
        showLoading();
        process = 1;
        long time = System.currentTimeMillis() / 1000;
        String signed = MediaFileUtils.callJavaScriptFunction(this, MediaFileUtils.mediaUrl, MediaFileUtils.mediaPath,
                new Object[]{LanguageUtils.getLanguage(this) + time});
        ApiClient.getMovieDetailPageSigned(movieId, "release5", time + "", signed, new ResultCallback() {
            @Override
            public void onFailure(int code, String msg) {
                showRetry();
            }

            @Override
            public void onSuccess(int code, String result) {
                if (isFinishing()) {
                    return;
                }
                movieDetail = JsonUtils.parseObject(result, MovieDetailResponse.class);
                if (movieDetail == null || movieDetail.data == null) {
                    showRetry();
                    return;
                }
                MovieDetailResponse.MovieDetailBean1 data = movieDetail.data;
                if (!TextUtils.isEmpty(data.title)) {
                    mtitle = data.title;
                    tv_title2.setText(mtitle);
                }
                if (TextUtils.isEmpty(data.v_1080p) && TextUtils.isEmpty(data.v_720p) && TextUtils.isEmpty(data.v_360p)
                        && TextUtils.isEmpty(data.mflx_fast) && TextUtils.isEmpty(data.mflx_vid)) {
                    startParsing(movieId);
                } else {
                    playUrlType = 1;
                    playMovie(data.v_720p, data.v_360p, data.v_1080p, "", "", "",
                            data.mflx_fast, data.mflx_vid, data.cflink, movieId);
                }
            }
        });
    }

    private void startParsing(String movieId) {
        split = MOVIE_PARSING_ORDER.split(",");
        selectPosition = 0;
        trynum = LOCAL_TRY_NUM;
        localParsingIsOpen = true;
        if (!TextUtils.isEmpty(movieDetail.data.api_url)) {
            m123_len = new Date().getTime();
            localParsing(movieDetail, movieId);
        } else {
            ParsingControl(movieId, 0);
        }
    }

    /**
     * 本地解析：请求api_url页面，用tab9正则取出各清晰度地址
     */
    void localParsing(MovieDetailResponse movie, String movieId) {
        process = 2;
        localParsingmSource = 4;
        ThreadUtils.scheduleNow(new LocalParsingTask(this, movie, AdConfig.getInstance().extras, movieId));
    }

    /**
     * MyFlixer解析：WebView加载影片页，取出播放地址
     */
    void localParsing2(String movieId, String rq, String url) {
        skipPast("2");
        process = 5;
        localParsingmSource = 5;
        flixer_len = new Date().getTime();
        if (movieAnalysisUtils2 != null) {
            movieAnalysisUtils2.cancel();
        }
        movieAnalysisUtils2 = WebMovieParser.getInstance();
        movieAnalysisUtils2.start(wv_parse, movieId, rq, url, movieDetail.data.source, new FlixerCallback(this, movieId));
    }

    /**
     * 网页播放器：本地解析失败后用WebView打开影片源页解析
     */
    void startWebviewPlayer(String movieId) {
        skipPast("1");
        process = 6;
        localParsingmSource = 5;
        flixer_len = new Date().getTime();
        String url = TextUtils.isEmpty(movieDetail.data.source_link) ? movieDetail.data.mflx_url : movieDetail.data.source_link;
        if (movieAnalysisUtils2 != null) {
            movieAnalysisUtils2.cancel();
        }
        movieAnalysisUtils2 = WebMovieParser.getInstance();
        movieAnalysisUtils2.start(wv_parse, movieId, "GET", url, movieDetail.data.source, new LocalParseCallback(this, movieId));
    }

    /**
     * 按解析顺序执行第position种解析方式，失败的回调再以selectPosition调用本方法进入下一种
     */
    void ParsingControl(String movieId, int position) {
        if (isFinishing()) {
            return;
        }
        if (split == null || position < 0 || position >= split.length) {
            showRetry();
            return;
        }
        selectPosition = position + 1;
        HashMap<String, String> headers = AdConfig.getInstance().extras;
        switch (split[position]) {
            case "1":
                if (!TextUtils.isEmpty(movieDetail.data.source_link) || !TextUtils.isEmpty(movieDetail.data.mflx_url)) {
                    startWebviewPlayer(movieId);
                    return;
                }
                break;
            case "2":
                if (!TextUtils.isEmpty(movieDetail.data.mflx_url)) {
                    localParsing2(movieId, movieDetail.data.mflx_rq, movieDetail.data.mflx_url);
                    return;
                }
                break;
            case "3":
                if (!TextUtils.isEmpty(movieDetail.data.tbapi)) {
                    process = 3;
                    ApiClient.getTbSource(movieDetail.data.tbapi, new ManifestRequestCallback(this, movieId));
                    return;
                }
                break;
            case "4":
                if (!TextUtils.isEmpty(movieDetail.data.api_url)) {
                    process = 4;
                    m123_len = new Date().getTime();
                    ThreadUtils.scheduleNow(new WebParsingTask(this, movieDetail, headers, movieId));
                    return;
                }
                break;
            case "5":
                if (!TextUtils.isEmpty(movieDetail.data.api_url)) {
                    process = 7;
                    ThreadUtils.scheduleNow(new ApiFetchTask(this, movieDetail, movieId));
                    return;
                }
                break;
            case "6":
                if (!TextUtils.isEmpty(movieDetail.data.tb)) {
                    process = 3;
                    ApiClient.getTbSource(movieDetail.data.tb, new FallbackRequestCallback(this, movieId));
                    return;
                }
                break;
            case "7":
                loadEpisodeLink(movieId);
                return;
            case "8":
                if (parseEpisodePage(movieId, new ParsingCallback(this, movieId))) {
                    return;
                }
                break;
            case "9":
                if (ttDetail != null && !TextUtils.isEmpty(ttDetail.data.source_link)) {
                    tvSeriesAnalysisUtils = new WebViewUrlParser();
                    tvSeriesAnalysisUtils.startParseWithView(movieId, "GET", ttDetail.data.source_link,
                            ttDetail.data.source, new LocalParsingCallback(this, movieId), wv_parse, "");
                    return;
                }
                break;
            default:
                break;
        }
        ParsingControl(movieId, selectPosition);
    }

    /**
     * 直接跳到某种解析方式时，之后的失败回调从它的下一种继续
     */
    private void skipPast(String type) {
        if (split == null) {
            return;
        }
        for (int i = 0; i < split.length; i++) {
            if (split[i].equals(type) && selectPosition <= i) {
                selectPosition = i + 1;
                return;
            }
        }
    }

    /**
     * 云端解析：把页面交给服务端取出播放地址
     */
    void cloudGetMovieUrl(String html, final String movieId) {
        process = 8;
        ApiClient.linkMflxResourceContent(html, 1, new ResultCallback() {
            @Override
            public void onFailure(int code, String msg) {
                ParsingControl(movieId, selectPosition);
            }

            @Override
            public void onSuccess(int code, String result) {
                ShareLinkResponse response = JsonUtils.parseObject(result, ShareLinkResponse.class);
                if (response == null || response.data == null || TextUtils.isEmpty(response.data.v_link)) {
                    ParsingControl(movieId, selectPosition);
                } else {
                    playUrlType = 6;
                    initPlayer(response.data.v_link, movieId);
                }
            }
        });
    }

    String getWebHtml(String rq, String url, HashMap<String, String> headers) throws IOException {
        Connection connection = Jsoup.connect(url).ignoreContentType(true).maxBodySize(0).timeout(10000);
        if (headers != null && headers.size() > 0) {
            connection.headers(headers);
        }
        if ("POST".equals(rq)) {
            if (movieDetail != null && movieDetail.data.m123_params != null) {
                connection.data(movieDetail.data.m123_params);
            }
            return connection.post().html();
        }
        return connection.get().html();
    }

    String extractFirstMatch(String regex, String html) {
        String value = "";
        if (TextUtils.isEmpty(regex) || html == null) {
            return value;
        }
        Matcher matcher = Pattern.compile(regex).matcher(html);
        while (matcher.find()) {
            value = matcher.group(1);
        }
        return value;
    }

    /**
     * 按清晰度从高到低排出候选地址，播放第一个，出错时依次换下一个
     */
    void playMovie(String url720, String url360, String url1080, String url720Alt, String url360Alt, String url1080Alt,
                   String mflxFast, String mflxVid, String cfLink, String movieId) {
        playUrls.clear();
        String[] urls = {url1080, url720, url360, url1080Alt, url720Alt, url360Alt, mflxFast, mflxVid, cfLink,
                nowPlayHLS != null && nowPlayHLS.contains(".m3u8") ? nowPlayHLS : ""};
        for (String url : urls) {
            if (!TextUtils.isEmpty(url) && !playUrls.contains(url)) {
                playUrls.add(url);
            }
        }
        if (playUrls.isEmpty()) {
            ParsingControl(movieId, selectPosition);
            return;
        }
        initPlayer(playUrls.remove(0), movieId);
    }

    void initPlayer(String url, String movieId) {
        if (isFinishing() || player == null) {
            return;
        }
        playingId = movieId;
        process = 9;
        showLoading();
        player.setMediaSource(buildMediaSource(url));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    private MediaSource buildMediaSource(String url) {
        Uri uri = url.startsWith("/") ? Uri.fromFile(new File(url)) : Uri.parse(url);
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getPackageName()));
        MediaItem item = MediaItem.fromUri(uri);
        switch (Util.inferContentType(uri)) {
            case C.TYPE_SS:
                return new SsMediaSource.Factory(dataSourceFactory).createMediaSource(item);
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(item);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(item);
            default:
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(item);
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY) {
            control_progress_bar.setVisibility(View.GONE);
            btn_retry.setVisibility(View.GONE);
            if (!isSetHistory && !isTvSeries && !isTtSeries) {
                //电影从观看记录的进度接着播放
                isSetHistory = true;
                MovieHistory history = MovieDownloadManager.getInstance().findHistoryByMovieId(playingId);
                if (history != null && history.playProgress > 0) {
                    player.seekTo(history.playProgress);
                }
            } else if (!isSetHistory && isTvSeries) {
                //剧集记录的是同一集时从它的进度接着播放
                isSetHistory = true;
                MovieTvHistory history = DataManager.getInstance().findHistory(movie_id);
                if (history != null && TextUtils.equals(history.listId, playingId) && history.playProgress > 0) {
                    player.seekTo(history.playProgress);
                }
            }
        } else if (state == Player.STATE_BUFFERING) {
            control_progress_bar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        if (isFinishing()) {
            return;
        }
        if (!playUrls.isEmpty()) {
            initPlayer(playUrls.remove(0), playingId);
        } else if (page_type == 2 || isTtSeries) {
            showRetry();
        } else {
            ParsingControl(playingId, selectPosition);
        }
    }

    // ------------------------------ 剧集 ------------------------------

    private void loadTvDetail(final String ttId) {
        showLoading();
        ApiClient.getTtDetailV1(ttId, new ResultCallback() {
            @Override
            public void onFailure(int code, String msg) {
                showRetry();
            }

            @Override
            public void onSuccess(int code, String result) {
                if (isFinishing()) {
                    return;
                }
                ttDetail = JsonUtils.parseObject(result, MovieDetailResponse2.class);
                if (ttDetail == null || ttDetail.data == null || ttDetail.data.ssn_list == null || ttDetail.data.ssn_list.isEmpty()) {
                    showRetry();
                    return;
                }
                mtitle = ttDetail.data.title;
                tv_title2.setText(mtitle);
                MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean4 season = ttDetail.data.ssn_list.get(0);
                for (MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean4 s : ttDetail.data.ssn_list) {
                    if (TextUtils.equals(s.id + "", seasonId)) {
                        season = s;
                    }
                }
                showEpisodes(ttId, season);
            }
        });
    }

    private void showEpisodes(String ttId, MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean4 season) {
        mAdapter = new EpisodeAdapter(this, ttDetail, ttId, season);
        mAdapter.setOnItemClick((episode, position) -> playEpisode(episode));
        if (episodeSubscription == null) {
            episodeSubscription = RxBus.getInstance().toObservable()
                    .ofType(TVDetailEPSEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onEpisodesLoaded, Throwable::printStackTrace);
        }
        fl_episodes.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_episodes, TvEpisodeFragment.newInstance(ttId, ttDetail, season, season.title, mSource))
                .commitAllowingStateLoss();
    }

    /**
     * 分集列表加载完后，播放指定的那一集（没有指定时播第一集）
     */
    private void onEpisodesLoaded(TVDetailEPSEvent event) {
        if (event.status) {
            listedSeason = event;
        }
        if (!event.status || event.bean == null || event.bean.data == null || event.bean.data.eps_list == null
                || event.bean.data.eps_list.isEmpty() || movieTVSeriesMyflixerDetailEPSBeanNew3 != null) {
            if (!event.status) {
                showRetry();
            }
            return;
        }
        EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode = event.bean.data.eps_list.get(0);
        for (EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3 e : event.bean.data.eps_list) {
            if (TextUtils.equals(e.id + "", episodeId)) {
                episode = e;
            }
        }
        episode.isPlaying = true;
        playEpisode(episode);
    }

    private void playEpisode(EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode) {
        movieTVSeriesMyflixerDetailEPSBeanNew3 = episode;
        playingSeason = listedSeason;
        if (tvSeriesAnalysisUtils != null) {
            tvSeriesAnalysisUtils.stop();
        }
        playUrls.clear();
        tv_title2.setText(mtitle + " " + episode.title);
        split = TV_PARSING_ORDER.split(",");
        ParsingControl(episode.id + "", 0);
    }

    private VideoSourceResponse episodeLinks;

    private void loadEpisodeLink(final String episodeId) {
        showLoading();
        process = 1;
        ApiClient.getTtOwnLink(episodeId, new ResultCallback() {
            @Override
            public void onFailure(int code, String msg) {
                episodeLinks = null;
                ParsingControl(episodeId, selectPosition);
            }

            @Override
            public void onSuccess(int code, String result) {
                if (!TextUtils.equals(episodeId, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "")) {
                    return;
                }
                episodeLinks = JsonUtils.parseObject(result, VideoSourceResponse.class);
                VideoSourceResponse.VideoSourceDetail data = episodeLinks == null ? null : episodeLinks.data;
                if (data == null) {
                    ParsingControl(episodeId, selectPosition);
                } else {
                    playUrlType = 1;
                    playMovie(data.v_720p, data.v_360p, data.v_1080p, "", "", "", data.mflx_fast, data.mflx_vid, data.cflink, episodeId);
                }
            }
        });
    }

    private boolean parseEpisodePage(String episodeId, WebViewUrlParser.Callback2 callback) {
        if (episodeLinks == null || episodeLinks.data == null || TextUtils.isEmpty(episodeLinks.data.mflx_url)) {
            return false;
        }
        process = 5;
        flixer_len = new Date().getTime();
        tvSeriesAnalysisUtils = new WebViewUrlParser();
        tvSeriesAnalysisUtils.startParseWithView(episodeId, "GET", episodeLinks.data.mflx_url,
                ttDetail.data.source, callback, wv_parse, "");
        return true;
    }

    // ------------------------------ 按集解析的剧集 ------------------------------

    private void loadTtSeries(final String ttId) {
        showLoading();
        ApiClient.getMyTtDetail(ttId, new ResultCallback() {
            @Override
            public void onFailure(int code, String msg) {
                showRetry();
            }

            @Override
            public void onSuccess(int code, String result) {
                if (isFinishing()) {
                    return;
                }
                ttSeries = JsonUtils.parseObject(result, MovieTVSeriesDetailResponse.class);
                if (ttSeries == null || ttSeries.data == null || ttSeries.data.serie_info == null || ttSeries.data.serie_info.isEmpty()) {
                    showRetry();
                    return;
                }
                mtitle = ttSeries.data.title;
                tv_title2.setText(mtitle);
                numberAdapter = new NumberAdapter(MoviePlayerActivity.this);
                numberAdapter.setDatas(ttSeries.data.serie_info);
                numberAdapter.setOnItemClick((tvBean, pos) -> playTtEpisode(tvBean));
                rv_series.setLayoutManager(new GridLayoutManager(MoviePlayerActivity.this, 5));
                rv_series.setAdapter(numberAdapter);
                rv_series.setVisibility(View.VISIBLE);
                MovieTVSeriesDetailResponse.MovieTVSeriesDetailBean2 first = ttSeries.data.serie_info.get(0);
                first.isPlaying = true;
                playTtEpisode(first);
            }
        });
    }

    private MovieTVSeriesDetailResponse.MovieTVSeriesDetailBean2 findTtEpisode(String id) {
        for (MovieTVSeriesDetailResponse.MovieTVSeriesDetailBean2 bean : ttSeries.data.serie_info) {
            if (TextUtils.equals(bean.id, id)) {
                return bean;
            }
        }
        return ttSeries.data.serie_info.get(0);
    }

    private void playTtEpisode(MovieTVSeriesDetailResponse.MovieTVSeriesDetailBean2 bean) {
        playingTtId = bean.id;
        playUrls.clear();
        tv_title2.setText(mtitle + " " + bean.title);
        showLoading();
        trynum = LOCAL_TRY_NUM;
        m123_len = new Date().getTime();
        localParsing(bean);
    }

    String getPlayingId() {
        return playingTtId;
    }

    /**
     * 本地解析一集：请求该集的api_url页面，用tab9正则取出各清晰度地址
     */
    void localParsing(MovieTVSeriesDetailResponse.MovieTVSeriesDetailBean2 bean) {
        process = 2;
        localParsingmSource = 4;
        ThreadUtils.scheduleNow(new LocalParseTask(this, bean, bean.tt_123_params));
    }

    /**
     * 本地解析没取到地址时，重新请求页面交给服务端解析，次数用完显示重试
     */
    void cloudParsing(MovieTVSeriesDetailResponse.MovieTVSeriesDetailBean2 bean) {
        if (trynum <= 0) {
            ThreadUtils.runOnMain(this::showRetry);
            return;
        }
        process = 7;
        ThreadUtils.scheduleNow(new CloudParseTask(this, bean));
    }

    void cloudGetMovieUrl(String html, final MovieTVSeriesDetailResponse.MovieTVSeriesDetailBean2 bean) {
        if (!TextUtils.equals(playingTtId, bean.id)) {
            return;
        }
        process = 8;
        ApiClient.linkMflxResourceContent(html, 2, new ResultCallback() {
            @Override
            public void onFailure(int code, String msg) {
                trynum--;
                cloudParsing(bean);
            }

            @Override
            public void onSuccess(int code, String result) {
                ShareLinkResponse response = JsonUtils.parseObject(result, ShareLinkResponse.class);
                if (response == null || response.data == null || TextUtils.isEmpty(response.data.v_link)) {
                    trynum--;
                    cloudParsing(bean);
                } else if (TextUtils.equals(playingTtId, bean.id)) {
                    playUrlType = 6;
                    initPlayer(response.data.v_link, bean.id);
                }
            }
        });
    }

    void playMovie(String url720, String url360, String url1080, String url720Alt, String url360Alt, String url1080Alt) {
        playUrlType = 4;
        playMovie(url720, url360, url1080, url720Alt, url360Alt, url1080Alt, "", "", "", playingTtId);
    }

    // ------------------------------ 界面 ------------------------------

    private void showLoading() {
        control_progress_bar.setVisibility(View.VISIBLE);
        btn_retry.setVisibility(View.GONE);
    }

    private void showRetry() {
        control_progress_bar.setVisibility(View.GONE);
        btn_retry.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
            if (!isTvSeries && !isTtSeries && playingId != null) {
                //离开时记下电影的观看进度
                MovieHistory history = new MovieHistory();
                history.movieId = playingId;
                history.title = mtitle;
                history.playProgress = (int) player.getCurrentPosition();
                history.totalPlayProgress = Math.max(0, player.getDuration());
                if (movieDetail != null) {
                    history.postUrl = movieDetail.data.cover;
                    history.rate = movieDetail.data.rate;
                }
                MovieDownloadManager.getInstance().saveHistory(history);
            } else if (isTvSeries && playingId != null) {
                //离开时记下剧集这一集的观看进度
                MovieTvHistory history = new MovieTvHistory();
                history.movieId = movie_id;
                history.title = mtitle;
                history.postUrl = ttDetail.data.cover;
                history.rate = ttDetail.data.rate;
                history.videofrom = 2;
                history.listId = movieTVSeriesMyflixerDetailEPSBeanNew3.id + "";
                history.eps_cnts = playingSeason.season_id;
                history.sName = playingSeason.title;
                history.eName = "Eps " + movieTVSeriesMyflixerDetailEPSBeanNew3.eps_num;
                history.playProgress = (int) player.getCurrentPosition();
                history.totalPlayProgress = Math.max(0, player.getDuration());
                DataManager.getInstance().saveHistory(history);
            }
        }
    }

    @Override
    protected void onDestroy() {
        localParsingIsOpen = false;
        if (movieAnalysisUtils2 != null) {
            movieAnalysisUtils2.cancel();
            movieAnalysisUtils2 = null;
        }
        if (tvSeriesAnalysisUtils != null) {
            tvSeriesAnalysisUtils.stop();
        }
        if (episodeSubscription != null) {
            episodeSubscription.unsubscribe();
        }
        if (player != null) {
            player.removeListener(this);
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
