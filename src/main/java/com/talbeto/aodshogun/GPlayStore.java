/*
 * Connects to Play Billing in the constructor and, on a successful setup, queries the in-app
 * details for every SKU in CaricaModuli's catalogue. It stores them in
 * MyApplication.listaOggettiStore, where acquista later looks up the details for a purchase flow.
 * Purchase results come back through onPurchasesUpdated. gestisciAcquisto then checks each SKU
 * through the AppsFlyer wrapper, grants it with assegna, logs it to Facebook and Firebase, and
 * consumes or acknowledges it. chiudi ends the billing connection.
 */
package com.talbeto.aodshogun;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.talbeto.aodshogun.model.droid.Achievement;
import com.talbeto.aodshogun.model.droid.DatiParametri;
import com.talbeto.aodshogun.model.droid.elementoPotenziamento;
import com.talbeto.aodshogun.model.droid.selezioneEspansione;
import com.talbeto.aodshogun.model.droid.tipoParametro;
import com.talbeto.aodshogun.model.droid.tipologia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Play Billing wrapper: loads the details of CaricaModuli's catalogue into
 * MyApplication.listaOggettiStore, runs the purchase flow and grants what each bought SKU gives.
 */
public class GPlayStore implements PurchasesUpdatedListener {
    private static final String TAG = "com.talbeto.aodsh"+".store";

    /**
     * prodottiCaricati fires after each details query whatever its outcome; acquistoConcluso fires
     * once per SKU of a purchase, or once with a null sku when the flow fails or is cancelled.
     */
    public interface GPlayStoreListener {
        void prodottiCaricati();
        void acquistoConcluso(String sku, boolean completato);
    }

    private final Activity activity;
    private final MyApplication app;
    private final GPlayStoreListener listener;
    /**
     * Catalogue ids are the SKUs queried, and an entry's position in this list is the index sent
     * to Firebase.
     */
    private final ArrayList<selezioneEspansione> catalogo;
    private final BillingClient billingClient;

