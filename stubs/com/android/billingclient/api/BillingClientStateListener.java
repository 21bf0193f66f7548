// Stand-in for Play Billing: unpaid unless a test sets BillingClient.paidForTests; then products exist and purchases succeed.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
    void onBillingServiceDisconnected();
}
