/*
 * Turns a count of seconds into a colon-separated clock string for display.
 */
package com.sy.syfoo.util;

import java.util.Locale;

/**
 * 将秒数格式化成 {@code H:mm:ss}、{@code d:HH:mm:ss} 或 {@code m:ss} 形式.
 */
public class DurationFormatter {

    private DurationFormatter() {
    }

    public static String format(long durationSec) {
        return formatDuration(durationSec);
    }

    public static String formatDuration(long durationSec) {
        // Negative input is clamped to zero, so -5 prints "0:00".
        long sec = durationSec < 0 ? 0 : durationSec;
        long days = sec / 86400;
        sec %= 86400;
        long hour = sec / 3600;
        sec %= 3600;
        long min = sec / 60;
        sec %= 60;
        // Larger units are dropped while zero. For example, 90061 gives 1 day, 1 h, 1 min and 1 s,
        // printed as "1:01:01:01", and 3725 prints "1:02:05".
        if (days > 0) {
            return StringFormatter.format(Locale.US, "%d:%02d:%02d:%02d", days, hour, min, sec);
        } else if (hour > 0) {
            return StringFormatter.format(Locale.US, "%d:%02d:%02d", hour, min, sec);
        } else {
            return StringFormatter.format(Locale.US, "%d:%02d", min, sec);
        }
    }
}
