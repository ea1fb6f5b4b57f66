package com.mopub.common;

/**
 * Stand-in for MoPub's activity lifecycle callbacks of an ad network adapter
 * ({@code BaseAd.getLifecycleListener()}); the adapters here return none.
 */
public interface LifecycleListener {
}
