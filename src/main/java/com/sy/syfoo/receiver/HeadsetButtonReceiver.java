/*
 * Broadcast receiver that only writes a log line for each broadcast it gets and acts on nothing
 * else.
 */
package com.sy.syfoo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class HeadsetButtonReceiver extends BroadcastReceiver {

    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The Intent is not read, so every broadcast logs the same message.
        Log.e("headSet", "HeadsetButtonReceiver：onReceive");
    }
}
