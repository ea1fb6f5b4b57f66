/*
 * Reacts to a broadcast by asking NetUtils for the network type and, for type 1 or 2, starting
 * DownloadFileService with a matching action and downloadType extra. Any other type does nothing.
 */
package com.sy.syfoo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sy.syfoo.downservice.DownloadFileService;
import com.sy.syfoo.util.NetUtils;

public class NetWorkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the values 1 and 2 are handled below.
        int state = NetUtils.getNetworkType(context);
        if (state == 1) {
            // Any exception from starting the service is caught and dropped, so onReceive still
            // returns normally.
            try {
                Intent serviceIntent = new Intent(context, DownloadFileService.class);
                serviceIntent.setAction("ALL_START");
                serviceIntent.putExtra("downloadType", "ALL_STOP");
                // From API 26 a service started from the background must use
                // startForegroundService, and it must then call startForeground soon after.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(serviceIntent);
                } else {
                    context.startService(serviceIntent);
                }
            } catch (Exception e) {
            }

        } else if (state == 2) {
            try {
                Intent serviceIntent = new Intent(context, DownloadFileService.class);
                // This branch sends downloadType as an int, while the branch above sends a String
                // under the same key.
                serviceIntent.putExtra("downloadType", 800);
                serviceIntent.setAction("NOTWORK");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(serviceIntent);
                } else {
                    context.startService(serviceIntent);
                }
            } catch (Exception e) {
            }
        }
    }
}
