/*
 * Tracks file and m3u8 downloads in two static lists and admits at most MAX_POOL_SIZE of them at a
 * time. startDownload checks canStart, then builds an M3u8DownloadTask or a FileDownloadTask
 * depending on whether the URL contains ".m3u8". File tasks reach the single-thread executor
 * through addFileTask once their start check succeeds. Tasks remove themselves from the lists when
 * they finish, fail or stop, and cancelTask cancels by id and then notifies MovieDownloadManager
 * and resets DataManager's counter.
 */
package com.sy.syfoo.downservice.movieservice;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager2 {
    /**
     * With the value 1, hasActiveTasks reports busy as soon as one task counts, so only one
     * download is admitted at a time; the same value sizes the executor.
     */
    public static final int MAX_POOL_SIZE = 1;
    private static ExecutorService executor;
    /**
     * Public mutable lists that the task classes add to and remove from; the lookups below iterate
     * copies of them rather than the lists themselves.
     */
    public static List<FileDownloadTask> fileTasks = new ArrayList<>();
    public static List<M3u8DownloadTask> m3u8Tasks = new ArrayList<>();

    private static int counter;

    public static void addM3u8Task(M3u8DownloadTask task) {
        m3u8Tasks.add(task);
    }

    public static void addFileTask(FileDownloadTask task) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(MAX_POOL_SIZE);
        }
        // startDownload has already listed the task before calling start, so this check keeps it
        // in the list only once.
        if (!fileTasks.contains(task)) {
            fileTasks.add(task);
        }
        executor.submit(task);
    }

    /**
     * Returns true when a task was created and started, not when the download finished. Returns
     * false for an empty URL, an id already tracked, an occupied slot or an m3u8 task already
     * listed.
     */
    public static boolean startDownload(String taskId, String taskUrl,String path, FileDownloadTask.DownloadListener listener) {
        if (TextUtils.isEmpty(taskUrl)){
            return false;
        }
        if (canStart(taskId)){
            // This is a substring test, so a URL such as "a/b.m3u8?x=1" is also handled as m3u8.
            if (taskUrl.contains(".m3u8")) {
                if (m3u8Tasks.size()>0){
                    return false;
                }
                M3u8DownloadTask movie = new M3u8DownloadTask(taskId,taskUrl, path, listener);
                movie.start();
            } else {
                FileDownloadTask succDownloadMovie = new FileDownloadTask(taskId,taskUrl, path, listener);
                // Listed before start runs its asynchronous URL check, so a second startDownload
                // during that check is already refused by canStart.
                fileTasks.add(succDownloadMovie);
                succDownloadMovie.start();
            }
            return true;
        }else {
            return false;
        }

    }
    /**
     * Returns the first task whose id matches, or null for a null or empty id; iterating a
     * snapshot lets other code add or remove tasks meanwhile.
     */
    private static FileDownloadTask findFileTask(String taskId) {
        if (taskId == null || taskId.length() < 1) {
            return null;
        }
        List<FileDownloadTask> tasks = new ArrayList<>();
        tasks.addAll(fileTasks);
        for (FileDownloadTask task : tasks) {
            if (task != null && task.matchesId(taskId)) {
                return task;
            }
        }
        return null;
    }



    private static M3u8DownloadTask findM3u8Task(String taskId) {
        if (taskId == null || taskId.length() < 1) {
            return null;
        }
        List<M3u8DownloadTask> tasks = new ArrayList<>();
        tasks.addAll(m3u8Tasks);
        for (M3u8DownloadTask task : tasks) {
            if (task != null && task.matchesId(taskId)) {
                return task;
            }
        }
        return null;
    }

    public static boolean canStart(String taskId) {
        // A cancelled file task no longer counts as active, but its own id still blocks a restart
        // until removeFileTask drops it from the list.
        return findFileTask(taskId)==null&&findM3u8Task(taskId)==null&&!hasActiveTasks();
    }
    public static boolean isDownloading(String taskId) {
        return findFileTask(taskId)!=null||findM3u8Task(taskId)!=null;
    }

    /**
     * Counts non-cancelled file tasks plus every listed m3u8 task. Cancelled file tasks are
     * skipped because they stay listed until their copy loop exits.
     */
    public static boolean hasActiveTasks() {
        List<FileDownloadTask> tasks = new ArrayList<>();
        tasks.addAll(fileTasks);
        int count = 0;
        for (FileDownloadTask task : tasks) {
            if (task != null && !task.isCancelled()) {
                count++;
            }
        }
        List<M3u8DownloadTask> tasks2 = new ArrayList<>();
        tasks2.addAll(m3u8Tasks);
        for (M3u8DownloadTask task : tasks2) {
            if (task != null) {
                count++;
            }
        }
        return count >= MAX_POOL_SIZE;
    }

    public static void removeM3u8Task(M3u8DownloadTask task) {
        if (m3u8Tasks.size()>0){
            m3u8Tasks.remove(task);
        }
    }

    public static void removeFileTask(FileDownloadTask task) {
        fileTasks.remove(task);
    }

    /**
     * A file task only gets its flag set and stops at its next buffer read, while an m3u8 task is
     * removed and stopped at once. The change notification and counter reset run even when no task
     * matched the id.
     */
    public static void cancelTask(String taskId) {
        FileDownloadTask fileTask = findFileTask(taskId);
        if ( fileTask!= null) {
            fileTask.cancel();
        }
        M3u8DownloadTask m3u8Task = findM3u8Task(taskId);
        if ( m3u8Task!= null) {
            m3u8Task.stop();
        }
        MovieDownloadManager.getInstance().notifyDownloadChanged();
        DataManager.getInstance().resetCounter();
    }
}
