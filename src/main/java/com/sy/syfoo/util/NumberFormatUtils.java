/*
 * Turns a count into a short display string, appending unit words looked up by index from
 * LocaleTextManager. Both methods apply the same thresholds and formatting.
 */
package com.sy.syfoo.util;

import android.content.Context;

import java.util.Locale;

public class NumberFormatUtils {
    public static String formatCount(long count) {
        String finalCount = "";
        // Thousands are truncated by integer division, and the unit follows without a space: 2,999
        // gives "2" followed by the string at index 507.
        if (count >= 1000 && count < 1000000) {
            String s=LocaleTextManager.getInstance().getStringByIndex(507);
            finalCount = (count / 1000)+s;
        }
        // Negative values take this branch and print as they are.
        if (count < 1000) {
            finalCount = count + "";
        }
        // Millions and billions use one decimal with the English locale, so the separator is a
        // dot, followed by a space: 1,234,567 gives "1.2 " and then the index 506 string.
        if (count >= 1000000 && count < 1000000000) {
            String s=LocaleTextManager.getInstance().getStringByIndex(506);
            finalCount = StringFormatter.format(Locale.ENGLISH,"%.1f", ((double) count / 1000000)) + " "+s;
        }
        if (count >= 1000000000) {
            String s=LocaleTextManager.getInstance().getStringByIndex(625);
            finalCount = StringFormatter.format(Locale.ENGLISH,"%.1f", ((double) count / 1000000000)) + " "+s;
        }
        return finalCount;
    }

    public static String formatCountWithContext(Context context,long count) {
        String finalCount = "";
        if (count >= 1000 && count < 1000000) {
            String s=LocaleTextManager.getInstance().getStringByIndex(507);
            finalCount = (count / 1000)+s;
        }
        if (count < 1000) {
            finalCount = count + "";
        }
        if (count >= 1000000 && count < 1000000000) {
            String s=LocaleTextManager.getInstance().getStringByIndex(506);
            finalCount = StringFormatter.format(Locale.ENGLISH,"%.1f", ((double) count / 1000000))  + " "+s;
        }
        if (count >= 1000000000) {
            String s=LocaleTextManager.getInstance().getStringByIndex(625);
            finalCount = StringFormatter.format(Locale.ENGLISH,"%.1f", ((double) count / 1000000000))+ " "+s;
        }
        return finalCount;
    }
}
