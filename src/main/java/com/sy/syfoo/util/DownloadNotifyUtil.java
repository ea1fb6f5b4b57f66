package com.sy.syfoo.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * 影片更新通知：系统通知开关，以及按影片订阅 FCM 主题
 */
public class DownloadNotifyUtil {

    private static final String TAG = "DownloadNotifyUtil";

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Intent detail = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            detail.setData(android.net.Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(detail);
        }
    }

    /**
     * 订阅影片的更新主题
     */
    public static void subscribe(String movieId) {
        if (TextUtils.isEmpty(movieId)) {
            return;
        }
        try {
            FirebaseMessaging.getInstance().subscribeToTopic(movieId);
        } catch (Exception e) {
            Log.d(TAG, "subscribe " + movieId + ": " + e);
        }
    }

    public static void unsubscribe(String movieId) {
        if (TextUtils.isEmpty(movieId)) {
            return;
        }
        try {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(movieId);
        } catch (Exception e) {
            Log.d(TAG, "unsubscribe " + movieId + ": " + e);
        }
    }
}