    public GPlayStore(Activity activity, GPlayStoreListener listener) {
        this.activity = activity;
        this.app = (MyApplication) activity.getApplication();
        this.listener = listener;
        catalogo = CaricaModuli.inizializzaPotenziamenti(app);
        // The client reports every purchase result to this object's onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are loaded only after an OK setup; any other code means
                // prodottiCaricati is never called.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) caricaProdotti();
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only logged; no reconnection is attempted here.
                Log.i(TAG, "Billing disconnected");
            }
        });
    }

    private void caricaProdotti() {
        ArrayList<String> skus = new ArrayList<>();
        // All catalogue ids go into a single INAPP details query.
        for (selezioneEspansione voce : catalogo) skus.add(voce.id);
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(BillingClient.SkuType.INAPP).build();
        billingClient.querySkuDetailsAsync(params, (billingResult, lista) -> {
            // With no details getPrezzo answers "Store error!".
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && lista != null)
                app.listaOggettiStore = new ArrayList<>(lista);
            // Called on failure too, so the screen can go on with whatever list listaOggettiStore
            // already held.
            listener.prodottiCaricati();
        });
    }

    public void acquista(String sku) {
        // The SkuDetails come from listaOggettiStore, matched ignoring case, so the details must
        // have loaded before a purchase starts.
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(getDettagli(sku)).build();
        billingClient.launchBillingFlow(activity, params);
    }

    public void chiudi() {
        billingClient.endConnection();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> acquisti) {
        // An OK code with a null purchase list also takes the failure branch.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && acquisti != null) {
            for (Purchase acquisto : acquisti) gestisciAcquisto(acquisto);
        } else {
            // Cancelled or failed: nothing is granted.
            Log.i(TAG, "Purchase ended: " + billingResult.getResponseCode());
            listener.acquistoConcluso(null, false);
        }
    }

    private void gestisciAcquisto(Purchase acquisto) {
        // One purchase can carry several SKUs; each is looked up, granted and reported on its own.
        for (String sku : acquisto.getSkus()) {
            selezioneEspansione voce = getVoce(sku);
            HashMap<String, String> info = new HashMap<>();
            info.put("af_content_id", sku);
            // The short-circuit consults the AppsFlyer wrapper only for PURCHASED state; a pending
            // purchase is reported as not completed and is neither granted, consumed nor
            // acknowledged.
            boolean verificato = acquisto.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                    && app.verifyAndLogPurchaseAppsFlyer("af_purchase", this, acquisto, app.listaOggettiStore, info);
            if (verificato) {
                assegna(voce);
                SkuDetails dettagli = getDettagli(sku);
                if (dettagli != null) app.logManuallyPurchaseFacebook(dettagli);
                // The Firebase event gets the current value of the anno parameter, the item's
                // catalogue index and its XP.
                app.logEvent_FIRE_AcquistoInApp(DatiParametri.getValoreParametro(tipoParametro.anno, app), catalogo.indexOf(voce), voce.xp);
                // XP packs and chests can be bought again; the rest stays owned.
                if (voce.consumabile) {
                    // Consuming the token frees the SKU so the same item can be bought again.
                    billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(acquisto.getPurchaseToken()).build(),
                            (r, token) -> Log.i(TAG, "Consumed " + sku + ": " + r.getResponseCode()));
                } else if (!acquisto.isAcknowledged()) {
                    // Non-consumables are acknowledged once; a purchase already acknowledged is
                    // left as it is.
                    billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(acquisto.getPurchaseToken()).build(),
                            r -> Log.i(TAG, "Acknowledged " + sku + ": " + r.getResponseCode()));
                }
            }
            listener.acquistoConcluso(sku, verificato);
        }
    }

    /**
     * XP packs add their XP; ad removal, chests and heirlooms set their flag. Ad removal and
     * heirlooms are also recorded as upgrades.
     */
    private void assegna(selezioneEspansione voce) {
        // The id text after the first underscore: an id "cesta_3" gives "3" and the flag key
        // "cesta3"; with no underscore, indexOf gives -1 and the whole id is kept.
        String numero = voce.id.substring(voce.id.indexOf('_') + 1);
        if (voce.tipo.equals("xp")) {
            CaricaModuli.assegnaPuntiXPComprati(CaricaModuli.getPuntiEspansioneAcquistata(voce.id), app);
        } else if (voce.tipo.equals("ads")) {
            // The no-ads flag is written through appSettings with the same argument pattern as the
            // chest and heirloom flags below.
            appSettings.getset_boolean(app, appSettings.noads_KeyName, false, true, true);
        } else if (voce.tipo.equals("cesta")) {
            appSettings.getset_boolean(app, "cesta" + numero, false, true, true);
        } else if (voce.tipo.equals("cimelio")) {
            appSettings.getset_boolean(app, "cimelio" + numero, false, true, true);
            // An heirloom purchase also re-checks achievement 11.
            Achievement.verificaEdAggiornaStatoAchievement(11, app);
        }
        // Non-consumables are registered as a grafica upgrade and added to app.listaPotenziamenti,
        // so the in-memory list matches what was registered.
        if (!voce.consumabile) {
            elementoPotenziamento potenziamento = new elementoPotenziamento(voce.id, tipologia.grafica, voce.xp);
            CaricaModuli.registraPotenziamento(potenziamento, app);
            app.listaPotenziamenti.add(potenziamento);
        }
    }

    private selezioneEspansione getVoce(String sku) {
        // Matching ignores case; null when no catalogue entry has this SKU.
        for (selezioneEspansione voce : catalogo) if (voce.id.equalsIgnoreCase(sku)) return voce;
        return null;
    }

    private SkuDetails getDettagli(String sku) {
        // Null while the details have not loaded or when the SKU is not among them.
        if (app.listaOggettiStore != null)
            for (SkuDetails dettagli : app.listaOggettiStore) if (dettagli.getSku().equalsIgnoreCase(sku)) return dettagli;
        return null;
    }
}
