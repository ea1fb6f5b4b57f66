package com.smaato.sdk.inject;

/**
 * Stand-in for Smaato's dependency provider.
 */
public interface Provider<T> {

    T get();
}
