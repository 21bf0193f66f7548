// Stand-in for the native-ads template view: a FrameLayout that takes a native ad.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context) { super(context); }
    public TemplateView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Shows a plain "Ad" box in place of the advertiser's content. */
    public void setNativeAd(NativeAd nativeAd) {
        removeAllViews();
        TextView testo = new TextView(getContext());
        testo.setText("Ad");
        testo.setPadding(24, 24, 24, 24);
        testo.setBackgroundColor(0xFFFFF3C4);
        testo.setTextColor(0xFF333333);
        addView(testo);
        nativeAd.registraImpressione();
    }
}
