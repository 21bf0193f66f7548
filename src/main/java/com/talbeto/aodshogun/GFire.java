package com.talbeto.aodshogun;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

/**
 * Wraps FirebaseAnalytics and owns one GMessaging, so analytics collection and push setup follow
 * the same consent value, where only 0 means consent was given.
 */
public class GFire {
    private static final String TAG = "com.talbeto.aodmw"+".lyts";
    private final Context context;
    private final FirebaseAnalytics fire;
    private final GMessaging mFCM;
    private boolean fireIsStarted = false;

    /**
     * Classe per generare il Log
     */
    public GFire(Context context, int videoadvUserConsent) {
        // Obtain the FirebaseAnalytics instance.
        this.context=context;
        this.fire = FirebaseAnalytics.getInstance(context);
        mFCM=new GMessaging();
        // fireIsStarted starts false, so the stop branch never runs here: collection is turned off
        // directly when consent is not given.
        if (videoadvUserConsent!=0){
            fire.setAnalyticsCollectionEnabled(false);
        }
        startandstopFirebase(videoadvUserConsent);
    }

    //region Analisi centralizzazione
    /**
     * Attiva o disattiva la raccolta dati Firebase e le notifiche in base al consenso
     */
    public void startandstopFirebase (int videoadvUserConsent){
        HashMap<Integer, String> map = new HashMap<>();
        map.put(0, "si");
        map.put(1, "no");
        // Only 0 counts as consent; every other value, negatives included, goes to the stop
        // branch.
        if (videoadvUserConsent==0){
            // The flag makes repeated calls with the same consent no-ops, so FCM is never
            // initialised twice and never stopped when it was not started.
            if (!fireIsStarted){
                fire.setUserProperty("allow_personalized_ads", "true");
                fire.setAnalyticsCollectionEnabled(true);
                fireIsStarted=true;
                // initFCM checks the same consent again, along with the user's notification
                // setting.
                mFCM.initFCM(context,videoadvUserConsent);
            }
        }else{
            if (fireIsStarted){
                fire.setAnalyticsCollectionEnabled(false);
                fireIsStarted=false;
                // Reverses the start: collection off first, then token deletion and removal of the
                // two shown notifications.
                mFCM.stopFCM(context);
            }
        }
    }
    //endregion

    //region Firebase
    /**
     * Accede a Firebase per log-Evento di inizio atto
     * in base al livello
     */
    public void logEvent_inizioAtto (int livello, int puntiDinastia, int puntiXP) {

        Bundle bundle = new Bundle();
        // Numbers are sent as strings, so Firebase receives "12", not 12.
        bundle.putString("level", String.valueOf ( livello));            //Nome chiave su firebase, sistemare
        bundle.putString("Punti_Dinastia", String.valueOf( puntiDinastia));     //Valori corretti su Firebase
        bundle.putString("Punti_XP", String.valueOf( puntiXP));                 //Valori corretti su Firebase
        fire.logEvent(FirebaseAnalytics.Event.LEVEL_START, bundle);
    }

    /**
     * Accede a Firebase per log-Evento di fine atto
     */
    public void logEvent_fineAtto (int livello, int puntiAtto, int puntiDinastia, int puntiXP) {

        Bundle bundle = new Bundle();
        bundle.putString("level", String.valueOf( livello));            //Nome chiave su firebase, sistemare
        bundle.putString("Punti_Atto", String.valueOf( puntiAtto));            //Valori corretti su Firebase
        bundle.putString("Punti_Dinastia",String.valueOf( puntiDinastia));     //Valori corretti su Firebase
        bundle.putString("Punti_XP", String.valueOf( puntiXP));                 //Valori corretti su Firebase
        fire.logEvent(FirebaseAnalytics.Event.LEVEL_END, bundle);
    }

    /**
     * Accede a Firebase per log-Evento di fine partita
     */
    public void logEvent_finePartita (int punteggio_Anno, int punteggio_Punti, int punteggio_Atti) {

        Bundle bundle = new Bundle();
        bundle.putString("Score_Anno", String.valueOf( punteggio_Anno));            //Nome chiave su firebase, sistemare
        bundle.putString("Score_Punti", String.valueOf( punteggio_Punti));            //Valori corretti su Firebase
        bundle.putString("Score_Atti", String.valueOf( punteggio_Atti));            //Valori corretti su Firebase
        fire.logEvent(FirebaseAnalytics.Event.POST_SCORE, bundle);
    }

    /**
     * Accede a Firebase per log-Evento di acquisto in app
     * @param inApp_Anno anno in cui sono stati fatti acquisti
     * @param inApp_Atto numero di acquisti effettuati
     * @param inApp_XP importo totale acquistato
     */
    public void logEvent_AcquistoInApp (int inApp_Anno, int inApp_Atto, int inApp_XP) {

        Bundle bundle = new Bundle();
        bundle.putString("InApp_Anno", String.valueOf( inApp_Anno));            //Nome chiave su firebase, sistemare
        bundle.putString("InApp_Atto", String.valueOf( inApp_Atto));            //Valori corretti su Firebase
        bundle.putString("InApp_XP", String.valueOf( inApp_XP));            //Valori corretti su Firebase
        fire.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
    }

    /**
     * Accede a Firebase per log-Evento di raggiungimento livello
     * @param level livello raggiunto
     */
    public void logEvent_levelAchievement(int level) {
        Bundle bundle = new Bundle();
        // Unlike the events above, this one uses the library's standard LEVEL parameter key.
        bundle.putString(FirebaseAnalytics.Param.LEVEL, String.valueOf(level));
        fire.logEvent(FirebaseAnalytics.Event.LEVEL_UP, bundle);
    }

    //endregion
}
