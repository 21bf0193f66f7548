/*
 * Schedules local reminder notifications and manages the Firebase Cloud Messaging token. initFCM
 * runs only when the stored "receiveNotifications" flag and consent value 0 both allow it: it
 * requests the token, registers the notification channel and fetches two delays from Remote
 * Config. The fetch callback then calls manageAndroidAlarmNotifications, which picks title and
 * text pairs and hands each non-zero delay to scheduleNotification, which arms an AlarmManager
 * alarm carrying a prebuilt notification to the BroadcastNotifications receiver. stopFCM undoes
 * this by deleting the token, shown notifications and pending alarms for both ids. The two delay
 * fields are the state shared between the Remote Config callback and scheduling.
 */
package com.talbeto.aodshogun;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.talbeto.aodshogun.model.droid.Utility;

import java.util.ArrayList;

/**
 * Gestione notifiche in background in applicazione Android
 */
public class GMessaging extends FirebaseMessagingService {
    private static final String TAG = "com.talbeto.medievaldynasty"+".not";
    /**
     * Static reference set by the constructor, so getInstance returns null until an object has
     * been built, and afterwards the most recently built one.
     */
    private static GMessaging instance = null;
    private final int smallIcon = R.drawable.baseline_stars_24;
    private final int largeIcon = R.mipmap.ic_launcher;

    /**
     * Each id is both the NotificationManager id and the PendingIntent request code, so
     * deleteNotification and cancelAlarm find what scheduleNotification created under the same
     * number.
     */
    private int NOTIFICATIONID_0 = 500;
    private int NOTIFICATIONID_1 = 501;
    /**
     * Delays in seconds: 172800 = 2 × 24 × 3600 and 432000 = 5 × 24 × 3600. getRemoteConfigValues
     * overwrites both before any scheduling, and a value of 0 stops
     * manageAndroidAlarmNotifications from scheduling that id.
     */
    private int delayInSeconds_0 = 172800;      //DEFAULT 2 giorni
    private int delayInSeconds_1 = 432000;      //DEFAULT 5 giorni


    public GMessaging(){
        Log.d(TAG, "FCM inizializzazione, auto: "+ FirebaseMessaging.getInstance().isAutoInitEnabled());
        instance=this;
    }

    public static GMessaging getInstance() {
        return instance;
    }

