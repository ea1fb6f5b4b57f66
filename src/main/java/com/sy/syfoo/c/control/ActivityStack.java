/*
 * Tracks activities in two separate registries. One is a static list filled by
 * addActivity(Activity) and emptied one entry at a time through removeActivity. The other is a
 * per-instance map from name to activity. finishAll finishes what the list holds,
 * finishActivity(String) finishes one named entry, and isAppRunning asks the system's
 * ActivityManager instead of either registry.
 */
package com.sy.syfoo.c.control;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityStack {

    private static List<Activity> activities = new ArrayList<>();
    private static final ActivityStack instance = new ActivityStack();
    private final Map<String, Activity> namedActivities = new HashMap<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    /**
     * 以名字登记页面，同名只保留最新的一个
     */
    public void addActivity(String name, Activity activity) {
        // Putting an existing name replaces the earlier activity without finishing it.
        namedActivities.put(name, activity);
    }

    public void finishActivity(String name) {
        // The entry is removed before finishing, so a second call with the same name does nothing.
        Activity activity = namedActivities.remove(name);
        if (activity != null) {
            finishActivity(activity);
        }
    }

    /**
     * 本应用是否有页面在任务栈中
     */
    public boolean isAppRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            // Returns true at the first app task reporting at least one activity; a null
            // ActivityManager or no tasks gives false.
            for (ActivityManager.AppTask task : am.getAppTasks()) {
                ActivityManager.RecentTaskInfo info = task.getTaskInfo();
                if (info != null && info.numActivities > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void finishActivity(Activity activity) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void finishAll() {
        // Finished activities stay in the list until removeActivity is called for them.
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void removeActivity(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

}
