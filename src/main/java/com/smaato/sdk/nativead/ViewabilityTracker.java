/*
 * Reports, through a Flow, each tracker whose visibility condition has been met on a given view.
 * observeTrackers registers one pre-draw check per IMPRESSION or viewable tracker and ignores
 * other tracker types. Each check measures the on-screen share of the view and emits its tracker
 * through the shared emitter. The flow completes when the view is detached.
 */
package com.smaato.sdk.nativead;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.smaato.sdk.flow.Emitter;
import com.smaato.sdk.flow.Flow;
import com.smaato.sdk.util.Consumer;
import com.smaato.sdk.util.Disposable;
import com.smaato.sdk.util.HandlerCompat;
import com.smaato.sdk.view.Views;

import java.util.Iterator;
import java.util.List;

final class ViewabilityTracker {
   @NonNull
   private final View view;

   ViewabilityTracker(@NonNull View view) {
      this.view = view;
   }

   @CheckResult
   @NonNull
   final Flow<NativeAdTracker> observeTrackers(List<NativeAdTracker> trackers) {
      return Flow.create((e) -> {
         Iterator iterator = trackers.iterator();

         while(iterator.hasNext()) {
            NativeAdTracker tracker = (NativeAdTracker)iterator.next();
            // IMPRESSION needs 1% visible on a single pass, while VIEWABLE_MRC_50 and
            // VIEWABLE_MRC_100 need 50% and 100% visible for the timer's duration.
            if (NativeAdTracker.Type.IMPRESSION == tracker.type()) {
               Views.doOnPreDraw(this.view, new ViewabilityTracker.ImpressionCheck(e, this.view, tracker));
            } else if (NativeAdTracker.Type.VIEWABLE_MRC_50 == tracker.type()) {
               Views.doOnPreDraw(this.view, new ViewabilityTracker.ViewableTimer(e, this.view, tracker, 0.5D));
            } else if (NativeAdTracker.Type.VIEWABLE_MRC_100 == tracker.type()) {
               Views.doOnPreDraw(this.view, new ViewabilityTracker.ViewableTimer(e, this.view, tracker, 1.0D));
            }
         }

         // On detach the flow completes and the detach callback disposes its own handle.
         Views.doOnDetach(this.view, (d) -> {
            e.onComplete();
            d.dispose();
         });
      });
   }

   // Compares the visible share of the view with the threshold on each pre-draw pass.
   abstract static class VisibilityCheck implements Consumer<Disposable> {
      /**
       * Reused buffer filled by getGlobalVisibleRect on every pass, avoiding a new Rect per frame.
       */
      private final Rect visibleRect = new Rect();
      private final View view;
      private final double threshold;

      VisibilityCheck(View view, double threshold) {
         this.view = view;
         this.threshold = threshold;
      }

      void onVisible(Disposable disposable) {
      }

      void onHidden(Disposable disposable) {
      }

      @Override
      public void accept(Disposable d) {
         // Passes where the view has no size, is not shown, or has no on-screen part call neither
         // onVisible nor onHidden.
         if (this.view.getWidth() > 0 && this.view.getHeight() > 0 && this.view.isShown() && this.view.getGlobalVisibleRect(this.visibleRect)) {
            double visibleArea = (double)(this.visibleRect.width() * this.visibleRect.height());
            double totalArea = (double)(this.view.getWidth() * this.view.getHeight());
            Double.isNaN(visibleArea);
            Double.isNaN(totalArea);
            // Example: a 200x100 view showing a 200x30 area gives 6000/20000 = 0.3, enough for the
            // 0.01 impression threshold but onHidden for the 0.5 and 1.0 timers.
            if (visibleArea / totalArea >= this.threshold) {
               this.onVisible(d);
            } else {
               this.onHidden(d);
            }
         }

      }
   }

   static final class ImpressionCheck extends VisibilityCheck {
      private final Emitter<? super NativeAdTracker> emitter;
      private final NativeAdTracker tracker;

      ImpressionCheck(Emitter<? super NativeAdTracker> emitter, View view, NativeAdTracker tracker) {
         super(view, 0.01D);
         this.emitter = emitter;
         this.tracker = tracker;
      }

      @Override
      final void onVisible(Disposable disposable) {
         // Emits the tracker, then disposes the Disposable handed to accept.
         this.emitter.onNext(this.tracker);
         disposable.dispose();
      }
   }

   // Emits the tracker once the view has been visible enough for one second in total.
   static final class ViewableTimer extends VisibilityCheck implements Runnable {
      private final Handler handler = HandlerCompat.create(Looper.getMainLooper());
      private final Emitter<? super NativeAdTracker> emitter;
      private final NativeAdTracker tracker;
      /**
       * Handle from the latest visibility pass, disposed by run before emitting.
       */
      private Disposable disposable;
      /**
       * Zero means no countdown is running; otherwise it holds the wall-clock time the current
       * visible stretch began.
       */
      private long visibleSince = 0L;
      /**
       * Visible time accumulated from earlier stretches that ended in onHidden.
       */
      private long elapsedMillis = 0L;

      ViewableTimer(Emitter<? super NativeAdTracker> emitter, View view, NativeAdTracker tracker, double threshold) {
         super(view, threshold);
         this.emitter = emitter;
         this.tracker = tracker;
      }

      @Override
      final void onVisible(Disposable disposable) {
         // Repeated visible passes during a running countdown are ignored, so the callback is
         // posted only once per stretch.
         if (this.visibleSince == 0L) {
            this.disposable = disposable;
            // Example: visible for 600 ms, then hidden, then visible again gives remaining = 1000
            // - 600 = 400, so run is posted 400 ms later; a remaining of zero or less runs at
            // once.
            long remaining = 1000L - this.elapsedMillis;
            if (remaining > 0L) {
               this.visibleSince = System.currentTimeMillis();
               this.handler.postDelayed(this, remaining);
            } else {
               this.run();
            }
         }
      }

      @Override
      final void onHidden(Disposable disposable) {
         if (this.visibleSince != 0L) {
            this.disposable = disposable;
            // Cancelling the posted run and adding this stretch to elapsedMillis lets the next
            // onVisible resume with only the remaining time.
            this.handler.removeCallbacks(this);
            this.elapsedMillis += System.currentTimeMillis() - this.visibleSince;
            this.visibleSince = 0L;
         }
      }

      @Override
      public final void run() {
         if (this.disposable != null) {
            this.disposable.dispose();
         }

         this.emitter.onNext(this.tracker);
      }
   }
}
