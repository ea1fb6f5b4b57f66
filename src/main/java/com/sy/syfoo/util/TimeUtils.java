/*
 * Static helpers that turn millisecond or second counts into clock and date strings, test how
 * recent a timestamp is against the current time, and convert between hours, minutes, seconds and
 * milliseconds. The date formatters build a new SimpleDateFormat on each call, so no formatter
 * state is shared between calls. Those without an explicit zone use the device's default time
 * zone. The clock formatters pad fields through twoDigits.
 */
package com.sy.syfoo.util;

import android.annotation.SuppressLint;


import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    private static final long oneHourMillis = 3600000L;
    private static final long oneDayMillis = 86400000L;

    /**
     * A timestamp in the future gives a negative difference and so also counts as within the hour.
     */
    public static boolean isWithinLastHour(long millis) {
        long diff = System.currentTimeMillis() - millis;
        return diff <= oneHourMillis;
    }

    public static boolean isWithinLastDay(long millis) {
        long diff = System.currentTimeMillis() - millis;
        return diff <= oneDayMillis;
    }

    @SuppressLint("DefaultLocale")
    public static String formatSeconds(int sec) {
        // The division chain yields minutes in hh and hours in dd before the remainders are taken;
        // for example, 3725 gives hh 62, then dd 1, hh 2, ss 5, formatted as " 1:02:05". With no
        // whole hour, 125 gives "02:05".
        int ss = sec;
        int hh = ss / 60;
        int dd = hh / 60;
        hh = hh % 60;
        ss = ss % 60;
        if (dd != 0) {
            return StringFormatter.format("%2d:%02d:%02d", dd, hh, ss);
        } else {
            return StringFormatter.format("%02d:%02d", hh, ss);
        }
    }

    @SuppressLint("DefaultLocale")
    public static String formatMillis(long millis) {
        // Milliseconds are truncated to whole seconds first, so 3725999 formats the same as 3725
        // seconds in formatSeconds.
        long seconds = millis / 1000;
        long h = seconds / 60;
        long d = h / 60;
        h = h % 60;
        seconds = seconds % 60;
        if (d != 0) {
            return StringFormatter.format("%2d:%02d:%02d", d, h, seconds);
        } else {
            return StringFormatter.format("%02d:%02d", h, seconds);
        }
    }

    public static String toDateString(String content) {
        // parsed in a fixed -0500 zone, returned as yyyy-MM-dd
        SimpleDateFormat sFormat = new SimpleDateFormat("EEE,dd MMM yyyy HH:mm:ss Z", Locale.US);
        TimeZone tzUTC = TimeZone.getTimeZone("-0500");
        sFormat.setTimeZone(tzUTC);
        Date result = null;
        try {
            result = sFormat.parse(content);
            result.getTime();
            sFormat = new SimpleDateFormat("yyyy-MM-dd");
            System.out.println();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sFormat.format(result);
    }

    public static String currentUtcTimestamp() {
        String timestamp = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        DateFormat dateFormat = new SimpleDateFormat(timestamp);
        // The zone is set to UTC so the time matches the literal 'Z' suffix in the pattern.
        TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");
        dateFormat.setTimeZone(utcTimeZone);

        return dateFormat.format(new Date());
    }

    public static String formatMonthDay(long millis) {
        return new SimpleDateFormat("MMM d", Locale.ENGLISH).format(new Date(millis));
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    public static String formatTime(long millis) {
        return new SimpleDateFormat("HH:mm:ss").format(new Date(millis));
    }

    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    public static String formatShortDateTime(long millis) {
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(millis));
    }

    public static String formatCompactDate(long millis) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(millis));
    }

    /**
     * Integer division truncates at each step, so 7199999 ms gives 1.
     */
    public static long millisToHours(long millis) {
        return (millis / 1000) / 60 / 60;
    }

    public static String formatClock(long millis) {
        return new SimpleDateFormat("HH:mm:ss").format(millis);
    }

    public static String formatClockSeconds(int seconds) {
        String formatted_time;

        // Zero and negative inputs both short-circuit to "00:00".
        if (seconds <= 0) {
            return "00:00";
        }

        int minutes;
        minutes = (seconds / 60);
        // Under an hour, the result is mm:ss only; 125 gives "02:05".
        if (minutes < 60) {
            formatted_time = (twoDigits(minutes) + ":" + twoDigits(seconds % 60));
        } else {
            // For 3725 seconds, minutes 62 gives hours 1, then minutes 2, and the seconds left
            // over are 3725 - 3600 - 120 = 5, giving "01:02:05".
            int hours = (minutes / 60);
            // From 100 hours (360000 seconds) up, the output is capped so the hour field stays two
            // digits.
            if (hours > 99) {
                return "99:59:59";
            }
            minutes = minutes % 60;

            formatted_time = (twoDigits(hours) + ":" + twoDigits(minutes) + ":"
                    + twoDigits(seconds - hours * 3600 - minutes * 60));
        }
        return formatted_time;
    }

    /**
     * Long overload following the same steps as the int version, so inputs beyond int range are
     * accepted and are also capped at "99:59:59".
     */
    public static String formatClockSeconds(long seconds) {
        String formatted_time;

        if (seconds <= 0) {
            return "00:00";
        }

        long minutes;
        minutes = (seconds / 60);
        if (minutes < 60) {
            formatted_time = (twoDigits(minutes) + ":" + twoDigits(seconds % 60));
        } else {
            long hours = (minutes / 60);
            if (hours > 99) {
                return "99:59:59";
            }
            minutes = minutes % 60;

            formatted_time = (twoDigits(hours) + ":" + twoDigits(minutes) + ":"
                    + twoDigits(seconds - hours * 3600 - minutes * 60));
        }
        return formatted_time;
    }

    public static String twoDigits(int n) {
        // Only 0 through 9 get a leading zero; negatives and values of 10 or more are returned as
        // plain decimal text.
        return (n < 10 && n >= 0) ? "0" + Integer.toString(n) : "" + n;
    }

    public static String twoDigits(long n) {
        return (n < 10 && n >= 0) ? "0" + Long.toString(n) : "" + n;
    }

    public static long hoursToMillis(int hours) {
        return hours * 60 * 60 * 1000;
    }

    public static long hoursToSeconds(int hours) {
        return hours * 60 * 60;
    }

    public static long minutesToMillis(int minutes) {
        // The 60L literal makes the multiplication happen in long arithmetic.
        return minutes * 60L * 1000;
    }

    public static long minutesToSeconds(int minutes) {
        return minutes * 60;
    }
}
