// Stand-in for com.android.billingclient.api.BillingClientStateListener (Play Billing stand-in: the app answers UNPAID).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
