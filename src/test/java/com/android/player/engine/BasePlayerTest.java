package com.android.player.engine;

import static org.junit.Assert.assertEquals;

import com.android.player.PlayerApi;
import com.android.player.PlayerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BasePlayerTest {

    /** A player that records what it opened and what it was told. */
    static class Player extends BasePlayer {
        final List<String> events = new ArrayList<>();

        Player(PlayerConfig config) {
            super(RuntimeEnvironment.getApplication(), config);
            setEventListener(new PlayerApi.EventListener() {
                public void onText(PlayerApi p, String desc) {
                }

                public void onProgress(PlayerApi p, int percent, long nowTime) {
                    events.add("progress " + percent + " " + nowTime);
                }

                public void onMessage(PlayerApi p, String message) {
                }

                public void onPrepared(PlayerApi p) {
                    events.add("prepared");
                }

                public void onSpeedChanged(PlayerApi p, float speed) {
                }
            });
        }

        @Override
        public void openSource(String path) {
            events.add("open " + path);
        }

        @Override
        public long getDuration() {
            return 120_000;
        }
    }

    @Test
    public void theEngineOpensPreparesSeeksAndStopsAfterRelease() {
        PlayerConfig config = new PlayerConfig("http://127.0.0.1/a.mp4", true);
        Player player = new Player(config);
        player.setConfig(config);
        player.start();
        player.seekTo(30_000);
        player.setSecondaryPath("http://127.0.0.1/backup.mp4");
        player.selectTrack("");
        player.release();
        player.selectTrack("http://127.0.0.1/b.mp4");
        player.seekTo(60_000);
        assertEquals(List.of("open http://127.0.0.1/a.mp4", "prepared", "progress 25 30000",
                "open http://127.0.0.1/backup.mp4", "prepared"), player.events);
    }

    @Test
    public void withoutTheEngineThePlayerOpensTheSourceItself() {
        PlayerConfig config = new PlayerConfig("http://127.0.0.1/a.mp4", false);
        Player player = new Player(config);
        player.setConfig(config);
        player.seekTo(30_000);
        assertEquals(List.of("open http://127.0.0.1/a.mp4"), player.events);
    }

    @Test
    public void aPlayerMadeWithoutTheEngineTakesItWhenANewConfigAsksForIt() {
        Player player = new Player(new PlayerConfig("http://127.0.0.1/a.mp4", false));
        player.setConfig(new PlayerConfig("http://127.0.0.1/b.mp4", true));
        assertEquals(List.of("open http://127.0.0.1/b.mp4", "prepared"), player.events);
    }
}
