package com.smaato.sdk.nativead;

import androidx.annotation.NonNull;

import h.c.a.a.c;

import java.util.List;

@c.b
@c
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
