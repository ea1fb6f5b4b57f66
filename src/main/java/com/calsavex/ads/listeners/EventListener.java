/*
 * Receives named events with detail text, JSON data payloads, and errors described as strings.
 */
package com.calsavex.ads.listeners;

import org.json.JSONObject;

public interface EventListener {
    void onEvent(String event, String detail);

    void onData(JSONObject data);

    void onError(String error, String info);
}
