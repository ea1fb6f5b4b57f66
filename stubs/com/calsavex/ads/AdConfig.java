package com.calsavex.ads;

/**
 * Stand-in for display.io's per-placement display settings.
 */
public interface AdConfig {

    boolean isFullWidth();

    boolean isSmartFormat();

    boolean isMuteOnStart();
}
