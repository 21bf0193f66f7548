// Stand-in for Google Mobile Ads: ads load and show at once, dismissals are reported.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.function.Supplier;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {}
    public void onAdDismissedFullScreenContent() {}
    public void onAdFailedToShowFullScreenContent(AdError error) {}
    public void onAdImpression() {}
    public void onAdShowedFullScreenContent() {}

    /** Stand-in only: the ad shows at once on the main thread; the callback is read then. */
    public static void mostra(Supplier<FullScreenContentCallback> callback, OnUserEarnedRewardListener reward) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback c = callback.get();
            if (c != null) { c.onAdShowedFullScreenContent(); c.onAdImpression(); }
            if (reward != null) reward.onUserEarnedReward(new RewardItem() {});
            if (c != null) c.onAdDismissedFullScreenContent();
        });
    }
}
