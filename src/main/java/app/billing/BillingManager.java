/*
 * Wraps one Google Play BillingClient for the whole app, reached through Holder.INSTANCE.
 * startConnection creates the client on first use and connects it, retrying failed setups, then
 * hands control to a ConnectionListener such as BuyFlowStarter, which queries the product and
 * starts the purchase screen. Results come back to purchasesUpdatedListener, which acknowledges
 * subscriptions and consumes everything else, records the subscription flag in MMKV and posts
 * EventBus events. The billingClient field is shared with BuyFlowStarter and BuyFlowLauncher, so
 * it must be built before any of their callbacks run.
 */
package app.billing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.tencent.mmkv.MMKV;
import com.calnodor.aipixtool.MyApp;
import common.AppConfig;
import common.MessageEvent;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Main purpose of this class is to simplify purchases updates and queries for your app while tracking the
 * billing client connection state. In addition, the class also contains utility
 * functions for other commonly used functionalities, e.g. consume product purchase, acknowledge
 * non-consumable purchase.
 */
public final class BillingManager {
    /**
     * Stays null until initBillingClient runs; startConnection, launchBillingFlow and
     * setSubscriptionChecker all create it on demand, but queryProductDetails uses it as is, so it
     * needs a connection made first.
     */
    public BillingClient billingClient;

    /**
     * The JVM initializes Holder on its first access, so INSTANCE is built once and lazily,
     * without explicit locking.
     */
    public static final class Holder {
        public static final BillingManager INSTANCE;

