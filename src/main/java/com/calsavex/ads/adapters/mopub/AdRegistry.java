package com.calsavex.ads.adapters.mopub;

import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.listeners.d;

import java.util.HashMap;

public class AdRegistry implements d {
    public static AdRegistry instance;

    private HashMap<String, d> listeners = new HashMap<>();

    private AdRegistry() {}

    public static AdRegistry getInstance() {
        if (instance == null) {
            instance = new AdRegistry();
        }

        return instance;
    }

    @Override
    public void a(DIOError dioError) {
        for (d listener : this.listeners.values()) {
            if (listener != null) {
                listener.a(dioError);
            }
        }
    }

    @Override
    public void b() {
        for (d listener : this.listeners.values()) {
            if (listener != null) {
                listener.b();
            }
        }
    }

    public void removeAd(String placementId) {
        this.listeners.remove(placementId);
    }
}
