// Stand-in for Firebase Cloud Messaging: a data message read from a Bundle.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) { this.bundle = bundle; }

    public String getFrom() { return bundle.getString("from"); }

    public Map<String, String> getData() {
        Map<String, String> dati = new HashMap<>();
        for (String k : bundle.keySet()) if (!"from".equals(k)) dati.put(k, String.valueOf(bundle.get(k)));
        return dati;
    }

    /**
     * Always null, even for notification payloads, which FCM would return here.
     */
    public Notification getNotification() { return null; }

    public static class Notification {
        public String getBody() { return null; }
    }
}
