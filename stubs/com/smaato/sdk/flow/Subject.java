package com.smaato.sdk.flow;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for Smaato's subject: a flow that is also fed by hand; a replay subject hands its
 * last items to each new subscriber.
 */
public class Subject<T> extends Flow<T> implements Emitter<T> {

    private final int replay;
    private final LinkedList<T> buffer = new LinkedList<>();
    private final List<Subscription<T>> subscribers = new ArrayList<>();
    private boolean completed;

    private static final class Subscription<T> {

        final Emitter<? super T> emitter;
        final AtomicBoolean disposed;

        Subscription(Emitter<? super T> emitter, AtomicBoolean disposed) {
            this.emitter = emitter;
            this.disposed = disposed;
        }
    }

    private Subject(int replay) {
        this.replay = replay;
    }

    public static <T> Subject<T> replay(int count) {
        return new Subject<>(count);
    }

    public static <T> Subject<T> create() {
        return new Subject<>(0);
    }

    @Override
    protected void subscribeActual(Emitter<? super T> emitter, AtomicBoolean disposed) {
        List<T> replayed;
        boolean done;
        synchronized (this) {
            replayed = new ArrayList<>(buffer);
            done = completed;
            if (!done) {
                subscribers.add(new Subscription<T>(emitter, disposed));
            }
        }
        for (T item : replayed) {
            emitter.onNext(item);
        }
        if (done) {
            emitter.onComplete();
        }
    }

    private synchronized List<Subscription<T>> live() {
        List<Subscription<T>> result = new ArrayList<>();
        for (Subscription<T> subscription : subscribers) {
            if (!subscription.disposed.get()) {
                result.add(subscription);
            }
        }
        subscribers.retainAll(result);
        return result;
    }

    @Override
    public void onNext(T item) {
        synchronized (this) {
            if (replay > 0) {
                buffer.add(item);
                while (buffer.size() > replay) {
                    buffer.removeFirst();
                }
            }
        }
        for (Subscription<T> subscription : live()) {
            subscription.emitter.onNext(item);
        }
    }

    @Override
    public void onError(Throwable error) {
        for (Subscription<T> subscription : live()) {
            subscription.emitter.onError(error);
        }
    }

    @Override
    public void onComplete() {
        synchronized (this) {
            completed = true;
        }
        for (Subscription<T> subscription : live()) {
            subscription.emitter.onComplete();
        }
    }
}
