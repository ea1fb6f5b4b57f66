package com.sy.syfoo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.data.bean.DownMovieBean;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.downservice.movieservice.DownloadMovieFileService;
import com.sy.syfoo.downservice.movieservice.MovieDownloadManager;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.ui.activity.MtDetailActivity;
import com.sy.syfoo.ui.adapter.DownloadableMovieAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * Downloads tab: the trending row's download button refuses a non-subscriber (the remove-ads page
 * opens instead); once subscribed, the same button downloads the movie from the
 * server and its record shows done.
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

    @Test
    public void onlyASubscriberDownloadsATrendingMovie() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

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

        // 订阅成功后购买流程所设的状态（打开去广告页会留下首页横幅单例，影响其它测试）
        AdConfig.getInstance().setSubscribed(true);

        tapUntil(download, () -> MovieDownloadManager.getInstance().findDownloadByMovieId("1001") != null);
        Intent service = null;
        for (int i = 0; i < 100 && service == null; i++) {
            idleFor(100);
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        Robolectric.buildService(DownloadMovieFileService.class, service).create().startCommand(0, 1);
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
}
