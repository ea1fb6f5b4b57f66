package com.calsavex.ads;

/**
 * Stand-in for display.io's SDK event handed to an init listener.
 */
public class SdkEvent {

    private final String name;

    public SdkEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
