package com.sy.syfoo.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sy.syfoo.R;
import com.sy.syfoo.TestNetwork;
import com.sy.syfoo.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/**
 * The main page's prompts: leaving it asks once for a rating ("love it" opens the app's store page and
 * leaves); an app older than the server's latest version is offered the update.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPagePromptsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void leavingAsksOnceForARatingAndLoveItOpensTheStorePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dFtW).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.sy.syfoo", store.getDataString());
        assertTrue(main.isFinishing());

        int shown = ShadowDialog.getShownDialogs().size();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.onBackPressed();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertTrue(again.isFinishing());
    }

    @Test
    public void anOlderVersionIsOfferedTheServersUpdate() throws Exception {
        ApiServer server = ApiServer.start(ApiServer.PORT);
        try {
            TestNetwork.wifiUp();
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof AppUpdateDialog); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals("New version", ((TextView) update.findViewById(R.id.dfGb)).getText().toString());
            update.findViewById(R.id.dDPc).performClick();
            assertEquals("https://play.google.com/store/apps/details?id=com.sy.syfoo",
                    shadowOf(main).getNextStartedActivity().getDataString());
        } finally {
            server.stop();
        }
    }
}
