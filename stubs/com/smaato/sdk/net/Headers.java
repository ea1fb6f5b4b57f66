package com.smaato.sdk.net;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for Smaato's response headers (names without case).
 */
public final class Headers {

    private static final Headers EMPTY = new Headers(Collections.<String, String>emptyMap());

    private final Map<String, String> values = new LinkedHashMap<>();

    private Headers(Map<String, String> values) {
        for (Map.Entry<String, String> entry : values.entrySet()) {
            this.values.put(entry.getKey().toLowerCase(Locale.US), entry.getValue());
        }
    }

    public static Headers empty() {
        return EMPTY;
    }

    public static Headers of(Map<String, String> values) {
        return new Headers(values);
    }

    public String value(String name) {
        return values.get(name.toLowerCase(Locale.US));
    }
}
