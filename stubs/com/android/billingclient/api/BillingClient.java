// Stand-in for com.android.billingclient.api.BillingClient (Play Billing stand-in: the app answers UNPAID).
// It connects at once, owns no purchases, finds no products and buys nothing: launchBillingFlow answers
// USER_CANCELED. Only a test may give it products (testProductDetails) or owned purchases (testPurchases);
// no main code sets them. Every answer is posted on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ConnectionState {
        int DISCONNECTED = 0;
        int CONNECTING = 1;
        int CONNECTED = 2;
    }

    /** Test hook only: owned purchases per product type ("inapp"/"subs"). Empty: nothing is owned. */
    public static final Map<String, List<Purchase>> testPurchases = new HashMap<>();
    /** Test hook only: products (with their prices) by product id. Empty: no product is found. */
    public static final Map<String, ProductDetails> testProductDetails = new HashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile int connectionState = ConnectionState.DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
        return new Builder();
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    public boolean isReady() {
        return connectionState == ConnectionState.CONNECTED;
    }

    public void startConnection(BillingClientStateListener listener) {
        if (isReady()) {
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            return;
        }
        connectionState = ConnectionState.CONNECTING;
        // Nothing is bound here, and nothing ever calls onBillingServiceDisconnected, which the
        // library calls when its Play Store connection drops.
        main.post(() -> {
            connectionState = ConnectionState.CONNECTED;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!isReady()) {
            main.post(() -> listener.onProductDetailsResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        synchronized (testProductDetails) {
            for (QueryProductDetailsParams.Product product : params.getProductList()) {
                ProductDetails details = testProductDetails.get(product.getProductId());
                if (details != null && details.getProductType().equals(product.getProductType())) found.add(details);
            }
        }
        main.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!isReady()) {
            main.post(() -> listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<Purchase> owned = new ArrayList<>();
        synchronized (testPurchases) {
            List<Purchase> list = testPurchases.get(params.getProductType());
            if (list != null) owned.addAll(list);
        }
        main.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned));
    }

    /** Buys nothing: the flow ends as if the user cancelled it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) return disconnected();
        BillingResult canceled = result(BillingResponseCode.USER_CANCELED, "User canceled.");
        if (purchasesUpdatedListener != null) {
            main.post(() -> purchasesUpdatedListener.onPurchasesUpdated(canceled, null));
        }
        // The cancel is returned as well as posted; the library returns OK once its purchase
        // screen opens and reports a cancel only through onPurchasesUpdated.
        return canceled;
    }

    private Purchase findOwned(String token) {
        synchronized (testPurchases) {
            for (List<Purchase> list : testPurchases.values()) {
                for (Purchase purchase : list) {
                    if (purchase.getPurchaseToken().equals(token)) return purchase;
                }
            }
        }
        return null;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        BillingResult answer;
        if (!isReady()) {
            answer = disconnected();
        } else {
            Purchase owned = findOwned(token);
            if (owned == null) {
                answer = result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
            } else {
                synchronized (testPurchases) {
                    // Removing it from every list makes later queries leave it out, as a consumed
                    // purchase drops out of the library's answers.
                    for (List<Purchase> list : testPurchases.values()) list.remove(owned);
                }
                answer = result(BillingResponseCode.OK, "");
            }
        }
        main.post(() -> listener.onConsumeResponse(answer, token));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult answer;
        if (!isReady()) {
            answer = disconnected();
        } else {
            Purchase owned = findOwned(params.getPurchaseToken());
            if (owned == null) {
                answer = result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
            } else {
                // This marks the same object that testPurchases holds, so later
                // queryPurchasesAsync answers pass it on; the library acknowledges with Google
                // Play instead.
                owned.acknowledged = true;
                answer = result(BillingResponseCode.OK, "");
            }
        }
        main.post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder() { }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }
            return new BillingClient(listener);
        }
    }
}
