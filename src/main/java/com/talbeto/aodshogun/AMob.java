/*
 * Wraps the Google Mobile Ads SDK to preload and show banner, interstitial, rewarded, rewarded
 * interstitial, native and app-open ("starter") ads, using the ad unit ids given to the
 * constructor. An empty id turns a format off. SDK initialization starts in the constructor; when
 * it completes, each enabled format except the starter is preloaded, while the starter starts
 * loading at once. Each full-screen format caches at most one ad in a field. A show call uses the
 * cached ad, or else loads one and shows it on arrival, and the dismiss callbacks clear the field
 * and preload a replacement. Native ads are kept in a list and bound to template views by view id,
 * and the host forwards onPause, onResume and onDestroy for the banner view and native ads.
 */
package com.talbeto.aodshogun;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.facebook.ads.AdSettings;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AMob {
    /**
     * Starter callbacks. closedStarter also fires when no ad is shown (under the launch limit,
     * still loading, unavailable) so the caller can always move on; failedToShow fires only on an
     * SDK show failure.
     */
    public interface AdMobStarterListener {
        public void closedStarter();
        public void failedToShow();
    }

    /**
     * closedInterstitial fires after dismissal. failedToShow fires on an SDK show failure, or when
     * a load that was started by a show request fails.
     */
    public interface AdMobInterstitialListener {
        public void closedInterstitial();
        public void failedToShow();
    }

    /**
     * earnedReward fires from the SDK reward callback. failedToShow fires on a show failure, and
     * for plain rewarded ads also when a load started by a show request fails.
     */
    public interface AdMobRewardedListener {
        public void earnedReward();
        public void failedToShow();
    }

    private final Context context;
    /**
     * Pairs a loaded native ad with the template view showing it; a null tView means the ad is
     * cached and free to bind to the next view that asks.
     */
    private static class NativeAdInfo {
        public NativeAdInfo(NativeAd nativeAd, TemplateView tView) {
            this.nativeAd = nativeAd;
            this.tView = tView;
        }

        NativeAd nativeAd;
        TemplateView tView;
    }
    String TAG;

    /**
     * One banner view, created once and reused across show and hide calls; it is null again after
     * onDestroy.
     */
    private AdView mBannerGoogleAdView = null;
    /**
     * Set with container when a banner show arrives before the banner view exists; onAdLoaded then
     * adds the view to container and clears the flag.
     */
    private boolean bannerShowRequestGot=false;
    private RelativeLayout container=null;
    private InterstitialAd mInterstitialAd = null;
    private RewardedAd mRewardedAd = null;
    RewardedInterstitialAd mRewardedInterstitialAd = null;
    /**
     * Listener of the latest rewarded interstitial show. It is kept in a field because the
     * full-screen callback is attached once per loaded ad and reads this value when a show fails.
     */
    private AdMobRewardedListener mRewardedInterstitialListener = null;
    /**
     * Set by a failed banner load and cleared by a successful one, or by the next show, which then
     * retries the load.
     */
    private boolean bannerLoadFailed=false;
    private AppOpenAd mStarterAd = null;
    /**
     * Native ads loaded so far, bound and free alike. nativeGoogleAd_Show searches and edits this
     * list, and onDestroy destroys its ads.
     */
    private final List<NativeAdInfo> mNativeAd = new ArrayList<>();
    /**
     * When true, showing into a view that already holds an ad destroys that ad and binds a
     * different one; when false, the same ad is bound again.
     */
    private boolean noReuse=true;


    private boolean forceProdKeyInDebug=false;
    /**
     * Starter state: the loading flag blocks parallel loads, the showing flag blocks a second
     * show, and loadStarterTime drives the 4-hour expiry check.
     */
    private boolean isLoadingStarterAd = false;
    private boolean isShowingStarterAd = false;
    private long loadStarterTime = 0;

    /**
     * Each has* flag is true when its production id is non-empty; a format with a false flag is
     * never preloaded at initialization.
     */
    private final boolean useAdaptiveBanners;
    private final boolean hasBanner;
    private final boolean hasInterstitial;
    private final boolean hasRewarded;
    private final boolean hasRewardedInterstitial;
    private final boolean hasNative;
    private final boolean hasStarter;

    /**
     * Ad unit ids passed to every load call; the constructor fills them.
     */
    private String BANNER_ADUNIT_PROD="";
    private String INTERSTITIAL_ADUNIT_PROD="";
    private String REWARDED_ADUNIT_PROD="";
    private String REWINTERSTITIAL_ADUNIT_PROD="";
    private String NATIVE_ADUNIT_PROD="";
    private String STARTER_ADUNIT_PROD ="";

    private final String BANNER_ADUNIT_TEST = "ca-app-pub-3940256099942544/6300978111";
    private final String INTERSTITIAL_ADUNIT_TEST = "ca-app-pub-3940256099942544/1033173712";
    private final String REWARDED_ADUNIT_TEST = "ca-app-pub-3940256099942544/5224354917";
    private final String REWINTERSTITIAL_ADUNIT_TEST = "ca-app-pub-3940256099942544/5354046379";
    private final String NATIVE_ADUNIT_TEST = "ca-app-pub-3940256099942544/2247696110";
    private final String STARTER_ADUNIT_TEST ="ca-app-pub-3940256099942544/9257395921";


    /**
     * Takes a non-empty id per wanted format and an empty string for the rest. A null id throws
     * NullPointerException from isEmpty. Initialization starts before the constructor returns.
     */
    public AMob(Context context, String aTAG, boolean useAdaptiveBanners, String bannerProd, String interProd, String rewProd, String rewinterProd, String nativeProd, String starterProd){
        this.context=context;
        TAG=aTAG;
        this.useAdaptiveBanners=useAdaptiveBanners;
        hasBanner=!bannerProd.isEmpty();
        hasInterstitial=!interProd.isEmpty();
        hasRewarded=!rewProd.isEmpty();
        hasRewardedInterstitial=!rewinterProd.isEmpty();
        hasNative=!nativeProd.isEmpty();
        hasStarter =!starterProd.isEmpty();

        BANNER_ADUNIT_PROD=bannerProd;
        INTERSTITIAL_ADUNIT_PROD=interProd;
        REWARDED_ADUNIT_PROD=rewProd;
        REWINTERSTITIAL_ADUNIT_PROD=rewinterProd;
        NATIVE_ADUNIT_PROD=nativeProd;
        STARTER_ADUNIT_PROD =starterProd;

        noReuse=true;
        InitializeConnection();
    }

    /**
     * Registers test device ids with the Mobile Ads request configuration and with the other
     * network's AdSettings before initialize, so requests from those devices are marked as test
     * traffic. Then it starts SDK initialization.
     */
    public void InitializeConnection() {

        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("2BE35A5FC550675C5338F88B2E106BBB");
        MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder().setTestDeviceIds(testDeviceIds).build());
        AdSettings.addTestDevice("64be712b-7adc-462a-8111-768444efb1b2");
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.i(TAG, "AdMob: initialized");
                // Logs each mediation adapter's description and latency reported at
                // initialization.
                Map<String, AdapterStatus > statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.i(TAG, String.format("AdMob Adapter name: %s, Description: %s, Latency: %d", adapterClass, status.getDescription(), status.getLatency()));
                }
                // Preloads with showAfter false and no activity or listener, so the results only
                // fill the cache fields.
                if (hasBanner) bannerGoogleAd_Create();
                if (hasInterstitial) interstitialGoogleAd_Create(false, null, null, null);
                if (hasRewardedInterstitial) rewardedInterstitialGoogleAd_Create(false, null, null);
                if (hasRewarded) rewardedGoogleAd_Create(false, null, null, null);
                if (hasNative) nativeGoogleAd_Create(null);
            }
        });
        // Starts outside the initialization callback, so the starter load can begin before
        // initialize completes.
        if (hasStarter) starterGoogleAd_Create();
    }


    /**
     * Loads an app-open ad unless one is already loading or a fresh one (under 4 hours old) is
     * cached. An expired ad does not block a new load.
     */
    private void starterGoogleAd_Create() {
        if (isLoadingStarterAd || isStarterAdAvailable()) {
            return;
        }
        isLoadingStarterAd = true;
        AdRequest request = getAdRequest();
        String keyToUse = STARTER_ADUNIT_PROD;
        // Requests a portrait app-open ad. On success the load time is stored for
        // wasLoadTimeLessThanNHoursAgo.
        AppOpenAd.load(context, keyToUse, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                mStarterAd = ad;
                isLoadingStarterAd = false;
                loadStarterTime = (new Date()).getTime();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError e) {
                // Nothing stays cached after a failure; the next show call that finds no ad starts
                // a new load.
                mStarterAd = null;
                isLoadingStarterAd = false;
                Log.e(TAG, "AdMob Starter AdFailedToLoad " + e.toString());
            }
        });
    }

    /**
     * True while the stored launch counter for key numeroAvviiStarterAd is below the limit from
     * GRem. With a limit of 3, counts 0, 1 and 2 give true and 3 gives false.
     */
    public boolean isStarterAdUnderLimits(Activity myAppActivity) {
        int numeroAvvii = appSettings.getset_integer(myAppActivity.getApplicationContext(), "numeroAvviiStarterAd", 0, false, 0);
        int limiteAvvii = GRem.getInstance().getStarterAdAvvii();
        return numeroAvvii < limiteAvvii;
    }

    /**
     * Every call writes the counter back as count+1 before any check, so each call counts even
     * when nothing is shown. While the old count is below the limit, it reports closed and
     * returns. For example, with a limit of 2, calls one and two (counts 0 and 1) skip the ad and
     * call three (count 2) goes on. After that, an ad already showing returns with no callback, a
     * load in progress reports closed, and a missing or expired ad reports closed and starts a
     * load.
     */
    public void starterGoogleAd_Show(Activity myAppActivity, AdMobStarterListener listener) {
        int numeroAvvii = appSettings.getset_integer(myAppActivity.getApplicationContext(), "numeroAvviiStarterAd", 0, false, 0);
        int limiteAvvii = GRem.getInstance().getStarterAdAvvii();
        appSettings.getset_integer(myAppActivity.getApplicationContext(), "numeroAvviiStarterAd", 0, true, numeroAvvii + 1);
        if (numeroAvvii < limiteAvvii) {
            if (listener != null) listener.closedStarter();
            return;
        }
        if (isShowingStarterAd) {
            return;
        }
        if (isLoadingStarterAd) {
            if (listener != null) listener.closedStarter();
            return;
        }
        if (!isStarterAdAvailable()) {
            Log.d(TAG, "AdMob Starter is not ready or expired");
            if (listener != null) listener.closedStarter();
            starterGoogleAd_Create();
            return;
        }
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // Clears the used ad and preloads the next one before handing control back
                        // to the caller.
                        isShowingStarterAd = false;
                        mStarterAd = null;
                        starterGoogleAd_Create();
                        if (listener != null) listener.closedStarter();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError error) {
                        super.onAdFailedToShowFullScreenContent(error);
                        Log.e(TAG, "AdMob Starter AdFailedToShow " + error.toString());
                        // A failed show also drops the ad and reloads, and reports failedToShow
                        // instead of closedStarter.
                        mStarterAd = null;
                        isShowingStarterAd = false;
                        starterGoogleAd_Create();
                        if (listener != null) listener.failedToShow();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }
                };
        // The availability check above guarantees an ad here. The flag is set after show so that
        // any later call returns early until a dismiss or failure callback clears it.
        if (mStarterAd != null) {
            mStarterAd.setFullScreenContentCallback(fullScreenContentCallback);
            mStarterAd.show(myAppActivity);
            isShowingStarterAd = true;
        }
    }

    /**
     * Compares the milliseconds since the last load with numHours*3600000. For 4 hours the limit
     * is 14,400,000 ms, so an ad loaded 3h59m ago (14,340,000 ms) passes. With loadStarterTime
     * still 0 the difference is the whole epoch time, so the result is false.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadStarterTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public boolean isStarterAdAvailable() {
        return mStarterAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Unlike isStarterAdAvailable, this ignores the 4-hour expiry and only checks that an ad is
     * cached and no load is running.
     */
    public boolean isStarterAdLoaded() {
        return mStarterAd != null && !isLoadingStarterAd;
    }


    /**
     * Creates the banner view on the first call and reuses it after that. The listener is set
     * again on every call, and it requests a new ad after the ad is closed.
     */
    private void bannerGoogleAd_Create() {
        if(mBannerGoogleAdView==null)mBannerGoogleAdView = new AdView(context);
        mBannerGoogleAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mBannerGoogleAdView.loadAd(getAdRequest());
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                // After a failed load the view is kept, and the next show call requests a new ad.
                bannerLoadFailed=true;
                Log.e(TAG, "AdMob Banner AdFailedToLoad "+error.toString());
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                // The failure flag is cleared on every successful load, including the reload
                // started by onAdClosed.
                bannerLoadFailed=false;
                // A show request that came in before loading is served now
                if(bannerShowRequestGot && container!=null) {
                    container.addView(mBannerGoogleAdView);
                    bannerShowRequestGot=false;
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        // Unit id and size are set on the view before loadAd, as the SDK requires. The size is
        // adaptive to the screen width or the fixed standard banner.
        String keyToUse=BANNER_ADUNIT_PROD;

        mBannerGoogleAdView.setAdUnitId(keyToUse);
        AdRequest adRequest=getAdRequest();
        mBannerGoogleAdView.setBackgroundColor(Color.TRANSPARENT);
        if(useAdaptiveBanners)mBannerGoogleAdView.setAdSize(getAdaptiveAdSize());
        else mBannerGoogleAdView.setAdSize(AdSize.BANNER);
        mBannerGoogleAdView.loadAd(adRequest);
    }

    /**
     * Adds the banner view to the given layout. Android's addView throws if the view already has a
     * parent, so hide it from a previous layout first. If the last load failed, a new request is
     * sent. If no view exists yet, the layout is kept so onAdLoaded can add the view later.
     */
    public void bannerGoogleAd_Show(RelativeLayout rLView){
        if(mBannerGoogleAdView!=null){
            rLView.addView(mBannerGoogleAdView);
            if(bannerLoadFailed){
                bannerLoadFailed=false;
                mBannerGoogleAdView.loadAd(getAdRequest());
            }
        } else {
            Log.w(TAG, "AdMob Banner show request but is not cached, will be shown as soon as loaded");
            bannerShowRequestGot=true;
            container=rLView;
        }
    }

    /**
     * Only detaches the view from this layout; the loaded banner stays in the field for the next
     * show.
     */
    public void bannerGoogleAd_Hide(RelativeLayout rLView){
        if(mBannerGoogleAdView!=null){
            rLView.removeView(mBannerGoogleAdView);
        }
    }

    /**
     * Builds the request sent by every load call. A stored privacyConsensoAds value of 0 gives a
     * plain request. Any other value adds the npa=1 extra to the AdMob adapter, which asks for
     * non-personalized ads.
     */
    private AdRequest getAdRequest() {
        boolean canUsePersonalizedAdsV=appSettings.getset_integer(context, "privacyConsensoAds", 0, false, 0)==0;
        AdRequest adRequest;
        if (canUsePersonalizedAdsV) {
            Bundle ext = new Bundle();
            ext.putString("ft_ctype", "Trueview");
            adRequest = new AdRequest.Builder().build();
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        return adRequest;
    }

    /**
     * Converts the display width from pixels to dp for the anchored adaptive size. For example,
     * 1080 px at density 2.75 is 392.7, which the int cast truncates to 392 dp.
     */
    private AdSize getAdaptiveAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * If an interstitial is cached, it attaches the given callback, shows it when showAfter and an
     * activity are given, and returns without loading. Otherwise it loads one and does the same on
     * arrival. On load failure the listener hears about it only when a show was pending.
     */
    private void interstitialGoogleAd_Create(boolean showAfter, Activity myAppActivity, FullScreenContentCallback fullScreenContentCallback, AdMobInterstitialListener listener){
        if(mInterstitialAd!=null){
            if(fullScreenContentCallback!=null) mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
            if(showAfter && myAppActivity!=null){
               mInterstitialAd.show(myAppActivity);
            }
            return;
        }
        final AdRequest adRequestInt=getAdRequest();
        String keyToUse=INTERSTITIAL_ADUNIT_PROD;
        InterstitialAd.load(context, keyToUse, adRequestInt, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd=interstitialAd;
                if(fullScreenContentCallback!=null) mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                if(showAfter && myAppActivity!=null){
                    mInterstitialAd.show(myAppActivity);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError e) {
                mInterstitialAd=null;
                Log.e(TAG, "AdMob Interstitial AdFailedToLoad "+e.toString());
                if(showAfter  && listener!=null) {
                    listener.failedToShow();
                }
            }
        });
    }

    /**
     * The callback clears the cached ad as soon as it is shown, so a second show call loads a new
     * ad instead of reusing the spent one. On dismissal it preloads the next ad before calling
     * closedInterstitial.
     */
    public void interstitialGoogleAd_Show(Activity myAppActivity, AdMobInterstitialListener listener){
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        mInterstitialAd=null;
                        interstitialGoogleAd_Create(false, null, null, null);
                        if(listener!=null) {
                            listener.closedInterstitial();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError e) {
                        Log.e(TAG, "AdMob Interstitial AdFailedToShow " + e.toString());
                        mInterstitialAd=null;
                        if(listener!=null) {
                            listener.failedToShow();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd=null;
                    }
                };
        if(mInterstitialAd!=null){
            mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
            mInterstitialAd.show(myAppActivity);
        } else {
            Log.w(TAG, "AdMob Interstitial show request but is not cached, will be loaded now");
            // With nothing cached, the same callback and listener go to the load, so the ad is
            // shown and reported once it arrives.
            interstitialGoogleAd_Create(true, myAppActivity, fullScreenContentCallback, listener);
        }
    }

    /**
     * A cached ad is shown only when showAfter is set and a listener is given; that listener is
     * stored for the failure path. The full-screen callback is attached once per loaded ad in
     * onAdLoaded, not per show. On a load failure no listener is called, even when showAfter was
     * set.
     */
    public void rewardedInterstitialGoogleAd_Create(boolean showAfter, Activity myAppActivity, AdMobRewardedListener listener){
        if(mRewardedInterstitialAd!=null){
            if(showAfter && listener!=null){
                mRewardedInterstitialListener=listener;
                mRewardedInterstitialAd.show(myAppActivity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        listener.earnedReward();
                    }
                });
            }
            return;
        }
        final AdRequest adRequest=getAdRequest();
        String keyToUse=REWINTERSTITIAL_ADUNIT_PROD;
        RewardedInterstitialAd.load(context, keyToUse, adRequest, new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
                mRewardedInterstitialAd=rewardedInterstitialAd;
                mRewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // onAdShowedFullScreenContent has already cleared the field, so this call
                        // goes past the cached check and really loads the next ad.
                        rewardedInterstitialGoogleAd_Create(false, null, null);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError e) {
                        Log.e(TAG, "AdMob RewardedInterstitial FailedToShow " + e.toString());
                        mRewardedInterstitialAd=null;
                        if(mRewardedInterstitialListener!=null) mRewardedInterstitialListener.failedToShow();
                        rewardedInterstitialGoogleAd_Create(false, null, null);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        mRewardedInterstitialAd=null;
                    }
                });
                // Goes through rewardedInterstitialGoogleAd_Show, which now finds the field set
                // and shows the ad at once.
                if(showAfter) {
                    rewardedInterstitialGoogleAd_Show(myAppActivity, listener);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError e) {
                mRewardedInterstitialAd=null;
                Log.e(TAG, "AdMob RewardedInterstitial FailedToLoad "+e.toString());
            }
        });
    }

    /**
     * True when a rewarded interstitial is cached and not yet shown, since showing clears the
     * field.
     */
    public boolean rewardedInterstitialGoogleAd_IsPreloaded() {
        return mRewardedInterstitialAd != null;
    }

    /**
     * Called from onAdLoaded above. It shows the cached ad, or with none cached starts a load that
     * shows on arrival.
     */
    private void rewardedInterstitialGoogleAd_Show(Activity myAppActivity, AdMobRewardedListener listener){
        if(mRewardedInterstitialAd!=null){
            mRewardedInterstitialListener=listener;
            mRewardedInterstitialAd.show(myAppActivity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    listener.earnedReward();
                }
            });
        } else {
            Log.w(TAG, "AdMob RewardedInterstitial show request but is not cached, will be loaded now");
            rewardedInterstitialGoogleAd_Create(true, myAppActivity, listener);
        }
    }

    /**
     * Same flow as interstitialGoogleAd_Create, for rewarded ads: a cached ad takes the callback
     * and is shown right away, or a load is started and shown on arrival. The reward listener is
     * null-checked on both paths, and a load failure during a pending show calls failedToShow.
     */
    public void rewardedGoogleAd_Create(boolean showAfter, Activity myAppActivity, FullScreenContentCallback fullScreenContentCallback, AdMobRewardedListener listener){
        if(mRewardedAd!=null){
            if(fullScreenContentCallback!=null) mRewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
            if(showAfter && myAppActivity!=null){
                mRewardedAd.show(myAppActivity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        if(listener!=null)listener.earnedReward();
                    }
                });
            }
            return;
        }

        final AdRequest adRequest=getAdRequest();
        String keyToUse=REWARDED_ADUNIT_PROD;
        RewardedAd.load(context, keyToUse, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                mRewardedAd=rewardedAd;
                if(fullScreenContentCallback!=null) mRewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
                if(showAfter && myAppActivity!=null){
                    mRewardedAd.show(myAppActivity, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            if(listener!=null)listener.earnedReward();
                        }
                    });
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError e) {
                mRewardedAd=null;
                Log.e(TAG, "AdMob Rewarded FailedToLoad "+e.toString());
                if(showAfter  && listener!=null) {
                    listener.failedToShow();
                }
            }
        });
    }

    /**
     * True while a rewarded ad is cached; the show callback clears it as soon as the ad appears.
     */
    public boolean rewardedGoogleAd_IsPreloaded() {
        return mRewardedAd != null;
    }

    /**
     * Dismissal only clears and preloads; the caller gets no close callback, and the reward is
     * reported separately through earnedReward. Clearing on show keeps a spent ad from being shown
     * again.
     */
    public void rewardedGoogleAd_Show(Activity myAppActivity, AdMobRewardedListener listener){
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        mRewardedAd=null;
                        rewardedGoogleAd_Create(false, null, null, null);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError e) {
                        Log.e(TAG, "AdMob Rewarded FailedToShow " + e.toString());
                        mRewardedAd=null;
                        if(listener!=null) {
                            listener.failedToShow();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        mRewardedAd=null;
                    }
                };
        if(mRewardedAd!=null){
            mRewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
            mRewardedAd.show(myAppActivity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    listener.earnedReward();
                }
            });
        } else {
            Log.w(TAG, "AdMob Rewarded show request but is not cached, will be loaded now");
            rewardedGoogleAd_Create(true, myAppActivity, fullScreenContentCallback, listener);
        }
    }

    /**
     * Each loaded ad is appended as free (no view), even when a view asked for it. tView is only
     * used to hide the view if the load fails, so a later nativeGoogleAd_Show call binds the new
     * ad.
     */
    private void nativeGoogleAd_Create(TemplateView tView) {
        String keyToUse=NATIVE_ADUNIT_PROD;
        AdLoader adLoader = new AdLoader.Builder(context, keyToUse)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Cached until a template asks for it
                        mNativeAd.add(new NativeAdInfo(nativeAd, null));
                    }
                })
                .withAdListener(new AdListener() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Handle the failure by logging, altering the UI, and so on.
                        Log.e(TAG, "AdMob native AdFailedToLoad "+adError.toString());
                        if(tView!=null) tView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        // Each impression requests one more ad, so a free ad is usually cached for
                        // the next view.
                        nativeGoogleAd_Create(null);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .build())
                .build();
        adLoader.loadAd(getAdRequest());
    }

    /**
     * First looks for an ad already bound to a view with the same id. With noReuse it destroys and
     * removes that ad, and the view then gets another one; the removal happens after the loop
     * breaks, so iteration is not disturbed. Then it binds the first free ad, or starts a load if
     * none is free. For example, with [A on id 5, B free], a show for id 5 destroys A and binds B.
     * Views share a match when their ids are equal, including two views without ids.
     */
    public void  nativeGoogleAd_Show(TemplateView tView) {
        NativeAdInfo cachedInfo = null;
        for( NativeAdInfo info : mNativeAd) {
            if (info.nativeAd != null && info.tView!=null && info.tView.getId()==tView.getId()) {
                cachedInfo=info;
                break;
            }
        }
        if(cachedInfo!=null){
            if(noReuse) {
                cachedInfo.nativeAd.destroy();
                cachedInfo.nativeAd=null;
                cachedInfo.tView=null;
                mNativeAd.remove(cachedInfo);
                cachedInfo=null;
            } else {
                cachedInfo.tView=tView;
                cachedInfo.tView.setNativeAd(cachedInfo.nativeAd);
                return;
            }

        }

        for( NativeAdInfo info : mNativeAd) {
            if(info.nativeAd!=null && info.tView==null) {
                cachedInfo=info;
                break;
            }
        }
        if(cachedInfo!=null){
            cachedInfo.tView=tView;
            cachedInfo.tView.setNativeAd(cachedInfo.nativeAd);
        } else {
            nativeGoogleAd_Create(tView);
        }
    }

    /**
     * Destroys every native ad and the banner view. The cached full-screen ads are left as they
     * are.
     */
    public void onDestroy() {
        for(NativeAdInfo info : mNativeAd) {
            if(info.nativeAd!=null) info.nativeAd.destroy();
        }
        if(mBannerGoogleAdView!=null){
            mBannerGoogleAdView.destroy();
            mBannerGoogleAdView=null;
        }
    }

    /**
     * Pauses only the banner view; full-screen and native ads are not touched here.
     */
    public void onPause() {
        if(mBannerGoogleAdView!=null){
            mBannerGoogleAdView.pause();
        }
    }

    /**
     * Resumes the banner view paused by onPause; does nothing before the view exists or after
     * onDestroy.
     */
    public void onResume() {
        if(mBannerGoogleAdView!=null){
            mBannerGoogleAdView.resume();
        }
    }
}
