/*
 * Queues TV episode downloads as DownTvBean rows in a local LiteOrm database and runs them one at
 * a time. saveTask, saveTasks and addEpisodes store rows with type 1 (waiting), then resetCounter
 * posts message 0 to a main-looper handler that calls startDownload for the first waiting row.
 * startDownload checks the shared idle flag and activeCount against maxTasks, marks the row type
 * 2, and signAndRequest starts a chain of asynchronous lookups (fetchShareDetail,
 * resolveSourceAndPlay, fetchAndPlay). The chain ends either in playUrl handing a URL to the
 * download manager or in handleError storing type 5 and posting message 0 again. The class also
 * stores favorites and watch history, and splits ids joined with "@@TV", "@@" and "&&".
 */
package com.sy.syfoo.downservice.movieservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.sy.syfoo.base.App;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.ads.RewardedAdManager;
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.json.ToastUtils;
import com.sy.syfoo.data.bean.DownMovieBean;
import com.sy.syfoo.data.bean.DownTvBean;
import com.sy.syfoo.data.bean.MovieDetailResponse2;
import com.sy.syfoo.data.bean.MovieFavorite;
import com.sy.syfoo.data.bean.MovieTVSeriesDetailResponse;
import com.sy.syfoo.data.bean.MovieTvHistory;
import com.sy.syfoo.data.bean.VideoSourceResponse;
import com.sy.syfoo.data.db.LiteOrmHelper;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppStorage;
import com.sy.syfoo.util.DownloadManagerHolder;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Methods read and write instance fields from network callbacks and from the main-thread handler,
 * so idle, activeCount, myflixerUrl and source are state shared by every download in progress.
 */
public class DataManager {
    private static DataManager instance;
    /**
     * Captured once at construction; handler case 1 returns when it is null, and signAndRequest
     * passes it to MediaFileUtils.
     */
    private Context context = AppContextHolder.getContext();
    /**
     * Upper bound for activeCount: startDownload refuses to start while activeCount is greater
     * than this value.
     */
    private final int maxTasks;
    public int activeCount;


    /**
     * Both start at 1, so the first startDownload sees 1 > 1 as false and raises activeCount to 2.
     * The next call sees 2 > 1 and returns, so only one download runs until handleError decrements
     * the count or resetCounter or refreshCounter sets it back to 1.
     */
    public DataManager() {
        maxTasks = 1;
        activeCount = 1;
    }




    /**
     * Holds the source string from the last successful detail response in resolveSourceAndPlay; it
     * is reused when myflixerUrl is already set.
     */
    private String source;
    /**
     * Set from data.mflx_url in fetchShareDetail and cleared when that request fails or returns no
     * data; a non-empty value lets resolveSourceAndPlay skip the detail request.
     */
    private  String myflixerUrl="";
    private  String placeholder="";



