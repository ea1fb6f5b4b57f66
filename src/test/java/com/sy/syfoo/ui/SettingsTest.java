package com.sy.syfoo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.sy.syfoo.TestNetwork;
import com.sy.syfoo.R;
import com.sy.syfoo.data.DataSource;
import com.sy.syfoo.ui.activity.PageHostActivity;
import com.sy.syfoo.ui.activity.PageType;
import com.sy.syfoo.ui.activity.WebViewActivity;
import com.sy.syfoo.util.AppNavigator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import server.ApiServer;

/**
 * Settings: the background-play switch, clearing the video cache, the support and policy pages;
 * feedback reaches the server, and an empty message is refused before any request.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** ButterKnife turns clicks back on from the main looper. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PageHostActivity open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        PageHostActivity page = Robolectric.buildActivity(PageHostActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void switchCacheSupportAndPolicy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openSettingsPage(main);
        PageHostActivity settings = open(main);
        assertEquals("Play in Background", ((TextView) settings.findViewById(R.id.dgoV)).getText().toString());
        assertEquals("V1.0", ((TextView) settings.findViewById(R.id.dbKt)).getText().toString());

        boolean before = DataSource.playBackground;
        settings.findViewById(R.id.dcZV).performClick();
        assertEquals(!before, DataSource.playBackground);

        File cached = new File(app.getCacheDir(), "ExoCache/chunk.0.v3.exo");
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.dcQK).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.clear_cache_confirm).performClick();
        assertFalse(cached.exists());

        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.dbRf).performClick();
        Intent support = shadowOf(settings).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, support).setup().get();
        assertEquals(app.getString(R.string.Service), shadowOf((WebView) web.findViewById(R.id.dgcD)).getLastLoadedUrl());

        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.dCtb).performClick();
        PageHostActivity policy = open(settings);
        assertEquals(app.getString(R.string.Agreement), shadowOf((WebView) policy.findViewById(R.id.dBky)).getLastLoadedUrl());
    }

    @Test
    public void feedbackReachesTheServerAndAnEmptyMessageIsRefused() throws Exception {
        TestNetwork.wifiUp();
        ApiServer server = ApiServer.start(ApiServer.PORT);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageHostActivity.class);
            intent.putExtra(PageHostActivity.BUNDLE_KEY_PAGE, PageType.FEEDBACK.getValue());
            PageHostActivity page = Robolectric.buildActivity(PageHostActivity.class, intent).setup().get();
            ((EditText) page.findViewById(R.id.dfkw)).setText("a@b.c");
            page.findViewById(R.id.dBRs).performClick();
            assertEquals(page.getString(R.string.please_enter_your_advice), ShadowToast.getTextOfLatestToast());
            assertFalse(page.isFinishing());

            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) page.findViewById(R.id.dCKn)).setText("Subtitles are late");
            page.findViewById(R.id.dBRs).performClick();
            assertTrue(page.isFinishing());
            for (int i = 0; i < 250 && server.feedback().isEmpty(); i++) {
                Thread.sleep(20);
            }
            assertEquals(1, server.feedback().size());
            Map<String, String> sent = server.feedback().get(0);
            assertEquals("Subtitles are late", sent.get("content"));
            assertEquals("a@b.c", sent.get("mail"));
        } finally {
            server.stop();
        }
    }
}
