// Stand-in for Google Mobile Ads: ads load and show at once, dismissals are reported.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public final class AdView extends View {
    private AdListener listener;

    public AdView(Context context) { super(context); }

    public void setAdListener(AdListener listener) { this.listener = listener; }
    public void setAdUnitId(String adUnitId) {}
    public void setAdSize(AdSize adSize) {}
    public void loadAd(AdRequest request) {
        if (listener != null) { listener.onAdLoaded(); listener.onAdImpression(); }
    }
    public void pause() {}
    public void resume() {}
    public void destroy() {}
}
