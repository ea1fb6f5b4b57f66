package com.sy.syfoo.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sy.syfoo.TestNetwork;
import com.sy.syfoo.R;
import com.sy.syfoo.ui.activity.MovieTvPlayerActivity;
import com.sy.syfoo.ui.activity.MtDetailActivity;
import com.sy.syfoo.util.AppStorage;
import com.sy.syfoo.util.PrefUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/**
 * Sharing: the TV player shares its show and the remove-ads invite shares the app, each with the
 * server's text and link through the system chooser; each target of the share popup gets the title
 * and its link.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShareTargetTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final String HOST = "http://127.0.0.1:" + ApiServer.PORT;
    private final Application app = RuntimeEnvironment.getApplication();

    private void online() {
        TestNetwork.wifiUp();
    }

    /** The text the activity next hands to the system chooser. */
    private static String chooserText(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) {
                Intent send = next.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, send.getAction());
                return send.getStringExtra(Intent.EXTRA_TEXT);
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no chooser");
    }

    @Test
    public void thePlayerSharesItsShowAndTheInviteSharesTheApp() throws Exception {
        ApiServer server = ApiServer.start(ApiServer.PORT);
        try {
            online();
            Intent play = new Intent(app, MovieTvPlayerActivity.class);
            play.putExtra("tv_id", "2001");
            play.putExtra("title", "Kitchen Rules");
            Activity player = Robolectric.buildActivity(MovieTvPlayerActivity.class, play).setup().get();
            player.findViewById(R.id.dBzQ).performClick();
            assertEquals("Watch Kitchen Rules with me on Syfoo: \n" + HOST + "/invite?para1=2001&para2=3&para4="
                    + AppStorage.appId + "&para3=Kitchen_Rules", chooserText(player));

            PrefUtil.putBoolean(app, "DOWNLOAD_MODE", true);
            PrefUtil.putString(app, "IDFA", "idfa-1");
            Activity page = Robolectric.buildActivity(MtDetailActivity.class, new Intent(app, MtDetailActivity.class)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            page.findViewById(R.id.dGqW).performClick();
            for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().findViewById(R.id.dBbG) == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            ShadowDialog.getLatestDialog().findViewById(R.id.dBbG).performClick();
            assertEquals("Watch with me on Syfoo: \n" + HOST + "/invite?para1=idfa-1&para2=" + AppStorage.appId, chooserText(page));
        } finally {
            server.stop();
        }
    }

    @Test
    public void eachTargetSendsTitleAndLinkToItsApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareContent content = new ShareContent();
        content.setTitle("Quiet Orbit");
        content.setLink("http://127.0.0.1/invite?para1=1004");

        ShareTargetFactory.createTarget(2).share(activity, content);
        Intent whatsApp = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, whatsApp.getAction());
        assertEquals(SocialApps.whatsApp, whatsApp.getPackage());
        assertEquals("Quiet Orbit\nhttp://127.0.0.1/invite?para1=1004", whatsApp.getStringExtra(Intent.EXTRA_TEXT));

        ShareTargetFactory.createTarget(3).share(activity, content);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals("smsto:", sms.getDataString());
        assertEquals("Quiet Orbit\nhttp://127.0.0.1/invite?para1=1004", sms.getStringExtra("sms_body"));

        assertNull(ShareTargetFactory.createTarget(5));
    }
}