    /**
     * Lazily creates the shared instance, rechecking under the lock so a thread that waited on it
     * does not create a second instance.
     */
    public static DataManager getInstance() {
        if(instance==null){
            synchronized (DownloadTaskManager.class){
                if(instance==null){
                    // 如果为空，初始化instance对象
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }



    /**
     * The timestamp and sign come from signAndRequest and are passed on unchanged as the signed
     * request's parameters.
     */
    private void requestShare(DownTvBean bean,String timestamp,String sign) {



        fetchShareDetail(bean,timestamp,sign);

    }

    private LiteOrm liteOrm = LiteOrmHelper.getInstance();

    /**
     * Each pattern captures in group 1 the quoted value, 30 to 1000 characters long and matched
     * lazily, that follows its labelled quality key; findAllGroups and findLastGroup read group 1.
     */
    private String pattern720p="\"Picasaweb 720p\",\"u\":\"(.{30,1000}?)\"";
    private String pattern360p="\"Picasaweb 360p\",\"u\":\"(.{30,1000}?)\"";
    private String pattern1080p="\"Picasaweb 1080p\",\"u\":\"(.{30,1000}?)\"";
    /**
     * Returns every group-1 capture in match order: an empty list when nothing matches, null when
     * the pattern is null or empty. A blank line is printed for each match.
     */
    private List<String> findAllGroups(String pattern, String str) {
// 如果传入的正则为空，则返回null
        if (pattern == null || pattern.isEmpty()) {
            return null;
        }

// 编译正则
        Pattern p = Pattern.compile(pattern);

// 创建匹配器
        Matcher m = p.matcher(str);

// 创建集合用于储存结果
        List<String> result = new ArrayList<String>();

// 对传入的字符串执行匹配操作
        while (m.find()) {

            // 添加结果到集合
            result.add(m.toMatchResult().group(1));

            // 换行
            System.out.println();
        }

// 返回结果
        return result;
    }


    /**
     * If fetchShareDetail already stored myflixerUrl, this goes straight to fetchAndPlay with the
     * cached source. Otherwise it requests the detail by base id and calls fetchAndPlay in every
     * outcome, with the returned source when present and empty strings on a bad parse or a failed
     * request. connecId is passed through to playUrl as its fallback URL.
     */
    private void resolveSourceAndPlay(DownTvBean bean, String connecId) {
        if(!TextUtils.isEmpty(myflixerUrl)){
            fetchAndPlay(bean, myflixerUrl, source, connecId);
        }else {
            // getSeasonId returns listId itself when there is no "@@TV", so this is empty only
            // when the list id is empty; "m1@@TV3" gives "3".
            if(TextUtils.isEmpty(getSeasonId(bean.getList_id()))){
                handleError(bean, "no_List_id");
                return;
            }
            ApiClient.getTtDetailV1(getBaseId(bean.getList_id()), new ResultCallback() {
                @Override
                public void onSuccess(int code, String body) {

                    MovieDetailResponse2 baseDetailResponse = JsonUtils.parseObject(body, MovieDetailResponse2.class);
                    if (baseDetailResponse != null && baseDetailResponse.data != null&&!TextUtils.isEmpty(baseDetailResponse.data.source)) {
                        // Cached so that a later resolveSourceAndPlay can reuse it once
                        // myflixerUrl is set.
                        source = baseDetailResponse.data.source;
                        fetchAndPlay(bean, myflixerUrl, baseDetailResponse.data.source, connecId);
                    }else {
                        fetchAndPlay(bean, "", "", connecId);
                    }

                }

                @Override
                public void onFailure(int code, String error) {


                    System.out.println("");
                    fetchAndPlay(bean, "", "", connecId);

                }
            });
        }

    }

    /**
     * The movie id is the first "@@" segment of the tvId. There are three outcomes. With mflx_vid,
     * playingType becomes 4 and that URL is played with cflink kept as the fallback. With only
     * cflink, playingType becomes 6 and cflink is played with no fallback. With neither,
     * resolution continues through resolveSourceAndPlay. A null response or a failed request
     * clears myflixerUrl, so the detail request runs instead.
     */
    private void fetchShareDetail(DownTvBean bean, String timestamp, String rq) {
        ApiClient.getTtOwnLinkSigned(getMovieId(bean.getTvId()), timestamp + "", rq, new ResultCallback() {
            @Override
            public void onSuccess(int code, String body) {
                VideoSourceResponse baseDetailResponse = JsonUtils.parseObject(body, VideoSourceResponse.class);
                if (baseDetailResponse == null || baseDetailResponse.data == null) {
                    myflixerUrl = "";
                    resolveSourceAndPlay(bean,"");
                    return;
                }
                // Stored before branching so that a later resolveSourceAndPlay, including one
                // reached from playUrl's failure path, can reuse it.
                myflixerUrl = baseDetailResponse.data.mflx_url;
                if (!TextUtils.isEmpty(baseDetailResponse.data.mflx_vid)) {
                    bean.playingType = 4;
                    bean.isPlayv_myfilxer_vid = baseDetailResponse.data.mflx_vid;
                    bean.isPlayNowUrlType = 5;
                    playUrl(bean.isPlayv_myfilxer_vid, bean,baseDetailResponse.data.cflink);


                } else if (!TextUtils.isEmpty(baseDetailResponse.data.cflink)) {
                    bean.playingType = 6;
                    bean.isPlayNowUrlType = 5;
                    playUrl(baseDetailResponse.data.cflink, bean,"");

                } else {
                    // cflink is empty on this branch, so playUrl ends up with no fallback URL.
                    resolveSourceAndPlay(bean,baseDetailResponse.data.cflink);
                }

                System.out.println("");

            }

            @Override
            public void onFailure(int code, String error) {

                myflixerUrl = "";
                resolveSourceAndPlay(bean,"");
                System.out.println("");

            }
        });
    }

    /**
     * Sets playingType to 5 before parsing. Because playUrl retries only for playingType 4 or 6, a
     * failing URL from this path goes straight to handleError and connecId is never tried. The
     * season id is required; without it the task is marked failed at once.
     */
    private void fetchAndPlay(DownTvBean bean, String api_url, String source, String connecId) {
        bean.playingType = 5;
        bean.isPlayNowUrlType=4;
        if(TextUtils.isEmpty(getSeasonId(bean.getList_id()))){
            handleError(bean, "no_season_Id");
            return;
        }

        new WebViewUrlParser().startParse(getSeasonId(bean.getList_id()), "GET",api_url,source,new WebViewUrlParser.Callback2() {
            @Override
            public void onStage(int stage) {

            }

            @Override
            public void onSuccess(String firstGroup) {

                // A URL containing ".m3u8" is flagged as url type 4 and anything else as 5;
                // playUrl repeats the same ".m3u8" test to choose the download format.
                if(!firstGroup.contains(".m3u8")){
                    bean.isPlayNowUrlType=5;
                }else {
                    bean.isPlayNowUrlType=4;
                }

                playUrl(firstGroup, bean,connecId);


            }



            @Override
            public void onFailed(String error) {
                handleError(bean, error);
            }
        });

    }

    /**
     * 发送变化通知（实时刷新视图）
     */
    private void postChanged(String id) {
        // Posts the tv id string on the default EventBus so that listeners can refresh the row for
        // that task.
        EventBus.getDefault().post(id);
    }


    /**
     * Runs on every failure path. It reopens the idle gate, reports the error with an "mp4" tag,
     * stores type 5 and the error text on the first stored row with the same tvId, frees a slot in
     * activeCount and posts message 0 so the next waiting row can start.
     */
    private void handleError(final DownTvBean bean, String e) {

        idle=true;
        String season_id=DataManager.getInstance().getSeasonId(bean.getList_id());
        String season_name= bean.title;
        ReportHelper.reportFileNameFull(bean.getList_id(),bean.listTitle,"mp4","1",e,bean.playingType==1?1:2,12,bean.getTvId(),bean.title,season_id,season_name);

        // The stored copy is updated, not the bean passed in, so fields changed on the in-memory
        // bean during the attempt are not written here.
        DataBase g = LiteOrmHelper.getInstance();
        ArrayList<DownTvBean> query = g.query(DownTvBean.class);
        for (int i = 0; i < query.size(); i++) {
            DownTvBean localBean = query.get(i);

            if (localBean != null && localBean.getTvId() != null && localBean.getTvId().equals(bean.getTvId())) {
                localBean.type = 5;
                localBean.error_Analytical_Info=e;
                g.update(localBean, ConflictAlgorithm.Replace);
                break;
            }
        }
        // Paired with the increment in startDownload: for example 2 becomes 1, so the next
        // startDownload passes the activeCount > maxTasks check.
        activeCount--;
        Message message2 = new Message();
        message2.what = 0;
        handler.sendMessage(message2);

        postChanged(bean.getTvId());
    }

    /**
     * On success, idle is reopened, the result is reported, the bean is saved with the playingType
     * and url type set earlier, and the URL is handed to downloadTvEpisode tagged "m3u8" or "mp4".
     * The third parameter is a fallback URL, used only on failure.
     */
    private  void playUrl(String url, final DownTvBean bean, String source) {

        ApiClient.fetchOnMainThread(url, new ResultCallback() {
            @Override
            public void onSuccess(int code, String body) {
                idle = true;
                String season_id = DataManager.getInstance().getSeasonId(bean.getList_id());
                String season_name = bean.title;

                // The same substring test as in fetchAndPlay selects both the report tag and the
                // download format.
                if (url.contains(".m3u8")) {
                    ReportHelper.reportFileNameFull(
                            bean.getList_id(),
                            bean.listTitle,
                            "m3u8",
                            "1",
                            "success",
                            bean.playingType == 1 ? 1 : 2,
                            12,
                            bean.getTvId(),
                            bean.title,
                            season_id,
                            season_name
                    );

                    LiteOrmHelper.getInstance().update(bean, ConflictAlgorithm.Replace);

                    DownloadManagerHolder
                            .getInstance(AppContextHolder.getContext())
                            .downloadTvEpisode(
                                    AppContextHolder.getContext(),
                                    bean.title,
                                    bean.getTvId(),
                                    "m3u8",
                                    url
                            );
                } else {
                    ReportHelper.reportFileNameFull(
                            bean.getList_id(),
                            bean.listTitle,
                            "mp4",
                            "1",
                            "success",
                            bean.playingType == 1 ? 1 : 2,
                            12,
                            bean.getTvId(),
                            bean.title,
                            season_id,
                            season_name
                    );

                    LiteOrmHelper.getInstance().update(bean, ConflictAlgorithm.Replace);

                    DownloadManagerHolder
                            .getInstance(AppContextHolder.getContext())
                            .downloadTvEpisode(
                                    AppContextHolder.getContext(),
                                    bean.title,
                                    bean.getTvId(),
                                    "mp4",
                                    url
                            );
                }
            }


            @Override
            public void onFailure(int code, String error) {
                // Fallbacks apply only when videofrom is 2. Example: fetchShareDetail found both a
                // vid and a cflink, so playingType is 4 and source is the cflink. If the vid
                // fails, the cflink is tried with an empty fallback. If that also fails,
                // playingType is still 4 but the fallback is empty, so resolveSourceAndPlay runs.
                // fetchAndPlay then sets playingType to 5, so a further failure ends in
                // handleError.
                if (bean.videofrom == 2) {
                    if (bean.playingType == 4 && !TextUtils.isEmpty(source)) {

                        playUrl(source, bean,"");
                    } else if (bean.playingType == 4 ||bean. playingType == 6) {

                        resolveSourceAndPlay(bean,source);
                    } else {
                        handleError(bean, error);
                    }
                } else {
                    handleError(bean, error);
                }
            }
        });
    }


    /**
     * Scans stored rows and returns true at the first row of type 3; it returns false for a null
     * or empty table.
     */
    public boolean hasDownloading() {
        ArrayList<DownTvBean> query = LiteOrmHelper.getInstance().query(DownTvBean.class);
        boolean z = false;
        if (query != null) {
            if (query.size() > 0) {
                int i = 0;
                while (true) {
                    if (i >= query.size()) {
                        break;
                    }
                    int i2 = query.get(i).type;
                    if (i2 == 3 && i2 != 6) {
                        z = true;
                        break;
                    }
                    i++;
                }
            }
        }
        return z;
    }


    /**
     * 是否有任意任务（排除类型为6的记录）
     */
    public boolean hasAnyTask() {
        // Returns true at the first stored row whose type is not 6.
        ArrayList<DownTvBean> query = liteOrm.query(DownTvBean.class);
        boolean z = false;
        if (query != null) {
            if (query.size() > 0) {
                int i = 0;
                while (true) {
                    if (i >= query.size()) {
                        break;
                    }
                    if (query.get(i).type != 6) {
                        z = true;
                        break;
                    }
                    i++;
                }
            }
        }
        return z;
    }



    /**
     * whereIn with a single value works as an equality match on movie_id.
     */
    public boolean isFavorite(String str) {
        List<MovieFavorite> query = LiteOrmHelper.getInstance().query(QueryBuilder.create(MovieFavorite.class).whereIn("movie_id", str));
        return query != null && query.size() > 0;
    }


    /**
     * When the movie is not stored, it gets a fresh savedate, is put at the front of the full
     * list, and the list is inserted with Replace; a toast confirms the add. When it is stored,
     * the first matching row is deleted and no toast is shown.
     */
    public void toggleFavorite(MovieFavorite movieBean) {
        LiteOrm g = LiteOrmHelper.getInstance();
        System.out.println("");
        ArrayList<MovieFavorite> query;
        if (!isFavorite(movieBean.movieId)) { // 未收藏
            movieBean.savedate = new Date(); // 更新时间
            query = g.query(MovieFavorite.class);
            if (query.isEmpty()) {
                query = new ArrayList<>();
            }
            query.add(0, movieBean);
            g.insert(query, ConflictAlgorithm.Replace);
            ToastUtils.showLong(LocaleTextManager.getInstance().getStringByIndex(68));
        } else { // 已收藏
            g.delete(g.query(QueryBuilder.create(MovieFavorite.class).whereIn("movie_id", movieBean.movieId)).get(0));
        }
    }


    public ArrayList<MovieTvHistory> getHistoryList() {
        ArrayList<MovieTvHistory> query = LiteOrmHelper.getInstance().query(MovieTvHistory.class);
        return query;
    }



    /**
     * Keeps the previous playProgress when the new entry reports 0 and belongs to the same listId.
     * Rows with the same movieId are then dropped from the in-memory list, the new entry is put at
     * the front, and the list is written back with Replace.
     */
    public void saveHistory(MovieTvHistory mBean) {
        LiteOrm g = LiteOrmHelper.getInstance();
        mBean.savedate = new Date();
        MovieTvHistory append = findHistory(mBean.movieId);
        if (append != null && mBean.listId.equals(append.listId)) {
            if (mBean.playProgress == 0) {
                mBean.playProgress = append.playProgress;
            }

        }

        ArrayList<MovieTvHistory> query = getHistoryList();
        query.removeIf(h -> TextUtils.equals(h.movieId, mBean.movieId));
        // Caps the list at 1000: with 1000 rows left after removal, the last one is dropped and
        // the new entry is added, so the size stays at 1000.
        if (query.size() >= 1000) {
            query.remove(query.size() - 1);
            query.add(0, mBean);
        }
        else {
            query.add(0, mBean);
        }

        g.insert((List<MovieTvHistory>) query, ConflictAlgorithm.Replace);
        System.out.println("");
    }

    public String buildListId(String movieId, String seasonId) {
        return movieId + "@@TV" + seasonId;
    }

    /**
     * Frees the run slot and posts message 0, so the first waiting row starts if idle is set;
     * saveTask and saveTasks call this after writing rows.
     */
    public void resetCounter() {
        this.activeCount = 1;
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }


    /**
     * Runs on the main looper. Message 0 starts the first stored row of type 1 in query order.
     * Message 2 passes its bean to queueDownload, which skips the idle and activeCount checks.
     * Because dispatchMessage itself is overridden, only these what codes are handled and a posted
     * Runnable would not run.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0: { // 启动第一个等待中的任务
                    ArrayList<DownTvBean> query = LiteOrmHelper.getInstance().query(DownTvBean.class);
                    for (int i = 0; i < query.size(); i++) {
                        DownTvBean localBean = query.get(i);
                        if (localBean.type == 1) {
                            startDownload(localBean);
                            break;
                        }
                    }
                    break;
                }
                case 1: {
                    if (context == null) {
                        return;
                    }
                    String itemText = (String) msg.obj;
                    break;
                }
                case 2: { // 重试指定任务
                    DownTvBean localBean = (DownTvBean) msg.obj;
                    queueDownload(localBean);
                    break;
                }
            }
        }
    };

    /**
     * Sets the bean back to waiting, reopens idle and sends message 2, so the task restarts at
     * once through queueDownload without waiting for a free slot.
     */
    public void retryTask(Context context, DownTvBean bean) {
        bean.type = 1;
        idle=true;
        LiteOrm g = LiteOrmHelper.getInstance();
        g.update(bean, ConflictAlgorithm.Replace);
        Message message2 = new Message();
        message2.what = 2;
        message2.obj = bean;
        handler.sendMessage(message2);
    }


    /**
     * Cleared by startDownload and set again by handleError, playUrl success, retryTask and
     * resetDownloading; while it is false, startDownload returns at once and message 0 starts
     * nothing.
     */
    private boolean idle = true;

    /**
     * Rows with downStatus 8, type 6 or type 2 are skipped. A waiting row (type 1) moves to type 7
     * when downStatus is 300, and a type 7 row moves back to 1 for any other value. Type 5 rows
     * keep their state. Every other row becomes type 3 and takes the new downStatus, except that a
     * row already at downStatus 2 keeps it unless the new value is 300.
     */
    public void updateDownStatus(int downStatus) {
        LiteOrm g = LiteOrmHelper.getInstance();
        ArrayList<DownTvBean> query = g.query(DownTvBean.class);
        if (query != null) {
            if (query.size() > 0) {
                for (int i = 0; i < query.size(); i++) {
                    DownTvBean localBean = query.get(i);
                    if (localBean.getDownStatus() != 8 && localBean.type != 6 && localBean.type != 2) {
                        if (localBean.type == 1 || localBean.type == 7.0 || localBean.type == 5) {
                            if (localBean.type == 1) {
                                if (300 == downStatus) {
                                    localBean.type = 7;
                                    LiteOrmHelper.getInstance().update(localBean, ConflictAlgorithm.Replace);
                                }
                            } else if (localBean.type == 7) {

                                if (300 != downStatus) {
                                    localBean.type = 1;
                                    LiteOrmHelper.getInstance().update(localBean, ConflictAlgorithm.Replace);
                                }

                            }

                        } else {
                            localBean.setType(3);
                            // Example: a type 4 row at downStatus 2 called with 100 becomes type 3
                            // and stays at 2; called with 300 it becomes type 3 with downStatus
                            // 300.
                            int downStatus2 = downStatus;
                            if (300 == downStatus2) {
                                localBean.setDownStatus(downStatus2);
                            } else if (localBean.getDownStatus() != 2) {
                                localBean.setDownStatus(downStatus2);
                            }
                        }
                    }
                }
                // Writes back every queried row, including those changed individually above.
                g.update(query);
            }
        }
    }

    /**
     * 没有类型为2或下载状态为2的任务时重置计数器
     */
    public void refreshCounter() {
        // A null query result counts as no activity and resets the counter immediately.
        ArrayList<DownTvBean> tasks = liteOrm.query(DownTvBean.class);
        if (tasks == null) {
            activeCount = 1;
            return;
        }

        boolean hasDownloading = false;  // 是否存在 Type=2
        boolean hasRunning = false;      // 是否存在 downStatus=2

        // 遍历一次所有任务，同时检查两个条件
        for (int i = 0; i < tasks.size(); i++) {
            DownTvBean task = tasks.get(i);

            // 检查是否存在 Type=2

            if (task.type == 2 ) {
                hasDownloading = true;
            }

            // 检查是否存在 downStatus=2
            if (task.downStatus == 2&&task.type != 6) {
                hasRunning = true;
            }

            // 如果两个条件都已满足，提前退出循环
            if (hasDownloading && hasRunning) {
                break;
            }
        }


        // 如果两个条件都不满足，并且计数器不为1，则重置
        if (!hasDownloading && !hasRunning) {
            if (activeCount != 1) {
                activeCount = 1;
            }
        }
    }

    /**
     * Returns every type 2 row to waiting and reopens idle, then writes all rows back. activeCount
     * is not changed here, so startDownload proceeds only once it is back to 1 or less.
     */
    public void resetDownloading() {
        idle = true;
        DataBase db = LiteOrmHelper.getInstance();
        ArrayList<DownTvBean> query = db.query(DownTvBean.class);
        for (int i = 0; i < query.size(); i++) {
            DownTvBean localBean = query.get(i);
            if (localBean.type == 2) {
                localBean.type = 1;
            }
        }
        db.update(query, ConflictAlgorithm.Replace);
    }

    /**
     * Starts the request chain without checking idle or activeCount, then marks the row type 2 and
     * notifies listeners.
     */
    private void queueDownload(DownTvBean bean) {
        if (bean == null || bean.getTvId() == null) return;

        signAndRequest(bean);


        bean.type = 2;
        LiteOrm g = LiteOrmHelper.getInstance();
        g.update(bean, ConflictAlgorithm.Replace);
        postChanged(bean.getTvId());
    }




    /**
     * Two gates apply: idle allows one caller through at a time, and activeCount must not exceed
     * maxTasks. With activeCount 2 and maxTasks 1, the call restores idle and returns, so a later
     * message 0 can try again.
     */
    private void startDownload(DownTvBean bean) {

        if (bean == null || bean.getTvId() == null) return;
        if (bean != null) {
            if (!idle) {
                return;
            }
            idle = false;

            if (activeCount > maxTasks) {
                idle = true;
                return;
            }

            activeCount++;
            signAndRequest(bean);

            // The row is marked type 2 after the request chain has been started, and
            // refreshCounter and resetDownloading look for this value.
            bean.type = 2;  // 标记进入下载队列

            LiteOrm g = LiteOrmHelper.getInstance();
            g.update(bean, ConflictAlgorithm.Replace);
            postChanged(bean.getTvId());
        }

    }

    /**
     * Sets playingType to 3 and runs fetchHtml on a worker thread, using detailBean2.rq as the
     * HTTP method. Any exception is routed to handleError on that worker thread.
     */
    private void fetchDetailAsync(final MovieTVSeriesDetailResponse.MovieTVSeriesDetailBean2 detailBean2,DownTvBean bean ) {
        bean.playingType = 3;

        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {

                    // Step1：同步拉取 Html（阻塞）
                try {
                    String html = fetchHtml(detailBean2.rq, detailBean2.api_url, detailBean2.tt_123_params);
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    handleError(bean,e.getMessage());
                }





            }
        });

    }

    /**
     * 生成签名参数并请求分享详情
     */
    private void signAndRequest(DownTvBean bean) {
        // The signed input is the app language followed by the Unix time in seconds, for example
        // "en" and 12345 give "en12345". The JavaScript function's result becomes rq, and the same
        // timestamp is sent as a string so both sides use the same value.
        String language = LanguageUtils.getLanguage(App.getInstance());
        long timestamp = System.currentTimeMillis() / 1000L;
        Object[] params = {language + timestamp};
        String rq = MediaFileUtils.callJavaScriptFunction(context, MediaFileUtils.mediaUrl, MediaFileUtils.mediaPath, params);
        requestShare(bean, "" + timestamp, rq);
    }

    public String getSeasonId(String listId) {
        String[] parts = listId.split("@@TV");
        return parts.length > 1 ? parts[1] : listId;
    }


    public List<DownTvBean> getTasksByListId(String listId) {
        LiteOrm g = LiteOrmHelper.getInstance();
        return g.query(
                QueryBuilder.create(DownTvBean.class)
                        .whereIn("list_id", listId)
        );
    }

    /**
     * Exact match on tv_id; at most one row is expected per episode because saveTask and saveTasks
     * skip tv ids that are already stored.
     */
    public List<DownTvBean> getTasksByTvId(String tvId) {
        LiteOrm g = LiteOrmHelper.getInstance();
        return g.query(
                QueryBuilder.create(DownTvBean.class)
                        .whereIn("tv_id", tvId)
        );
    }

    /**
     * 剧集所属的标题（下载列表中该季的记录）
     */
    public String getSummary(String listId) {
        // addEpisodes and addMovieDownload save the season row with movie_id equal to the
        // episodes' list_id, so this finds the title by list id; it returns "" when there is no
        // match.
        List<DownMovieBean> query = liteOrm.query(
                QueryBuilder.create(DownMovieBean.class)
                        .whereIn("movie_id", listId));
        return (query != null && query.size() > 0) ? query.get(0).title : "";
    }

    /**
     * Returns the poster of the first row with this tv id, or "" when there is none.
     */
    public String getPoster(String tvId) {
        List<DownTvBean> query = getTasksByTvId(tvId);
        return (query != null && query.size() > 0) ? query.get(0).downPosterUrl : "";
    }

    /**
     * 下载文件名 list_id&&tv_id&&listTitle&&fileName 拆成各段
     */
    public List<String> splitTitle(String title) {
        // "a&&b&&c" gives [a, b, c]. String.split drops trailing empty segments, so "a&&" gives
        // [a].
        List<String> parts = new ArrayList<>();
        if (TextUtils.isEmpty(title)) return parts;
        parts.addAll(Arrays.asList(title.split("&&")));
        return parts;
    }

    public ArrayList<MovieFavorite> getFavorites() {
        LiteOrm g = LiteOrmHelper.getInstance();
        return g.query(MovieFavorite.class);
    }


    /**
     * A URL with no "&&" comes back as a one-element list. Input made only of separators, such as
     * "&&", splits into an empty array and gives an empty list.
     */
    public List<String> splitUrls(String url) {
        List<String> addressList = new ArrayList<>();
        if (TextUtils.isEmpty(url)) return addressList;
        //多个视频以&&分隔
        if (url.contains("&&") == false) {
            addressList.add(url);
            return addressList;
        }
        String[] addressArrays = url.split("&&");
        if (addressArrays.length > 0) {
            addressList.addAll(Arrays.asList(addressArrays));
        }
        return addressList;
    }

    /**
     * 去掉list_id的后缀@@TV
     */
    public String getBaseId(String listId) {
        // "m1@@TV3" gives "m1"; an id without "@@TV" is returned whole.
        String[] parts = listId.split("@@TV");
        return parts.length > 1 ? parts[0] : listId;
    }

    /**
     * 去掉listId@@TV或videoId@@movie或videoId@@TV的后缀@@TV和@@movie
     */
    public String getMovieId(String listId) {
        // Takes the first "@@" segment: the tv id "tok@@m1@@TV@@mp4" gives "tok", and "m1@@movie"
        // gives "m1". An input made only of separators splits to an empty array and is returned
        // unchanged.
        String[] parts = listId.split("@@");
        return parts.length > 0 ? parts[0] : listId;
    }

    /**
     * Returns the first history row with this movie id, or null; saveHistory relies on the null to
     * skip keeping progress.
     */
    public MovieTvHistory findHistory(String movieId) {
        LiteOrm g = LiteOrmHelper.getInstance();
        List<MovieTvHistory> query =
                g.query(
                        QueryBuilder.create(MovieTvHistory.class)
                                .whereIn("movie_id", movieId));

        return (query != null && query.size() > 0)
                ? query.get(0)
                : null;
    }

    public void deleteHistory(List<MovieTvHistory> dbBean) {
        LiteOrm g = LiteOrmHelper.getInstance();
        g.delete(dbBean);
    }


    /**
     * Works like findAllGroups but keeps only the last group-1 capture. It returns "" for a null
     * or empty pattern and when nothing matches.
     */
    public String findLastGroup(String str, String str2) {
// 如果传入的正则为空，则返回空字符串
        String temp = "";
        if (str == null || str.isEmpty()) {
            return temp;
        }
// 编译正则
        Pattern p = Pattern.compile(str);

// 创建匹配器
        Matcher m = p.matcher(str2);


// 对传入的字符串执行匹配操作
        while (m.find()) {

            // 保存本次匹配结果
            temp= m.toMatchResult().group(1);

            // 换行
            System.out.println();
        }

// 返回结果
        return temp;
    }
    /**
     * Drops the last three characters whatever they are, so "video.mp4" becomes "video."; null or
     * empty input returns "".
     */
    public String removeExtension(String str) {
        if (TextUtils.isEmpty(str)) {

                return "";
        }
        str = str.substring(0, str.length() - 3);
        return str;
    }

    /**
     * "POST" sends map as form data; any other method does a GET and ignores map. The body size is
     * unlimited, the timeout is 10 seconds, and IOException reaches the caller.
     */
    public String fetchHtml(String method, String str3, HashMap<String,String> map) throws IOException {
        return (method.equals("POST")
                ? org.jsoup.Jsoup.connect(str3).data(map).maxBodySize(0).timeout(10000).post()
                : org.jsoup.Jsoup.connect(str3).maxBodySize(0).timeout(10000).get()).html();
    }


    /**
     * For each index i, tvids.get(i) is paired with seasonNames.get(i), so seasonNames must be at
     * least as long as tvids. Each pass saves the same parent season row (type 6, downStatus 8)
     * and builds one DownTvBean for an episode. All episodes are then handed to saveTasks, which
     * handles duplicates and queueing.
     */
    public void addEpisodes(Context context, String movieId, String seasonId, List<String> tvids, String downPosterUrl, String listTitle, String fileName, List<String> seasonNames) {



        // The rewarded ad is preloaded on the main handler only when video ads are enabled; the
        // task itself is saved whether or not this runs.
        if (AdConfig.getInstance().isVideoShown() == true) {
            MainHandler.getHandler(context).post(new Runnable() {
                @Override
                public void run() {
                    RewardedAdManager.getInstance().preloadRewarded();
                }
            });
        }

        if (tvids != null && tvids.size() > 0) {
            List<DownTvBean> downloadList = new ArrayList<>();
            String title = listTitle;
            for (int i = 0; i < tvids.size(); i++) {
                String tt123_token = tvids.get(i);
                String seasonName = seasonNames.get(i);

                // Removes \ / : * ? " $ < > | # % from the title, so "A: B?" becomes "A B" and can
                // be used as a folder name under the app TV directory.
                title = Pattern.compile("[\\\\/:\\*\\?\\\"\\$<>\\|\\#\\%]").matcher(title).replaceAll("");
                String dlPath2 = AppStorage.getAppTvDir(context) + "/" + title;
                DownMovieBean bean = new DownMovieBean();
                bean.setMovie_id(movieId + "@@TV" + seasonId);
                bean.videofrom = 2;
                bean.downPosterUrl = downPosterUrl;
                bean.setFileName(title);
                bean.setTitle(title);
                bean.type = 6;
                bean.setDownStatus(8);
                bean.setAddress(dlPath2);
                MovieDownloadManager.getInstance().addSavedDownload(bean, context);


                DownTvBean downTvBean = new DownTvBean();
                // For example the token "tok" and movie "m1" give "tok@@m1@@TV@@mp4", and
                // getMovieId later extracts "tok" from it for the signed share request.
                downTvBean.setTvId(tt123_token + "@@" + movieId + "@@TV@@mp4");
                downTvBean.setList_id(movieId + "@@TV" + seasonId);
                downTvBean.videofrom = 2;
                downTvBean.downPosterUrl = downPosterUrl;
                downTvBean.setVideoType("mp4");
                downTvBean.setFileName(fileName + " - " + seasonName);
                downTvBean.setTitle(fileName + " - " + seasonName);
                downTvBean.listTitle = title;
                downTvBean.setSpare1(System.currentTimeMillis());
                downloadList.add(downTvBean);


            }

            saveTasks(downloadList, context);
        }
    }


    /**
     * Compares each submitted bean with stored rows by tvId only. A stored cancelled row (type 0)
     * is set back to waiting and queued for update; an unseen bean becomes type 1 and is queued
     * for insert. Submitted beans are not compared with each other, and a bean with a null tvId
     * never matches, so it is added as new.
     */
    public void saveTasks(
            List<DownTvBean> downTvBeans,
            Context context) {

        if (downTvBeans == null || downTvBeans.size() < 1) {
            return;
        }



        List<DownTvBean> newItems = new ArrayList<>();


        List<DownTvBean> alreadyDown = new ArrayList<>();

        LiteOrm liteOrm = LiteOrmHelper.getInstance();

        //数据库所有数据
        List<DownTvBean> downMovieBeans =
                liteOrm.query(DownTvBean.class);

        //如果数据库存在数据，过滤掉已存在的数据
        if (downMovieBeans != null && downMovieBeans.size() > 0) {
            for (DownTvBean newBean : downTvBeans) {

                boolean isNew = true;

                for (int i = 0; i < downMovieBeans.size(); i++) {

                    DownTvBean dbBean = downMovieBeans.get(i);

                    if (newBean == null ||
                            newBean.getTvId() == null) {
                        continue;
                    }

                    if (dbBean == null ||
                            dbBean.getTvId() == null) {
                        continue;
                    }

                    if (!dbBean.getTvId().equals(newBean.getTvId())) {
                        continue;
                    }
                    //如果在取消后,重新下载,设置成等待中
                    if (dbBean.type == 0) {// 已取消
                        dbBean.type = 1;// 重新下载
                        alreadyDown.add(dbBean);
                    }

                    isNew = false;
                }

                if (isNew) {
                    newBean.type = 1;
                    newItems.add(newBean);
                }
            }
        }

        //不存在,全部都是新的
        else {
            for (int i = 0; i < downTvBeans.size(); i++) {

                DownTvBean tmp = downTvBeans.get(i);

                tmp.type = 1;

                newItems.add(tmp);
            }
        }




        // Example: 5 beans submitted, 2 of them already stored (one cancelled) gives newCount 3
        // and 2 skipped. The revived cancelled row is counted among the skipped ones.
        final int newCount = newItems.size(),
                totalCount = downTvBeans.size();



        if (newItems.size() > 0) {
            // The insert and the update run on worker threads, and each then calls resetCounter so
            // that message 0 can start the first waiting row.
            ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {
                    liteOrm.insert(newItems);
                    RxBus.getInstance().post("DOWN_POINT");
                    resetCounter();
                }
            });
        }


