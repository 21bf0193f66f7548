// Stand-in for Play Billing: unpaid unless a test sets BillingClient.paidForTests; then products exist and purchases succeed.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String json;
    private final JSONObject o;

    public SkuDetails(String jsonSkuDetails) throws JSONException { json = jsonSkuDetails; o = new JSONObject(json); }

    public String getSku() { return o.optString("productId"); }
    public String getType() { return o.optString("type"); }
    public String getPrice() { return o.optString("price"); }
    public long getPriceAmountMicros() { return o.optLong("price_amount_micros"); }
    public String getPriceCurrencyCode() { return o.optString("price_currency_code"); }
    public String getTitle() { return o.optString("title"); }
    public String getDescription() { return o.optString("description"); }
    public String getOriginalJson() { return json; }
}
