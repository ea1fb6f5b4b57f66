package com.sy.syfoo.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.downservice.DownloadFileService;
import com.sy.syfoo.ui.activity.MainActivity;
import com.sy.syfoo.util.SettingsStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import server.ApiServer;

/**
 * Movie home: the featured page loads its tabs and first feed from the server, shows the rows
 * and hands the feed's hot words to the main page's search bar, as the main page's first tab in movie mode.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MovieHomeFeedTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(ApiServer.PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void featuredPageShowsTheFeedRowsAndTheHotWords() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);

        // the downloads tab binds the download service
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), DownloadFileService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(DownloadFileService.class, bind).create().get().onBind(bind));
        SettingsStore.put(RuntimeEnvironment.getApplication(), "MOVIE_TYPE", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.mViewPager.getAdapter().getCount() > 1);
        RecyclerView feed = null;
        for (int i = 0; i < 200 && (feed == null || feed.getChildCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            feed = activity.findViewById(R.id.dcqS);
        }
        assertTrue(feed.getAdapter().getItemCount() > 1);
        assertTrue(activity.search_tags.size() > 0);
    }
}
