/*
 * Singleton holding a replay-one subject of clicked ads, so late subscribers still receive the
 * latest one.
 */
package com.smaato.sdk.nativead;

import com.smaato.sdk.flow.Subject;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
final class NativeAdSubjectHolder {
   final Subject<NativeAd> subject = Subject.replay(1);

   @Inject
   NativeAdSubjectHolder() {
   }
}
