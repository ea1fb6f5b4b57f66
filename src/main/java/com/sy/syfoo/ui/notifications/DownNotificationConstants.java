/*
 * Shared keys for the download-notification broadcast: its action, the extra naming the tapped
 * button, and that button's id.
 */
package com.sy.syfoo.ui.notifications;

//下载管理
public class DownNotificationConstants {
    public static final String ACTION_DOWN = "com.sy.syfoo.localmusic.down";
    public static final String EXTRA_DOWN_BUTTON_ID = "intent_buttonid_tags";
    //通知按钮id
    public static final int BUTTON_ACTION = 1;
}
