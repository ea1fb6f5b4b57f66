/*
 * Event-to-state rules for a native ad on top of the generic StateMachine. statesFor expands each
 * event into the ordered states it passes through. downEvent keeps whichever of two events is
 * declared later in NativeAd.Event. create() returns a fresh machine starting at CREATED, while
 * instance() returns one shared machine whose default and initial state are both DELETED.
 */
package com.smaato.sdk.nativead;

import androidx.annotation.NonNull;

import com.smaato.sdk.ad.StateMachine;
import com.smaato.sdk.flow.Flow;

class NativeAdStateMachine extends StateMachine<NativeAd.Event, NativeAd.State> {
   private static final NativeAdStateMachine DELETED = new NativeAdStateMachine() {
      @Override
      @NonNull
      protected final NativeAd.Event downEvent(@NonNull NativeAd.Event prev, @NonNull NativeAd.Event next) {
         return NativeAdStateMachine.maxEvent(prev, next);
      }

      @Override
      @NonNull
      public final NativeAd.State defaultState() {
         return NativeAd.State.DELETED;
      }

      @Override
      @NonNull
      public final NativeAd.State initialState() {
         return NativeAd.State.DELETED;
      }

      @Override
      @NonNull
      protected final Flow mapEventToState(@NonNull NativeAd.Event event) {
         return NativeAdStateMachine.statesFor(event);
      }
   };

   private NativeAdStateMachine() {
      // Passes the number of NativeAd.State constants to StateMachine.
      super(NativeAd.State.values().length);
   }

   @NonNull
   protected static NativeAd.Event maxEvent(@NonNull NativeAd.Event prev, @NonNull NativeAd.Event next) {
      if (prev == null) {
         throw new NullPointerException("'prev' specified as non-null is null");
      } else if (next == null) {
         throw new NullPointerException("'next' specified as non-null is null");
      } else {
         // Enum compareTo follows declaration order, so the later-declared event wins and equal
         // events return prev.
         return next.compareTo(prev) > 0 ? next : prev;
      }
   }

   @NonNull
   @Override
   protected NativeAd.Event downEvent(@NonNull NativeAd.Event prev, @NonNull NativeAd.Event next) {
      return maxEvent(prev, next);
   }

   static NativeAdStateMachine instance() {
      return DELETED;
   }

   @NonNull
   public NativeAd.State defaultState() {
      return NativeAd.State.CREATED;
   }

   @NonNull
   protected static Flow<NativeAd.State> statesFor(@NonNull NativeAd.Event event) {
      if (event == null) {
         throw new NullPointerException("'event' specified as non-null is null");
      } else {
         // Example: CLICK emits PRESENTED, IMPRESSED, CLICKED and COMPLETED in that order, and
         // EXPIRE emits EXPIRED then DELETED; any event without a case maps to DELETED alone.
         switch(event) {
         case LOAD:
            return Flow.just(new NativeAd.State[]{NativeAd.State.LOADED});
         case ADD_IN_VIEW:
            return Flow.just(new NativeAd.State[]{NativeAd.State.LOADED, NativeAd.State.PRESENTED});
         case IMPRESSION:
            return Flow.just(new NativeAd.State[]{NativeAd.State.PRESENTED, NativeAd.State.IMPRESSED});
         case CLICK:
            return Flow.just(new NativeAd.State[]{NativeAd.State.PRESENTED, NativeAd.State.IMPRESSED, NativeAd.State.CLICKED, NativeAd.State.COMPLETED});
         case EXPIRE:
            return Flow.just(new NativeAd.State[]{NativeAd.State.EXPIRED, NativeAd.State.DELETED});
         default:
            return Flow.just(new NativeAd.State[]{NativeAd.State.DELETED});
         }
      }
   }

   static NativeAdStateMachine create() {
      return new NativeAdStateMachine();
   }

   @NonNull
   @Override
   public NativeAd.State initialState() {
      // Delegates to defaultState, so a subclass overriding only defaultState would also change
      // the initial state.
      return this.defaultState();
   }

   @NonNull
   @Override
   protected Flow mapEventToState(@NonNull NativeAd.Event event) {
      return statesFor(event);
   }
}
