package com.sy.syfoo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.sy.syfoo.R;
import com.sy.syfoo.base.App;
import com.sy.syfoo.ads.InterstitialAdManager;
import com.sy.syfoo.ads.RewardedAdManager;
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.data.AppRepository;
import com.sy.syfoo.data.DataSource;
import com.sy.syfoo.data.bean.MediaItem;
import com.sy.syfoo.data.bean.MessageListResponse;
import com.sy.syfoo.data.bean.MovieDetailResponse2;
import com.sy.syfoo.data.bean.Playlist;
import com.sy.syfoo.data.bean.SeriesEpisodesResponse;
import com.sy.syfoo.data.event.ShowAdEvent;
import com.sy.syfoo.ui.activity.ActorDetailActivity;
import com.sy.syfoo.ui.activity.HistoryActivity;
import com.sy.syfoo.ui.activity.HistoryDetailActivity;
import com.sy.syfoo.ui.activity.MainActivity;
import com.sy.syfoo.ui.activity.MovieListActivity;
import com.sy.syfoo.ui.activity.MoviePlayerActivity;
import com.sy.syfoo.ui.activity.MovieTvPlayerActivity;
import com.sy.syfoo.ui.activity.NoticeActivity;
import com.sy.syfoo.ui.activity.PageHostActivity;
import com.sy.syfoo.ui.activity.PageType;
import com.sy.syfoo.ui.activity.SearchActivity;
import com.sy.syfoo.ui.activity.SeriesDetailActivity;
import com.sy.syfoo.ui.activity.SplashActivity;
import com.sy.syfoo.ui.activity.TvEpisodeListActivity;
import com.sy.syfoo.ui.activity.VideoTrailerActivity;
import com.sy.syfoo.ui.activity.WebPlayerActivity;
import com.sy.syfoo.util.badge.BadgeHelper;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 应用层导航工具类 —
 * 封装页面跳转逻辑。
 */
public class AppNavigator {

    /**
     * 启动下载（含激励视频预加载）
     */
    public static void startDownloadIfAllowed(Context context, String title, String movidUrl, int order, int moiveId,String movieId,String source ,boolean istv) {
        if (DataSource.isDowbload()) {
            AppNavigator.startMoviePlayer(context, title, movidUrl, order, moiveId,movieId,source,false,istv);

            // 预加载激励视频
            MainHandler.getInstance(context).post(new Runnable() {
                @Override
                public void run() {
                    RewardedAdManager.getInstance().preloadRewarded();
                }
            });
        }
    }

    /**
     * 启动 MoviePlayerActivity
     */
    public static void startMoviePlayer(Context context, String name, String size, int playCount, int moiveId ,String collect_status,String collect_see,boolean isDown,boolean istv) {
        if (context != null) {
            MoviePlayerActivity.startMyActivity(context, name, size, playCount, moiveId,collect_status,collect_see,isDown,false,false,false,"",istv);
        }
    }

    /**
     * 打开视频页 + 预加载激励视频
     */
    public static void playEpisodeAndRefresh(Context context, String webUrl, String name, String size, int playCount, int isTv, String imageUrl, int moiveId, String collect_status, String collect_see ,boolean istv) {
        openVideoPageWithTitles(context, webUrl, name, size, playCount, isTv, imageUrl, moiveId, collect_status, collect_see,istv);

        // 触发广告预加载
        MainHandler.getInstance(context).post(new Runnable() {
            @Override
            public void run() {
                RewardedAdManager.getInstance().preloadRewarded();
            }
        });
    }

    /**
     * 统一视频播放入口（isTv == 2 播MyFlixer剧集，否则播按集解析的剧集，都在 MoviePlayerActivity）
     */
    public static void openVideoPage(Context context, String url, String name, int playCount, int isTv, String imageUrl, int moiveId, String collect_status, String collect_see,boolean istv) {
        if (isTv == 2) {
            MoviePlayerActivity.startMyActivity(context, url, "","", imageUrl, moiveId, playCount, collect_status, collect_see,false,false,false,false,"",istv);
        } else {
            // 埋点
            ReportHelper.reportArtistShow(playCount, url, imageUrl, "", "", moiveId, collect_status, collect_see);
            MoviePlayerActivity.startMyActivity(context, url, name, playCount);
        }
    }

