package com.sy.syfoo.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.os.Looper;

import com.sy.syfoo.downservice.DownloadFileService;
import com.sy.syfoo.downservice.FileInfo;
import com.sy.syfoo.receiver.NetWorkReceiver;
import com.sy.syfoo.ui.notifications.NotificationHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ApiServer;
import server.Media;

/**
 * The YouTube/audio downloader as a public call: StreamDownloader reads the video's streams and
 * the download service writes the chosen one and, done, posts a notification; when the network goes
 * the download stops where it is, and when it comes back it asks the server for the rest from that byte.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StreamDownloadTest {

    private static ApiServer server;
    private ServiceController<DownloadFileService> service;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(ApiServer.PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.paceMedia(0);
        server.stop();
    }

    private static void network(boolean up) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (up) {
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return false;
    }

    /** Hands the service the intent the app last started it with; the task's file for a new task. */
    private File deliver() throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        if (service == null) {
            service = Robolectric.buildService(DownloadFileService.class, started[0]).create();
        }
        service.withIntent(started[0]).startCommand(0, 1);
        FileInfo info = (FileInfo) started[0].getSerializableExtra("fileInfo");
        return info == null ? null : new File(info.getCashFilePath());
    }

    @Test
    public void downloadsTheServersAudioAndVideo() throws Exception {
        network(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        // the notification helper keeps the first context it is given: this test's application
        ReflectionHelpers.setStaticField(NotificationHelper.class, "instance", null);
        StreamDownloader.getInstance().loadAndDownload("trHarbor01", "Harbor Lights", 1);
        File audio = deliver();
        assertEquals(true, waitFor(audio::isFile));
        assertArrayEquals(Media.mp4("trHarbor01", Media.AUDIO_KBPS), Files.readAllBytes(audio.toPath()));
        // the finished download's notification leads to the main page with the download
        NotificationManager notices = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals(true, waitFor(() -> shadowOf(notices).getAllNotifications().stream().anyMatch(n -> n.contentIntent != null
                && shadowOf(n.contentIntent).getSavedIntent().hasExtra("GO_MAIN_PLAY"))));

        StreamDownloader.getInstance().loadAndDownload("trHarbor01", "Harbor Lights", 2);
        File video = deliver();
        assertEquals(true, waitFor(video::isFile));
        assertArrayEquals(Media.mp4("trHarbor01", 720), Files.readAllBytes(video.toPath()));
    }

    @Test
    public void aLostNetworkPausesAndItsReturnResumesFromTheByteReached() throws Exception {
        network(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server.paceMedia(150);
        StreamDownloader.getInstance().loadAndDownload("trIron0002", "Iron Meridian", 2);
        File video = deliver();
        File part = new File(video.getPath() + ".octmp");
        waitFor(() -> part.length() >= 2048);

        network(false);
        new NetWorkReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        deliver();
        long reached = part.length();
        Thread.sleep(600);
        assertEquals(reached, part.length());

        server.paceMedia(0);
        network(true);
        new NetWorkReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        deliver();
        assertEquals(true, waitFor(video::isFile));
        assertArrayEquals(Media.mp4("trIron0002", 720), Files.readAllBytes(video.toPath()));
        List<String> requests = server.mediaRequests();
        assertEquals("/media/trIron0002/720.mp4 bytes=" + reached + "-", requests.get(requests.size() - 1));
    }
}
