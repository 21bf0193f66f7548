// Stand-in for Google Mobile Ads: ads load and show at once, dismissals are reported.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;

public class MobileAds {
    private static RequestConfiguration configurazione = RequestConfiguration.vuota();

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) listener.onInitializationComplete(HashMap::new);
    }
    public static RequestConfiguration getRequestConfiguration() { return configurazione; }
    public static void setRequestConfiguration(RequestConfiguration c) { configurazione = c; }
}
