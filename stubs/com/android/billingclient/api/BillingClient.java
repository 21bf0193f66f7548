// Stand-in for Play Billing: unpaid unless a test sets BillingClient.paidForTests; then products exist and purchases succeed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    /** Test code only: true gives product details and successful purchases. */
    public static boolean paidForTests = false;

    private final PurchasesUpdatedListener listener;
    private final List<Purchase> acquisti = new ArrayList<>();

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public static class Builder {
        private PurchasesUpdatedListener l;
        public Builder setListener(PurchasesUpdatedListener listener) { l = listener; return this; }
        public Builder enablePendingPurchases() { return this; }
        public BillingClient build() { return new BillingClient(l); }
    }

    public static class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static class SkuType {
        public static final String INAPP = "inapp";
    }

    private static BillingResult risultato(int code) { return BillingResult.newBuilder().setResponseCode(code).build(); }

    /**
     * Reports OK at once on the calling thread, while the real client connects asynchronously and
     * can fail or disconnect.
     */
    public void startConnection(BillingClientStateListener l) {
        l.onBillingSetupFinished(risultato(BillingResponseCode.OK));
    }

    public void endConnection() {}

    /**
     * Without paidForTests the list is empty, and with it every requested id gets the same fixed
     * euro price.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        List<SkuDetails> dettagli = new ArrayList<>();
        if (paidForTests) {
            try {
                for (String sku : params.getSkusList()) {
                    dettagli.add(new SkuDetails("{\"productId\":\"" + sku
                            + "\",\"price\":\"€0.99\",\"price_amount_micros\":990000,\"price_currency_code\":\"EUR\"}"));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        l.onSkuDetailsResponse(risultato(BillingResponseCode.OK), dettagli);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!paidForTests) {
            // When unpaid, the listener hears USER_CANCELED while the call itself still returns
            // OK.
            if (listener != null) listener.onPurchasesUpdated(risultato(BillingResponseCode.USER_CANCELED), null);
            return risultato(BillingResponseCode.OK);
        }
        try {
            String sku = params.skuDetails.getSku();
            Purchase p = new Purchase("{\"productIds\":[\"" + sku
                    + "\"],\"purchaseToken\":\"token-" + sku + "-" + acquisti.size() + "\",\"purchaseState\":0,\"acknowledged\":false}");
            acquisti.add(p);
            List<Purchase> l = new ArrayList<>();
            l.add(p);
            if (listener != null) listener.onPurchasesUpdated(risultato(BillingResponseCode.OK), l);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return risultato(BillingResponseCode.OK);
    }

    /**
     * Always OK, and the stored purchase stays unacknowledged.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        l.onAcknowledgePurchaseResponse(risultato(BillingResponseCode.OK));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        acquisti.removeIf(p -> p.getPurchaseToken().equals(params.getPurchaseToken()));
        l.onConsumeResponse(risultato(BillingResponseCode.OK), params.getPurchaseToken());
    }
}
