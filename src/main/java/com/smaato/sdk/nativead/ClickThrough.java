/*
 * Immutable AutoValue pair of a click-through url and a list of further urls; the presenter opens
 * url and sends urls as click beacons.
 */
package com.smaato.sdk.nativead;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue.CopyAnnotations
@AutoValue
abstract class ClickThrough {
   @NonNull
   static ClickThrough of(String url, List<String> urls) {
      return new ClickThroughValue(url, urls);
   }

   @NonNull
   abstract List<String> urls();

   @NonNull
   abstract String url();
}