        static {
            INSTANCE = new BillingManager();
        }
    }
    /**
     * Registered with the client in initBillingClient, so it receives every purchase result,
     * including the result of the flow started by BuyFlowLauncher.
     */
    public final PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {

        @SuppressLint("LongLogTag")
        @Override
        public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
            // A response code of 0 is the library's OK code; any other code, or a null list, is
            // logged as a subscription failure, even for one-time products.
            if (billingResult.getResponseCode() == 0 && list != null) {

                for (Purchase purchase : list) {
                    // Only the first product of each purchase decides how it is handled.
                    String productId = purchase.getProducts().get(0);
                    // The three configured subscription ids are acknowledged and kept; any other
                    // product is consumed so that it can be bought again.
                    if(productId.equals(AppConfig.primarySubscriptionId)
                       ||productId.equals(AppConfig.secondarySubscriptionId)
                       ||productId.equals(AppConfig.tertiarySubscriptionId)){
                        acknowledgePurchase(purchase);
                    }else{
                        consumePurchase(purchase);
                    }
                    String orderId = purchase.getOrderId();
                    if(TextUtils.isEmpty(orderId))
                    {

                    }
                    // Acknowledge and consume run asynchronously, so this branch reads the state
                    // of the purchase as delivered, not after those calls finish.
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
                    {
                        if(productId.equals(AppConfig.primarySubscriptionId)
                           ||productId.equals(AppConfig.secondarySubscriptionId)
                           ||productId.equals(AppConfig.tertiarySubscriptionId)){
                            // Any non-empty value marks the user as subscribed; the PENDING branch
                            // below clears it with an empty string.
                            MMKV.defaultMMKV().encode("isSubscription","isSubscription");
                            EventBus.getDefault().post(new MessageEvent(100005));
                            Bundle bundle = new Bundle();
                            analytics.Analytics.logEvent(bundle,"subscribe_successfully");
                        }
                    }else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING){
                        if(productId.equals(AppConfig.primarySubscriptionId)
                           ||productId.equals(AppConfig.secondarySubscriptionId)
                           ||productId.equals(AppConfig.tertiarySubscriptionId)){
                            MMKV.defaultMMKV().encode("isSubscription","");
                            analytics.Analytics.subscribeFailure();
                        }else{
                            Bundle bundle = new Bundle();
                            analytics.Analytics.logEvent(bundle,"buy_failure");
                        }
                    }
                }
            } else {
                analytics.Analytics.subscribeFailure();
            }
        }
    };
    public interface ProductDetailsListener{
        void onProductDetailsResponse(ArrayList productDetailsList);
    }
    /**
     * Reports details for one product to listener through ProductDetailsCallback, which drops
     * empty answers.
     */
    public final void queryProductDetails(String productId,ProductDetailsListener listener) {
        ArrayList productList = new ArrayList<>();
        String productType = "inapp";
        // Subscription ids are queried as "subs" and every other id as "inapp"; the query type
        // must match the product's type on the Play side, or no details come back.
        if(productId.equals(AppConfig.primarySubscriptionId)
           ||productId.equals(AppConfig.secondarySubscriptionId)
           ||productId.equals(AppConfig.tertiarySubscriptionId)){
            productType = "subs";
        }
        QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
        productBuilder.setProductId(productId);
        productBuilder.setProductType(productType);
        productList.add(productBuilder.build());
        QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
        paramsBuilder.setProductList(productList);
        QueryProductDetailsParams params = paramsBuilder.build();
        this.billingClient.queryProductDetailsAsync(params,new ProductDetailsCallback(listener));
    }

    /**
     * Counts setup attempts for startConnection; it is reset to 1 only after a successful setup.
     */
    public int retryCount = 1 ;
    /** Acknowledge a purchase. */
    public final void acknowledgePurchase(Purchase purchase) {
        // Pending purchases are left unacknowledged here; they come back through the purchases
        // listener once their state changes.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED )
        {
            return ;
        }
        if(!purchase.isAcknowledged()){
            String purchaseToken = purchase.getPurchaseToken();
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchaseToken)
                    .build();
            // The client checks the connection and the token and answers through the listener;
            // nothing is done with the answer.
            this.billingClient.acknowledgePurchase(params, billingResult -> { });
        }
    }

    /**
     * Calls listener.onSuccess at once when the client is already connected, otherwise after a
     * successful setup, and listener.onFailure once the retries run out.
     */
    public final void startConnection(ConnectionListener listener) {
        // 如果没有初始化 BillingClient， 则必须先初始化。
        if(billingClient == null){
            initBillingClient();
        }
        // 检查结算准备情况，控制方是否能寻找合适的结算服务并实现成功的结算服务连接。
        if (this.billingClient.isReady()) {
            // No new connection is started while one is ready, so repeated calls are cheap.
            listener.onSuccess();
            return ;
        }

        BillingClientStateListener stateListener = new BillingClientStateListener() {
            @Override
            public final void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();

                if (responseCode == 0) {
                    retryCount = 1;
                    // 连接成功。
                    if (listener  != null) {
                        listener.onSuccess();
                    }
                } else {
                    // Trace with retryCount 1: failures at counts 1, 2 and 3 each raise the count
                    // and reconnect; the fourth failure sees 4 and reports onFailure, so four
                    // attempts in all.
                    int count = retryCount;
                    if(count <= 3){
                        retryCount++;
                        startConnection(listener);
                    }else{
                        if (listener  != null) {
                            listener.onFailure();
                        }
                    }
                }
            }

            @Override
            public final void onBillingServiceDisconnected() {
            }
        };

        // The client binds to the Play Store billing service and reports the setup result to
        // stateListener.
        this.billingClient.startConnection(stateListener);
    }
    public interface ConnectionListener {
        void onSuccess();
        void onFailure();
    }

    /** 消费会在一次性商品售出后重置其可用性。 */
    public final void consumePurchase(Purchase purchase) {

        // Used by onPurchasesUpdated for every product that is not one of the three subscriptions.
        String purchaseToken = purchase.getPurchaseToken();
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        // 异步 消费 商品。
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        ConsumePurchaseListener listener  = new ConsumePurchaseListener(purchase);
        // ConsumePurchaseListener credits the purchased amount only after the consume succeeds.
        this.billingClient.consumeAsync(params, listener);

    }

    /** Initialize the BillingClient instance. */
    public final void initBillingClient() {
        // Only the first call builds the client; later calls keep the existing one and its
        // listener.
        if(billingClient == null){
            Context contextRef = MyApp.appContext;
            if (contextRef == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            } else {
                PurchasesUpdatedListener listenerRef = purchasesUpdatedListener;
                if (listenerRef == null) {
                    throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                } else {
                    // Pending purchases have to be enabled for one-time products when the client
                    // is built; such purchases then reach the listener in the PENDING state.
                    billingClient = BillingClient.newBuilder(contextRef)
                            .setListener(listenerRef)
                            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                            .build();
                }
            }
        }

    }

    /** Connects to the billing service; once connected the checker restores the subscription state. */
    public final void setSubscriptionChecker(SubscriptionChecker subscriptionChecker) {
        // The checker is used as the ConnectionListener, so its onSuccess runs once the client is
        // connected.
        startConnection(subscriptionChecker);
    }

    /** Start a purchase flow */
    public final void launchBillingFlow(final Activity activity,final String productId) {
        // A null or empty id returns without connecting or querying anything.
        if(productId == null || productId.length() ==0){
            return;
        }
        if(billingClient == null){
            initBillingClient();
        }

        // The purchase screen is launched only from BuyFlowStarter.onSuccess, after the connection
        // is ready.
        startConnection(new BuyFlowStarter(this,productId, activity));
    }

}
