/*
 * Receives Firebase Cloud Messaging callbacks and logs deleted-message, received-message,
 * sent-message and new-token events under the "MyFirebase" tag, each after calling the superclass
 * handler. A separate helper turns a push data payload, a map of string keys to string values,
 * into a PushMessageBean by reading five known keys.
 */
package com.sy.syfoo.service;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sy.syfoo.data.bean.PushMessageBean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    // Copies the known payload keys into a bean; on a parse error the bean filled so far is returned.
    private PushMessageBean parseMessage(Map<String, String> message) {
        PushMessageBean bean = null;
        try {
            // Wrapping the map lets each key be checked with has, so an absent key leaves that
            // bean field at its default.
            JSONObject json = new JSONObject(message);
            bean = new PushMessageBean();
            if (json.has("flag")) {
                bean.setFlag(json.getString("flag"));
            }
            if (json.has("pid")) {
                bean.setPid(json.getString("pid"));
            }
            if (json.has("sid")) {
                bean.setSid(json.getString("sid"));
            }
            if (json.has("songname")) {
                bean.setSongname(json.getString("songname"));
            }
            // getInt coerces a numeric string, so "3" gives 3, while "abc" throws JSONException,
            // leaving type unset but keeping flag, pid, sid and songname already copied.
            if (json.has("type")) {
                bean.setType(json.getInt("type"));
            }
        } catch (JSONException e) {

        }
        return bean;
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        Log.d("MyFirebase", "Refreshed token: ");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The superclass handler runs first and the log line follows; the message payload is not
        // read here.
        super.onMessageReceived(remoteMessage);
        Log.d("MyFirebase", "Refreshed token: ");
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
        Log.d("MyFirebase", "Refreshed token: " + s);
    }

    @Override
    public void onNewToken(String s) {
        // The new registration token s is only logged; nothing here stores it.
        super.onNewToken(s);
        Log.d("MyFirebase", "Refreshed token: " + s);
    }
}
