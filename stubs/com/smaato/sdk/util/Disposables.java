package com.smaato.sdk.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Smaato's group of disposables, disposed together; one added after that is
 * disposed at once.
 */
public class Disposables implements Disposable {

    private final List<Disposable> items = new ArrayList<>();
    private boolean disposed;

    public synchronized void add(Disposable disposable) {
        if (disposed) {
            disposable.dispose();
        } else {
            items.add(disposable);
        }
    }

    @Override
    public void dispose() {
        List<Disposable> copy;
        synchronized (this) {
            disposed = true;
            copy = new ArrayList<>(items);
            items.clear();
        }
        for (Disposable disposable : copy) {
            disposable.dispose();
        }
    }

    public synchronized boolean isDisposed() {
        return disposed;
    }
}
