package com.sy.syfoo.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.sy.syfoo.TestNetwork;
import com.sy.syfoo.R;
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.data.bean.DownMovieBean;
import com.sy.syfoo.data.bean.DownTvBean;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.data.bean.MovieDetailResponse2;
import com.sy.syfoo.data.bean.MovieTvHistory;
import com.sy.syfoo.data.db.LiteOrmHelper;
import com.sy.syfoo.downservice.movieservice.DataManager;
import com.sy.syfoo.downservice.movieservice.DownloadManager2;
import com.sy.syfoo.downservice.movieservice.DownloadMovieFileService;
import com.sy.syfoo.downservice.movieservice.MovieDownloadManager;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.ui.activity.DownloadEditActivity;
import com.sy.syfoo.ui.activity.DownloadListActivity;
import com.sy.syfoo.ui.activity.MovieTvPlayerActivity;
import com.sy.syfoo.ui.activity.MtDetailActivity;
import com.sy.syfoo.ui.activity.TvEpisodeListActivity;
import com.sy.syfoo.ui.adapter.DownloadableMovieAdapter;
import com.sy.syfoo.ui.fragment.TvEpisodeFragment;
import com.sy.syfoo.util.AppNavigator;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ApiServer;
import server.Media;

/**
 * Downloads tab: the trending row's download button refuses a non-subscriber (the remove-ads page
 * opens instead); once subscribed, the same button downloads the movie from the
 * server and its record shows done. An HLS episode downloads into one file of the server's
 * segments; paused from the downloading list it keeps the segments it has and, resumed, fetches
 * only the rest; opened offline, the player plays the downloaded file; select-delete in the edit page
 * removes its file and record. In the downloading list, a failed row tapped downloads again; a row's
 * options put its download first (the running one waits) or delete it (row, record and task); deleting
 * the running one starts the waiting one.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DownloadJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(ApiServer.PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.paceMedia(0);
        server.stop();
    }

    private static void idleFor(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 50; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Taps again a second later while the tap is ignored as too close to the last one (ClickUtils keeps it across tests). */
    private static void tapUntil(View button, BooleanSupplier done) {
        for (int i = 0; i < 120 && !done.getAsBoolean(); i++) {
            SystemClock.sleep(1000);
            button.performClick();
        }
    }

    @After
    public void unsubscribe() {
        AdConfig.getInstance().setSubscribed(false);
    }

    private static void online() {
        TestNetwork.wifiUp();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private ServiceController<DownloadMovieFileService> service;

    /** Hands the download service the commands the app started it with. */
    private void runStartedService() throws InterruptedException {
        Intent command = null;
        for (int i = 0; i < 100 && command == null; i++) {
            idleFor(100);
            command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        for (; command != null; command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
            if (service == null) {
                service = Robolectric.buildService(DownloadMovieFileService.class, command).create();
                // 下载列表绑定的就是这个服务
                shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(command.getComponent(),
                        service.get().onBind(command));
            }
            service.withIntent(command).startCommand(0, 1);
        }
    }

    /** A row of the downloading list (tapping it pauses, resumes or retries the download; its body opens the options). */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() <= position; i++) {
            idleFor(100);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int status(String movieId) {
        return MovieDownloadManager.getInstance().findDownloadByMovieId(movieId).downStatus;
    }

    /** Taps the body of a row and one action of the options dialog it opens. */
    private void option(RecyclerView list, int position, int action) throws InterruptedException {
        row(list, position).findViewById(R.id.dBhW).performClick();
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
        runStartedService();
    }

    @Test
    public void onlyASubscriberDownloadsATrendingMovie() throws Exception {
        online();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadableMovieAdapter adapter = new DownloadableMovieAdapter(activity);
        adapter.setDatas(Collections.singletonList(JsonUtils.parseObject(
                "{\"id\":\"1001\",\"title\":\"Harbor Lights\",\"cover\":\"\"}", HomePageResponse.DataBeanX.DataBean.Movies20Bean.class)));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);

        // 未订阅：打开去广告页，不建下载记录
        View download = holder.itemView.findViewById(R.id.dcke);
        tapUntil(download, () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent refused = shadowOf(activity).getNextStartedActivity();
        assertEquals(MtDetailActivity.class.getName(), refused.getComponent().getClassName());
        assertNull(MovieDownloadManager.getInstance().findDownloadByMovieId("1001"));

        RemoveAdsTest.subscribe();

        tapUntil(download, () -> MovieDownloadManager.getInstance().findDownloadByMovieId("1001") != null);
        runStartedService();
        DownMovieBean record = null;
        for (int i = 0; i < 100; i++) {
            idleFor(100);
            record = MovieDownloadManager.getInstance().findDownloadByMovieId("1001");
            if (record.type == 6) break;
        }
        assertEquals(6, record.type);
        File file = new File(record.getAddress());
        assertTrue(file.isFile() && file.length() > 0);
        assertFalse(new File(record.getAddress() + ".octmp").exists());
    }

    @Test
    public void anHlsEpisodeDownloadsPausesResumesFromTheSegmentReachedAndIsDeleted() throws Exception {
        online();
        // 数据库和下载队列跨测试类保留：清掉别的测试排进去的剧集任务
        LiteOrmHelper.getInstance().deleteAll(DownTvBean.class);
        DataManager.getInstance().resetDownloading();
        RemoveAdsTest.subscribe();
        MovieDetailResponse2 show = JsonUtils.parseObject("{\"status\":200,\"data\":{\"title\":\"Northbound\",\"cover\":\"\","
                + "\"ssn_list\":[{\"id\":20011,\"title\":\"Season 1\"}]}}", MovieDetailResponse2.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvEpisodeListActivity.class)
                .putExtra(TvEpisodeFragment.TTDETAILBEAN, show).putExtra(TvEpisodeFragment.SEASON_Data, show.data.ssn_list.get(0))
                .putExtra(TvEpisodeFragment.SEASON_TITLE, "Season 1").putExtra(TvEpisodeFragment.MOVID, "2001");
        TvEpisodeListActivity activity = Robolectric.buildActivity(TvEpisodeListActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.mAdapter.getItemCount() == 0; i++) {
            idleFor(100);
        }
        RecyclerView.ViewHolder holder = activity.mAdapter.onCreateViewHolder(new FrameLayout(activity), 0);
        activity.mAdapter.onBindViewHolder(holder, 0);
        server.paceMedia(400);
        holder.itemView.findViewById(R.id.dczS).performClick();
        runStartedService();

        // 下载中列表：第二段开始下载时暂停，已下完的段保留；再点继续，只取余下的段
        String seg = "/media/200111/seg";
        for (int i = 0; i < 100 && !server.mediaRequests().toString().contains(seg + "1.ts"); i++) {
            idleFor(100);
        }
        RecyclerView downloading = Robolectric.buildActivity(DownloadListActivity.class).setup().get().findViewById(R.id.dcqS);
        row(downloading, 0).performClick();
        runStartedService();
        idleFor(1500);
        String tvId = "200111@@2001@@TV@@mp4";
        assertEquals(300, DataManager.getInstance().getTasksByTvId(tvId).get(0).downStatus);
        assertFalse(server.mediaRequests().toString().contains(seg + "2.ts"));
        server.paceMedia(0);
        row(downloading, 0).performClick();
        runStartedService();
        DownTvBean record = null;
        for (int i = 0; i < 100 && (record == null || record.type != 6); i++) {
            idleFor(100);
            record = DataManager.getInstance().getTasksByTvId(tvId).get(0);
        }
        assertEquals(6, record.type);
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        List<String> segments = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            served.write(Media.segment(i));
            segments.add(seg + i + ".ts -");
        }
        File file = new File(record.getAddress());
        assertArrayEquals(served.toByteArray(), Files.readAllBytes(file.toPath()));
        List<String> fetched = new ArrayList<>(server.mediaRequests());
        fetched.removeIf(r -> !r.startsWith(seg));
        assertEquals(segments, fetched);

        // 离线打开这一集：播放器播下载的文件（名以 .m3u8 结尾，内容是合并的 TS），准备好且无错
        server.stop();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.startVideoPlayer(host, "Northbound", "Season 1 - Eps 1: Last Stop", "", "", "2001", "200111", "20011", 1, null, false, 0, "");
        MovieTvPlayerActivity offline = Robolectric.buildActivity(MovieTvPlayerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Player player = ((PlayerView) offline.findViewById(R.id.dEuV)).getPlayer();
        for (int i = 0; i < 100 && player.getPlaybackState() == Player.STATE_BUFFERING && player.getPlayerError() == null; i++) {
            idleFor(100);
        }
        server = ApiServer.start(ApiServer.PORT);
        LiteOrmHelper.getInstance().deleteAll(MovieTvHistory.class);
        assertNull(player.getPlayerError());
        assertTrue(player.getPlaybackState() >= Player.STATE_READY);
        assertEquals(Uri.parse(file.getPath()), player.getCurrentMediaItem().playbackProperties.uri);

        // 编辑页：全选后删除，文件和记录都不在了
        intent = new Intent(RuntimeEnvironment.getApplication(), DownloadEditActivity.class)
                .putExtra("list_id", record.getList_id()).putExtra("type", 1);
        DownloadEditActivity edit = Robolectric.buildActivity(DownloadEditActivity.class, intent).setup().get();
        idleFor(500);
        edit.findViewById(R.id.dgPr).performClick();
        edit.findViewById(R.id.dBqf).performClick();
        for (int i = 0; i < 50 && file.exists(); i++) {
            idleFor(100);
        }
        assertFalse(file.exists());
        assertTrue(DataManager.getInstance().getTasksByTvId(tvId).isEmpty());
    }

    /** A subscriber downloads two movies, 1004 slowly while 1006 waits; gives the downloading list. */
    private RecyclerView downloadingTwoMovies() throws InterruptedException {
        online();
        LiteOrmHelper.getInstance().deleteAll(DownMovieBean.class);
        MovieDownloadManager.getInstance().resetPendingToWaiting();
        RemoveAdsTest.subscribe();
        server.paceMedia(500);
        for (String[] movie : new String[][]{{"1004", "Quiet Orbit"}, {"1006", "Paper Planes Over Lyon"}}) {
            DownMovieBean bean = new DownMovieBean();
            bean.setMovie_id(movie[0]);
            bean.setFileName(movie[1]);
            bean.setTitle(movie[1]);
            MovieDownloadManager.getInstance().addDownload(bean, RuntimeEnvironment.getApplication());
            runStartedService();
        }
        assertEquals(2, status("1004"));
        assertEquals(1, status("1006"));
        return Robolectric.buildActivity(DownloadListActivity.class).setup().get().findViewById(R.id.dcqS);
    }

    private static DownMovieBean awaitDownloaded(String movieId) throws InterruptedException {
        DownMovieBean record = null;
        for (int i = 0; i < 100 && (record == null || record.type != 6); i++) {
            idleFor(100);
            record = MovieDownloadManager.getInstance().findDownloadByMovieId(movieId);
        }
        assertEquals(6, record.type);
        return record;
    }

    @Test
    public void downloadingRowsRetryAFailedDownloadAndTheirOptionsPutOneFirstOrDeleteIt() throws Exception {
        RecyclerView rows = downloadingTwoMovies();

        // 服务器停掉：下载中的和接着开始的都出错；服务器回来后点出错的行重新下载，先点的下载，后点的等待
        server.stop();
        for (int i = 0; i < 100 && (status("1004") != 16 || status("1006") != 16); i++) {
            idleFor(100);
        }
        server = ApiServer.start(ApiServer.PORT);
        server.paceMedia(500);
        row(rows, 0).performClick();
        runStartedService();
        row(rows, 1).performClick();
        runStartedService();
        assertEquals(2, status("1004"));
        assertEquals(1, status("1006"));

        // 选项里的优先下载：等待的那部开始下载，下载中的那部停下等待
        option(rows, 1, R.id.deOw);
        assertEquals(111, status("1004"));
        assertEquals(2, status("1006"));

        // 删除等待的那部：行和记录都没了
        option(rows, 0, R.id.dERv);
        idleFor(500);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertNull(MovieDownloadManager.getInstance().findDownloadByMovieId("1004"));

        // 重新下载并优先的那部下完，文件就是服务器的分段
        server.paceMedia(0);
        DownMovieBean record = awaitDownloaded("1006");
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        for (int i = 0; i < 3; i++) {
            served.write(Media.segment(i));
        }
        assertArrayEquals(served.toByteArray(), Files.readAllBytes(new File(record.getAddress()).toPath()));
        // 删掉的那部不再接着下载
        assertTrue(DownloadManager2.m3u8Tasks.isEmpty());
    }

    @Test
    public void deletingTheRunningDownloadStartsTheWaitingOne() throws Exception {
        RecyclerView rows = downloadingTwoMovies();

        // 删除下载中的那部：等待的那部接着下载，一直下完
        option(rows, 0, R.id.dERv);
        server.paceMedia(0);
        awaitDownloaded("1006");
        assertNull(MovieDownloadManager.getInstance().findDownloadByMovieId("1004"));
    }
}
