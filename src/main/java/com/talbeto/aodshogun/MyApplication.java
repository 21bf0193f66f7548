/*
 * Acts as the process-wide Application object that owns one instance each of the mFlyer, mFbook,
 * mFire and mAdmob wrappers, and exposes null-guarded delegating methods so activities can log
 * events and show ads without checking whether a wrapper exists. onCreate builds the analytics
 * wrappers from a stored consent value and builds the ad wrapper only under a consent condition,
 * so every ad method must tolerate mAdmob being null. The ad display methods read the stored
 * elimina_pub flag on each call. Interstitials are also capped per in-game year by counters held
 * in memory. A four-thread executor and several public lists are shared state that other classes
 * reach through this object.
 */
package com.talbeto.aodshogun;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.ads.nativetemplates.TemplateView;
import com.talbeto.aodshogun.model.droid.DatiParametri;
import com.talbeto.aodshogun.model.droid.Evento;
import com.talbeto.aodshogun.model.droid.Stagione;
import com.talbeto.aodshogun.model.droid.elementoPotenziamento;
import com.talbeto.aodshogun.model.droid.tipoParametro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyApplication extends Application {

    public boolean primoAvvioEffettuato=false;

    /**
     * Created in the constructor, before onCreate runs, so the pool exists as soon as the
     * Application instance does.
     */
    public ExecutorService executorService;

    /**
     * Public state shared between screens through the application object; of these, only
     * listaPotenziamenti is filled here, in onCreate, from CaricaModuli.
     */
    public ArrayList<SkuDetails> listaOggettiStore;
    public ArrayList<elementoPotenziamento> listaPotenziamenti;
    public Evento evSelezionato;

    //AppsFlyer
    private AFlyer mFlyer =null;
    //Facebook
    private FBook mFbook=null;
    //Firebase
    private GFire mFire=null;
    //Admob
    private AMob mAdmob=null;


    //contatori
    private int annoInterstitial=0;
    /**
     * The per-year interstitial counters live only in memory, so they start from zero with each
     * new process. Because annoInterstitial starts at 0, the first call with a nonzero game year
     * takes the new-year branch.
     */
    private int contaInterstitialAnno=0;

    public MyApplication(){
        executorService= Executors.newFixedThreadPool(4);
    }

    public void onCreate() {
        super.onCreate();

        // The observer is handed this instance, so it can reach the public methods of this class.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleListener(this));
        listaPotenziamenti = CaricaModuli.getPotenziamentiUtente(getApplicationContext());

        // Consent values are read with a default of 0. The analytics wrappers below are created
        // whatever the value is, and each receives it as an argument.
        int consensoDati = appSettings.getset_integer(getApplicationContext(),"privacyConsensoDati",0,false,0);

        //appsFlyer
        mFlyer = new AFlyer(this,consensoDati);
        //facebook
        mFbook=new FBook(this,consensoDati);
        //firebase
        mFire=new GFire(this,consensoDati);
        //Admob
        int consensoACC = appSettings.getset_integer(getApplicationContext(), "privacyConsensoRaccolto", 0, false, 0);
        int consensoAds = appSettings.getset_integer(getApplicationContext(), "privacyConsensoAds", 0, false, 0);
        // When this condition fails, mAdmob stays null and every ad method below takes its no-ad
        // branch until AdmobDelayed is called.
        if (consensoACC > 0 &&  consensoAds==0) {
            //inizializzo l'amob sse l'utente ha raccolto il consenso ma non ha acconsentito
            AdmobDelayed();
        }

        // Remote values are initialised and fetched here; interstitialGoogleAd_Show later reads
        // ADS_INTERSTITIAL_ANNO from the same singleton.
        GRem.getInstance().init();
        GRem.getInstance().fetchData();

    }

    public void startandstopAppsFlyer(int azione){
        if (mFlyer!=null){
            mFlyer.startandstopAppsFlyer(azione);
        }
    }
    /**
     * Returns true when mFlyer is null, so callers treat the purchase as accepted when there is no
     * wrapper to verify it.
     */
    public boolean verifyAndLogPurchaseAppsFlyer(String eType,GPlayStore gPlay, Purchase purchase, List<SkuDetails> skuDetailsList, HashMap<String, String> purchaseExtraInfo){
        if (mFlyer!=null){
            return mFlyer.verifyAndLogPurchase(eType,gPlay,purchase,skuDetailsList, purchaseExtraInfo);
        }else{
            return true;
        }
    }


    public void startandstopFacebook(int azione){
        if (mFbook!=null){
            mFbook.startandstopFacebook(azione);
        }
    }
    public void logManuallyPurchaseFacebook(SkuDetails gPlay){
        if (mFbook!=null){
            mFbook.logPurchaseManually(gPlay);
        }
    }

    public void startandstopFirebase(int azione){
        if (mFire!=null){
            mFire.startandstopFirebase(azione);
        }
    }

    /**EVENTI SU APP FLYER E FIREBASE: INIZIO/FINE ATTO, FINE PARTITA E altro**/

    public void logEvent_levelAchievement(int livelloAcquisito){
        //log livello acquisito
        if (mFlyer!=null){
            // The same level goes to both wrappers, and each one is skipped on its own if it is
            // null.
            mFlyer.logEvent_levelAchievement(livelloAcquisito);
        }
        if (mFire!=null){
            mFire.logEvent_levelAchievement(livelloAcquisito);
        }
    }

    /**
     * The APFL_ and FIRE_ variants below each send their arguments to one wrapper only, so the
     * caller picks which destination gets the event.
     */
    public void logEvent_APFL_inizioAtto(int arena,int atto,int mappePerArea){
        if (mFlyer!=null){
            mFlyer.logEvent_inizioAtto(arena,atto,mappePerArea);
        }
    }
    public void logEvent_APFL_fineAtto(int arena, int atto, int mappePerAtto, int mappaRaggiunta){
        if (mFlyer!=null){
            mFlyer.logEvent_fineAtto(arena, atto, mappePerAtto, mappaRaggiunta);
        }
    }
    public void logEvent_APFL_finePartita(int arena, int atto, int mappaRaggiunta){
        if (mFlyer!=null){
            mFlyer.logEvent_finePartita(arena, atto, mappaRaggiunta);
        }
    }

    public void logEvent_FIRE_inizioAtto(int arena,int atto,int mappePerArea){
        if (mFire!=null){
            mFire.logEvent_inizioAtto(arena,atto,mappePerArea);
        }
    }
    public void logEvent_FIRE_fineAtto(int arena, int atto, int mappePerAtto, int mappaRaggiunta){
        if (mFire!=null){
            mFire.logEvent_fineAtto(arena, atto, mappePerAtto, mappaRaggiunta);
        }
    }
    public void logEvent_FIRE_finePartita(int arena, int atto, int mappaRaggiunta){
        if (mFire!=null){
            mFire.logEvent_finePartita(arena, atto, mappaRaggiunta);
        }
    }

    public void logEvent_FIRE_AcquistoInApp(int annoStagioneTrimestre,int idOggettoAcquistato,int quanteGemme){
        if (mFire!=null){
            mFire.logEvent_AcquistoInApp(annoStagioneTrimestre,idOggettoAcquistato,quanteGemme);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The stored language is applied to the base context before the super call, so resources
        // resolve in that language. MultiDex.install runs after super because it needs the
        // attached context.
        super.attachBaseContext(CulturaManager.retrieveStoredLanguage(base));
        MultiDex.install(this);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the stored language after each configuration change.
        CulturaManager.retrieveStoredLanguage(this);
    }



    /**
     * Aggiorna o inizializza l'istanza Admob
     */
    public void AdmobDelayed(){
        // Destroying the previous instance first means repeated calls leave only one live AMob.
        // The replacement takes its ad unit ids from string resources.
        if (mAdmob!=null){
            mAdmob.onDestroy();
        }
            mAdmob =new AMob(this,
                    "com.talbeto.aodsh.amob",
                    false,
                    "",
                    getString(R.string.video_ad_unit_id),
                    getString(R.string.video_premio_ad_unit_id),
                    "",
                    getString(R.string.native_ad_unit_id),
                    "ca-app-pub-0000000000000000/0000000000");

    }
    public void bannerGoogleAd_Show(RelativeLayout adLayout) {
        // The elimina_pub flag is read on every call rather than cached, so a change to it affects
        // the next banner request.
        boolean isEliminaPublicita= appSettings.getset_boolean(getApplicationContext(),"elimina_pub",false,false,false);

        if (mAdmob!=null && !isEliminaPublicita) {
            mAdmob.bannerGoogleAd_Show(adLayout);
        }
    }
    public void bannerGoogleAd_Hide(RelativeLayout adLayout) {
        // Hiding is not gated by elimina_pub, so a banner shown before the flag changed can still
        // be removed.
        if (mAdmob!=null) {
            mAdmob.bannerGoogleAd_Hide(adLayout);
        }
    }
    public void bannerGoogleAd_Pause() {
        if (mAdmob!=null) {
            mAdmob.onPause();
        }
    }
    public void bannerGoogleAd_Resume() {
        if (mAdmob!=null) {
            mAdmob.onResume();
        }
    }


    public void interstitialGoogleAd_Show(Activity activity, AMob.AdMobInterstitialListener listener) {
        boolean isEliminaPublicita= appSettings.getset_boolean(getApplicationContext(),"elimina_pub",false,false,false);

        if (mAdmob!=null && !isEliminaPublicita) {

            //calcolo lo stagione anno in corso
            int stagionePartita = DatiParametri.getValoreParametro(tipoParametro.trimestre, this);
            Stagione.getNomeStagione(stagionePartita, this);//nome stagione
            int annoPartita = DatiParametri.getValoreParametro(tipoParametro.anno, this);

            // Example with ADS_INTERSTITIAL_ANNO = 3: the first call in game year 5 resets the
            // counter to 0 and shows an ad. The next two calls raise it to 1 and 2 and also show.
            // The fourth raises it to 3, fails the check and only notifies the listener. A change
            // of year starts the count again.
            if (annoInterstitial != annoPartita) {//Nuovo anno
                contaInterstitialAnno = 0;
                annoInterstitial = annoPartita;
            }else{//stesso anno
                contaInterstitialAnno++;
            }

            boolean isValida=true;
            //calcolo la validità
            if (contaInterstitialAnno>=GRem.getInstance().ADS_INTERSTITIAL_ANNO){
               isValida=false;
            }
            if (!isValida){//non valido
                if (listener != null) {
                    listener.closedInterstitial();
                }
            }else{//valido
                mAdmob.interstitialGoogleAd_Show(activity,listener);
            }
        }else{
            // With no ad wrapper, or with elimina_pub set, the listener is still told the
            // interstitial closed, so callers continue from the same callback whether or not an ad
            // appeared.
            if (listener!=null){
                listener.closedInterstitial();
            }
        }
    }

    public void rewardedGoogleAd_Show(Activity activity, AMob.AdMobRewardedListener listener) {
        // Rewarded ads skip the elimina_pub check. With no mAdmob nothing happens and the listener
        // is not called.
        if (mAdmob!=null) {
            mAdmob.rewardedGoogleAd_Show(activity,listener);
        }
    }

    public void nativeGoogleAd_Show(TemplateView template) {
        boolean isEliminaPublicita= appSettings.getset_boolean(getApplicationContext(),"elimina_pub",false,false,false);

        if (mAdmob!=null && !isEliminaPublicita) {
            mAdmob.nativeGoogleAd_Show(template);
        }
    }

    public boolean rewardedGoogleAd_IsPreloaded() {
        if (mAdmob!=null) {
            return mAdmob.rewardedGoogleAd_IsPreloaded();
        }
        return false;
    }


    /**
     * Calls onDestroy on the whole mAdmob instance, the same call AdmobDelayed makes before
     * replacing it.
     */
    public void nativeGoogleAd_onDestroy() {
        if (mAdmob!=null) {
            mAdmob.onDestroy();
        }
    }


    /*** STARTER START ***/

    private AppCompatActivity currentActivity=null;

    /**
     * The starter methods pass this stored activity to mAdmob, so it should be set before they
     * run; until then it is null.
     */
    public void setCurrentActivity(AppCompatActivity _act){
        currentActivity=_act;
    }


    //Nell'hint questo verifica se l'add è carico ovvero è possibile caricarlo ed è possibile mostararlo
    public boolean isStarterAdLoaded() {
        if (mAdmob!=null){
            return mAdmob.isStarterAdLoaded();
        }
        return false;
    }

    //Nell'hint recupero delle ADS e mostro solo se non ho raggiunto il limite che ho impostato
    public boolean isStarterAdUnderLimits(){
        // With no mAdmob this reports true, while isStarterAdLoaded returns false in the same
        // case.
        if (mAdmob!=null){
            return mAdmob.isStarterAdUnderLimits(currentActivity);
        }else{
            return true;
        }
    }

    //Nell'hint mostro l'add starter se quest'ultimo non è stato eliminato
    public void starterGoogleAd_Show(AMob.AdMobStarterListener adMobStarterListener) {
        boolean isEliminaPublicita = appSettings.getset_boolean(getApplicationContext(), "elimina_pub", false, false, false);
        // The listener must not be null, because closedStarter is called on it directly when no ad
        // can be shown.
        if (mAdmob != null && !isEliminaPublicita) {
            mAdmob.starterGoogleAd_Show(currentActivity, adMobStarterListener);
        }else{
            adMobStarterListener.closedStarter();
        }
    }

    /*** STARTER END ***/
}
