package com.sy.syfoo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;
import server.Media;

/**
 * The request signature: the app takes the signing script from the API server (once, then from
 * its files) and its answer is what the server checks "sig" against.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestSigningTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private String sign(String langAndTime) {
        return MediaFileUtils.callJavaScriptFunction(context, MediaFileUtils.mediaUrl,
                MediaFileUtils.mediaPath, new Object[]{langAndTime});
    }

    @Test
    public void signatureComesFromTheServersScriptAndIsKept() throws Exception {
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        ApiServer server = ApiServer.start(ApiServer.PORT);
        String sig;
        try {
            sig = sign("en" + now);
            assertEquals(Media.sign("syfoo", "en" + now), sig);
            assertNotEquals(sig, sign("fr" + now));
        } finally {
            server.stop();
        }
        assertEquals(sig, sign("en" + now));
    }
}
