/*
 * Thin wrappers around LocalBroadcastManager bound to the application context, so broadcasts stay
 * within this app's process. Senders and receivers are matched only by action string.
 */
package com.sy.syfoo.c.control;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sy.syfoo.base.App;

public class BroadcastUtils {
    // 注册一个BroadcastReceiver
    public static void registerReceiver(String[] actions, BroadcastReceiver receiver) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(App.getAppContext());
        IntentFilter filter = new IntentFilter();
        // All actions go into one filter, so the receiver is registered once and receives any of
        // them.
        for (int i = 0; i < actions.length; i++) {
            filter.addAction(actions[i]);
        }
        localBroadcastManager.registerReceiver(receiver, filter);
    }
    public static void sendBroadcast(String action) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(App.getAppContext());
        // The intent carries only the action and no extras, so receivers can tell only which
        // action arrived.
        Intent intent = new Intent();
        intent.setAction(action);
        localBroadcastManager.sendBroadcast(intent);
    }
    public static void unregisterReceiver2(BroadcastReceiver receiver) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(App.getAppContext());
        localBroadcastManager.unregisterReceiver(receiver);
    }
}
