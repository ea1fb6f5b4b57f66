package com.smaato.sdk.res;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Smaato's intent launcher: starts the intent when an app can take it.
 */
public class IntentLauncher {

    private final Context context;

    public IntentLauncher(Context context) {
        this.context = context;
    }

    public boolean launch(Intent intent) {
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