    /**
     * Gestisce il flag di abilita alle notifiche.
     * La funzione fa partire il listener per recuperare il device token se necessario.
     * Si suppone che startandStopFirebase sarà disattivato contemporaneamente e non si gestisce
     * @param context activity context
     * @param videoadvUserConsent da gestione consenso per il GDPR Europe
     */
    public void initFCM(Context context, int videoadvUserConsent) {

        boolean canReceiveNotificationsCheckbox=appSettings.getset_boolean(context, "receiveNotifications", true, false, true);
        boolean userConsent= videoadvUserConsent==0;
        // Both conditions must hold; a consent value other than 0, e.g. 1, takes the logging
        // branch and no token, channel or reminder is set up.
        if (canReceiveNotificationsCheckbox && userConsent){

            // The token request is asynchronous and its result is only logged; the channel and
            // Remote Config steps below run without waiting for it.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            if (!task.isSuccessful()) {
                                Log.e(TAG, "FCM errore in fase inizializzazione e recupero del token di registrazione", task.getException());
                            }else {
                                // Get new FCM registration token
                                String token = task.getResult();
                                // Log
                                String msg = "FCM Inizializzato, " + " registrato con Token: " + token;
                                Log.d(TAG, msg);
                            }
                        }
                    });

            // On API 26 and later a notification needs its channel to exist, so the channel is
            // created here before getRemoteConfigValues can lead to any scheduling.
            createNotificationChannel(context);
            getRemoteConfigValues (context);
        }else {
            Log.d(TAG, "FCM non sarà inizializzato perchè non abilitato da utente notif: " + canReceiveNotificationsCheckbox + ", consent: " + userConsent);
        }
    }

    /**
     * Cancella il token registrato e le notifiche
     * @param context activity context
     */
    public void stopFCM (Context context){
        // deleteToken runs asynchronously and only success is logged; the local cleanup below runs
        // at once whatever its outcome.
        FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()){
                    Log.d(TAG, "FCM deattivato");
                }
            }
        });
        // GFire calls this when consent is no longer 0; clearing both displayed notifications and
        // both pending alarms keeps either reminder from appearing afterwards.
        deleteNotification (context, NOTIFICATIONID_0);
        deleteNotification (context, NOTIFICATIONID_1);
        cancelAlarm (context, NOTIFICATIONID_0);
        cancelAlarm (context, NOTIFICATIONID_1);
    }

    /**
     * Costruisce e lancia le notifiche periodiche giornate da remote config
     * @param context activity context
     */
    public void manageAndroidAlarmNotifications (Context context) {
        // Reminders already on screen for both ids are removed before new ones are armed.
        deleteNotification (context, NOTIFICATIONID_0);
        deleteNotification (context, NOTIFICATIONID_1);
        // headers and contents are filled in matching order, so one index gives a title and its
        // own text; a new pair must be added to both lists at the same position.
        ArrayList<String> contents=new ArrayList<>();
        ArrayList<String> headers=new ArrayList<>();
        headers.add(context.getString(R.string.caratteristica_esercito_titolo));
        contents.add(context.getString(R.string.battaglia_composto_evento_descrizione));
        headers.add(context.getString(R.string.loc_ui_cavalierevestizione_semplice_evento_titolo));
        contents.add(context.getString(R.string.loc_ui_cavalierevestizione_semplice_evento_descrizione));
        headers.add(context.getString(R.string.loc_ui_cavalieri_semplice_evento_titolo));
        contents.add(context.getString(R.string.loc_ui_cavalieri_semplice_evento_descrizione));
        headers.add(context.getString(R.string.loc_ui_cerimonia_semplice_evento_titolo));
        contents.add(context.getString(R.string.loc_ui_cerimonia_semplice_evento_descrizione));
        headers.add(context.getString(R.string.loc_ui_chiacchiere_semplice_evento_titolo));
        contents.add(context.getString(R.string.loc_ui_chiacchiere_semplice_evento_descrizione));
        headers.add(context.getString(R.string.loc_ui_destriero_semplice_scena_1_titolo_2));
        contents.add(context.getString(R.string.loc_ui_destriero_semplice_scena_1_successo));
        headers.add(context.getString(R.string.fucine_composto_evento_titolo));
        contents.add(context.getString(R.string.fucine_composto_evento_descrizione));
        headers.add(context.getString(R.string.nuovoutensile_semplice_evento_titolo));
        contents.add(context.getString(R.string.nuovoutensile_semplice_evento_descrizione));

        // Each index comes from a separate Utility.getNumero call over 0 to size-1 (0 to 7 for the
        // eight pairs), so both reminders can end up with the same pair.
        int indexChoice_0 = Utility.getNumero(0,contents.size()-1);
        int indexChoice_1 = Utility.getNumero(0,contents.size()-1);
        // A zero delay skips that reminder: after a failed Remote Config fetch delayInSeconds_1 is
        // 0, so only id 500 is scheduled, two days out.
        if(delayInSeconds_0!=0){
            String heading = headers.get( indexChoice_0);
            String content = contents.get( indexChoice_0);
            scheduleNotification (context, delayInSeconds_0, NOTIFICATIONID_0, heading, content);
        }
        if(delayInSeconds_1!=0){
            String heading = headers.get( indexChoice_1);
            String content = contents.get( indexChoice_1);
            scheduleNotification (context, delayInSeconds_1, NOTIFICATIONID_1, heading, content);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "FCM ricevuto messaggio da: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "FCM messaggio con data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Messaggio con Notification payload: " + remoteMessage.getNotification().getBody());
        }

    }

    @Override
    public void onNewToken(@NonNull String token) {
        Log.d(TAG, "FCM generato nuovo token per questo dispositivo: " + token);
    }


    //region utility functions
    private void cancelAlarm (Context context, int notificationId) {
        Intent notificationIntent = new Intent(context, BroadcastNotifications.class);
        int flags = PendingIntent.FLAG_NO_CREATE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) flags |= PendingIntent.FLAG_MUTABLE;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, notificationIntent, flags);
        if (pendingIntent != null) {
            // Cancelling both the alarm and the PendingIntent stops delivery and drops the match,
            // so a later FLAG_NO_CREATE lookup for this id returns null.
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    /**
     * Removes only a notification already posted with this id; a pending alarm for the same id
     * stays armed, which is why stopFCM also calls cancelAlarm.
     */
    public void deleteNotification (Context context, int notifyId) {
        Log.d(TAG, "FCM cancellazione notifica ALLARMATA "+notifyId);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(notifyId);
    }

    /**
     * Posts at once instead of through AlarmManager; FLAG_ONE_SHOT lets the tap intent that
     * reopens SplashScreen be used a single time.
     */
    private void sendNotificationImmediately(Context context, int notifyId, String heading, String contentText) {
        Log.d(TAG, "FCM creazione nuova notifica ALLARMATA immediata"+notifyId);
        Intent intent = new Intent(context, SplashScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent;
        // From API 31 (S) a PendingIntent must declare its mutability, so FLAG_MUTABLE is added on
        // those versions only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent=PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_ONE_SHOT);
        }else pendingIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_ONE_SHOT);

        String channelId = context.getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                .setContentTitle(heading)
                .setContentText(contentText)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(notifyId, builder.build());
    }

    /**
     * Funzione che pianifica una notifica dopo delay secondi
     */
    public void scheduleNotification (Context context, long delay, int notificationId, String heading, String contentText) {
        // The notification is built now but posted only when the alarm fires: it travels inside
        // the broadcast Intent under BroadcastNotifications.NOTIFICATION, with its id under
        // NOTIFICATION_ID.
        Log.d(TAG, "FCM creazione nuova notifica ALLARMATA "+notificationId+" dopo "+delay +" secondi");
        Intent intent = new Intent(context, SplashScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with this request code, so the
            // tap action always carries the newest Intent.
            pIntent=PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        }else pIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        String channelId = context.getString(R.string.default_notification_channel_id);
        Notification notification = new NotificationCompat.Builder(context,channelId)
                .setContentTitle(heading)
                .setContentText(contentText)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pIntent)
                .setAutoCancel(true)
                .build();

        Intent notificationIntent = new Intent(context, BroadcastNotifications.class);
        notificationIntent.putExtra(BroadcastNotifications.NOTIFICATION_ID, notificationId);
        notificationIntent.putExtra(BroadcastNotifications.NOTIFICATION, notification);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Same receiver and request code as cancelAlarm uses. Because FLAG_CANCEL_CURRENT
            // drops the earlier PendingIntent and AlarmManager.set replaces an alarm with an equal
            // PendingIntent, scheduling an id again leaves only the newest alarm.
            pendingIntent=PendingIntent.getBroadcast(context, notificationId, notificationIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        }else pendingIntent = PendingIntent.getBroadcast(context, notificationId, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        // delay is a long, so the multiplication by 1000 is done in long arithmetic: 172800 s
        // becomes 172,800,000 ms added to the time since boot.
        long futureTime = SystemClock.elapsedRealtime() + (delay*1000);    //elapsedRealtime() rispetto al boot del telefono, delay in secondi convertito in millisecondi
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        // ELAPSED_REALTIME_WAKEUP counts time since boot, including deep sleep, and wakes the
        // device when due; set does not promise delivery at the exact moment.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureTime, pendingIntent);
    }

    private void createNotificationChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d(TAG, "FCM creazione canale per notifiche ALLARMATE");
            String name = "RoboBot channel";
            String description = "Channel specific actions for the game";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            String channelId = context.getString(R.string.default_notification_channel_id);
            // The channel id comes from the same string resource both notification builders use,
            // so their notifications land on this channel.
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Updates the two delay fields and then schedules, all inside the asynchronous callback, so
     * callers see the effect only after the fetch finishes.
     */
    private void getRemoteConfigValues (Context context){
        //region Remote config
        //remote config valors: "Notification_id0_delayInDays"
        //remote config valors: "Notification_id1_delayInDays"
        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600) // Defines how often the app can fetch data from remote config
                .setFetchTimeoutInSeconds(2)    // Defines the timeout duration for the last fetch attempt. If a fetch doesn't succeed before the timeout, the most recently activated values will be used.
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // Once the config is successfully fetched it must be activated before newly fetched values are returned.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            Boolean updated = task.getResult();
                            Log.i(TAG, "FCM parametri in remote config update: "+ updated);
                            // Remote values are whole days, e.g. 3 becomes 3 × 24 × 60 × 60 =
                            // 259200 seconds; a key with no value reads as 0 and turns that
                            // reminder off.
                            int delay0 = (int) mFirebaseRemoteConfig.getLong("Notification_id0_delayInDays");
                            int delay1 = (int) mFirebaseRemoteConfig.getLong("Notification_id1_delayInDays");
                            delayInSeconds_0=delay0*24*60*60;
                            delayInSeconds_1=delay1*24*60*60;
                        } else {
                            // If the fetch fails
                            Log.e(TAG, "FCM config fetch in errore");
                            // On failure the first reminder falls back to 2 days (172800 s) and
                            // the second is switched off with 0.
                            delayInSeconds_0=2*24*60*60;
                            delayInSeconds_1=0;     //non metto niente, al momento disattivato
                        }
                        // Scheduling happens only here, after the fetch completes either way, so
                        // it always uses the delays just set.
                        manageAndroidAlarmNotifications (context);
                    }
                });
        //endregion
    }
    //endregion

}
