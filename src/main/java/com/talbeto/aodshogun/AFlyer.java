package com.talbeto.aodshogun;

import android.app.Application;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * AppsFlyer wrapper in the pattern of FBook and GFire: 0 starts, any other value stops. There is
 * no AppsFlyer SDK in the project, so while started the events only go to the log.
 */
public class AFlyer {
    private static final String TAG = "com.talbeto.aodsh"+".lyts";
    private boolean flyerIsStarted = false;

    public AFlyer(Application context, int OnOff) {
        startandstopAppsFlyer(OnOff);
    }

    public void startandstopAppsFlyer(int azione){
        flyerIsStarted = (azione == 0);
    }

    /**
     * Only a completed purchase counts as verified, whether or not the wrapper is started.
     */
    public boolean verifyAndLogPurchase(String eType, GPlayStore gPlay, Purchase purchase, List<SkuDetails> skuDetailsList, HashMap<String, String> purchaseExtraInfo){
        boolean verificato = purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
        if (verificato) logEvento(eType + " " + purchase.getSkus());
        return verificato;
    }

    public void logEvent_levelAchievement(int livello){
        logEvento("level_achievement", livello);
    }

    public void logEvent_inizioAtto(int arena, int atto, int mappePerArea){
        logEvento("inizio_atto", arena, atto, mappePerArea);
    }

    public void logEvent_fineAtto(int arena, int atto, int mappePerAtto, int mappaRaggiunta){
        logEvento("fine_atto", arena, atto, mappePerAtto, mappaRaggiunta);
    }

    public void logEvent_finePartita(int arena, int atto, int mappaRaggiunta){
        logEvento("fine_partita", arena, atto, mappaRaggiunta);
    }

    private void logEvento(String nome, int... valori){
        // Nothing is logged while stopped.
        if (flyerIsStarted) Log.d(TAG, nome + " " + Arrays.toString(valori));
    }
}
