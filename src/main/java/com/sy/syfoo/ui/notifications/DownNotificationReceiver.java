/*
 * Handles the download-notification broadcast. When the action matches ACTION_DOWN, it reads the
 * button id from the extra and, for BUTTON_ACTION, logs and reports the notification as dismissed.
 */
package com.sy.syfoo.ui.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sy.syfoo.json.LogUtils;
import com.sy.syfoo.util.ReportHelper;

public class DownNotificationReceiver extends BroadcastReceiver {
    public static final String TAG = "NotificationUtils";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(DownNotificationConstants.ACTION_DOWN)) {
            LogUtils.log("DownNotificationReceiver========1");
            //通过传递过来BUTTON --- TAG ----判断用户点击了哪个按钮
            int buttonId = intent.getIntExtra(DownNotificationConstants.EXTRA_DOWN_BUTTON_ID, 0);
            LogUtils.log("DownNotificationReceiver========2" + buttonId);
            // A missing extra reads as 0, which matches no case, so the broadcast is only logged.
            // Broadcasts with any other action are ignored.
            switch (buttonId) {
                case DownNotificationConstants.BUTTON_ACTION:
                    LogUtils.log("DownNotificationReceiver========3");
                    ReportHelper.reportDownNotificationDismissed();
                    break;
            }
        }
    }
}
