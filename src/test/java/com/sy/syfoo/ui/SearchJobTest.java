package com.sy.syfoo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sy.syfoo.TestNetwork;
import com.sy.syfoo.R;
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.downservice.movieservice.MovieDownloadManager;
import com.sy.syfoo.ui.activity.MainActivity;
import com.sy.syfoo.ui.activity.MoviePlayerActivity;
import com.sy.syfoo.ui.activity.SearchActivity;
import com.sy.syfoo.ui.activity.SplashActivity;
import com.sy.syfoo.util.ClickUtils;
import com.sy.syfoo.util.PrefUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.ApiServer;
import server.Media;

/**
 * Search: the landing page shows the history and the server's hot words; typing shows the
 * suggestion service's words; a search lists the titles found, and a title opens its page (a tap in
 * the "Movies & TV" tab reports the word and the place). The gallery tab filters its posters, and the
 * secret word of the config fetched at the start switches the app to download mode; the same config
 * gives the parsers the server's regexes.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(ApiServer.PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static void online() {
        TestNetwork.wifiUp();
        // ClickUtils keeps the last tap across tests, on another test's clock
        while (ClickUtils.isDoubleClick()) {
            SystemClock.sleep(500);
        }
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static List<TextView> texts(View view, List<TextView> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    static TextView find(View root, String text) {
        for (TextView v : root == null ? new ArrayList<TextView>() : texts(root, new ArrayList<>())) {
            if (v.getText().toString().equals(text)) {
                return v;
            }
        }
        return null;
    }

    /** The first result row (a RecyclerView's child) showing the title. */
    static View row(Activity activity, String title) {
        return row(activity.getWindow().getDecorView(), title);
    }

    static View row(View root, String title) {
        for (TextView v : texts(root, new ArrayList<>())) {
            for (View p = v; v.getText().toString().equals(title) && p.getParent() instanceof View; p = (View) p.getParent()) {
                if (p.getParent() instanceof RecyclerView && ((View) p.getParent()).getId() != R.id.dagh) {
                    return p;
                }
            }
        }
        return null;
    }

    @Test
    public void historyHotWordsSuggestionsResultsAndTheTitle() throws Exception {
        online();
        MovieDownloadManager.getInstance().addSearchHistory("Bistro");
        Activity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        await(() -> find(activity, "Bistro") != null && find(activity, "Quiet Orbit") != null);
        // the landing page lays its history out after a while
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        EditText box = activity.findViewById(R.id.ddUl);
        box.setText("kitchen");
        await(() -> find(activity.findViewById(R.id.dagh), "Kitchen Rules") != null);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> row(activity, "Kitchen Rules") != null);
        row(activity, "Kitchen Rules").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoviePlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2002", next.getStringExtra("movie_id"));
        // the "Movies & TV" tab: a result shows its genres and label; its tap reports the word and its place
        ViewPager tabs = activity.findViewById(R.id.dDoN);
        tabs.setCurrentItem(1);
        View results = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(1).getView();
        await(() -> row(results, "Kitchen Rules") != null);
        assertTrue(find(row(results, "Kitchen Rules"), "Comedy") != null && find(row(results, "Kitchen Rules"), "Featured") != null);
        row(results, "Kitchen Rules").performClick();
        await(() -> server.dataPoints().stream().anyMatch(p -> "search_movies".equals(p.get("76"))
                && "kitchen".equals(p.get("word")) && "2002".equals(p.get("110")) && "1".equals(p.get("order"))));
        List<String> history = new ArrayList<>();
        MovieDownloadManager.getInstance().getSearchHistory().forEach(h -> history.add(h.getText()));
        assertEquals("[Bistro, kitchen]", history.toString());
    }

    @Test
    public void galleryFiltersPostersAndTheConfigsSecretWordTurnsOnDownloadMode() throws Exception {
        online();
        Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> AdConfig.getInstance().getTab9() != null);
        String page = Media.playerPage("http://host", "1003", "The Paper Garden");
        Matcher m720 = Pattern.compile(AdConfig.getInstance().getTab9().m720p).matcher(page);
        assertTrue(m720.find());
        assertEquals("http://host/media/1003/720.mp4", new String(Base64.getDecoder().decode(m720.group(1))));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, com.sy.syfoo.ui.x.SearchFragment.newInstance()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        EditText box = host.findViewById(R.id.dGJS);
        box.setText("Godzilla");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> texts(host.findViewById(R.id.dcqS), new ArrayList<>()).size() == 2);
        assertEquals("Godzilla vs. Kong", texts(host.findViewById(R.id.dcqS), new ArrayList<>()).get(0).getText().toString());

        box.setText("syfoo movies");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(MainActivity.Refresh_UI, sent.get(sent.size() - 1).getAction());
        assertEquals(2, sent.get(sent.size() - 1).getIntExtra("showtype", 0));
        assertTrue(PrefUtil.getBoolean(host, "DOWNLOAD_MODE", false));
        assertTrue(AdConfig.getInstance().isMovieShown());
    }

    @After
    public void forgetConfig() {
        AdConfig config = AdConfig.getInstance();
        config.setTab9(null);
        config.downloadAdId = config.movieAdId = config.placementId = null;
        config.setMovieShown(false);
    }
}
