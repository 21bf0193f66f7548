// Stand-in for the UMP consent SDK: the form is required until it has been shown once, then consent is obtained.
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {
    private final ConsentInformation info;

    ConsentForm(ConsentInformation info) { this.info = info; }

    public interface OnConsentFormDismissedListener { void onConsentFormDismissed(FormError error); }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        info.segnaMostrato();
        listener.onConsentFormDismissed(null);
    }
}
