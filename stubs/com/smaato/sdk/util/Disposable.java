package com.smaato.sdk.util;

/**
 * Stand-in for Smaato's cancellable piece of work.
 */
public interface Disposable {

    void dispose();

    default void addTo(Disposables disposables) {
        disposables.add(this);
    }
}
