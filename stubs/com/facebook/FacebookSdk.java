// Stand-in for the Facebook SDK: records nothing.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    /**
     * These setters and fullyInitialize do nothing here, unlike in the SDK.
     */
    public static void fullyInitialize() {}
    public static void setAutoInitEnabled(boolean flag) {}
    public static void setAutoLogAppEventsEnabled(boolean flag) {}
    public static void setAdvertiserIDCollectionEnabled(boolean flag) {}

    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
