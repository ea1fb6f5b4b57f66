package com.sy.syfoo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.sy.syfoo.TestNetwork;
import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.TrailerResponse;
import com.sy.syfoo.ui.activity.MoviePlayerActivity;
import com.sy.syfoo.ui.activity.VideoTrailerActivity;
import com.sy.syfoo.ui.activity.WebPlayerActivity;
import com.sy.syfoo.util.AppNavigator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import server.ApiServer;
import server.Renderer;

/**
 * Watching: a movie without direct links plays the best link the local parse scrapes from its page
 * (its detail asked for signed); a trailer plays the mp4 the server shares for its video id; the web
 * player lists the TVs on the network and casts the movie to the one clicked.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WatchingTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final String MEDIA = "http://127.0.0.1:" + ApiServer.PORT + "/media/";

    private static ApiServer startOnline() throws Exception {
        TestNetwork.wifiUp();
        return ApiServer.start(ApiServer.PORT);
    }

    private static MediaItem awaitPlaying(Activity activity) throws InterruptedException {
        Player player = ((PlayerView) activity.findViewById(R.id.dEuV)).getPlayer();
        for (int i = 0; i < 200 && player.getCurrentMediaItem() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(player.getCurrentMediaItem());
        return player.getCurrentMediaItem();
    }

    @Test
    public void movieWithoutLinksPlaysTheBestLinkScrapedFromItsPage() throws Exception {
        ApiServer server = startOnline();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoviePlayerActivity.class);
            intent.putExtra("movie_id", "1003");
            MoviePlayerActivity activity = Robolectric.buildActivity(MoviePlayerActivity.class, intent).setup().get();
            assertEquals(Uri.parse(MEDIA + "1003/1080.mp4"), awaitPlaying(activity).playbackProperties.uri);
            assertEquals("The Paper Garden", ((TextView) activity.findViewById(R.id.dGNU)).getText().toString());
            // the detail was asked for signed (a wrong signature would have been refused)
            assertTrue(server.requests().stream().anyMatch(p -> "/144/".equals(p.get("path")) && !p.getOrDefault("sig", "").isEmpty()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void movieWhosePageHoldsNoLinkTriesTheOtherParsesThenOffersRetry() throws Exception {
        ApiServer server = startOnline();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoviePlayerActivity.class);
            intent.putExtra("movie_id", "1008");
            MoviePlayerActivity activity = Robolectric.buildActivity(MoviePlayerActivity.class, intent).setup().get();
            View retry = activity.findViewById(R.id.dCye);
            for (int i = 0; i < 200 && retry.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(View.VISIBLE, retry.getVisibility());
            assertNull(((PlayerView) activity.findViewById(R.id.dEuV)).getPlayer().getCurrentMediaItem());
            // the local parse found no link and handed the page on (process 2: local parse)
            assertTrue(server.dataPoints().stream().anyMatch(p -> "no_url".equals(p.get("66")) && "2".equals(p.get("process"))));
        } finally {
            server.stop();
        }
    }

    @Test
    public void trailerPlaysTheMp4SharedForItsVideoId() throws Exception {
        ApiServer server = startOnline();
        try {
            TrailerResponse.TrailerBean trailer = new TrailerResponse.TrailerBean();
            trailer.setYid("trPaper003");
            trailer.setName("The Paper Garden");
            ArrayList<TrailerResponse.TrailerBean> trailers = new ArrayList<>(Collections.singletonList(trailer));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoTrailerActivity.class);
            intent.putParcelableArrayListExtra("trailers", trailers);
            Activity activity = Robolectric.buildActivity(VideoTrailerActivity.class, intent).setup().get();
            assertEquals(Uri.parse(MEDIA + "trPaper003/720.mp4"), awaitPlaying(activity).playbackProperties.uri);
        } finally {
            server.stop();
        }
    }

    @Test
    public void webPlayerListsTheTvOnTheNetworkAndCastsTheMovieToIt() throws Exception {
        Renderer tv = Renderer.start("Living Room TV");
        try {
            Activity movie = Robolectric.buildActivity(Activity.class).setup().get();
            AppNavigator.openWebPlayer(movie, MEDIA + "1003/720.mp4", "The Paper Garden", "1003");
            Activity player = Robolectric.buildActivity(WebPlayerActivity.class, shadowOf(movie).getNextStartedActivity()).setup().get();
            ListView devices = player.findViewById(R.id.dCIy);
            for (int i = 0; i < 200 && devices.getAdapter().getCount() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("Living Room TV", devices.getAdapter().getItem(0).toString());

            shadowOf(devices).performItemClick(0);
            for (int i = 0; i < 100 && tv.actions().size() < 2; i++) {
                Thread.sleep(50);
            }
            assertEquals(Arrays.asList("SetAVTransportURI " + MEDIA + "1003/720.mp4", "Play"), tv.actions());
        } finally {
            tv.stop();
        }
    }
}
