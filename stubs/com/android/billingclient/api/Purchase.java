// Stand-in for Play Billing: unpaid unless a test sets BillingClient.paidForTests; then products exist and purchases succeed.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class Purchase {
    private final String json, signature;
    private final JSONObject o;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        json = jsonPurchaseInfo;
        this.signature = signature;
        o = new JSONObject(json);
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> l = new ArrayList<>();
        JSONArray a = o.optJSONArray("productIds");
        if (a != null) for (int i = 0; i < a.length(); i++) l.add(a.optString(i));
        return l;
    }
    public String getOrderId() { return o.optString("orderId"); }
    public String getPackageName() { return o.optString("packageName"); }
    public long getPurchaseTime() { return o.optLong("purchaseTime"); }
    public String getPurchaseToken() { return o.optString("purchaseToken"); }
    public int getPurchaseState() { return o.optInt("purchaseState", 1) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED; }
    public int getQuantity() { return o.optInt("quantity", 1); }
    public boolean isAcknowledged() { return o.optBoolean("acknowledged", true); }
    public boolean isAutoRenewing() { return o.optBoolean("autoRenewing"); }
    public String getOriginalJson() { return json; }
    public String getSignature() { return signature; }

    public static class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }
}
