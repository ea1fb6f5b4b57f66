/*
 * Loads a native ad through NativeAdLoader and turns its state changes into listener callbacks,
 * beacon tracking and finish notifications, all observed on the main scheduler. Once an ad loads,
 * its expiry timer is scheduled and LOAD is dispatched. A state observer then handles LOADED,
 * IMPRESSED, CLICKED and EXPIRED, while clicks pushed through the shared NativeAdSubjectHolder
 * open the click-through link. Load failures map SomaException types to NativeAdError values, and
 * every subscription joins one Disposables that onDestroy disposes.
 */
package com.smaato.sdk.nativead;

import android.util.Log;

import androidx.annotation.AnyThread;

import com.smaato.sdk.ad.BeaconTracker;
import com.smaato.sdk.ad.ExpirationChecker;
import com.smaato.sdk.ad.LinkHandler;
import com.smaato.sdk.ad.SomaException;
import com.smaato.sdk.flow.Flow;
import com.smaato.sdk.inject.Provider;
import com.smaato.sdk.res.IntentLauncher;
import com.smaato.sdk.sys.Lifecycle;
import com.smaato.sdk.util.Disposables;
import com.smaato.sdk.util.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

final class NativeAdPresenter implements Lifecycle.Observer {
   /**
    * Filled in the static block; any exception type missing here falls back to NO_AD_AVAILABLE in
    * the load error handler.
    */
   private static final Map<SomaException.Type, NativeAdError> errorMap = new HashMap();
   private final NativeAdLoader adLoader;
   private final Schedulers schedulers;
   private final ExpirationChecker expirationChecker;
   private final BeaconTracker beaconTracker;
   private final LinkHandler linkHandler;
   private final IntentLauncher intentLauncher;
   private final Provider<? extends AdRenderer> presenterProvider;
   private final NativeAdSubjectHolder adSubject;
   private final AdFinishListener finishListener;
   private final Disposables disposables = new Disposables();

   @Inject
   NativeAdPresenter(NativeAdLoader adLoader, Schedulers schedulers, ExpirationChecker expirationChecker, BeaconTracker beaconTracker, LinkHandler linkHandler, IntentLauncher intentLauncher, Provider<? extends AdRenderer> presenterProvider, NativeAdSubjectHolder adSubject, AdFinishListener finishListener) {
      this.adLoader = adLoader;
      this.schedulers = schedulers;
      this.expirationChecker = expirationChecker;
      this.beaconTracker = beaconTracker;
      this.linkHandler = linkHandler;
      this.intentLauncher = intentLauncher;
      this.presenterProvider = presenterProvider;
      this.adSubject = adSubject;
      this.finishListener = finishListener;
   }

   /**
    * The expiry handle joins disposables so onDestroy disposes it along with everything else.
    */
   private void scheduleExpiry(NativeAd ad) {
      this.expirationChecker.schedule(ad.response().headers(), () -> {
         ad.states().dispatch(NativeAd.Event.EXPIRE);
      }).addTo(this.disposables);
      ad.states().dispatch(NativeAd.Event.LOAD);
   }

   @AnyThread
   final void loadAd(NativeAdRequest request, NativeAd.Listener listener) {
      // doOnNext runs scheduleExpiry on the main scheduler for each loaded ad before the
      // subscriber below sets up its state and click observers.
      this.adLoader.load(request).observeOn(this.schedulers.main()).doOnNext((nativeAd) -> {
         this.scheduleExpiry(nativeAd);
      }).subscribe(ad -> {
         ad.states().state().observeOn(this.schedulers.main()).subscribe(pair -> {
            // Each emission is a (previous, next) state pair, so transitions can depend on where
            // the ad came from.
            NativeAd.State prev = pair.first(), next = pair.second();
            if (NativeAd.State.LOADED == next) {
               // A fresh renderer is created per LOADED transition, given to the listener and
               // added to disposables so it is disposed with the presenter.
               AdRenderer adPresenter = presenterProvider.get();
               adPresenter.nativeAd = ad;
               listener.onAdLoaded(ad, adPresenter);
               this.disposables.add(adPresenter);
               finishListener.onFinished();
            } else if (NativeAd.State.IMPRESSED == next) {
               // Only IMPRESSION trackers are fired; each URL is beaconed on the computation
               // scheduler.
               Flow.fromIterable(ad.response().trackers()).filter((tracker) -> {
                  return NativeAdTracker.Type.IMPRESSION == tracker.type();
               }).map(NativeAdTracker::url).flatMap(beaconTracker::track).subscribeOn(this.schedulers.comp()).subscribe().addTo(this.disposables);
               listener.onAdImpressed(ad);
            } else if (NativeAd.State.CLICKED == next) {
               // Click beacons fire only when CLICKED is reached from a state no later than
               // IMPRESSED.
               if (prev.isAtMost(NativeAd.State.IMPRESSED)) {
                  this.beaconTracker.track(ad.response().clickThrough().urls()).subscribe().addTo(this.disposables);
               }
            } else if (NativeAd.State.EXPIRED == next && prev.isAtMost(NativeAd.State.PRESENTED)) {
               if (listener != null) {
                  listener.onTtlExpired(ad);
               }

               finishListener.onFinished();
            }

         }).addTo(this.disposables);
         // The subject carries clicks for any ad; the identity filter keeps only this ad instance.
         adSubject.subject.filter((ad2) -> ad2 == ad).observeOn(schedulers.main()).subscribe(nad -> {
            String url = nad.response().clickThrough().url();
            // doOnTerminate calls onFinished whether the launch completes or fails.
            linkHandler.handleUrl(url, intentLauncher).doOnTerminate(finishListener::onFinished).subscribe(launched -> {
               if (!launched) {
                  Log.e("NativeAdPresenter", "Could not launch url: " + url);
               }

            }, t -> {
               Log.e("NativeAdPresenter", "Could not launch url: " + url + String.valueOf(t));
            }).addTo(disposables);
            // Called right after link handling is subscribed, without waiting for its result.
            listener.onAdClicked(nad);
         }).addTo(this.disposables);
      }, t -> {
         // Failures report a placeholder ad built from the request; non-SomaException errors keep
         // the NO_AD_AVAILABLE default.
         NativeAd ad = NativeAd.error(request);
         NativeAdError error = NativeAdError.NO_AD_AVAILABLE;
         if (t instanceof SomaException) {
            error = NativeAdPresenter.errorMap.get(((SomaException)t).getType());
            if (error == null) {
               error = NativeAdError.NO_AD_AVAILABLE;
            }
         }

         if (listener != null) {
            listener.onAdFailedToLoad(ad, error);
         }

         this.finishListener.onFinished();
      }).addTo(this.disposables);
   }

   @Override
   public final void onDestroy(Lifecycle lifecycle) {
      // Stops lifecycle callbacks first, then disposes every subscription, timer and renderer held
      // by this presenter.
      lifecycle.removeObserver(this);
      this.disposables.dispose();
   }

   static {
      errorMap.put(SomaException.Type.NO_CONTENT, NativeAdError.NO_AD_AVAILABLE);
      errorMap.put(SomaException.Type.BAD_REQUEST, NativeAdError.INVALID_REQUEST);
      errorMap.put(SomaException.Type.BAD_RESPONSE, NativeAdError.INTERNAL_ERROR);
      errorMap.put(SomaException.Type.NETWORK_ERROR, NativeAdError.NETWORK_ERROR);
   }
}
