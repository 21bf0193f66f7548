// Stand-in for Play Billing: unpaid unless a test sets BillingClient.paidForTests; then products exist and purchases succeed.
package com.android.billingclient.api;

public final class ConsumeParams {
    private String token;

    public String getPurchaseToken() { return token; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final ConsumeParams p = new ConsumeParams();
        public Builder setPurchaseToken(String t) { p.token = t; return this; }
        public ConsumeParams build() { return p; }
    }
}
