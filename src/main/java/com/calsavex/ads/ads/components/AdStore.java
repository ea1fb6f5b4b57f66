package com.calsavex.ads.ads.components;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Keeps the measurement session of each ad web view: the views that may cover the ad without
 * counting against its viewability, and whether the session runs.
 */
public class AdStore {

    private static AdStore instance;

    private final WeakHashMap<AdWebView, Session> sessions = new WeakHashMap<>();

    public static synchronized AdStore getInstance() {
        if (instance == null) {
            instance = new AdStore();
        }
        return instance;
    }

    public Session createSession(AdWebView webView, View[] friendlyObstructions) {
        Session session = new Session(friendlyObstructions);
        sessions.put(webView, session);
        return session;
    }

    /**
     * The session of the web view, made when it has none.
     */
    public Session getSession(AdWebView webView, View[] friendlyObstructions) {
        Session session = sessions.get(webView);
        return session != null ? session : createSession(webView, friendlyObstructions);
    }

    public static class Session {

        private final List<View> obstructions = new ArrayList<>();
        private boolean active;

        Session(View[] friendlyObstructions) {
            if (friendlyObstructions != null) {
                for (View view : Arrays.asList(friendlyObstructions)) {
                    if (view != null) {
                        obstructions.add(view);
                    }
                }
            }
        }

        public void start() {
            active = true;
        }

        public void finish() {
            active = false;
        }

        public boolean isActive() {
            return active;
        }

        public List<View> getFriendlyObstructions() {
            return Collections.unmodifiableList(obstructions);
        }
    }
}
