// Stand-in for Play Billing: unpaid unless a test sets BillingClient.paidForTests; then products exist and purchases succeed.
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    private String token;

    public String getPurchaseToken() { return token; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final AcknowledgePurchaseParams p = new AcknowledgePurchaseParams();
        public Builder setPurchaseToken(String t) { p.token = t; return this; }
        public AcknowledgePurchaseParams build() { return p; }
    }
}