    /**
     * 统一视频播放入口（带标题参数版本）
     */
    public static void openVideoPageWithTitles(Context context, String webUrl, String name, String size, int playCount, int isTv, String imageUrl, int moiveId, String collect_status, String collect_see,boolean istv) {
        if (isTv == 2) {
            MoviePlayerActivity.startMyActivity(context, webUrl, name, size, imageUrl, moiveId, playCount, collect_status, collect_see,false,false,false,false,"",istv);
        } else {
            // 埋点后进 MoviePlayerActivity
            ReportHelper.reportArtistShow(playCount, webUrl, imageUrl, "", "", moiveId, collect_status, collect_see);
            MoviePlayerActivity.startMyActivity(context, webUrl, playCount);
        }
    }

    /**
     * 检查插屏广告计数，决定先弹广告还是直接播放
     */
    public static void checkAdAndPlayVideo(Context context, String tvTitle, String title, String cover, String path, String movieId, String watchId, String seasonId, int source, final List<SeriesEpisodesResponse.MovieTVSeriesMyflixerDetailEPSBean2> list, String ttSource) {
        if (AdConfig.getInstance().interstitialCount == 0) {
            ShowAdEvent message = new ShowAdEvent();
            message.setContext(context);
            message.setShowType(14);
            message.setMovieId(movieId);
            message.setWatch_id(watchId);
            message.setSeason_id(seasonId);
            message.setPath(path);
            message.setSource(source);
            message.settitle(title);
            message.setTVtitle(tvTitle);
            message.setCover(cover);
            message.setBeanlist(list);
            message.setTtsource(ttSource);

            boolean isDouble = PrefUtil.getBoolean(context, "DOWNLOAD_MODE", false) || ((Boolean) SettingsStore.get(context, "PRIORITY_SWITCH_STATUS", false));

            if (isDouble) {
                if (InterstitialAdManager.getInstance().tryShowInterstitial(context, message)) {
                    ReportHelper.reportAdShown(3);
                }
                return;
            }
        } else {
            // 跳过广告，直接进入播放页
            AppNavigator.startVideoPlayer(context, tvTitle, title, cover, path, movieId, watchId, seasonId, source, list,false,0,ttSource);
        }
    }

    /**
     * 启动 MovieTvPlayerActivity
     */
    public static void startVideoPlayer(Context context, String tvTitle, String title, String cover, String path, String movieId, String watchId, String seasonId, int source, final List<SeriesEpisodesResponse.MovieTVSeriesMyflixerDetailEPSBean2> list, boolean isTv,int index,String ttSource) {
        if (context != null) {
            MovieTvPlayerActivity.startMyActivity(context, tvTitle, title, cover, path, movieId, watchId, seasonId, source, list,isTv,index,ttSource);
        }
    }

    /**
     * 打开隐私政策页
     */
    public static void openPolicyPage(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TITLE", context.getResources().getString(R.string.app_name));
        Intent intent = new Intent(context, PageHostActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", PageType.POLICY.getValue());
        intent.putExtra("BUNDLE_KEY_ARGS", bundle);
        context.startActivity(intent);
    }

    /**
     * 打开搜索页
     */
    public static void openSearchPage(Context context, int isTv) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("source", isTv);
        context.startActivity(intent);
    }

