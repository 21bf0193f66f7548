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
    private boolean pronto = false;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public static class Builder {
        private PurchasesUpdatedListener l;
        public Builder setListener(PurchasesUpdatedListener listener) { l = listener; return this; }
        public Builder enablePendingPurchases() { return this; }
        public BillingClient build() { return new BillingClient(l); }
    }

    public static class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    private static BillingResult risultato(int code) { return BillingResult.newBuilder().setResponseCode(code).build(); }

    public boolean isReady() { return pronto; }

    public void startConnection(BillingClientStateListener l) {
        pronto = true;
        l.onBillingSetupFinished(risultato(BillingResponseCode.OK));
    }

    public void endConnection() { pronto = false; }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        List<SkuDetails> dettagli = new ArrayList<>();
        if (paidForTests) {
            try {
                for (String sku : params.getSkusList()) {
                    dettagli.add(new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"" + params.getSkuType()
                            + "\",\"price\":\"€0.99\",\"price_amount_micros\":990000,\"price_currency_code\":\"EUR\",\"title\":\"" + sku + "\",\"description\":\"\"}"));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        l.onSkuDetailsResponse(risultato(BillingResponseCode.OK), dettagli);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!paidForTests) {
            if (listener != null) listener.onPurchasesUpdated(risultato(BillingResponseCode.USER_CANCELED), null);
            return risultato(BillingResponseCode.OK);
        }
        try {
            String sku = params.skuDetails.getSku();
            Purchase p = new Purchase("{\"orderId\":\"GPA.local-" + acquisti.size() + "\",\"productIds\":[\"" + sku
                    + "\"],\"purchaseToken\":\"token-" + sku + "-" + acquisti.size() + "\",\"purchaseState\":0,\"acknowledged\":false,\"purchaseTime\":"
                    + System.currentTimeMillis() + "}", "");
            acquisti.add(p);
            List<Purchase> l = new ArrayList<>();
            l.add(p);
            if (listener != null) listener.onPurchasesUpdated(risultato(BillingResponseCode.OK), l);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return risultato(BillingResponseCode.OK);
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener l) {
        l.onQueryPurchasesResponse(risultato(BillingResponseCode.OK), new ArrayList<>(acquisti));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        l.onAcknowledgePurchaseResponse(risultato(BillingResponseCode.OK));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        acquisti.removeIf(p -> p.getPurchaseToken().equals(params.getPurchaseToken()));
        l.onConsumeResponse(risultato(BillingResponseCode.OK), params.getPurchaseToken());
    }
}
