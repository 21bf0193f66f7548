/*
 * Posts a notification that arrives inside an Intent: the Notification parcelable is read under
 * NOTIFICATION and its id under NOTIFICATION_ID, and both go to the system NotificationManager.
 */
package com.talbeto.aodshogun;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarm set by GMessaging.scheduleNotification and posts the notification it carries.
 */
public class BroadcastNotifications extends BroadcastReceiver {
    public static final String NOTIFICATION_ID = "notification-id";
    public static final String NOTIFICATION = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = intent.getParcelableExtra(NOTIFICATION);
        // A missing id falls back to 0, so notifications sent without one share that id and
        // replace each other.
        int id = intent.getIntExtra(NOTIFICATION_ID, 0);
        notificationManager.notify(id, notification);
    }
}
