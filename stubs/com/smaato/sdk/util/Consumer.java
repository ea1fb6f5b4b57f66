package com.smaato.sdk.util;

/**
 * Stand-in for Smaato's one-argument callback.
 */
public interface Consumer<T> {

    void accept(T value);
}
