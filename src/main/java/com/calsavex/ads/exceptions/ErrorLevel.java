/*
 * Error severities, each paired with the string getValue returns, such as "warn" or
 * "trackingError".
 */
package com.calsavex.ads.exceptions;

public enum ErrorLevel {
    ErrorLevelWarning("warn"),
    ErrorLevelFatal("fatal"),
    ErrorLevelError("error"),
    ErrorLevelTrackingError("trackingError"),
    ;

    private final String value;

    private ErrorLevel(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
