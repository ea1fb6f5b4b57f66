/*
 * Manages the local download queue for movies and the favorite, follow, watched, trailer, search
 * and play-history tables in the LiteOrm database. A download is queued as a row with type 1, then
 * notifyDownloadChanged posts to the handler, which starts the first waiting row once the idle and
 * retryCount gates allow. The start path signs a detail request, caches the parsed detail in
 * movieDetails and picks a play URL. That URL is probed and handed to DownloadManagerHolder, or a
 * chain of fallbacks ends in markError. markError flags the row and posts again so the next
 * waiting row can start.
 */
package com.sy.syfoo.downservice.movieservice;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.media.cache.CacheConfig;
import com.media.cache.CacheProxy;
import com.media.cache.CacheProxy.CacheConfigBuilder;
import com.media.cache.utils.CacheUtil;
import com.sy.syfoo.base.App;
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.ads.RewardedAdManager;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.json.ToastUtils;
import com.sy.syfoo.data.bean.DownMovieBean;
import com.sy.syfoo.data.bean.DownTvBean;
import com.sy.syfoo.data.bean.SearchHistory;
import com.sy.syfoo.data.bean.MovieDetailResponse;
import com.sy.syfoo.data.bean.MovieFavorite;
import com.sy.syfoo.data.bean.MovieHistory;
import com.sy.syfoo.data.bean.MovieSubscribeItem;
import com.sy.syfoo.data.bean.MovieTopicItem;
import com.sy.syfoo.data.bean.MovieTrailer;
import com.sy.syfoo.data.db.LiteOrmHelper;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppStorage;
import com.sy.syfoo.util.DownloadManagerHolder;
import com.sy.syfoo.util.DownloadNotifyUtil;
import com.sy.syfoo.util.DownloadTaskManager;
import com.sy.syfoo.util.LanguageUtils;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.MainHandler;
import com.sy.syfoo.util.MediaFileUtils;
import com.sy.syfoo.util.PrefUtil;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.RxBus;
import com.sy.syfoo.util.StringFormatter;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reached through getInstance; the idle flag, retryCount and detail cache are per-instance state
 * shared by every caller of that single object.
 */
public class MovieDownloadManager {
    private final int initialState = 0x1;
    /**
     * Parsed detail responses keyed by movie id, written from the network callback in
     * reportPlayStart and read by resolvePlayUrl and fallbackParse for the same movie.
     */
    private final Map<String, MovieDetailResponse> movieDetails = Collections.synchronizedMap(new HashMap<String, MovieDetailResponse>());
    private LiteOrm liteOrm;
    private String pattern720p;
    private String pattern360p;
    private String pattern1080p;
    private Context context = AppContextHolder.getContext();

    /**
     * Second start gate beside idle: startDownload lets a start through only while this is 1 and
     * then raises it to 2, and notifyDownloadChanged or refreshStatus put it back to 1.
     */
    public int retryCount = 1;
    /**
     * Built with the no-argument Handler constructor, so messages run on the Looper of the thread
     * that creates this manager; what 0 starts the next waiting row, and what 2 starts a given row
     * without the gates.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message message) {
            switch (message.what) {
                case 0: {
                    // Starts only the first row with type 1 in query order; startDownload may
                    // still refuse it if idle is false or retryCount is above 1.
                    ArrayList<DownMovieBean> movies = (ArrayList<DownMovieBean>) LiteOrmHelper.getInstance()
                            .query(DownMovieBean.class);
                    for (int i = 0; i < movies.size(); i++) {
                        DownMovieBean movie = movies.get(i);
                        if (movie.type == 1) {
                            startDownload(movie);
                            break;
                        }
                    }
                }
                break;
                case 1: {
                    if (context == null) {
                        return;
                    }
                    String movie_id = (String) message.obj;
                    break;
                }
                case 2: {
                    // Sent by queueDownload, which has already saved the row as waiting before
                    // this runs.
                    DownMovieBean bean = (DownMovieBean) message.obj;
                    startDownloadUnchecked(bean);
                    break;
                }
            }

        }
    };
    /**
     * False from the moment startDownload accepts a row until markError, a successful probe in
     * playUrl or resetPendingToWaiting sets it back, so only one row resolves a URL at a time.
     */
    private boolean idle = true;

    public MovieDownloadManager() {
        //数据库初始化
        liteOrm = LiteOrmHelper.getInstance();
        pattern720p = "\"Picasaweb 720p\",\"u\":\"(.{30,1000}?)\"";
        pattern360p = "\"Picasaweb 360p\",\"u\":\"(.{30,1000}?)\"";
        pattern1080p = "\"Picasaweb 1080p\",\"u\":\"(.{30,1000}?)\"";
    }

