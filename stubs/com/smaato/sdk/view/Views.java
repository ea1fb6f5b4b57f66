package com.smaato.sdk.view;

import android.view.View;
import android.view.ViewTreeObserver;

import com.smaato.sdk.util.Consumer;
import com.smaato.sdk.util.Disposable;

/**
 * Stand-in for Smaato's view helpers: call back on each pre-draw pass, or when the view leaves
 * its window, until the given disposable is disposed.
 */
public class Views {

    public static void doOnPreDraw(final View view, final Consumer<Disposable> action) {
        final ViewTreeObserver.OnPreDrawListener[] holder = new ViewTreeObserver.OnPreDrawListener[1];
        final Disposable disposable = new Disposable() {
            @Override
            public void dispose() {
                view.getViewTreeObserver().removeOnPreDrawListener(holder[0]);
            }
        };
        holder[0] = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                action.accept(disposable);
                return true;
            }
        };
        view.getViewTreeObserver().addOnPreDrawListener(holder[0]);
    }

    public static void doOnDetach(final View view, final Consumer<Disposable> action) {
        final View.OnAttachStateChangeListener[] holder = new View.OnAttachStateChangeListener[1];
        final Disposable disposable = new Disposable() {
            @Override
            public void dispose() {
                view.removeOnAttachStateChangeListener(holder[0]);
            }
        };
        holder[0] = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                action.accept(disposable);
            }
        };
        view.addOnAttachStateChangeListener(holder[0]);
    }
}
