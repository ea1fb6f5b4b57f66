package com.smaato.sdk.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Smaato's handler factory.
 */
public class HandlerCompat {

    public static Handler create(Looper looper) {
        return new Handler(looper);
    }
}