    /**
     * Needs reportPlayStart to have cached the detail and reset playingType to 0 first. It picks
     * the source in this order: the mflx_vid URL (playingType 1, with cflink kept as the
     * fallback), then cflink (playingType 5), then fallbackParse.
     */
    private void resolvePlayUrl(final DownMovieBean movie) {
        MovieDetailResponse movieDetail = movieDetails.get(movie.getMovie_id());
        MovieDetailResponse movieHomeBean = movieDetail;
        // Covers a response that failed to parse, since the cache stores whatever JsonUtils
        // returned.
        if (movieHomeBean == null) {
            markError(movie, "movieHomeBean=null");
            return;
        }
        final MovieDetailResponse.MovieDetailBean1 data = movieHomeBean.data;
        if (data == null) {
            markError(movie, "movieHomeBean=null");
            return;
        }
        final String playingUrl = data.mflx_vid;
        // Any other value means the row was not reset by reportPlayStart, and it is flagged as an
        // error instead of being resolved again.
        if (movie.playingType == 0) {
            if (!TextUtils.isEmpty(playingUrl)) {
                movie.playingType = 1;
                // Records the chosen direct URL on the row and marks it as the current play URL
                // kind 1.
                movie.isPlayv_myflxt = playingUrl;
                movie.isPlayNowUrlType = 1;
                playUrl(playingUrl, movie, movieDetail.data.cflink);
                return;
            }
            if (!TextUtils.isEmpty(movieDetail.data.cflink)) {
                movie.playingType = 5;
                playUrl(movieDetail.data.cflink, movie, "");
                return;
            }
            // 直接webview解析
            fallbackParse(movie, movieDetail.data.cflink);
        } else {
            markError(movie, "playingType=null");
        }
    }

    /**
     * Used when no direct URL is left, both from resolvePlayUrl and after a failed probe of type 1
     * or 5. It sets playingType 4 and extracts a link from the mflx_url page in a WebView, falling
     * back to fallbackUrl as type 5 when there is no page URL. When both are empty the row ends in
     * markError.
     */
    private void fallbackParse(final DownMovieBean movie, final String fallbackUrl) {
        movie.playingType = 4;
        // Relies on the cached detail and its data being non-null, which resolvePlayUrl checks
        // before any path that reaches here.
        final MovieDetailResponse detail = movieDetails.get(movie.getMovie_id());
        if (TextUtils.isEmpty(detail.data.mflx_url)) {
            if (!TextUtils.isEmpty(fallbackUrl)) {
                movie.playingType = 5;
                playUrl(fallbackUrl, movie, "");
            } else {
                markError(movie, "mUtils_no_url");
            }
            return;
        }
        // The WebView is created with the stored application context; VideoSourceWebFetcher
        // reports the extracted link or a failure reason through the callback.
        WebView webView = new WebView(context);
        VideoSourceWebFetcher.getInstance().startFetch(
                webView, movie.getMovie_id(), detail.data.mflx_rq,
                detail.data.mflx_url, detail.data.source,
                new VideoSourceWebFetcher.VideoLinkCallback() {
                    @Override
                    public void onVideoLink(String url, int type) {
                        // The probe now runs with playingType 4, so another failure goes straight
                        // to markError in playUrl.onFailure.
                        playUrl(url, movie, fallbackUrl);
                    }

                    @Override
                    public void onFailed(String reason) {
                        markError(movie, reason);
                    }
                });
    }

    /**
     * Posts the bare movie id on the default EventBus so subscribers can refresh that one row.
     */
    private void postMovieChanged(String movieId) {
        EventBus.getDefault().post(movieId);
    }

    /**
     * Ends a failed attempt: it reopens the idle gate, reports the reason with the current
     * playingType, and sets type 5 and the reason on the first stored row with the same movie id.
     * Then notifyDownloadChanged lets the next waiting row start.
     */
    private void markError(DownMovieBean movie, String error_Analytical_Info) {
        idle = true;
        ReportHelper.report(movie.getMovie_id(), movie.title, "mp4", "1", error_Analytical_Info,
                movie.playingType, 11, "", "", "", "");
        DataBase db = LiteOrmHelper.getInstance();
        List<DownMovieBean> movies = (List<DownMovieBean>) db.query(DownMovieBean.class);
        // The row is looked up again rather than saving the passed object, so only the type and
        // error fields of the stored copy change.
        for (int i = 0; i < movies.size(); i++) {
            DownMovieBean db_movie = movies.get(i);
            if (db_movie != null && db_movie.getMovie_id() != null
                    && db_movie.getMovie_id().equals(movie.getMovie_id())) {
                db_movie.type = 5;
                db_movie.error_Analytical_Info = error_Analytical_Info;
                db.update(db_movie, ConflictAlgorithm.Replace); //插入或者更新
                break;
            }
        }
        notifyDownloadChanged();
        postMovieChanged(movie.getMovie_id());
    }

    /**
     * Gated start used by the handler: it returns without action for a null row or id, while
     * another row is resolving, or when retryCount is already above 1. On success it marks the row
     * type 2, saves it, notifies listeners and begins signing.
     */
    private void startDownload(DownMovieBean movie) {
        if (movie == null || movie.getMovie_id() == null || !idle) {
            return;
        }
        idle = false;
        // idle was already cleared just above, so this branch sets it back before leaving so the
        // refused start does not block later ones.
        if (retryCount > 1) {
            idle = true;
            return;
        } else {
            retryCount += 1;
        }
        movie.type = 2;
        LiteOrmHelper.getInstance().update(movie, ConflictAlgorithm.Replace); //插入或者更新
        postMovieChanged(movie.getMovie_id());
        requestSignedUrl(movie);
    }

    /**
     * Same as startDownload but skips both gates, so a row queued with queueDownload starts even
     * while another is resolving.
     */
    private void startDownloadUnchecked(DownMovieBean movie) {
        if (movie == null || movie.getMovie_id() == null) return;
        movie.type = 2;
        LiteOrmHelper.getInstance().update(movie, ConflictAlgorithm.Replace);
        postMovieChanged(movie.getMovie_id());
        requestSignedUrl(movie);
    }

