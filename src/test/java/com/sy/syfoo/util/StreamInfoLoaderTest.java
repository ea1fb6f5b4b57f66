package com.sy.syfoo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sy.syfoo.newplayer.util.ListHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.VideoStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ApiServer;

/**
 * The YouTube downloader's first step: a video's watch page gives the streams, of which the
 * downloader takes the 720p MP4 with sound or the M4A track; an unavailable video fails with the
 * message the task queue marks the task failed on.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamInfoLoaderTest {

    private static final String WATCH = "https://www.youtube.com/watch?v=";

    @Test
    public void watchPageGivesTheStreamsToDownload() throws Exception {
        ApiServer server = ApiServer.start(ApiServer.PORT);
        try {
            StreamInfo info = StreamInfoLoader.load(0, WATCH + "trHarbor01", true).blockingGet();
            assertEquals("Harbor Lights", info.name);
            assertSame(info, InfoCache.getInstance().get(0, WATCH + "trHarbor01"));

            VideoStream video = ListHelper.getVideoStream(info);
            assertEquals("720p", video.resolution);
            assertTrue(video.url.endsWith("/media/trHarbor01/720.mp4"));
            assertEquals(MediaFormat.M4A, ListHelper.getAudioStream(info).mediaFormat);

            List<String> resolutions = new ArrayList<>();
            for (VideoStream s : ListHelper.getSortedStreamVideosList(RuntimeEnvironment.getApplication(),
                    info.getVideoStreams(), info.getVideoOnlyStreams(), false)) {
                resolutions.add(s.resolution + (s.isVideoOnly ? " video only" : ""));
            }
            assertEquals(Arrays.asList("1080p video only", "720p", "360p"), resolutions);

            try {
                StreamInfoLoader.load(0, WATCH + "gone000001", true).blockingGet();
                fail();
            } catch (RuntimeException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("Video unavailable"));
            }
        } finally {
            server.stop();
        }
    }
}
