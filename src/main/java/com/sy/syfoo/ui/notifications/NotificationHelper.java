/*
 * Posts the app's notifications through one lazily created singleton, which holds the first
 * context and the system NotificationManager. Two methods post tappable custom-layout
 * notifications that open MainActivity with extras and cancel themselves on tap. A third posts an
 * ongoing quick-search bar whose two buttons broadcast to NotificationReceiver, and
 * cancelNotification removes the notification with the fixed id. Each show method builds a fresh
 * builder, registers a channel on Android 8 and up and then calls notify. The first two also
 * report the shown event, and pendingIntentFlags is the shared helper that adds immutability on
 * newer Android.
 */
package com.sy.syfoo.ui.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.sy.syfoo.R;
import com.sy.syfoo.base.App;
import com.sy.syfoo.data.DataSource;
import com.sy.syfoo.data.bean.DownloadVideo;
import com.sy.syfoo.ui.activity.MainActivity;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.SettingsStore;

public class NotificationHelper {
    public static final String TAG = "NotificationUtils";
    /**
     * Static and set by the first getInstance call, so every later use of the singleton works with
     * that first context.
     */
    private static Context context;
    /**
     * Obtained once in the constructor. The show methods reuse it but each creates its own
     * builder.
     */
    NotificationManager notificationManager;
    Notification.Builder builder;
    /**
     * This is the only id removed by cancelNotification. The show methods take their id as a
     * parameter, so a notification is cancelled only if it was posted with 123.
     */
    private int notificationId = 123;
    /**
     * Fixed id for the quick-search notification, so repeated calls replace one ongoing
     * notification rather than adding more.
     */
    private static int quickSearchNotificationId = 321;
    private static NotificationHelper instance;

    private NotificationHelper(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new Notification.Builder(context);
    }

