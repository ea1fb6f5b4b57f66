/*
 * Runs Runnables on three targets. The first is one shared single-thread executor, which runs
 * tasks one after another in the order they were submitted. The second is a shared scheduled pool
 * of seven threads, used for immediate or delayed background work. The third is the main looper,
 * reached through a Handler created on first use from App's context. The remaining methods are
 * aliases for these.
 */
package com.sy.syfoo.json;

import android.os.Handler;

import com.sy.syfoo.base.App;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 异步线程池工具类，提供串行与多线程任务调度及主线程切换能力。
 */
public class ThreadUtils {

    /**
     * Holds seven threads. scheduleNow and runInBackground both land here with zero delay.
     */
    private static ScheduledExecutorService scheduledPool = Executors.newScheduledThreadPool(7);
    private static ExecutorService singlePool = Executors.newSingleThreadExecutor();
    private static Handler mainHandler;

    private ThreadUtils() {
    }

    public static void runSerial(Runnable runnable) {
        singlePool.execute(runnable);
    }

    public static void scheduleNow(Runnable runnable) {
        scheduleDelayed(runnable, 0);
    }

    public static void scheduleDelayed(Runnable runnable, long delayMillis) {
        scheduledPool.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }

    public static void runOnMain(Runnable runnable) {
        if (mainHandler == null) {
            // The Handler is created on first use, so App's context is needed only at the first
            // main-thread post.
            mainHandler = new Handler(App.getAppContext().getMainLooper());
        }
        mainHandler.post(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnMain(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        scheduleNow(runnable);
    }

    public static void runOnMainDelayed(Runnable runnable, long delayMillis) {
        if (mainHandler == null) {
            mainHandler = new Handler(App.getAppContext().getMainLooper());
        }
        mainHandler.postDelayed(runnable, delayMillis);
    }

}
