package com.smaato.sdk.flow;

/**
 * Stand-in for Smaato's receiver of a flow's items, end and error.
 */
public interface Emitter<T> {

    void onNext(T item);

    void onError(Throwable error);

    void onComplete();
}
