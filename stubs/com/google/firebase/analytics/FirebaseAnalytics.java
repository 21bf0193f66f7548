// Stand-in for Firebase Analytics: records nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics istanza = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) { return istanza; }

    public void setUserProperty(String name, String value) {}
    public void setAnalyticsCollectionEnabled(boolean enabled) {}
    /**
     * Neither the name nor the params are checked, whereas Firebase drops events with invalid or
     * reserved names.
     */
    public void logEvent(String name, Bundle params) {}

    public static class Event {
        public static final String LEVEL_START = "level_start";
        public static final String LEVEL_END = "level_end";
        public static final String LEVEL_UP = "level_up";
        public static final String POST_SCORE = "post_score";
        public static final String PURCHASE = "purchase";
    }

    public static class Param {
        public static final String LEVEL = "level";
    }
}
