package com.talbeto.aodshogun.model.droid;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.util.Random;

/**
 * Funzioni di servizio: numeri casuali, risorse cercate per nome, rete.
 */
public class Utility {

    private static final Random random = new Random();

    /**
     * Numero casuale da min incluso a max escluso. Con max <= min restituisce min.
     */
    public static int getNumero(int min, int max) {
        if (max <= min) return min;
        return min + random.nextInt(max - min);
    }

    /**
     * Testo della risorsa stringa con quel nome; se non esiste torna la chiave stessa.
     */
    public static String getValoreDaChiaveRisorsaFile(String chiave, Context context) {
        int id = context.getResources().getIdentifier(chiave, "string", context.getPackageName());
        if (id == 0) return chiave;
        return context.getString(id);
    }

    public static int getDrawableDaChiaveRisorsaFile(String nome, Context context) {
        return context.getResources().getIdentifier(nome, "drawable", context.getPackageName());
    }

    public static int getSuonoDaChiaveRisorsaFile(String nome, Context context) {
        return context.getResources().getIdentifier(nome, "raw", context.getPackageName());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Identificativo del dispositivo (ANDROID_ID).
     */
    public static String getIdentificativoGoogle(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
