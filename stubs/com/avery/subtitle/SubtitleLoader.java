/*
 * Stand-in for com.avery.subtitle.SubtitleLoader of AveryZhong's SubtitleForAndroid
 * (com.avery:subtitle, served by no registry): reads an SRT file into cues ordered by start time.
 */
package com.avery.subtitle;

import com.avery.subtitle.model.Subtitle;
import com.avery.subtitle.model.Time;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SubtitleLoader {

    private static final Pattern TIMING = Pattern.compile(
            "(\\d+:\\d{1,2}:\\d{1,2}(?:[,.]\\d{1,3})?)\\s*-->\\s*(\\d+:\\d{1,2}:\\d{1,2}(?:[,.]\\d{1,3})?)");
    private static final Pattern TAGS = Pattern.compile("<[^>]*>|\\{\\\\[^}]*\\}");

    private SubtitleLoader() {
    }

    public static List<Subtitle> loadSubtitle(String path) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            return parseSrt(reader);
        }
    }

    public static List<Subtitle> parseSrt(Reader source) throws IOException {
        List<Subtitle> subtitles = new ArrayList<>();
        BufferedReader reader = new BufferedReader(source);
        Subtitle current = null;
        StringBuilder text = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.replace("\uFEFF", "").trim();
            Matcher timing = TIMING.matcher(line);
            if (timing.find()) {
                add(subtitles, current, text);
                current = new Subtitle();
                current.start = new Time("hh:mm:ss,ms", timing.group(1));
                current.end = new Time("hh:mm:ss,ms", timing.group(2));
                text.setLength(0);
            } else if (line.isEmpty()) {
                add(subtitles, current, text);
                current = null;
                text.setLength(0);
            } else if (current != null) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(TAGS.matcher(line).replaceAll(""));
            }
        }
        add(subtitles, current, text);
        Collections.sort(subtitles, (a, b) -> Integer.compare(a.start.mseconds, b.start.mseconds));
        return subtitles;
    }

    private static void add(List<Subtitle> subtitles, Subtitle subtitle, StringBuilder text) {
        if (subtitle != null) {
            subtitle.content = text.toString();
            subtitles.add(subtitle);
        }
    }
}