    public static void openSearchPageWithWord(Context context, int isTv, String searchWords) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("source", isTv);
        intent.putExtra("searchWord", searchWords);
        context.startActivity(intent);
    }

    /**
     * 打开设置页
     */
    public static void openSettingsPage(Activity activity) {
        Bundle bundle5 = new Bundle();
        bundle5.putString("BUNDLE_KEY_TITLE", activity.getResources().getString(R.string.action_settings));
        Intent intent = new Intent(activity, PageHostActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", PageType.SETTING.getValue());
        intent.putExtra("BUNDLE_KEY_ARGS", bundle5);
        activity.startActivity(intent);
    }

    /**
     * 从新 Task 打开设置页
     */
    public static void openSettingsPageNewTask(Context context) {
        Bundle bundle5 = new Bundle();
        bundle5.putString("BUNDLE_KEY_TITLE", context.getResources().getString(R.string.action_settings));
        Intent intent = new Intent(context, PageHostActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", PageType.SETTING.getValue());
        intent.putExtra("BUNDLE_KEY_ARGS", bundle5);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 更新消息角标数字
     */
    public static void updateUnreadNoticeBadge() {
        // 计算未读消息数作为角标(最多99).
        AppRepository.getInstance().noticeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MessageListResponse.DataBean>>() {
                    @Override
                    public void call(List<MessageListResponse.DataBean> list) {
                        int unread = 0;
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getUnread() == 1) {
                                    unread++;
                                }
                            }
                        }
                        if (unread > 99) {
                            unread = 99;
                        }
                        BadgeHelper.updateBadge(App.getInstance().getApplicationContext(), unread);
                    }
                });
    }

    /**
     * 打开消息盒子
     */
    public static void openMessageBox(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("NOTIFY_TO_MSG_BOX");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 通过通知跳转到播放界面
     */
    public static void openPlayerNotification(Context context, Playlist mPlaylist, int listType) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("NOTIFY_TO_PLAYER");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("PLAYLIST", mPlaylist);
        intent.putExtra("TYPE", listType);
        context.startActivity(intent);
    }

    /**
     * 回到主页
     */
    public static void returnToMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("MAIN_COME_FROM", 1);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 打开主页(Intent.FLAG_ACTIVITY_NEW_TASK)
     */
    public static void openMainActivityNewTask(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开 NoticeActivity
     */
    public static void openWelcomePage(Context context) {
        Intent intent = new Intent(context, NoticeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开分类详情页 → SeriesDetailActivity
     */
    public static void openCategoryPage(Context context, String name, String seasonId, int isTvSource, String source) {
        SeriesDetailActivity.startMyActivity(context, name, seasonId, isTvSource, source);
    }

    /**
     * Web 播放器 → WebPlayerActivity
     */
    public static void openWebPlayer(Activity activity, String playUrl, String movieName, String movieId) {
        if (activity == null) return;
        if (!playUrl.contains("http")) return;
        Intent intent = new Intent(activity, WebPlayerActivity.class);
        intent.putExtra("playUrl", playUrl);
        intent.putExtra("movieName", movieName);
        intent.putExtra("movieId", movieId);
        activity.startActivity(intent);
    }

    /**
     * 明星详情页 → ActorDetailActivity
     */
    public static void openStarDetail(Context context, String artistId, String name, String cover) {
        ActorDetailActivity.startMyActivity(context, artistId, name, cover);
    }

    /**
     * 合集详情页
     */
    public static void openCollectionPage(Context context, String name, String seasonId, String source) {
        openCollectionPageDirect(context, name, seasonId, source);
    }

    /**
     * 合集详情页（直接跳转）
     */
    public static void openCollectionPageDirect(Context context, String name, String seasonId, String source) {
        ActorDetailActivity.startMyActivity(context, name, seasonId, source);
    }

    /**
     * 打开电视剧详情页 (TvEpisodeListActivity)
     */
    public static void openDetailPage(Context context, String name, MovieDetailResponse2 bean3, MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean4 plays, String movieId, int watchId) {
            TvEpisodeListActivity.startActivity(context, name, bean3, plays, movieId, watchId);
    }

    /**
     * 列表页
     */
    public static void openListPage(Context context, String name, String seasonId, String source) {
        openListPageWithType(context, name, seasonId, source);
    }

    /**
     * 列表页（类型固定为 1）
     */
    public static void openListPageWithType(Context context, String name, String seasonId, String source) {
        MovieListActivity.startMyActivity(context, 1, name, seasonId);
    }

    /**
     * 播放音乐播放列表
     */
    public static void playMusicPlaylist(Context context, Playlist playlist, int startIndex, int isTvSource, int page_type, String playlist_id) {
        SettingsStore.put(AppContextHolder.getContext(), "MUSIC_TYPE", 1);
        SettingsStore.put(AppContextHolder.getContext(), "MUSIC_TYPE2", true);
        playMusicPlaylistWithAd(context, playlist, 0, startIndex, false, isTvSource, page_type, playlist_id);
    }

    /**
     * 播放音乐播放列表（直接触发 AD 检查 → 弹窗 or 直接播放）
     */
    public static void playMusicPlaylistWithAd(Context context, Playlist playlist, int startIndex, int isTvSource, boolean shuffle, int page_type, int from, String playlist_id) {
        SettingsStore.put(AppContextHolder.getContext(), "MUSIC_TYPE2", true);
        ShowAdEvent message = new ShowAdEvent();
        message.setShowType(1);
        message.setPlayList(playlist);
        message.setType(startIndex);
        message.setSource(isTvSource);
        message.setSource1(page_type);
        message.setPage_type(from);
        message.setPlaylist_id(playlist_id);
        message.setShuffed(shuffle);
        message.setContext(context);
        final Context finalContext = context;
        ThreadUtils.runOnMain(new Runnable() {
            public void run() {
                boolean isDouble =  PrefUtil.getBoolean(finalContext, "DOWNLOAD_MODE", false) || ((Boolean) SettingsStore.get(finalContext, "PRIORITY_SWITCH_STATUS", false));

                if (((Integer) SettingsStore.get(finalContext, "PLAY_BACK_CHOOSE", -1)) == 0) {
                    if (InterstitialAdManager.getInstance().tryShowInterstitial(finalContext, message)) {
                        ReportHelper.reportAdShown(3);
                    }
                } else {
                    if (!isDouble) {
                        SettingsStore.put(AppContextHolder.getContext(), "MUSIC_TYPE2", false);
                        SettingsStore.put(AppContextHolder.getContext(), "MUSIC_TYPE", 0);
                        InterstitialAdManager.getInstance().tryShowInterstitial(finalContext, message);
                    } else if (InterstitialAdManager.getInstance().tryShowInterstitial(finalContext, message)) {
                        ReportHelper.reportAdShown(3);
                    }
                }
            }
        });
    }

    /**
     * 打开 HistoryActivity
     */
    public static void openRankingPage(Context context, int source) {
        HistoryActivity.startActivity(context);
    }

    /**
     * 打开 HistoryDetailActivity
     */
    public static void openGenrePage(Activity activity, int detail, int source) {
        HistoryDetailActivity.startMyActivity(activity, detail, source);
    }

    /**
     * 标签详情页
     */
    public static void openTagPage(Context context, String name, String tag) {
        VideoTrailerActivity.startMyActivity(context, name, tag, tag);
    }

    /**
     * 打开主页，若由 SplashActivity 调用则关闭它
     */
    public static void openMainFromSplash(Context context) {
        Activity activity;
        if (context instanceof SplashActivity) {
            activity = (SplashActivity) context;
        } else {
            activity = null;
        }
        Intent intent = new Intent(App.getInstance(), MainActivity.class);
        intent.putExtra("MAIN_COME_FROM", 1);
        context.startActivity(intent);
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 打开主页并带上 extras / data，若由 SplashActivity 调用则关闭它
     */
    public static void openMainFromSplashWithData(Context context, Bundle bundle, Uri uri) {
        Activity activity;
        if (context instanceof SplashActivity) {
            activity = (SplashActivity) context;
        } else {
            activity = null;
        }
        Intent intent = new Intent(App.getInstance(), MainActivity.class);
        intent.putExtra("MAIN_COME_FROM", 1);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (uri != null) {
            intent.setData(uri);
        }
        context.startActivity(intent);
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 播放视频带广告检查
     */
    public static void playVideoWithAdCheck(Context context, String tvTitle, String title, String cover, String path, String movieId, String watchId, String seasonId, int source, List<SeriesEpisodesResponse.MovieTVSeriesMyflixerDetailEPSBean2> list, String ttSource) {
        checkAdAndPlayVideo(context, tvTitle, title, cover, path, movieId, watchId, seasonId, source, list, ttSource);
    }

    public static void noopCount(Context context, int i1, int i2) {
        // no-op
    }

    public static void noopContext(Context context) {
        // no-op
    }

    public static void noopPlaylist(Context context, Playlist playList, int startIndex, boolean shuffle, int i1, int i2, int i3, String source) {
        // no-op
    }

    public static void noopPlayVideo(Context context, String name, int i1, int i2, int i3, int i4) {
        // no-op
    }

    public static void noopPlayList(Context context, String name, int i1, long l, int i2, int i3, int i4, List<MediaItem> list) {
        // no-op
    }

    public static void noopVideo(Context context, String name, int i1, int i2) {
        // no-op
    }
}
