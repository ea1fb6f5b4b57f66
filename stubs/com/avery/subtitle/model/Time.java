/*
 * Stand-in for com.avery.subtitle.model.Time of AveryZhong's SubtitleForAndroid
 * (com.avery:subtitle, not served by any registry): a cue time in milliseconds.
 */
package com.avery.subtitle.model;

public class Time {

    public int mseconds;

    /**
     * @param format "hh:mm:ss,ms" (SRT) or "h:mm:ss.cs" (ASS)
     * @param value  the time as written in the file
     */
    public Time(String format, String value) {
        String[] hms = value.trim().split(":");
        int h = Integer.parseInt(hms[0].trim());
        int m = Integer.parseInt(hms[1].trim());
        String[] sec = hms[2].trim().split("[,.]");
        int s = Integer.parseInt(sec[0]);
        int ms = 0;
        if (sec.length > 1) {
            ms = Integer.parseInt(sec[1]);
            if (sec[1].length() == 2) {
                ms *= 10;
            }
        }
        mseconds = ((h * 60 + m) * 60 + s) * 1000 + ms;
    }
}
