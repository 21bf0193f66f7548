package com.talbeto.aodshogun;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Observes the whole process: when the app comes back to the foreground, it shows the starter ad
 * that SplashScreen shows at launch.
 */
public class AppLifecycleListener implements DefaultLifecycleObserver {
    private final MyApplication myApplication;
    private boolean inBackground = false;

    public AppLifecycleListener(MyApplication myApplication) {
        this.myApplication = myApplication;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // The first start is the launch, which SplashScreen handles.
        if (inBackground && myApplication.isStarterAdLoaded()) {
            myApplication.starterGoogleAd_Show(new AMob.AdMobStarterListener() {
                @Override
                public void closedStarter() {
                }

                @Override
                public void failedToShow() {
                }
            });
        }
        inBackground = false;
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        inBackground = true;
    }
}
