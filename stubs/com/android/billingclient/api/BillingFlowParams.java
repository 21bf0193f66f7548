// Stand-in for Play Billing: unpaid unless a test sets BillingClient.paidForTests; then products exist and purchases succeed.
package com.android.billingclient.api;

public class BillingFlowParams {
    SkuDetails skuDetails;

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private final BillingFlowParams p = new BillingFlowParams();
        public Builder setSkuDetails(SkuDetails d) { p.skuDetails = d; return this; }
        public BillingFlowParams build() { return p; }
    }
}
