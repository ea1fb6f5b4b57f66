package com.calsavex.ads.ads.components;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Measures, at a fixed interval, which share of a view is on screen and which of its edges shows;
 * listeners hear every change.
 */
public class ViewabilityMeasurer {

    public enum POSISTION {
        NOT_VISIBLE,
        FULLY_VISIBLE,
        TOP_IS_VISIBLE,
        BOTTOM_IS_VISIBLE
    }

    public interface ViewabilityListener {

        default void onViewability(int percent, POSISTION position) {
        }

        default void onViewabilityChanged(int percent, POSISTION position) {
        }
    }

    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ViewabilityListener> listeners = new ArrayList<>();
    private WeakReference<View> viewRef;
    private int lastPercentage = -1;
    private POSISTION lastPosition;
    private boolean running;

    private final Runnable measure = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            measureNow();
            handler.postDelayed(this, interval);
        }
    };

    public ViewabilityMeasurer(long interval) {
        this.interval = Math.max(interval, 5L);
    }

    public static boolean isVisible(View view) {
        return view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(new Rect());
    }

    /**
     * Percent of the view's area on screen (0 when hidden or not laid out).
     */
    public static int visiblePercent(View view) {
        Rect rect = new Rect();
        if (!isVisible(view) || !view.getGlobalVisibleRect(rect)) {
            return 0;
        }
        long total = (long) view.getWidth() * view.getHeight();
        return (int) Math.min(100, (long) rect.width() * rect.height() * 100 / total);
    }

    private static POSISTION positionOf(View view, int percent) {
        if (percent == 0) {
            return POSISTION.NOT_VISIBLE;
        }
        if (percent >= 100) {
            return POSISTION.FULLY_VISIBLE;
        }
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        return rect.top > 0 ? POSISTION.BOTTOM_IS_VISIBLE : POSISTION.TOP_IS_VISIBLE;
    }

    void measureNow() {
        View view = viewRef != null ? viewRef.get() : null;
        if (view == null) {
            stop();
            return;
        }
        int percent = visiblePercent(view);
        POSISTION position = positionOf(view, percent);
        if (percent == lastPercentage && position == lastPosition) {
            return;
        }
        lastPercentage = percent;
        lastPosition = position;
        for (ViewabilityListener listener : new ArrayList<>(listeners)) {
            listener.onViewability(percent, position);
            listener.onViewabilityChanged(percent, position);
        }
    }

    public void addListener(ViewabilityListener listener) {
        listeners.add(listener);
    }

    public void setListener(ViewabilityListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    public void startMeasuring(View view) {
        viewRef = new WeakReference<>(view);
        lastPercentage = -1;
        lastPosition = null;
        if (!running) {
            running = true;
            handler.post(measure);
        }
    }

    public void start(View view) {
        startMeasuring(view);
    }

    public void stopMeasuring() {
        running = false;
        handler.removeCallbacks(measure);
    }

    public void stop() {
        stopMeasuring();
    }

    public int getViewabilityPercent() {
        return Math.max(lastPercentage, 0);
    }

    public int getLastPercentage() {
        return getViewabilityPercent();
    }

    public int getViewability() {
        return getViewabilityPercent();
    }
}
