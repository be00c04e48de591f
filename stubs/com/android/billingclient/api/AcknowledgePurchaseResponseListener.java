// Stand-in for com.android.billingclient.api.AcknowledgePurchaseResponseListener (Play Billing stand-in: the app answers UNPAID).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