    /**
     * Fetches url as a probe before downloading. On success it reopens idle and passes the URL to
     * DownloadManagerHolder, as m3u8 when the URL contains ".m3u8" and as mp4 otherwise. On
     * failure it falls back by playingType: 1 with a fallback URL tries that URL as type 5, 1 or 5
     * goes to fallbackParse, and anything else is final.
     */
    private void playUrl(final String url, final DownMovieBean movie, final String fallbackUrl) {
        ApiClient.fetchOnMainThread(url, new ResultCallback() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                idle = true;
                if (url.contains(".m3u8")) {
                    // Reports playingType 1 as source 1 and every other source as 2.
                    ReportHelper.report(movie.getMovie_id(), movie.title, "m3u8", "1",
                            "success", movie.playingType == 1 ? 1 : 2, 11, "", "", "", "");
                    DownloadManagerHolder.getInstance(AppContextHolder.getContext()).downloadMovie(
                            AppContextHolder.getContext(), movie.fileName, movie.getMovie_id(), "m3u8",
                            url);
                } else {
                    ReportHelper.report(movie.getMovie_id(), movie.title, "mp4", "1",
                            "success", movie.playingType == 1 ? 1 : 2, 11, "", "", "", "");
                    DownloadManagerHolder.getInstance(AppContextHolder.getContext()).downloadMovie(
                            AppContextHolder.getContext(), movie.fileName, movie.getMovie_id(), "mp4",
                            url);
                }
            }

            @Override
            public void onFailure(int statusCode, String stringResponse) {
                // Example trace: a type 1 URL fails with cflink set, so cflink is tried as type 5.
                // If that fails, fallbackParse runs as type 4. If the extracted link then fails,
                // this branch chain reaches markError.
                if (movie.playingType == 1
                        && !TextUtils.isEmpty(fallbackUrl)) {
                    movie.playingType = 5;
                    playUrl(fallbackUrl, movie, "");
                } else if (movie.playingType == 1
                        || movie.playingType == 5) {
                    fallbackParse(movie, "");
                } else {
                    markError(movie, stringResponse);
                }
            }

        });
    }

    /**
     * Signs the detail request by passing the app language joined with the epoch time in seconds
     * to a script function run by MediaFileUtils. For language "en" at second 1000 the single
     * argument is "en1000", and the same seconds value is sent along with the result.
     */
    private void requestSignedUrl(final DownMovieBean movie) {
        String sysLan = LanguageUtils.getLanguage(App.getInstance());
        long time = System.currentTimeMillis() / 1000;
        Object[] objects = {sysLan + time};
        String signed = MediaFileUtils.callJavaScriptFunction(context,
                MediaFileUtils.mediaUrl, MediaFileUtils.mediaPath,
                objects);
        reportPlayStart(movie, time + "", signed);
    }

    /**
     * Lazy singleton with a double check inside a block synchronized on the DownloadTaskManager
     * class object.
     */
    public static MovieDownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new MovieDownloadManager();
                }
            }
        }
        return instance;
    }

    private static MovieDownloadManager instance;

    /**
     * Resetting playingType to 0 here is what lets resolvePlayUrl accept a row that failed in an
     * earlier attempt with another source type.
     */
    private void reportPlayStart(final DownMovieBean movie, String time, String signed) {
        movie.playingType = 0;
        ApiClient.getMovieDetailPageSigned(movie.getMovie_id(),
                "PlayerActivity_release", time + "",
                signed, new ResultCallback() {

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        markError(movie, responseString);
                        System.out.println("");
                    }

                    @Override
                    public void onSuccess(int statusCode, String responseBody) {
                        // The cache entry is overwritten on every attempt, so resolvePlayUrl
                        // always sees the latest response for this movie.
                        movieDetails.put(movie.getMovie_id(), JsonUtils.fromJson(responseBody, MovieDetailResponse.class));
                        AdConfig.getInstance().getTab9();
                        resolvePlayUrl(movie);
                    }

                });
    }

    /**
     * Sum of the row counts of the favorite, download, trailer and followed tables.
     */
    public int getTotalCount() {
        DataBase db = LiteOrmHelper.getInstance();
        ArrayList<MovieFavorite> favoriteMovies = (ArrayList<MovieFavorite>) db
                .query(MovieFavorite.class);
        ArrayList<DownMovieBean> downloadMovies = (ArrayList<DownMovieBean>) db
                .query(DownMovieBean.class);
        ArrayList<MovieTrailer> movieTrailers = (ArrayList<MovieTrailer>) db
                .query(MovieTrailer.class);
        ArrayList<MovieSubscribeItem> followMovies = (ArrayList<MovieSubscribeItem>) db
                .query(MovieSubscribeItem.class);
        return favoriteMovies.size() + downloadMovies.size() + movieTrailers.size()
                + followMovies.size();
    }

    /**
     * Returns the first row whose movie_id equals movieId, or null when none match.
     */
    public DownMovieBean findDownloadByMovieId(String movieId) {
        List<DownMovieBean> downList = LiteOrmHelper.getInstance().query(
                QueryBuilder.create(DownMovieBean.class)
                        .whereIn("movie_id", movieId));
        if (downList == null || downList.size() <= 0) {
            return null;
        }
        return downList.get(0);
    }

    public MovieHistory findHistoryByMovieId(String movieId) {
        ArrayList<MovieHistory> movies = (ArrayList<MovieHistory>) LiteOrmHelper
                .getInstance()
                .query(QueryBuilder.create(MovieHistory.class)
                        .whereIn("movie_id", movieId));
        if (movies != null && movies.size() > 0) {
            return movies.get(0);
        }
        return null;
    }

    public ArrayList<MovieTrailer> getFavoriteTvList() {
        return (ArrayList<MovieTrailer>) LiteOrmHelper.getInstance().query(MovieTrailer.class);
    }

    public List<SearchHistory> getSearchHistory() {
        return LiteOrmHelper.getInstance().query(SearchHistory.class);
    }

    /**
     * Returns group 1 of the last match, not the first, or an empty string when the pattern is
     * null or empty or nothing matches. For example, "a(\\d)" over "a1 a2" yields "2"; a pattern
     * with no group throws from group(1).
     */
    public String matchFirstGroup(String pattern, String input) {
        String str = "";
        if (pattern == null || pattern.isEmpty()) {
            return str;
        }
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(input);
        while (m.find()) {
            MatchResult mr = m.toMatchResult();
            str = mr.group(1);
            System.out.println("");
        }
        return str;
    }

    public ArrayList<MovieSubscribeItem> getFollowedMovies() {
        return (ArrayList<MovieSubscribeItem>) LiteOrmHelper.getInstance().query(
                MovieSubscribeItem.class);
    }

    public ArrayList<MovieTopicItem> getWatchedMovies() {
        return (ArrayList<MovieTopicItem>) LiteOrmHelper.getInstance().query(
                MovieTopicItem.class);
    }

    /**
     * Sets the library save path and builds the cache root from the movie directory when type is 1
     * and the TV directory otherwise, creating it if missing. Timeouts are 30, 30 and 60 seconds,
     * there are 3 concurrent connections, redirects are off and connect retry is on.
     */
    public void initCache(String savePath, int type) {
        CacheUtil.setSavePath(savePath);
        String savePath_cache = "";
        if (type == 1) {
            savePath_cache = AppStorage.getAppMovieDir(AppContextHolder
                    .getContext());
        } else {
            savePath_cache = AppStorage.getAppTvDir(AppContextHolder
                    .getContext());
        }
        File saveDir = new File(savePath_cache);
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        CacheConfig config = new CacheConfigBuilder(AppContextHolder
                .getContext()).setCacheRoot(saveDir)
                .setUrlRedirect(false)
                .setTimeOut(30000, 30000, 60 * 1000)
                .setConcurrentCount(3).setConnectRetry(true)
                .build();
        CacheProxy.getInstance().init(config);
    }

    /**
     * Returns true as soon as any row has type 3, and false when there are none or the table is
     * empty.
     */
    public boolean hasPausedTask() {
        ArrayList<DownMovieBean> downMovies = (ArrayList<DownMovieBean>) LiteOrmHelper
                .getInstance().query(DownMovieBean.class);
        if (downMovies != null && downMovies.size() > 0) {
            for (int i = 0; i < downMovies.size(); i++) {
                DownMovieBean downMovie = downMovies.get(i);
                if (downMovie.type == 3) {
                    return !(downMovie.type == 6);
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * True when any row has a type other than 6, so saved rows added by addSavedDownload never
     * count as unfinished.
     */
    public boolean hasUnfinishedTask() {
        ArrayList<DownMovieBean> downMovies = (ArrayList<DownMovieBean>) liteOrm
                .query(DownMovieBean.class);
        if (downMovies != null && downMovies.size() > 0) {
            for (int i = 0; i < downMovies.size(); i++) {
                if (downMovies.get(i).type != 6) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    public boolean isCollected(String movieId) {
        ArrayList<MovieFavorite> movieFavorites = (ArrayList<MovieFavorite>) LiteOrmHelper
                .getInstance().query(QueryBuilder.create(MovieFavorite.class)
                        .whereIn("movie_id", movieId));
        return movieFavorites != null && movieFavorites.size() > 0;
    }

    public boolean isFollowed(String movieId) {
        ArrayList<MovieSubscribeItem> follows = (ArrayList<MovieSubscribeItem>) LiteOrmHelper
                .getInstance().query(
                        QueryBuilder.create(MovieSubscribeItem.class)
                                .whereIn("movie_id", movieId));
        return follows != null && follows.size() > 0;
    }

    public boolean isFavoriteTv(String movieId) {
        return isCollected(movieId);
    }

    public boolean isWatched(String movieId) {
        ArrayList<MovieTopicItem> watched = (ArrayList<MovieTopicItem>) LiteOrmHelper
                .getInstance().query(QueryBuilder.create(MovieTopicItem.class)
                        .whereIn("movie_id", movieId));
        return watched != null && watched.size() > 0;
    }

    /**
     * Deletes every download row with that movie id, not just the first.
     */
    public void removeDownload(FileMovieInfo mFileMovieInfo) {
        DataBase db = LiteOrmHelper.getInstance();
        db.delete(db.query(QueryBuilder.create(DownMovieBean.class)
                .whereIn("movie_id", mFileMovieInfo.movieId)));
    }

    /**
     * Adding prepends the new favorite to all stored ones and writes the whole list back with
     * Replace. Removing deletes the first matching row; get(0) cannot fail there because
     * isCollected just found at least one.
     */
    public void toggleCollect(MovieFavorite movieFavorite) {
        DataBase db = LiteOrmHelper.getInstance();
        System.out.println("");
        boolean liked = isCollected(movieFavorite.movieId);
        if (!liked) {
            movieFavorite.savedate = new Date();
            List<MovieFavorite> movieFavorites = db.query(MovieFavorite.class);
            // An empty query result is swapped for a new ArrayList so the add(0, …) below has a
            // list to go into.
            if (movieFavorites.isEmpty()) {
                movieFavorites = new ArrayList<>();
            }
            movieFavorites.add(0, movieFavorite);
            db.insert(movieFavorites, ConflictAlgorithm.Replace); // 插入或者更新
            ToastUtils.show(LocaleTextManager.getInstance().getString(762));

        } else {
            db.delete(db
                    .query(QueryBuilder.create(MovieFavorite.class)
                            .whereIn("movie_id",
                                    movieFavorite.movieId))
                    .get(0));
        }
    }

    /**
     * Keeps the stored progress when the new record has 0, so reopening an item without a position
     * keeps where it was. The record then goes to the front of the history list, which is written
     * back with Replace.
     */
    public void saveHistory(MovieHistory movieHistory) {
        DataBase db = LiteOrmHelper.getInstance();
        movieHistory.savedate = new Date();
        MovieHistory movieHistory_db = findHistoryByMovieId(movieHistory.movieId);
        if (movieHistory_db != null && movieHistory.playProgress == 0) {
            movieHistory.playProgress = movieHistory_db.playProgress;
        }
        List<MovieHistory> movieHistories = getPlayHistory();
        // Drops older entries for the same movie from the list so it appears only once, at the
        // front.
        movieHistories.removeIf(h -> TextUtils.equals(h.movieId, movieHistory.movieId));
        // Caps the list at 1000: with 1000 entries the last one is removed and the new one
        // prepended, leaving 1000.
        if (movieHistories.size() >= 1000) {
            movieHistories.remove(movieHistories.size() - 1);
            movieHistories.add(0, movieHistory);
        } else {
            movieHistories.add(0, movieHistory);
        }
        db.insert(movieHistories, ConflictAlgorithm.Replace); // 插入或者更新
    }

    /**
     * Works like toggleCollect on the followed table. It also subscribes or unsubscribes
     * notifications for the movie id passed through DataManager.removeExtension.
     */
    public void toggleFollow(MovieSubscribeItem subscribe
    ) {
        DataBase db = LiteOrmHelper.getInstance();
        System.out.println("");
        boolean followed = isFollowed(subscribe.movieId);
        if (!followed) {
            subscribe.savedate = new Date();
            List<MovieSubscribeItem> follows = db.query(MovieSubscribeItem.class);
            if (follows.isEmpty()) {
                follows = new ArrayList<>();
            }
            follows.add(0, subscribe);
            db.insert(follows, ConflictAlgorithm.Replace); // 插入或者更新
            ToastUtils.show(LocaleTextManager.getInstance().getString(762));
            DownloadNotifyUtil.subscribe(DataManager.getInstance().removeExtension(subscribe.movieId));

        } else {
            DownloadNotifyUtil.unsubscribe(DataManager.getInstance().removeExtension(subscribe.movieId));
            db.delete(db
                    .query(QueryBuilder.create(MovieSubscribeItem.class)
                            .whereIn("movie_id",
                                    subscribe.movieId))
                    .get(0));
        }
    }

    /**
     * Works like toggleCollect on the watched-topic table; removal deletes the first matching row.
     */
    public void toggleWatched(MovieTopicItem movieTopic) {
        DataBase db = LiteOrmHelper.getInstance();
        System.out.println("");
        boolean watched = isWatched(movieTopic.movieId);
        if (!watched) {
            movieTopic.savedate = new Date();
            List<MovieTopicItem> items = db.query(MovieTopicItem.class);
            if (items.isEmpty()) {
                items = new ArrayList<>();
            }
            items.add(0, movieTopic);
            db.insert(items, ConflictAlgorithm.Replace); // 插入或者更新
            ToastUtils.show(LocaleTextManager.getInstance().getString(762));

        } else {
            db.delete(db.query(QueryBuilder.create(MovieTopicItem.class).whereIn("movie_id", movieTopic.movieId)).get(0));
        }
    }

    /**
     * Copies the trailer's id, list id, title, poster, path, episode count and source into a new
     * favorite, then toggles it.
     */
    public void toggleFavoriteTv(MovieTrailer movieTrailer) {
        // 列表上的收藏图标与播放页的收藏记在同一张收藏表，收藏页才能列出
        MovieFavorite movieFavorite = new MovieFavorite();
        movieFavorite.movieId = movieTrailer.movieId;
        movieFavorite.listId = movieTrailer.listId;
        movieFavorite.title = movieTrailer.title;
        movieFavorite.postUrl = movieTrailer.postUrl;
        movieFavorite.path = movieTrailer.path;
        movieFavorite.eps_cnts = movieTrailer.eps_cnts;
        movieFavorite.videofrom = movieTrailer.videofrom;
        toggleCollect(movieFavorite);
    }

    public void notifyDownloadChanged() {
        // Reset before posting so the start triggered by this message is not refused by the
        // retryCount gate.
        retryCount = 1;
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    /**
     * Saves the row as waiting and starts it through the handler's what 2 path, which skips the
     * idle and retryCount gates.
     */
    public void queueDownload(DownMovieBean entity) {
        entity.type = 1;
        LiteOrmHelper.getInstance().update(entity,
                ConflictAlgorithm.Replace); // 插入或者更新
        Message msg = new Message();
        msg.what = 2;
        msg.obj = entity;
        handler.sendMessage(msg);

    }

    /**
     * A status of 300 pauses and any other value resumes. Downloading rows, saved rows and rows
     * with downStatus 8 are skipped. Waiting rows become 7 on pause, and 7 rows go back to 1 on
     * resume, each saved at once. Error rows with type 5 are left alone. Every other row becomes
     * type 3 and takes the status, and all rows are then written in one batch.
     */
    public void updateAllStatus(int status) {
        List<DownMovieBean> lists = LiteOrmHelper.getInstance().query(
                DownMovieBean.class);
        if (lists != null && lists.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                DownMovieBean bean = lists.get(i);
                if (bean.getDownStatus() == 8
                        || bean.type == 6//保存视频，不处理
                        || bean.type == 2)//正在下载
                {
                    continue;
                } else if (bean.type == 1 || bean.type == 7 || bean.type == 5) {//等待：恢复下载，非等待：暂停下载
                    if (bean.type == 1) {//等待
                        if (300 == status) {//暂停下载
                            bean.type = 7;
                            LiteOrmHelper.getInstance().update(bean, ConflictAlgorithm.Replace);
                        }
                        continue;
                    }
                    if (bean.type == 7) {//非等待
                        if (300 != status) {//恢复下载
                            bean.type = 1;
                            LiteOrmHelper.getInstance().update(bean, ConflictAlgorithm.Replace);
                        }
                    }
                    continue;
                } else {
                    // Example: pausing with 300 turns a row of type 0 and downStatus 1 into type 3
                    // with downStatus 300.
                    bean.setType(3);
                }
                if (300 == status) {
                    bean.setDownStatus(status);
                } else {
                    // On resume a row with downStatus 2 keeps that status, though its type change
                    // to 3 above is still saved by the batch update.
                    if (bean.getDownStatus() == 2) {
                        continue;
                    }
                    bean.setDownStatus(status);
                }
            }
            // The batch also rewrites the 1 and 7 rows saved above, with the values they already
            // hold.
            LiteOrmHelper.getInstance().update(lists);
        }
    }

    /**
     * Resets the start gate only when no row is downloading (type 2) and no unsaved row has
     * downStatus 2, or when the query returns null.
     */
    public void refreshStatus() {
        List<DownMovieBean> downMovies = liteOrm.query(DownMovieBean.class);
        if (downMovies != null) {
            boolean needFree = true;
            for (int i = 0; i < downMovies.size(); i++) {
                if (downMovies.get(i).type == 2) {
                    needFree = false;
                    break;
                }
            }
            boolean noFailed = true;
            for (int i = 0; i < downMovies.size(); i++) {
                DownMovieBean downMovie = downMovies.get(i);
                if (downMovie.downStatus == 2 && downMovie.type != 6) {
                    noFailed = false;
                    break;
                }
            }
            if (needFree && noFailed && retryCount != 1) {
                retryCount = 1;
            }
        } else {
            retryCount = 1;
        }
    }

    /**
     * Reopens the idle gate and moves every downloading row back to waiting so a later
     * notifyDownloadChanged can start them again; it does not post a start by itself.
     */
    public void resetPendingToWaiting() {
        idle = true;
        DataBase db = LiteOrmHelper.getInstance();
        List<DownMovieBean> downMovies = db.query(DownMovieBean.class);
        for (int i = 0; i < downMovies.size(); i++) {
            DownMovieBean downMovie = downMovies.get(i);
            if (downMovie.type == 2) {
                downMovie.type = 1;
            }
        }
        db.update(downMovies, ConflictAlgorithm.Replace);
    }

    /**
     * videoFrom 0 selects the movie table by movie_id, and any other value the TV table by tv_id,
     * with the same movieId as key. Only the first match changes, and the TV row also takes the
     * new name.
     */
    public void updateDownloadStatus(FileMovieInfo mFileMovieInfo) {
        DataBase db = LiteOrmHelper.getInstance();
        if (mFileMovieInfo.videoFrom == 0) {
            List<DownMovieBean> downlist = LiteOrmHelper
                    .getInstance().query(
                            QueryBuilder.create(DownMovieBean.class)
                                    .whereIn("movie_id",
                                            mFileMovieInfo.movieId));
            if (downlist != null && downlist.size() > 0) {
                DownMovieBean bean = downlist.get(0);
                bean.downStatus = mFileMovieInfo.status;
                // An empty or null URL in the report keeps the stored download URL instead of
                // clearing it.
                if (mFileMovieInfo.url != null && !mFileMovieInfo.url.isEmpty()) {
                    bean.downUrl = mFileMovieInfo.url;
                }
                db.update(bean, ConflictAlgorithm.Replace);
            }
        } else {
            List<DownTvBean> downlist = LiteOrmHelper
                    .getInstance()
                    .query(QueryBuilder.create(DownTvBean.class)
                            .whereIn("tv_id", mFileMovieInfo.movieId));
            if (downlist != null && downlist.size() > 0) {
                DownTvBean bean = downlist.get(0);
                bean.downStatus = mFileMovieInfo.status;
                bean.setTitle(mFileMovieInfo.name);
                if (mFileMovieInfo.url != null && !mFileMovieInfo.url.isEmpty()) {
                    bean.downUrl = mFileMovieInfo.url;
                }
                db.update(bean, ConflictAlgorithm.Replace);
            }
        }
    }

    /**
     * Same lookup and update as updateDownloadStatus, also storing the error text on the matched
     * row.
     */
    public void updateDownloadError(FileMovieInfo mFileMovieInfo, String error_Analytical_Info) {
        DataBase db = LiteOrmHelper.getInstance();
        if (mFileMovieInfo.videoFrom == 0) {
            List<DownMovieBean> downlist = LiteOrmHelper
                    .getInstance().query(
                            QueryBuilder.create(DownMovieBean.class)
                                    .whereIn("movie_id",
                                            mFileMovieInfo.movieId));
            if (downlist != null && downlist.size() > 0) {
                DownMovieBean bean = downlist.get(0);
                bean.downStatus = mFileMovieInfo.status;
                bean.error_Analytical_Info = error_Analytical_Info;
                if (mFileMovieInfo.url != null && !mFileMovieInfo.url.isEmpty()) {
                    bean.downUrl = mFileMovieInfo.url;
                }
                db.update(bean, ConflictAlgorithm.Replace);
            }
        } else {
            List<DownTvBean> downlist = LiteOrmHelper
                    .getInstance()
                    .query(QueryBuilder.create(DownTvBean.class).whereIn("tv_id", mFileMovieInfo.movieId));
            if (downlist != null && downlist.size() > 0) {
                DownTvBean bean = downlist.get(0);
                bean.downStatus = mFileMovieInfo.status;
                bean.error_Analytical_Info = error_Analytical_Info;
                bean.setTitle(mFileMovieInfo.name);
                if (mFileMovieInfo.url != null && !mFileMovieInfo.url.isEmpty()) {
                    bean.downUrl = mFileMovieInfo.url;
                }
                db.update(bean, ConflictAlgorithm.Replace);
            }
        }
    }

    /**
     * Splits the titles into new rows and existing rows. An existing row with type 0 is revived as
     * waiting for a batch update; any other existing row is skipped. Writes run on a background
     * thread and each batch then posts DOWN_POINT and a start.
     */
    public void addDownloadTasks(final List<DownMovieBean> title_list, Context context) {

        if (title_list == null || title_list.size() < 1) {
            return;
        }

        final List<DownMovieBean> beans = new ArrayList<>();
        final List<DownMovieBean> restarts = new ArrayList<>();
        final LiteOrm db = LiteOrmHelper.getInstance();
        ArrayList<DownMovieBean> lists = (ArrayList<DownMovieBean>) db
                .query(DownMovieBean.class);
        int addCount = 0;
        if (lists != null && lists.size() > 0) {
            // 过滤相同的视频
            for (int i = 0; i < title_list.size(); i++) {
                DownMovieBean entity = title_list.get(i);
                boolean isInsert = true;
                for (int j = 0; j < lists.size(); j++) {
                    DownMovieBean list = lists.get(j);
                    if (entity != null && entity.getMovie_id() != null
                            && list != null && list.getMovie_id() != null
                            && list.getMovie_id().equals(entity.getMovie_id())) {
                        isInsert = false;
                        // A title matching several stored rows revives each of them that has type
                        // 0.
                        if (list.type == 0) {
                            list.type = 1;
                            restarts.add(list);
                        }
                    }

                }
                if (isInsert) {
                    addCount += 1;
                    entity.type = 1;
                    beans.add(entity);
                }
            }
        } else {
            // 直接插入
            for (int i = 0; i < title_list.size(); i++) {
                DownMovieBean entity = title_list.get(i);
                entity.type = 1;
                beans.add(entity);
            }
            addCount = beans.size();
        }
        if (beans.size() > 0) {
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    db.insert(beans);
                    RxBus.getInstance().post("DOWN_POINT");
                    notifyDownloadChanged();
                }
            });
        }
        if (restarts.size() > 0) {
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    db.update(restarts);
                    RxBus.getInstance().post("DOWN_POINT");
                    notifyDownloadChanged();
                }
            });
        }
        String toast = LocaleTextManager.getInstance().getString(323);
        // Fills the localized template with the added count and the skipped count; 5 titles with 2
        // already stored give 3 and 2.
        final String text = StringFormatter.format(toast, addCount, title_list.size() - addCount);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(AppContextHolder.getContext(), text);
            }
        });
    }

    /**
     * Matches an existing row by both movie id and videofrom. A stored row with type 0 is revived
     * and true returned; a stored row of any other type shows a message and returns false.
     * Otherwise the entry is inserted as waiting, the red-dot flag set and a start posted.
     */
    public boolean addDownload(DownMovieBean entity, Context context) {
        // The rewarded ad preload is posted to the main thread before validation, so it happens
        // even when the entry is rejected.
        if (AdConfig.getInstance().isVideoShown()) {
            MainHandler.get(context).post(new Runnable() {
                @Override
                public void run() {
                    RewardedAdManager.getInstance().preloadRewarded();
                }
            });
        }
        if (entity == null || entity.getMovie_id() == null
                || entity.getMovie_id().length() < 1) {
            return false;
        }

        // Removes backslash, slash, colon, asterisk, question mark, double quote, dollar, angle
        // brackets, pipe, hash and percent, so "A:B?" becomes "AB".
        String illegal = "[\\\\/:\\*\\?\\\"\\$<>\\|\\#\\%]";
        Pattern p = Pattern.compile(illegal);
        String title = p.matcher(entity.getTitle()).replaceAll("");
        entity.setTitle(title);
        String fileName = p.matcher(entity.getFileName()).replaceAll("");
        entity.setFileName(fileName);

        // Stamps the add time in milliseconds in spare1.
        entity.setSpare1(System.currentTimeMillis());

        ReportHelper.report(entity.getMovie_id(), entity.title, "mp4", "1",
                "addMData", 0, 11, "", "", "", "");
        List<DownMovieBean> lists = liteOrm.query(DownMovieBean.class);
        if (lists != null && lists.size() > 0) {
            // 先判断数据库是否存在该项
            for (int j = 0; j < lists.size(); j++) {
                DownMovieBean list = lists.get(j);
                if (list != null && list.getMovie_id() != null
                        && list.getMovie_id().equals(entity.getMovie_id()) && list.videofrom == entity.videofrom) {
                    if (list.type == 0) {
                        list.type = 1;
                        liteOrm.update(list, ConflictAlgorithm.Replace);
                        notifyDownloadChanged();
                        ToastUtils.showToast(AppContextHolder.getContext(), LocaleTextManager.getInstance().getString(126));
                        RxBus.getInstance().post("DOWN_POINT");
                        return true;
                    } else {
                        ToastUtils.showToast(AppContextHolder.getContext(), LocaleTextManager.getInstance().getString(70));
                        return false;
                    }
                }

            }

            entity.type = 1;
            liteOrm.insert(entity, ConflictAlgorithm.Replace);
            ToastUtils.showToast(AppContextHolder.getContext(), LocaleTextManager.getInstance().getString(126));
            notifyDownloadChanged();
            PrefUtil.putBoolean(context, "TV_DOWN_SAVE_RED_DOT", true);// 设置红点
            RxBus.getInstance().post("DOWN_POINT");
            return true;
        } else {
            entity.type = 1;
            liteOrm.insert(entity, ConflictAlgorithm.Replace);
            ToastUtils.showToast(AppContextHolder.getContext(), LocaleTextManager.getInstance().getString(126));
            notifyDownloadChanged();
            PrefUtil.putBoolean(context, "TV_DOWN_SAVE_RED_DOT", true);// 设置红点
            RxBus.getInstance().post("DOWN_POINT");
            return true;
        }
    }

    /**
     * Stores an already-saved video as type 6. The handler starts only type 1 rows, so this row is
     * never scheduled for download. Only movie id is compared, so any existing row with that id
     * makes it return false.
     */
    public boolean addSavedDownload(DownMovieBean entity, Context context) {
        boolean addOk = false;
        if (entity == null || entity.getMovie_id() == null
                || entity.getMovie_id().length() < 1) {
            return false;
        }

        entity.setSpare1(System.currentTimeMillis());

        String illegal = "[\\\\/:\\*\\?\\\"\\$<>\\|\\#\\%]";
        Pattern p = Pattern.compile(illegal);
        String title = p.matcher(entity.getTitle()).replaceAll("");
        entity.setTitle(title);
        String fileName = p.matcher(entity.getFileName()).replaceAll("");
        entity.setFileName(fileName);

        List<DownMovieBean> lists = liteOrm.query(QueryBuilder.create(
                DownMovieBean.class).whereIn("movie_id", entity.getMovie_id()));
        if (lists != null && lists.size() > 0) {
            addOk = false;
        } else {
            entity.type = 6;
            liteOrm.insert(entity, ConflictAlgorithm.Replace);
            addOk = true;
        }

        return addOk;

    }

    /**
     * True when the insert reports at least one affected row.
     */
    public boolean addSearchHistory(String item) {
        SearchHistory genre = new SearchHistory();
        genre.setText(item);
        return LiteOrmHelper.getInstance().insert(genre, ConflictAlgorithm.Replace) > 0;
    }

    /**
     * True only when rows were actually deleted, so clearing an empty table returns false.
     */
    public boolean clearSearchHistory() {
        return LiteOrmHelper.getInstance().deleteAll(SearchHistory.class) > 0;
    }

    public void deleteHistory(List<MovieHistory> list) {
        LiteOrmHelper.getInstance().delete(list);
    }

    public boolean deleteSearchHistory(SearchHistory item) {
        return LiteOrmHelper.getInstance().delete(item) > 0;
    }

    /**
     * Returns every download row of all types, including saved type 6 entries.
     */
    public List<DownMovieBean> getAllDownloads() {
        return LiteOrmHelper.getInstance().query(DownMovieBean.class);
    }

    public ArrayList<MovieFavorite> getCollectedMovies() {
        return (ArrayList<MovieFavorite>) LiteOrmHelper.getInstance().query(MovieFavorite.class);
    }

    public ArrayList<MovieHistory> getPlayHistory() {
        return  (ArrayList<MovieHistory>) LiteOrmHelper.getInstance().query(MovieHistory.class);
    }
}
