/*
 * Routes taps on notification buttons. For the local-music action it reads the button id from the
 * extras and then does one of three things: posts a playback command on RxBus, cancels the player
 * notification through NotificationHelper, or handles a quick-search button. A quick-search tap
 * opens MainActivity or a fallback page and then collapses the status bar. Any other action, or an
 * unknown id, does nothing.
 */
package com.sy.syfoo.ui.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.ui.activity.MainActivity;
import com.sy.syfoo.c.control.ActivityStack;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.RxBus;
import com.sy.syfoo.util.SettingsStore;

import java.lang.reflect.Method;

/**
 * 通知栏广播
 */
public class NotificationReceiver extends BroadcastReceiver {
    public static final String TAG = "NotificationUtils";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(NotificationConstants.ACTION_LOCAL_MUSIC)) {
            //通过传递过来BUTTON --- TAG ----判断用户点击了哪个按钮
            int buttonId = intent.getIntExtra(NotificationConstants.EXTRA_BUTTON_ID, 0);
            // The playing flag only chooses the play/pause toast text. A missing button id reads
            // as 0 above and matches no case.
            boolean playing = intent.getBooleanExtra(NotificationConstants.EXTRA_PLAYING, false);
            String playingName = intent.getStringExtra(NotificationConstants.EXTRA_MUSIC_NAME);
            String playingArtist = intent.getStringExtra(NotificationConstants.EXTRA_MUSIC_ARTIST);
            String playingMusicPhoto = intent.getStringExtra(NotificationConstants.EXTRA_MUSIC_ICON);
            switch (buttonId) {
                case NotificationConstants.BUTTON_PREVIOUS://上一首
                    Log.d(TAG, "上一首");
                    Toast.makeText(context.getApplicationContext(), "上一首", Toast.LENGTH_SHORT).show();
                    // The posted values 1, 2 and 3 equal the button ids, so a single integer
                    // carries the command to RxBus listeners.
                    RxBus.getInstance().post(1);
                    break;
                case NotificationConstants.BUTTON_PLAY_PAUSE://暂停，播放
                    // When playing is true the tap is treated as a pause and the paused text is
                    // shown; otherwise the start text is shown.
                    String tip = playing ? "已暂停" : "开始播放";
                    Log.d(TAG, tip);
                    Toast.makeText(context.getApplicationContext(), tip, Toast.LENGTH_SHORT).show();
                    RxBus.getInstance().post(2);
                    break;
                case NotificationConstants.BUTTON_NEXT://下一首
                    Log.d(TAG, "下一首");
                    Toast.makeText(context.getApplicationContext(), "下一首", Toast.LENGTH_SHORT).show();
                    RxBus.getInstance().post(3);
                    break;
                case NotificationConstants.BUTTON_CANCEL:
                    Log.d(TAG, "取消掉通知");
                    // Cancels only the notification with NotificationHelper's fixed id 123. The
                    // quick-search notification stays.
                    NotificationHelper.getInstance(context).cancelNotification();
                    Toast.makeText(context.getApplicationContext(), "取消掉通知", Toast.LENGTH_SHORT).show();
                    break;
                case NotificationConstants.BUTTON_QUICK_SEARCH_MOVIE:
                    // If the app is running, MainActivity gets the request through
                    // EXTRA_QUICK_SEARCH. NEW_TASK is required because a receiver's context is not
                    // an Activity.
                    if (ActivityStack.getInstance().isAppRunning(context)) {
                        Intent intent_movie = new Intent(context, MainActivity.class);
                        intent_movie.putExtra(NotificationConstants.EXTRA_QUICK_SEARCH, NotificationConstants.BUTTON_QUICK_SEARCH_MOVIE);
                        intent_movie.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent_movie);
                    } else {
                        // Otherwise the stored MOVIE_TYPE flag, false by default, is copied into
                        // AdConfig, and the search page opens only when it is true. When it is
                        // false, the tap does nothing but collapse the bar.
                        boolean showMovie = (boolean) SettingsStore.get(context, "MOVIE_TYPE", false);
                        AdConfig.getInstance().setMovieShown(showMovie);
                        if (AdConfig.getInstance().isMovieShown()) {
                            AppNavigator.openSearchPage(context, NotificationConstants.BUTTON_MOVIE);
                        }
                    }
                    // Runs in both branches, after the page has been started.
                    collapseStatusBar(context);
                    break;
                case NotificationConstants.BUTTON_QUICK_SEARCH_MUSIC://快速搜索音乐
                    if (ActivityStack.getInstance().isAppRunning(context)) {
                        Intent intent_music = new Intent(context, MainActivity.class);
                        intent_music.putExtra(NotificationConstants.EXTRA_QUICK_SEARCH, NotificationConstants.BUTTON_QUICK_SEARCH_MUSIC);
                        intent_music.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent_music);
                    } else {
                        // When the app is not running, a music search opens the settings page in a
                        // new task instead of MainActivity.
                        AppNavigator.openSettingsPageNewTask(context);
                    }
                    collapseStatusBar(context);
                    break;
            }
        }
    }

    /**
     * 收起通知栏
     */
    private void collapseStatusBar(Context context) {
        try {
            // Reflective call on the status bar service. A null service returns early, and any
            // lookup or invoke failure is printed and swallowed, so the click handling above still
            // completes.
            Object statusBarService = context.getSystemService("statusbar");
            if (statusBarService == null) {
                return;
            }

            Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");
            Method collapse;

            // Up to API 16 the method is named collapse; later versions use collapsePanels.
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusBarManager.getMethod("collapse");
            } else {
                collapse = statusBarManager.getMethod("collapsePanels");
            }
            collapse.setAccessible(true);
            collapse.invoke(statusBarService);

        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
