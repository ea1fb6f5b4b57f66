package com.sy.syfoo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import com.sy.syfoo.TestNetwork;
import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.MovieHistory;
import com.sy.syfoo.data.bean.MovieTvHistory;
import com.sy.syfoo.downservice.movieservice.DataManager;
import com.sy.syfoo.downservice.movieservice.MovieDownloadManager;
import com.sy.syfoo.ui.activity.HistoryActivity;
import com.sy.syfoo.ui.activity.HistoryDetailActivity;
import com.sy.syfoo.ui.activity.MoviePlayerActivity;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.ClickUtils;
import com.sy.syfoo.util.PrefUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import server.ApiServer;

/**
 * Watch history: movies and episodes in their rows; one deleted from its options, a whole row
 * after confirming, and the rest picked and deleted in the edit list. A movie left in its player
 * shows with its position and opens there again; so does an episode left in the show's player.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    @Test
    public void deleteOneDeleteARowAndSelectDeleteTheRest() throws Exception {
        for (String[] m : new String[][]{{"1001", "Harbor Lights"}, {"1002", "Iron Meridian"}}) {
            MovieHistory h = new MovieHistory();
            h.movieId = m[0];
            h.title = m[1];
            MovieDownloadManager.getInstance().saveHistory(h);
        }
        for (String[] e : new String[][]{{"200111", "20011"}, {"200211", "20021"}}) {
            MovieTvHistory h = new MovieTvHistory();
            h.movieId = e[0];
            h.listId = e[1];
            h.title = "Episode " + e[0];
            DataManager.getInstance().saveHistory(h);
        }

        Activity page = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        settle(20);
        RecyclerView movies = laidOut(page, R.id.ddKm);
        assertEquals(2, movies.getAdapter().getItemCount());
        assertEquals(2, laidOut(page, R.id.dBjG).getAdapter().getItemCount());

        movies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dBrr).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dERv).performClick();
        settle(2);
        assertEquals(1, movies.getAdapter().getItemCount());
        assertEquals(1, MovieDownloadManager.getInstance().getPlayHistory().size());

        page.findViewById(R.id.dDNH).performClick();
        settle(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.dBRs).performClick();
        settle(2);
        assertEquals(View.GONE, page.findViewById(R.id.dCdm).getVisibility());
        assertEquals(0, DataManager.getInstance().getHistoryList().size());

        AppNavigator.openGenrePage(page, 0, 1);
        Activity edit = Robolectric.buildActivity(HistoryDetailActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        settle(5);
        edit.findViewById(R.id.history_edit).performClick();
        laidOut(edit, R.id.dcqS).findViewHolderForAdapterPosition(0).itemView.performClick();
        edit.findViewById(R.id.dBqf).performClick();
        assertEquals(0, MovieDownloadManager.getInstance().getPlayHistory().size());
        assertTrue(edit.isFinishing());
    }

    private static Player playing(Activity activity) throws InterruptedException {
        Player player = ((PlayerView) activity.findViewById(R.id.dEuV)).getPlayer();
        for (int i = 0; i < 200 && player.getPlaybackState() != Player.STATE_READY; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return player;
    }

    /**
     * Leaves the player the intent opens at 3 s of 12; the first row of the history list then shows the
     * title and 25% watched, and opens the player there again. Gives the row's text under the title.
     */
    private static String leftAtThreeSecondsShowsAndResumes(Intent intent, int list, String title) throws Exception {
        ActivityController<MoviePlayerActivity> watched = Robolectric.buildActivity(MoviePlayerActivity.class, intent).setup();
        playing(watched.get()).seekTo(3000);
        watched.pause().stop().destroy();

        Activity page = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        settle(20);
        View row = laidOut(page, list).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(title, ((TextView) row.findViewById(R.id.dfGb)).getText().toString());
        String watchedText = ((TextView) row.findViewById(R.id.dEpp)).getText().toString();
        assertTrue(watchedText, watchedText.endsWith(" 25%"));
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        row.performClick();
        Activity again = Robolectric.buildActivity(MoviePlayerActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals(3000, playing(again).getCurrentPosition(), 500);
        return watchedText;
    }

    @Test
    public void movieLeftInItsPlayerShowsWithItsPositionAndResumesThere() throws Exception {
        TestNetwork.wifiUp();
        PrefUtil.putBoolean(RuntimeEnvironment.getApplication(), "DOWNLOAD_MODE", true);
        ApiServer server = ApiServer.start(ApiServer.PORT);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoviePlayerActivity.class);
            intent.putExtra("movie_id", "1003");
            leftAtThreeSecondsShowsAndResumes(intent, R.id.ddKm, "The Paper Garden");
        } finally {
            server.stop();
            MovieDownloadManager.getInstance().deleteHistory(MovieDownloadManager.getInstance().getPlayHistory());
        }
    }

    @Test
    public void episodeLeftInTheShowsPlayerShowsWithItsEpisodeAndResumesThere() throws Exception {
        TestNetwork.wifiUp();
        ApiServer server = ApiServer.start(ApiServer.PORT);
        try {
            // a show opened from the TV tab or a feed plays its first episode
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoviePlayerActivity.class);
            intent.putExtra("movie_id", "2001");
            intent.putExtra("isTvSeries", true);
            String episode = leftAtThreeSecondsShowsAndResumes(intent, R.id.dBjG, "Northbound");
            assertTrue(episode, episode.startsWith("S01 E01\n"));
        } finally {
            server.stop();
            DataManager.getInstance().deleteHistory(DataManager.getInstance().getHistoryList());
        }
    }
}
