// Stand-in for Google Mobile Ads: ads load and show at once, dismissals are reported.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener n, AdListener a) { nativeListener = n; adListener = a; }

    public void loadAd(AdRequest request) {
        // Hands a native ad over at once, with no failure path, unlike the SDK's network load.
        if (nativeListener != null) nativeListener.onNativeAdLoaded(new NativeAd(adListener));
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener n;
        private AdListener a;

        public Builder(Context context, String adUnitId) {}
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener l) { n = l; return this; }
        public Builder withAdListener(AdListener l) { a = l; return this; }
        public Builder withNativeAdOptions(NativeAdOptions o) { return this; }
        public AdLoader build() { return new AdLoader(n, a); }
    }
}
