package com.sy.syfoo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.sy.syfoo.R;
import com.sy.syfoo.TestNetwork;
import com.sy.syfoo.downservice.DownloadFileService;
import com.sy.syfoo.ui.activity.HistoryActivity;
import com.sy.syfoo.ui.activity.MainActivity;
import com.sy.syfoo.ui.activity.MtDetailActivity;
import com.sy.syfoo.ui.activity.NoticeActivity;
import com.sy.syfoo.ui.activity.PageHostActivity;
import com.sy.syfoo.ui.activity.SearchActivity;
import com.sy.syfoo.ui.activity.SplashActivity;
import com.sy.syfoo.util.SettingsStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.ApiServer;

/**
 * The ways in from the start on a phone of 360 by 740 dp: each control is touched where it shows, and must be on
 * the screen, larger than 0 px, and take the touch to the screen or dialog it opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @After
    public void reset() {
        SettingsStore.put(RuntimeEnvironment.getApplication(), "MOVIE_TYPE", false);
    }

    private static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Touches the middle of the view through its window, after checking that it shows whole on the screen. */
    private static void touch(View view) throws InterruptedException {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " shows", view.isShown());
        assertTrue(name + " is " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " at " + at[0] + "," + at[1] + " is on the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
        SystemClock.sleep(1000);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // a scroll that the touch starts moves on as the window draws its frames
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            idle(50);
            root.draw(frame);
        }
    }

    /** Touches the control and opens the screen it starts, which must be of the given type. */
    private static Activity open(Activity from, int id, Class<? extends Activity> type) throws InterruptedException {
        touch(from.findViewById(id));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getResources().getResourceEntryName(id) + " opens a screen", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(type, next).setup().visible().get();
        idle(500);
        return opened;
    }

    private static View tabOf(Activity main, int title) {
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (main.getString(title).contentEquals(tabs.getTabAt(i).getText())) {
                return tabs.getTabAt(i).view;
            }
        }
        throw new AssertionError("no tab " + main.getString(title));
    }

    @Test
    public void everyWayInFromTheStartTakesATouch() throws Exception {
        ApiServer server = ApiServer.start(ApiServer.PORT);
        try {
            TestNetwork.wifiUp();
            Intent bind = new Intent(RuntimeEnvironment.getApplication(), DownloadFileService.class);
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                    Robolectric.buildService(DownloadFileService.class, bind).create().get().onBind(bind));
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            idle(2800);
            Intent start = shadowOf(splash).getNextStartedActivity();
            Activity main = Robolectric.buildActivity(MainActivity.class, start).setup().visible().get();
            idle(500);

            open(main, R.id.main_search, SearchActivity.class);
            open(main, R.id.ddxS, MtDetailActivity.class);
            Activity settings = open(main, R.id.dAOC, PageHostActivity.class);
            open(settings, R.id.dEUp, PageHostActivity.class);
            touch(settings.findViewById(R.id.dcQK));
            Dialog clearCache = ShadowDialog.getLatestDialog();
            assertTrue(clearCache.isShowing());
            touch(clearCache.findViewById(R.id.clear_cache_cancel));
            assertFalse(clearCache.isShowing());

            SettingsStore.put(RuntimeEnvironment.getApplication(), "MOVIE_TYPE", true);
            Activity movies = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
            idle(1000);
            touch(tabOf(movies, R.string.main_tab_downloads));
            open(movies, R.id.dEaT, HistoryActivity.class);
            open(movies, R.id.dGyN, NoticeActivity.class);
            open(movies, R.id.dAOC, PageHostActivity.class);
        } finally {
            server.stop();
        }
    }
}
