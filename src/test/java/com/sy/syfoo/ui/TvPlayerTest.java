package com.sy.syfoo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubRewardedAds;
import com.mopub.mobileads.MoPubView;
import com.sy.syfoo.TestNetwork;
import com.sy.syfoo.R;
import com.sy.syfoo.ads.BannerAdManager;
import com.sy.syfoo.data.bean.DownTvBean;
import com.sy.syfoo.data.bean.MovieFavorite;
import com.sy.syfoo.data.bean.MovieTvHistory;
import com.sy.syfoo.data.db.LiteOrmHelper;
import com.sy.syfoo.downservice.movieservice.DataManager;
import com.sy.syfoo.downservice.movieservice.MovieDownloadManager;
import com.sy.syfoo.ui.activity.MoviePlayerActivity;
import com.sy.syfoo.ui.activity.MovieTvPlayerActivity;
import com.sy.syfoo.ui.activity.SeriesDetailActivity;
import com.sy.syfoo.ui.adapter.HomeListAdapter;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.PrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.ApiServer;
import server.Media;

/**
 * Watching a TV episode in MovieTvPlayerActivity, opened from the show's page: it plays the link the
 * server gives (a downloaded file before it), goes on to the next episode, keeps the position in the
 * history and resumes there, shows the cue of the server's subtitles at the playing time (in the
 * language picked, also after a seek), and offers a retry when no link exists; the star, speed and
 * share buttons, volume and seek gestures; a show opened as the TV feed opens it lists its season's
 * episodes (/203/) and plays the picked one.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TvPlayerTest {

    private static final String MEDIA = "http://127.0.0.1:" + ApiServer.PORT + "/media/";

    private ApiServer server;

    @Before
    public void startOnline() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestNetwork.wifiUp();
        PrefUtil.putBoolean(context, "DOWNLOAD_MODE", true);
        server = ApiServer.start(ApiServer.PORT);
    }

    @After
    public void stop() {
        PrefUtil.putBoolean(RuntimeEnvironment.getApplication(), "DOWNLOAD_MODE", false);
        LiteOrmHelper.getInstance().delete(MovieTvHistory.class);
        LiteOrmHelper.getInstance().delete(DownTvBean.class);
        LiteOrmHelper.getInstance().delete(MovieFavorite.class);
        server.stop();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the player run for about millis of playing time. */
    private static void play(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Sends a touch gesture through the points (x0, y0, x1, y1, ...). */
    private static void drag(View view, float... xy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + xy.length * 20, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    private static Player playerOf(Activity activity) {
        return ((PlayerView) activity.findViewById(R.id.dEuV)).getPlayer();
    }

    private static Uri awaitPlaying(Activity activity, String expected) throws InterruptedException {
        Player player = playerOf(activity);
        idleUntil(() -> player.getPlaybackState() == Player.STATE_READY && player.getCurrentMediaItem() != null
                && Uri.parse(expected).equals(player.getCurrentMediaItem().playbackProperties.uri));
        MediaItem item = player.getCurrentMediaItem();
        return item == null ? null : item.playbackProperties.uri;
    }

    /** The player intent of the episode at position in the latest season of show 2001 (Northbound). */
    private static Intent pickEpisode(int position) throws InterruptedException {
        Intent show = new Intent(RuntimeEnvironment.getApplication(), SeriesDetailActivity.class);
        show.putExtra("series_id", "2001");
        SeriesDetailActivity page = Robolectric.buildActivity(SeriesDetailActivity.class, show).setup().get();
        RecyclerView grid = page.findViewById(R.id.dcqS);
        idleUntil(() -> grid.getAdapter().getItemCount() > 0);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 600);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(MovieTvPlayerActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    @Test
    public void episodePlaysTheServersLinkAndNextGoesOnInTheSeason() throws Exception {
        MovieTvPlayerActivity activity = Robolectric.buildActivity(MovieTvPlayerActivity.class, pickEpisode(0)).setup().get();
        assertEquals(Uri.parse(MEDIA + "200121/1080.mp4"), awaitPlaying(activity, MEDIA + "200121/1080.mp4"));
        TextView title = activity.findViewById(R.id.dGNU);
        assertEquals("Season 2 - Eps 1: New Line", title.getText().toString());

        // the star keeps the show, the speed list sets the player's speed, share sends the show's link
        activity.findViewById(R.id.dccL).performClick();
        assertTrue(activity.findViewById(R.id.dccL).isSelected() && MovieDownloadManager.getInstance().isCollected("2001TV2"));
        activity.findViewById(R.id.dfuo).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dfZh).performClick();
        assertEquals(1.5f, playerOf(activity).getPlaybackParameters().speed, 0f);
        activity.findViewById(R.id.dBzQ).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("para1=2001&para2=3"));

        activity.findViewById(R.id.dArA).performClick();
        assertEquals(Uri.parse(MEDIA + "200122/1080.mp4"), awaitPlaying(activity, MEDIA + "200122/1080.mp4"));
        assertEquals("Season 2 - Eps 2: Crossing", title.getText().toString());

        // after the season's last episode it starts over
        activity.findViewById(R.id.dArA).performClick();
        assertEquals(Uri.parse(MEDIA + "200121/1080.mp4"), awaitPlaying(activity, MEDIA + "200121/1080.mp4"));
    }

    @Test
    public void positionSavedOnLeavingIsWhereTheEpisodeResumes() throws Exception {
        Intent open = pickEpisode(1);
        ActivityController<MovieTvPlayerActivity> first = Robolectric.buildActivity(MovieTvPlayerActivity.class, open).setup();
        awaitPlaying(first.get(), MEDIA + "200122/1080.mp4");
        play(3000);
        long left = playerOf(first.get()).getCurrentPosition();
        first.pause().stop().destroy();

        MovieTvHistory history = DataManager.getInstance().findHistory("2001");
        assertEquals("200122", history.listId);
        assertEquals("Season 2", history.sName);
        assertTrue(history.playProgress + " of " + left, history.playProgress > 2000 && history.playProgress <= left);

        MovieTvPlayerActivity again = Robolectric.buildActivity(MovieTvPlayerActivity.class, open).setup().get();
        awaitPlaying(again, MEDIA + "200122/1080.mp4");
        play(200);
        long resumed = playerOf(again).getCurrentPosition();
        assertTrue(resumed + " from " + history.playProgress, resumed >= history.playProgress && resumed < history.playProgress + 1000);

        // gestures on the video: up on the right half raises the volume, sideways to the left seeks back
        View video = again.findViewById(R.id.dBNe);
        AudioManager audio = again.getSystemService(AudioManager.class);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        float w = video.getWidth(), h = video.getHeight();
        drag(video, w * 0.8f, h * 0.8f, w * 0.8f, h * 0.5f, w * 0.8f, h * 0.2f);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > volume);
        drag(video, w * 0.8f, h / 2, w * 0.6f, h / 2, w * 0.3f, h / 2);
        play(200);
        assertTrue(playerOf(again).getCurrentPosition() < 500);
    }

    @Test
    public void subtitlesFromTheServersZipShowTheCueAtThePlayingTime() throws Exception {
        MovieTvPlayerActivity activity = Robolectric.buildActivity(MovieTvPlayerActivity.class, pickEpisode(0)).setup().get();
        awaitPlaying(activity, MEDIA + "200121/1080.mp4");
        TextView cue = activity.findViewById(R.id.dbip);
        play(500);
        activity.findViewById(R.id.dAZg).performClick();
        play(1500);
        assertEquals("Is anyone still listening?", cue.getText().toString());
        play(3000);
        assertEquals("Every night, at the same hour.", cue.getText().toString());

        ShadowDialog.getLatestDialog().findViewById(R.id.dGIy).performClick();
        idleUntil(() -> !server.feedback().isEmpty());
        Map<String, String> report = server.feedback().get(0);
        assertEquals("5 200121 en", report.get("fb_type") + " " + report.get("yid") + " " + report.get("cclang"));

        // Espanol picked in the list stays when playback is ready again after a seek (its cues run 1.5 s later)
        activity.findViewById(R.id.dAZg).performClick();
        RecyclerView languages = ShadowDialog.getLatestDialog().findViewById(R.id.dcqS);
        languages.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        languages.layout(0, 0, 1000, 600);
        languages.findViewHolderForAdapterPosition(1).itemView.performClick();
        playerOf(activity).seekTo(0);
        play(3000);
        assertEquals("¿Alguien sigue escuchando?", cue.getText().toString());
    }

    @Test
    public void aShowOpenedAsTheFeedDoesListsItsSeasonAndPlaysThePickedEpisode() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoviePlayerActivity.class);
        intent.putExtra("movie_id", "2001");
        intent.putExtra("isTvSeries", true);
        MoviePlayerActivity activity = Robolectric.buildActivity(MoviePlayerActivity.class, intent).setup().get();
        View episodes = activity.findViewById(R.id.fl_episodes);
        idleUntil(() -> episodes.findViewById(R.id.dcqS) != null
                && ((RecyclerView) episodes.findViewById(R.id.dcqS)).getAdapter().getItemCount() == 3);
        RecyclerView grid = episodes.findViewById(R.id.dcqS);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 600);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Player player = playerOf(activity);
        idleUntil(() -> player.getCurrentMediaItem() != null
                && player.getCurrentMediaItem().playbackProperties.uri.toString().contains("/200113/"));
        assertTrue(String.valueOf(player.getCurrentMediaItem().playbackProperties.uri),
                player.getCurrentMediaItem().playbackProperties.uri.toString().startsWith(MEDIA + "200113/"));
    }

    @Test
    public void downloadedFileComesFirstAndNoLinkAtAllOffersARetry() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "200111.mp4");
        Files.write(file.toPath(), Media.mp4("200111", 360));
        DownTvBean download = new DownTvBean();
        download.setTvId("200111@@2001@@TV@@mp4");
        download.local_address = file.getPath();
        LiteOrmHelper.getInstance().save(download);
        server.stop();
        assertEquals(Uri.parse(file.getPath()), awaitPlaying(openDirect("200111"), file.getPath()));

        server = ApiServer.start(ApiServer.PORT);
        MovieTvPlayerActivity activity = openDirect("200119");
        View retry = activity.findViewById(R.id.dCye);
        idleUntil(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertNull(playerOf(activity).getCurrentMediaItem());
    }

    @Test
    @Config(qualifiers = "land")
    public void pausingInLandscapeShowsTheBannerTheHomeListMadeFirst() throws Exception {
        Field glow = BannerAdManager.class.getDeclaredField("glowBanner");
        glow.setAccessible(true);
        glow.set(BannerAdManager.getInstance(), null);
        MoPub.setAdsFill(true);
        new HomeListAdapter(Robolectric.buildActivity(Activity.class).setup().get(), 0, "Movies");
        MovieTvPlayerActivity activity = Robolectric.buildActivity(MovieTvPlayerActivity.class, pickEpisode(0)).setup().get();
        awaitPlaying(activity, MEDIA + "200121/1080.mp4");
        // the rewarded ad that opens the episode plays to its end
        MoPub.setAdsFill(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MoPubRewardedAds.AD_DURATION_MS));
        View playPause = activity.findViewById(R.id.dCWc);
        playPause.performClick();
        playPause.performClick();
        assertTrue(((ViewGroup) activity.findViewById(R.id.dDau)).getChildAt(0) instanceof MoPubView);
    }

    private static MovieTvPlayerActivity openDirect(String episodeId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.startVideoPlayer(host, "Northbound", "Season 1 - Eps 1: Last Stop", "", "", "2001", episodeId, "20011", 1, null, false, 0, "");
        return Robolectric.buildActivity(MovieTvPlayerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }
}
