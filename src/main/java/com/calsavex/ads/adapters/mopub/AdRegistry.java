/*
 * A lazily created singleton that relays SDK initialization results to per-placement listeners,
 * kept in a map keyed by placement id. Adapters drop their entry through removeAd when MoPub
 * invalidates them.
 */
package com.calsavex.ads.adapters.mopub;

import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.SdkEvent;
import com.calsavex.ads.listeners.InitListener;

import java.util.HashMap;

public class AdRegistry implements InitListener {
    public static AdRegistry instance;

    private HashMap<String, InitListener> listeners = new HashMap<>();

    private AdRegistry() {}

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AdRegistry getInstance() {
        if (instance == null) {
            instance = new AdRegistry();
        }

        return instance;
    }

    @Override
    public void onInitError(DIOError dioError) {
        // Null entries are skipped, and the HashMap leaves the notification order unspecified.
        for (InitListener listener : this.listeners.values()) {
            if (listener != null) {
                listener.onInitError(dioError);
            }
        }
    }

    @Override
    public void onInitSuccess(SdkEvent event) {
        for (InitListener listener : this.listeners.values()) {
            if (listener != null) {
                listener.onInitSuccess(event);
            }
        }
    }

    public void removeAd(String placementId) {
        this.listeners.remove(placementId);
    }
}
