/*
 * Starts or stops the Facebook SDK's automatic initialisation, event logging and advertiser ID
 * collection, and logs store purchases as app events only while started. The constructor applies
 * the initial flag at once, and fbskIsStarted keeps repeated starts or stops from running twice.
 */
package com.talbeto.aodshogun;

import android.app.Application;

import com.android.billingclient.api.SkuDetails;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;

public class FBook {

    private boolean fbskIsStarted = false;
    private final Application context;
    private static final String TAG = "com.talbeto.aodmw.lyts";
    private AppEventsLogger logger = null;
    private final boolean FBSK_PURCHASES_MANUAL = true;

    /**
     * OnOff 0 starts the SDK at once; any other value leaves it stopped.
     */
    public FBook(Application context, int OnOff) {
        this.context = context;
        startandstopFacebook(OnOff);
    }

    public void startandstopFacebook(int azione){
        HashMap<Integer, String> flag = new HashMap<>();
        flag.put(0,"si");
        flag.put(1,"no");

        // Only 0 starts; every other value stops.
        if (azione == 0) {
            //Avvio sdk facebook
            if (!fbskIsStarted) {
                FacebookSdk.fullyInitialize();
                FacebookSdk.setAutoInitEnabled(true);
                FacebookSdk.setAutoLogAppEventsEnabled(true);
                FacebookSdk.setAdvertiserIDCollectionEnabled(true);
                AppEventsLogger.activateApp(context);
                logger = AppEventsLogger.newLogger(context);
                fbskIsStarted = true;
            }


        } else {
            if (fbskIsStarted) {
                // Stopping turns the three SDK switches off and drops the logger, so
                // logPurchaseManually logs nothing until the next start.
                FacebookSdk.setAutoInitEnabled(false);
                FacebookSdk.setAutoLogAppEventsEnabled(false);
                FacebookSdk.setAdvertiserIDCollectionEnabled(false);
                logger = null;
                fbskIsStarted = false;
            }

        }
    }

    public void logPurchaseManually(SkuDetails skuDetails) {
        // No event is sent unless the SDK was started and the logger exists.
        if (logger != null && fbskIsStarted == true) {

            // Converts micros to currency units exactly: 1990000 becomes 1.990000.
            BigDecimal prezzo = BigDecimal.valueOf(skuDetails.getPriceAmountMicros()).movePointLeft(6);
            // Currency.getInstance throws IllegalArgumentException for a code that is not a known
            // ISO 4217 currency.
            Currency currency = Currency.getInstance(skuDetails.getPriceCurrencyCode());
            logger.logPurchase(prezzo,currency);
        }
    }

}
