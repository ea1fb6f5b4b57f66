/*
 * Stand-in for com.avery.subtitle.model.Subtitle of AveryZhong's SubtitleForAndroid
 * (com.avery:subtitle, not served by any registry): one cue of a subtitle file.
 */
package com.avery.subtitle.model;

public class Subtitle {

    public Time start;

    public Time end;

    public String content = "";
}
