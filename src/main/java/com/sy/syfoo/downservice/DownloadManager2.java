/*
 * Keeps a static registry of download tasks and a lazily created single-thread executor that runs
 * them. startTask refuses duplicates and enforces the limit, registers the task, and starts its
 * probe. When the probe succeeds, the task calls submitTask, which queues it on the executor.
 * Tasks leave the registry through removeTask, which is called from the task itself or from
 * cancelTask. Only startTask is synchronized.
 */
package com.sy.syfoo.downservice;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.sy.syfoo.util.DownloadTaskManager;

public class DownloadManager2 {
    /**
     * This is created on the first submitTask call. It is a fixed pool of one thread, so queued
     * downloads run one after another in submission order.
     */
    private static ExecutorService executor;

    public static final int MAX_TASKS = 1;
    private static int taskCount;

    /**
     * This is a public, shared ArrayList. Only startTask holds the class lock while changing it,
     * so the readers below loop over a copy instead of the list itself.
     */
    public static List<DownloadTask> runningTasks = new ArrayList<>();


    public static void submitTask(final DownloadTask task) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(1);
        }
        // startTask has already added the task before its probe resubmits it, so this check stops
        // a second entry from being added.
        if (!runningTasks.contains(task)) {
            runningTasks.add(task);
        }
        executor.submit(task);
    }

    /**
     * Returns true without creating anything if the id is already registered, and false if the
     * limit is reached. Otherwise it registers the task before probing, so a later call with the
     * same id sees it as running.
     */
    public synchronized static boolean startTask(String youtubeId, String remoteUrl, String localPath, DownloadTask.DownloadTaskListener listener) {
        if (isRunning(youtubeId)) {
            return true;
        }
        if (!canStart(youtubeId)) {
            return false;
        }
        DownloadTask task = new DownloadTask(youtubeId,remoteUrl, localPath, listener);
        runningTasks.add(task);
        task.startProbe();
        return true;
    }


    private static DownloadTask findTask(String youtubeId) {
        // A null or empty id never matches, so isRunning returns false for it and canStart falls
        // through to the limit check.
        if (youtubeId == null || youtubeId.length() < 1) {
            return null;
        }
        List<DownloadTask> snapshot = new ArrayList<>();
        snapshot.addAll(runningTasks);
        for (DownloadTask t : snapshot) {
            if (t != null && t.matchesKey(youtubeId)) {
                return t;
            }
        }
        return null;
    }

    public static boolean canStart(String youtubeId) {
        DownloadTask task = findTask(youtubeId);
        if (task != null) {
            return false;
        }
        return !isLimitReached();
    }

    public static boolean isRunning(String youtubeId) {
        return findTask(youtubeId) != null;
    }


    /**
     * The count of tasks that are not cancelled is only logged. The decision uses the raw list
     * size, so with MAX_TASKS = 1, any single entry, cancelled or not, makes this return true.
     */
    public static boolean isLimitReached() {
        int running = 0;
        List<DownloadTask> snapshot = new ArrayList<>();
        snapshot.addAll(runningTasks);
        for (DownloadTask t : snapshot) {
            if (t != null && !t.isCancelled()) {
                running++;
            }
        }
        Log.d("MAX_TASK_NUM", running + "---" + runningTasks.size());
        if (runningTasks.size() >= MAX_TASKS) {
            Log.d("MAX_TASK_NUM", "true");
            return true;
        } else {
            Log.d("MAX_TASK_NUM", "false");
            return false;
        }


    }

    public static void removeTask(DownloadTask task) {
        runningTasks.remove(task);
    }


    /**
     * cancel only sets a flag that the download loop checks between reads. The entry is removed
     * right away, so a new start for the same id can pass canStart while the old transfer is still
     * closing down.
     */
    public static void cancelTask(String youtubeId) {
        DownloadTask task = findTask(youtubeId);
        if (task != null) {
            task.cancel();
            removeTask(task);
            DownloadTaskManager.getInstance().refreshState();
        }
    }

}
