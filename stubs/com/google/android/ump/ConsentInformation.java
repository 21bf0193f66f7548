// Stand-in for the UMP consent SDK: the form is required until it has been shown once, then consent is obtained.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class ConsentInformation {
    private final Context context;

    ConsentInformation(Context context) { this.context = context; }

    public static class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener { void onConsentInfoUpdateSuccess(); }
    public interface OnConsentInfoUpdateFailureListener { void onConsentInfoUpdateFailure(FormError error); }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        // Succeeds at once on the calling thread and ignores its parameters, unlike UMP, which
        // fetches consent information and may report failure.
        success.onConsentInfoUpdateSuccess();
    }

    public int getConsentStatus() { return formMostrato() ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED; }

    public boolean canRequestAds() { return formMostrato(); }

    boolean formMostrato() { return context.getSharedPreferences("ump_standin", Context.MODE_PRIVATE).getBoolean("mostrato", false); }

    void segnaMostrato() { context.getSharedPreferences("ump_standin", Context.MODE_PRIVATE).edit().putBoolean("mostrato", true).commit(); }
}
