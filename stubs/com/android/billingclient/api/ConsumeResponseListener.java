// Stand-in for com.android.billingclient.api.ConsumeResponseListener (Play Billing stand-in: the app answers UNPAID).
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
