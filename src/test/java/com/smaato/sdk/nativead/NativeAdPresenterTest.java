package com.smaato.sdk.nativead;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.smaato.sdk.ad.BeaconTracker;
import com.smaato.sdk.ad.ExpirationChecker;
import com.smaato.sdk.ad.LinkHandler;
import com.smaato.sdk.ad.SomaException;
import com.smaato.sdk.flow.Flow;
import com.smaato.sdk.res.IntentLauncher;
import com.smaato.sdk.util.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/** Smaato native: a loaded ad reaches the app, counts its impression once seen and its click; a failed load maps its error. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NativeAdPresenterTest {

    private final List<String> events = new ArrayList<>();
    private final NativeAdSubjectHolder clicks = new NativeAdSubjectHolder();
    private NativeAd loaded;

    @Test
    public void loadShowsAdAndClicksReachListener() {
        NativeAdResponse response = NativeAdResponse.empty().toBuilder()
                .setClickThrough(ClickThrough.of("https://example.com/", new ArrayList<>())).build();
        presenter(request -> Flow.just(NativeAd.create(request, response))).loadAd(new NativeAdRequest("130"), listener());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "finished"), events);

        loaded.states().dispatch(NativeAd.Event.IMPRESSION);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "finished", "impressed"), events);

        clicks.subject.onNext(loaded);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "finished", "impressed", "finished", "clicked"), events);

        events.clear();
        presenter(request -> Flow.error(new SomaException(SomaException.Type.BAD_REQUEST, "no ad space")))
                .loadAd(new NativeAdRequest(""), listener());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failed INVALID_REQUEST", "finished"), events);
    }

    private NativeAdPresenter presenter(NativeAdLoader loader) {
        return new NativeAdPresenter(loader, new Schedulers(), new ExpirationChecker(), new BeaconTracker(), new LinkHandler(),
                new IntentLauncher(RuntimeEnvironment.getApplication()), () -> new AdRenderer() {
                }, clicks, () -> events.add("finished"));
    }

    private NativeAd.Listener listener() {
        return new NativeAd.Listener() {
            @Override
            public void onAdLoaded(NativeAd ad, AdRenderer renderer) {
                loaded = ad;
                events.add("loaded");
            }

            @Override
            public void onAdImpressed(NativeAd ad) {
                events.add("impressed");
            }

            @Override
            public void onAdClicked(NativeAd ad) {
                events.add("clicked");
            }

            @Override
            public void onTtlExpired(NativeAd ad) {
                events.add("expired");
            }

            @Override
            public void onAdFailedToLoad(NativeAd ad, NativeAdError error) {
                events.add("failed " + error);
            }
        };
    }
}
