package com.calsavex.ads.adapters.mopub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.calsavex.ads.Controller;
import com.calsavex.ads.OutStreamVideoPlacement;
import com.calsavex.ads.Placement;
import com.calsavex.ads.R;
import com.calsavex.ads.ads.Ad;
import com.calsavex.ads.ads.AdUnitType;
import com.calsavex.ads.consent.tcf.TcfPreferences;
import com.calsavex.ads.containers.OutStreamVideoCoverLayout;
import com.calsavex.ads.demo.DemoAdRequest;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.AdLifecycleListener;
import com.mopub.mobileads.MoPubErrorCode;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** display.io through MoPub: consent recorded, a demo out-stream ad served from its JSON and placed, no fill. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DioAdsTest {

    @Test
    public void outStreamDemoAdIsServedAndPlaced() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File video = new File(activity.getFilesDir(), "demo.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        OutStreamVideoPlacement placement = new OutStreamVideoPlacement("7001");
        placement.setDemoAdRequest(demo(video.toURI().toString()));
        Controller.getInstance().init(activity, "app", new Placement[]{placement, new Placement("7002")}, null);

        OutStreamVideoAdapter adapter = new OutStreamVideoAdapter();
        List<String> events = load(adapter, activity, "7001");
        assertEquals(List.of("loaded"), events);
        assertEquals("0", TcfPreferences.getGdprApplies(activity));

        OutStreamVideoCoverLayout cover = (OutStreamVideoCoverLayout) ((ViewGroup) adapter.getAdView()).getChildAt(0);
        assertTrue(cover.findViewById(R.id.learn_more_btn) != null);
        VideoView videoView = cover.findViewById(R.string.videoView);
        String played = shadowOf(videoView).getVideoURIString();
        assertTrue(played, played.startsWith("file:") && played.contains("dio_media"));

        assertEquals(List.of("failed NETWORK_NO_FILL"), load(new OutStreamVideoAdapter(), activity, "7002"));
    }

    private static List<String> load(OutStreamVideoAdapter adapter, Activity activity, String placementId) throws InterruptedException {
        List<String> events = new ArrayList<>();
        adapter.loadAd(activity, new AdData(Map.of("placementid", placementId)), new AdLifecycleListener.LoadListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdLoadFailed(MoPubErrorCode errorCode) {
                events.add("failed " + errorCode.name());
            }
        });
        for (int i = 0; i < 250 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return events;
    }

    private static DemoAdRequest demo(String videoUrl) throws Exception {
        JSONObject params = new JSONObject().put(DemoAdRequest.KEY_DEMO_MARKUP, videoUrl).put(DemoAdRequest.KEY_W, 640).put(DemoAdRequest.KEY_H, 360);
        return new DemoAdRequest() {
            @Override
            public JSONObject getParams() {
                return params;
            }

            @Override
            public AdUnitType getAdUnitType() {
                return AdUnitType.OUTSTREAMVIDEO;
            }

            @Override
            public void setAdListener(Ad ad) {
            }
        };
    }
}
