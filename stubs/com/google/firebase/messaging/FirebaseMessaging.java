// Stand-in for Firebase Cloud Messaging: gives a fixed token.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static final FirebaseMessaging istanza = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() { return istanza; }

    public boolean isAutoInitEnabled() { return true; }
    public Task<String> getToken() { return Tasks.forResult("local-fcm-token"); }
    /**
     * getToken keeps returning this token afterward, unlike Firebase.
     */
    public Task<Void> deleteToken() { return Tasks.forResult(null); }
}
