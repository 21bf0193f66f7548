// Stand-in for Play Billing: unpaid unless a test sets BillingClient.paidForTests; then products exist and purchases succeed.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final JSONObject o;

    public SkuDetails(String jsonSkuDetails) throws JSONException { o = new JSONObject(jsonSkuDetails); }

    public String getSku() { return o.optString("productId"); }
    public String getPrice() { return o.optString("price"); }
    public long getPriceAmountMicros() { return o.optLong("price_amount_micros"); }
    public String getPriceCurrencyCode() { return o.optString("price_currency_code"); }
}