    /**
     * Creates the single instance under a class lock on first use. The context passed on any later
     * call is ignored.
     */
    public static NotificationHelper getInstance(Context mContext) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(mContext);
                }
            }
        }
        return instance;
    }

    /**
     * Android 12 起 PendingIntent 必须声明可变性
     */
    public static int pendingIntentFlags(int flags) {
        // Example: FLAG_UPDATE_CURRENT becomes FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE on API 31 and
        // up, and is returned unchanged below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return flags | PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }


    /**
     * 用于删除通知消息
     */
    public void cancelNotification() {
        // Any exception from the manager is printed and swallowed, so callers such as the
        // receiver's cancel button do not see a failure.
        try {
            if (notificationManager != null) {
                notificationManager.cancel(notificationId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 预格式化通知的消息
     *
     * @param title          标题
     * @param notificationId 每个通知消息 - id 都不一样
     */

    public void showNotification(String title, int notificationId, String content) {
        // Does nothing if no context was stored. The tap opens MainActivity with the extras below;
        // the fixed request code 6 means every call shares one PendingIntent.
        if (context != null) {
            Notification.Builder builder = new Notification.Builder(context);
            Intent intent = new Intent(App.getInstance(), MainActivity.class);
            intent.putExtra("MAIN_COME_FROM", 7);
            intent.putExtra("GO_MAIN_INDEX", 1);
            //整个item的点击事件
            PendingIntent intentleft = PendingIntent.getActivity(context, 6, intent, pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
            // The title goes in the first text view. The second shows a localized string fetched
            // by index.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.k9reacquire_history);
            remoteViews.setTextViewText(R.id.dAfp, title);
            remoteViews.setTextViewText(R.id.dGic, LocaleTextManager.getInstance().getStringByIndex(156));
            // No delete intent is set, so swiping the notification away reports nothing.
            builder.setContent(remoteViews)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setContentIntent(intentleft)
                    .setDeleteIntent(null)
                    .setSmallIcon(R.drawable.s11known_noblemen);
            // Channels exist only from Android 8, and the id is the app name plus "s". Creating a
            // channel whose id already exists keeps the importance and sound it was first created
            // with.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(AppContextHolder.getString(R.string.app_name) + "s", AppContextHolder.getString(R.string.app_name) + "s", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setSound(null, null);  //通知没有声音
                notificationManager.createNotificationChannel(notificationChannel);
                builder.setChannelId(AppContextHolder.getString(R.string.app_name) + "s");
            }
            Notification notification = builder.build();
            // Assigning defaults after build replaces whatever defaults the builder produced with
            // DEFAULT_SOUND alone.
            notification.defaults = Notification.DEFAULT_SOUND;
            notification.flags |= Notification.FLAG_AUTO_CANCEL; //点击后自动清除
            // Reported before notify, so the event is counted even if posting then throws.
            ReportHelper.reportNotificationShown();
            //开始显示通知
            notificationManager.notify(notificationId, notification);
        }
    }


    /**
     * Same flow as showNotification, except that the tap carries the DownloadVideo in
     * GO_MAIN_PLAY.
     */
    public void showSongNotification(String title, int notificationId, String content, DownloadVideo video) {
        if (context != null) {
            Notification.Builder builder = new Notification.Builder(context);
            // notificationId doubles as the PendingIntent request code, so each id gets its own
            // PendingIntent. Two calls with the same id share one, and FLAG_UPDATE_CURRENT swaps
            // in the later video.
            Intent intent = new Intent(App.getInstance(), MainActivity.class);
            intent.putExtra("MAIN_COME_FROM", 7);
            // The video is attached as an intent extra, so DownloadVideo must be a type that
            // putExtra accepts (Serializable or Parcelable).
            intent.putExtra("GO_MAIN_PLAY", video);
            //整个item的点击事件
            PendingIntent intentleft = PendingIntent.getActivity(context, notificationId, intent, pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.k9reacquire_history);
            remoteViews.setTextViewText(R.id.dAfp, title);
            remoteViews.setTextViewText(R.id.dGic, LocaleTextManager.getInstance().getStringByIndex(156));
            builder.setContent(remoteViews)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setContentIntent(intentleft)
                    .setDeleteIntent(null)
                    .setSmallIcon(R.drawable.s11known_noblemen);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(AppContextHolder.getString(R.string.app_name) + "s", AppContextHolder.getString(R.string.app_name) + "s", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setSound(null, null);  //通知没有声音
                notificationManager.createNotificationChannel(notificationChannel);
                builder.setChannelId(AppContextHolder.getString(R.string.app_name) + "s");
            }
            Notification notification = builder.build();
            notification.defaults = Notification.DEFAULT_SOUND;
            notification.flags |= Notification.FLAG_AUTO_CANCEL; //点击后自动清除
            ReportHelper.reportNotificationShown();
            //开始显示通知
            notificationManager.notify(notificationId, notification);
        }
    }

    /**
     * 快速搜索电影和音乐
     */
    public void showQuickSearchNotification() {
        // The stored setting defaults to 2, so the bar appears only once it has been saved as 1
        // and DataSource.isDowbload() returns true.
        int notify_music_quick = (int) SettingsStore.get(context, "NOTIFI_QUICK_SEARCH", 2);
        if (notify_music_quick == 1 && DataSource.isDowbload() && context != null) {
            // The channel given here is the bare app name. On Android 8 and up, setChannelId below
            // replaces it with the name plus "s", and older versions ignore channels.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, AppContextHolder.getString(R.string.app_name));
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.i13register_container);

            //电影搜索
            Intent movie_Intent = new Intent(context, NotificationReceiver.class);
            // Both buttons broadcast to NotificationReceiver with the same action and differ only
            // in their EXTRA_BUTTON_ID value.
            movie_Intent.putExtra(NotificationConstants.EXTRA_BUTTON_ID, NotificationConstants.BUTTON_QUICK_SEARCH_MOVIE);
            movie_Intent.setAction(NotificationConstants.ACTION_LOCAL_MUSIC);
            // Request codes 100 and 101 keep the two PendingIntents apart. Extras do not count
            // when PendingIntents are matched, so with one shared code FLAG_UPDATE_CURRENT would
            // make both buttons send 1002.
            PendingIntent movie_PendingIntent = PendingIntent.getBroadcast(context,
                    NotificationConstants.REQUEST_CODE_BASE, movie_Intent, pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
            remoteViews.setOnClickPendingIntent(R.id.dFfF, movie_PendingIntent);

            //音乐搜索
            Intent music_Intent = new Intent(context, NotificationReceiver.class);
            music_Intent.putExtra(NotificationConstants.EXTRA_BUTTON_ID, NotificationConstants.BUTTON_QUICK_SEARCH_MUSIC);
            music_Intent.setAction(NotificationConstants.ACTION_LOCAL_MUSIC);
            PendingIntent music_PendingIntent = PendingIntent.getBroadcast(context,
                    NotificationConstants.REQUEST_CODE_BASE + 1, music_Intent, pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT));
            remoteViews.setOnClickPendingIntent(R.id.dexh, music_PendingIntent);

            // Ongoing and not auto-cancelled, so the user cannot swipe it away. Only a cancel of
            // id 321 removes it, and cancelNotification cancels 123.
            builder.setContent(remoteViews)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setOngoing(true)
                    .setAutoCancel(false)
                    .setContentTitle(AppContextHolder.getString(R.string.app_name))
                    .setDeleteIntent(null)
                    .setSmallIcon(R.drawable.s11known_noblemen);
            // Uses the same channel id as the other two methods but with IMPORTANCE_HIGH. If they
            // created the channel first, it keeps the importance it was created with.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(AppContextHolder.getString(R.string.app_name) + "s", AppContextHolder.getString(R.string.app_name) + "s", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setSound(null, null);  //通知没有声音
                // Channel settings must be made before createNotificationChannel, because later
                // changes to this object are not applied.
                notificationChannel.setLockscreenVisibility(4);
                builder.setChannelId(AppContextHolder.getString(R.string.app_name) + "s");
                notificationManager.createNotificationChannel(notificationChannel);
            }
            Notification notification = builder.build();
            //开始显示通知
            notificationManager.notify(quickSearchNotificationId, notification);
        }
    }
}
