// Stand-in for Google Mobile Ads: ads load and show at once, dismissals are reported.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;

public class NativeAd {
    private final AdListener listener;

    /** Stand-in only: the loader's listener hears the impression when a template shows the ad. */
    public NativeAd(AdListener listener) { this.listener = listener; }

    public void registraImpressione() { if (listener != null) listener.onAdImpression(); }

    public void destroy() {}

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
