package com.sy.syfoo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sy.syfoo.TestNetwork;
import com.sy.syfoo.base.App;
import com.sy.syfoo.data.bean.ContentLengthBean;
import com.sy.syfoo.data.bean.FlexHomeResponse;
import com.sy.syfoo.data.bean.SearchMovieBean;
import com.sy.syfoo.data.bean.VideoSourceResponse;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.util.LanguageUtils;
import com.sy.syfoo.util.MediaFileUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;
import server.Media;

/**
 * ApiClient (xUtils, HttpRequests) against the stand-in server: answers parsed into the app's
 * beans, signed requests, and the failures the callbacks get.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ApiServer.start(ApiServer.PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Robolectric's network has no internet capability until a test gives it one. */
    private static void networkUp() {
        TestNetwork.wifiUp();
    }

    /** What a request's callback got. */
    static class Answer implements DetailedCallback {
        volatile boolean done;
        volatile boolean ok;
        volatile int status;
        volatile String body;

        public void onSuccess(int status, String result) {
            finish(true, status, result);
        }

        public void onFailure(int status, String msg) {
            finish(false, status, msg);
        }

        public void onDetailedFailure(int status, String msg, String extra) {
            finish(false, status, extra);
        }

        private void finish(boolean ok, int status, String body) {
            this.ok = ok;
            this.status = status;
            this.body = body;
            done = true;
        }

        Answer await() throws InterruptedException {
            for (int i = 0; i < 1000 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue("no answer", done);
            return this;
        }
    }

    @Test
    public void homeTabsAndSearchParseIntoTheBeans() throws Exception {
        networkUp();
        Answer tabs = new Answer();
        ApiClient.getMTab(tabs);
        FlexHomeResponse home = JsonUtils.parseObject(tabs.await().body, FlexHomeResponse.class);
        assertEquals(200, home.getStatus());
        assertFalse(home.getData().getFlex().isEmpty());

        Answer search = new Answer();
        ApiClient.searchMtt("harbor", 1, search);
        List<String> ids = new ArrayList<>();
        for (SearchMovieBean.SearchMovieDetailBean2 m : JsonUtils.parseObject(search.await().body, SearchMovieBean.class).data.mtt_list) {
            ids.add(m.id);
        }
        assertEquals(List.of("2005", "1001"), ids);
    }

    @Test
    public void signedLinkNeedsTheScriptsSignature() throws Exception {
        networkUp();
        // as MovieDownloadManager/DataManager sign: language + unix time
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String sig = MediaFileUtils.callJavaScriptFunction(App.getInstance(), MediaFileUtils.mediaUrl,
                MediaFileUtils.mediaPath, new Object[]{LanguageUtils.getLanguage(App.getInstance()) + time});
        Answer signed = new Answer();
        ApiClient.getTtOwnLinkSigned("200111", time, sig, signed);
        VideoSourceResponse links = JsonUtils.parseObject(signed.await().body, VideoSourceResponse.class);
        assertTrue(links.data.v_720p, links.data.v_720p.endsWith("/media/200111/720.mp4"));

        Answer probe = new Answer();
        ApiClient.fetchOnMainThread(links.data.v_720p, probe);
        assertEquals(Media.mp4("200111", 720).length, JsonUtils.parseObject(probe.await().body, ContentLengthBean.class).contentLength);

        Answer forged = new Answer();
        ApiClient.getTtOwnLinkSigned("200111", time, Media.sign("syfoo", "xx" + time), forged);
        assertFalse(forged.await().ok);
        assertEquals(403, forged.status);
        assertTrue(forged.body, forged.body.contains("bad signature"));
    }

    @Test
    public void failuresReachTheCallback() throws Exception {
        Answer offline = new Answer();
        ApiClient.getTtOwnLink("200111", offline);
        assertEquals(-2, offline.await().status);

        networkUp();
        Answer badId = new Answer();
        ApiClient.getTtOwnLink("209999", badId);
        assertEquals(404, badId.await().status);
        assertFalse(badId.ok);

        // nothing listens: a network error
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Answer down = new Answer();
        ApiClient.getTbSource("http://127.0.0.1:" + port + "/x", down);
        assertEquals(-2, down.await().status);

        // a host that accepts but never answers: the probe gives up after its read timeout
        try (ServerSocket silent = new ServerSocket(0)) {
            Answer probe = new Answer();
            ApiClient.fetchOnMainThread("http://127.0.0.1:" + silent.getLocalPort() + "/720.mp4", probe);
            assertEquals(-1, probe.await().status);
        }
    }
}
