package com.sy.syfoo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sy.syfoo.data.bean.SearchGossipResponse;
import com.sy.syfoo.data.event.ICallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import server.ApiServer;

/**
 * DataSource and NetApi (Retrofit) against the stand-in server: the search suggestions from
 * their fixed outside host, and the data points on their own host.
 */
@RunWith(RobolectricTestRunner.class)
public class DataSourceTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ApiServer.start(ApiServer.PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The reply (or failure) a Retrofit callback got. */
    static class Reply<T> extends ICallback<T> {
        volatile Response<T> response;
        volatile Throwable failure;

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            super.onResponse(call, response);
            this.response = response;
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            super.onFailure(call, t);
            failure = t;
        }

        Reply<T> await() throws InterruptedException {
            for (int i = 0; i < 1000 && response == null && failure == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue("no answer", response != null || failure != null);
            return this;
        }
    }

    @Test
    public void suggestionsAndDataPointsReachTheServer() throws Exception {
        Reply<SearchGossipResponse> words = new Reply<>();
        DataSource.getThinkWords("harb", words);
        SearchGossipResponse.GossipBean gossip = words.await().response.body().getGossip();
        assertEquals("harb", gossip.getQry());
        assertEquals("Harbor Lights", gossip.getResults().get(1).getKey());

        Map<String, String> point = new HashMap<>();
        point.put("76", "play");
        point.put("vid", "1003");
        final boolean[] sent = new boolean[1];
        DataSource.sendDataPoint(point, new Callback<String>() {
            public void onResponse(Call<String> call, Response<String> response) {
                sent[0] = true;
            }

            public void onFailure(Call<String> call, Throwable t) {
                sent[0] = true;
            }
        });
        for (int i = 0; i < 500 && !sent[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("1003", server.dataPoints().get(server.dataPoints().size() - 1).get("vid"));
    }
}
