package com.smaato.sdk.ad;

import android.os.Handler;
import android.os.Looper;

import com.smaato.sdk.net.Headers;
import com.smaato.sdk.util.Disposable;

/**
 * Stand-in for Smaato's ad expiry: runs the action when the time in the response's
 * "X-SMT-Expires" header (epoch millis) comes; without the header an ad keeps five minutes.
 */
public class ExpirationChecker {

    static final long DEFAULT_TTL = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public Disposable schedule(Headers headers, final Runnable onExpired) {
        long delay = DEFAULT_TTL;
        String expires = headers.value("X-SMT-Expires");
        if (expires != null) {
            try {
                delay = Math.max(0L, Long.parseLong(expires.trim()) - System.currentTimeMillis());
            } catch (NumberFormatException ignored) {
            }
        }
        handler.postDelayed(onExpired, delay);
        return new Disposable() {
            @Override
            public void dispose() {
                handler.removeCallbacks(onExpired);
            }
        };
    }
}
