// Stand-in for Firebase Remote Config: answers the defaults read from the XML resource; fetch succeeds.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig istanza = new FirebaseRemoteConfig();
    private final Map<String, String> valori = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() { return istanza; }

    /**
     * The settings are ignored, so fetch intervals and timeouts have no effect here.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) { return Tasks.forResult(null); }

    /** Reads <entry><key>K</key><value>V</value></entry> pairs from res/xml. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            XmlResourceParser p = app.getResources().getXml(resourceId);
            String tag = null, chiave = null;
            for (int ev = p.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = p.next()) {
                if (ev == XmlPullParser.START_TAG) tag = p.getName();
                else if (ev == XmlPullParser.END_TAG) tag = null;
                else if (ev == XmlPullParser.TEXT && "key".equals(tag)) chiave = p.getText().trim();
                else if (ev == XmlPullParser.TEXT && "value".equals(tag)) valori.put(chiave, p.getText().trim());
            }
            p.close();
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Returns true without fetching, whereas Firebase gives true only when newly fetched values
     * were activated.
     */
    public Task<Boolean> fetchAndActivate() { return Tasks.forResult(true); }

    public long getLong(String key) {
        try {
            return Long.parseLong(valori.get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getString(String key) { return valori.containsKey(key) ? valori.get(key) : ""; }
}
