package com.calsavex.ads.exceptions;

/**
 * Thrown when an ad has no view to show (not initialized, or collapsed).
 */
public class AdViewException extends Exception {

    public AdViewException() {
        super("Ad view is not available");
    }
}
