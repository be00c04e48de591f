/*
 * Once the billing connection succeeds, queries the user's subscription purchases and records the
 * result in the default MMKV under "isSubscription". The stored value is the string
 * "isSubscription" when a purchased subscription exists, and an empty string otherwise. For a
 * purchased subscription it also acknowledges the purchase, posts MessageEvent 100005 on the
 * default EventBus and logs "subscribe_successfully".
 */
package app.billing;

import android.app.Activity;
import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.tencent.mmkv.MMKV;

import java.util.List;

import common.MessageEvent;
import org.greenrobot.eventbus.EventBus;

public final class SubscriptionChecker implements BillingManager.ConnectionListener {
    public final BillingManager host;

    public SubscriptionChecker(BillingManager billingManager, Activity activity) {
        this.host = billingManager;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess() {
        BillingManager billingManager = this.host;
        QueryPurchasesParams.Builder builder = QueryPurchasesParams.newBuilder();
        builder.setProductType("subs");
        QueryPurchasesParams params = builder.build();
        PurchasesResponseListener listener = new PurchasesResponseListener() {
            @Override
            public final void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchasesList) {
                // Breaking out of block0 leads to the same plain return, so the label only ends
                // the handler early.
                block0:
                {
                    // A response code other than 0 (OK), or a false network check, leaves the
                    // stored value untouched rather than clearing it.
                    if (result.getResponseCode() != 0) break block0;
                    if (!AppInfoUtils.isNetworkAvailable()) {
                        return;
                    }
                    if (purchasesList.size() == 0) {
                        MMKV.defaultMMKV().encode("isSubscription", "");
                    } else {
                        var host = SubscriptionChecker.this.host;
                        host.getClass();
                        // The loop stops at the first PURCHASED entry, and every earlier entry
                        // writes an empty string first. So [PENDING, PURCHASED] ends as
                        // "isSubscription" with only that one purchase acknowledged, while
                        // [PENDING, PENDING] ends as "".
                        for (Purchase purchase : purchasesList) {
                            var mmkv = MMKV.defaultMMKV();
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                host.acknowledgePurchase(purchase);
                                mmkv.encode("isSubscription", "isSubscription");
                                EventBus.getDefault().post(new MessageEvent(100005));
                                analytics.Analytics.logEvent(new Bundle(), "subscribe_successfully");
                                break block0;
                            }
                            mmkv.encode("isSubscription", "");
                        }
                    }
                }
                return;
            }
        };
        billingManager.billingClient.queryPurchasesAsync(params, listener);
    }
}
