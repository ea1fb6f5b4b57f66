package com.sy.syfoo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.sy.syfoo.R;
import com.sy.syfoo.ui.activity.MoviePlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import server.ApiServer;

/** Watching a movie: one without direct links plays the best link the local parse scrapes from its page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MoviePlayerTest {

    @Test
    public void movieWithoutLinksPlaysTheBestLinkScrapedFromItsPage() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        ApiServer server = ApiServer.start(ApiServer.PORT);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoviePlayerActivity.class);
            intent.putExtra("movie_id", "1003");
            MoviePlayerActivity activity = Robolectric.buildActivity(MoviePlayerActivity.class, intent).setup().get();
            Player player = ((PlayerView) activity.findViewById(R.id.dEuV)).getPlayer();
            for (int i = 0; i < 200 && player.getCurrentMediaItem() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            MediaItem playing = player.getCurrentMediaItem();
            assertNotNull(playing);
            assertEquals(Uri.parse("http://127.0.0.1:" + ApiServer.PORT + "/media/1003/1080.mp4"), playing.playbackProperties.uri);
            assertEquals("The Paper Garden", ((TextView) activity.findViewById(R.id.dGNU)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