        if (alreadyDown.size() > 0) {
            ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {
                    liteOrm.update(alreadyDown);
                    RxBus.getInstance().post("DOWN_POINT");
                    resetCounter();
                }
            });
        }


        // Built from the counts taken before the background writes run, so the toast does not wait
        // for them to finish.
        final String message =
                StringFormatter.format(
                        LocaleTextManager.getInstance().getStringByIndex(323),
                        newCount,
                        totalCount - newCount);


        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(
                        AppContextHolder.getContext(), message);
            }
        });
    }




    /**
     * Single-episode form of addEpisodes: the season row is titled with the cleaned list title
     * plus the season name, and the episode is titled "seasonName - episodeName". The result comes
     * from saveTask: false when the tv id is empty or already stored and not cancelled.
     */
    public boolean addMovieDownload(Context context,
                                    String movieId,
                                    String seasonId,
                                    String tt123_token,
                                    String downPosterUrl,
                                    String listTitle,
                                    String seasonName,
                                    String episodeName) {

        boolean saveSuccess = false;

        if (AdConfig.getInstance().isVideoShown() == true) {
            MainHandler.getHandler(context).post(new Runnable() {
                @Override
                public void run() {
                    RewardedAdManager.getInstance().preloadRewarded();
                }
            });
        }

        String title = listTitle;
        String cleanTitle = Pattern.compile("[\\\\/:\\*\\?\\\"\\$<>\\|\\#\\%]").matcher(title).replaceAll("");
        String title2 = cleanTitle + " " + seasonName;
        String dlPath2 = AppStorage.getAppTvDir(context) + "/" + cleanTitle;

        DownMovieBean bean = new DownMovieBean();
        bean.setMovie_id(movieId + "@@TV" + seasonId);
        bean.videofrom = 2;
        bean.downPosterUrl = downPosterUrl;
        bean.setFileName(title2);
        bean.setTitle(title2);
        bean.type = 6;
        bean.setDownStatus(8);
        bean.setAddress(dlPath2);
        MovieDownloadManager.getInstance().addSavedDownload(bean, context);


        DownTvBean downTvBean = new DownTvBean();
        downTvBean.setTvId(tt123_token + "@@" + movieId + "@@TV@@" + "mp4");
        downTvBean.setList_id(movieId + "@@TV" + seasonId);
        downTvBean.videofrom = 2;
        downTvBean.downPosterUrl = downPosterUrl;
        downTvBean.setVideoType("mp4");
        downTvBean.setFileName(seasonName + " - " + episodeName);
        downTvBean.setTitle(seasonName + " - " + episodeName);
        downTvBean.listTitle = cleanTitle;
        boolean finalSaveSuccess = DataManager.getInstance().saveTask(
                downTvBean, context);
        saveSuccess = finalSaveSuccess;
        return saveSuccess;

    }


    /**
     * Rejects a null or empty tvId with false. It stamps spare1 with the current time, strips the
     * reserved characters from title, listTitle and fileName, and reports the new task. The first
     * stored row with the same tvId and videofrom decides the outcome: any type other than
     * cancelled gives a toast and false, and a cancelled row is set back to waiting and gives
     * true.
     */
    public boolean saveTask(DownTvBean downTvBean, Context context) {
        if (downTvBean == null ||
                downTvBean.getTvId() == null ||
                downTvBean.getTvId().length() < 1) {
            return false;
        }

        downTvBean.setSpare1(System.currentTimeMillis());

        Pattern pattern = Pattern.compile("[\\\\/:\\*\\?\\\"\\$<>\\|\\#\\%]");
        downTvBean.setTitle(pattern.matcher(downTvBean.getTitle()).replaceAll(""));
        downTvBean.listTitle = (pattern.matcher(downTvBean.listTitle).replaceAll(""));
        downTvBean.setFileName(pattern.matcher(downTvBean.getFileName()).replaceAll(""));

        String season_id = DataManager.getInstance().getSeasonId(downTvBean.getList_id());
        String season_name = downTvBean.title;

        ReportHelper.reportFileNameFull(downTvBean.getList_id(), downTvBean.listTitle, "mp4", "1", "", 1, 12, downTvBean.getTvId(), downTvBean.title, season_id, season_name);

        ArrayList<DownTvBean> query = liteOrm.query(DownTvBean.class);

        if (query != null && query.size() > 0) {

            for (int i = 0; i < query.size(); i++) {

                DownTvBean localBean = query.get(i);
                if (localBean != null && localBean.getTvId() != null && localBean.getTvId().equals(downTvBean.getTvId()) && localBean.videofrom == downTvBean.videofrom) {

                    //如果已经下载完成 或者不是已取消状态  直接退出
                    if (localBean.type != 0) {
                        ToastUtils.showToast(AppContextHolder.getContext(), LocaleTextManager.getInstance().getStringByIndex(70));
                        return false;
                    } else {
                        localBean.type = 1;

                        liteOrm.update(localBean, ConflictAlgorithm.Replace);
                        // Frees the run slot and posts message 0 so that the revived row can start
                        // if it is the first waiting row.
                        this.resetCounter();


                        ToastUtils.showToast(AppContextHolder.getContext(), LocaleTextManager.getInstance().getStringByIndex(126));


                        RxBus.getInstance().post("DOWN_POINT");



                        return true;
                    }
                }

            }

        }

        // No matching row was found, so the bean is inserted as waiting, and resetCounter lets
        // message 0 start it if it is the first waiting row.
        downTvBean.type = 1;
        liteOrm.insert(downTvBean, ConflictAlgorithm.Replace);

        ToastUtils.showToast(AppContextHolder.getContext(), LocaleTextManager.getInstance().getStringByIndex(126));


        this.resetCounter();

        // 设置下载保存成功标识，用于在应用内下载管理中显示红点
        PrefUtil.putBoolean(context, "TV_DOWN_SAVE_RED_DOT", true);

        RxBus.getInstance().post("DOWN_POINT");

        return true;

    }

}
