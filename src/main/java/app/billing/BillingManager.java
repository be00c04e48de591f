package app.billing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.Hello_2;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.continue__2;
import com.android.billingclient.api.g_2;
import com.google.android.gms.internal.play_billing.zzb;
import com.tencent.mmkv.MMKV;
import com.calnodor.aipixtool.MyApp;
import common.AppConfig;
import common.MessageEvent;
import ads.AdRewardManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Main purpose of this class is to simplify purchases updates and queries for your app while tracking the
 * billing client connection state. In addition, the class also contains utility
 * functions for other commonly used functionalities, e.g. consume product purchase, acknowledge
 * non-consumable purchase.
 */
public final class BillingManager {
    public com.android.billingclient.api.case__2 billingClient;

    public static final class InstanceHolder {
        public static final BillingManager instance;

        static {
            instance = new BillingManager();
        }
    }
    public final com.android.billingclient.api.native__2 purchasesUpdatedListener = new com.android.billingclient.api.native__2() {

        @SuppressLint("LongLogTag")
        @Override
        public final void do__4(com.android.billingclient.api.break__2 billingResult, List<Purchase> list) {
            if (billingResult.do__4 == 0 && list != null) {

                for (Purchase purchase : list) {
                    String productId = (String) purchase.do__4().get(0);
                    if(productId.equals(AppConfig.primarySubscriptionId)
                       ||productId.equals(AppConfig.secondarySubscriptionId)
                       ||productId.equals(AppConfig.tertiarySubscriptionId)){
                        acknowledgePurchase(purchase);
                    }else{
                        consumePurchase(purchase);
                    }
                    String orderId = purchase.for__4.optString("orderId");
                    if(TextUtils.isEmpty(orderId))
                    {

                    }
                    if (purchase.if__4() == 1)
                    {
                        if(productId.equals(AppConfig.primarySubscriptionId)
                           ||productId.equals(AppConfig.secondarySubscriptionId)
                           ||productId.equals(AppConfig.tertiarySubscriptionId)){
                            MMKV.for__4().case__3("isSubscription","isSubscription");
                            AdRewardManager.getInstance().post(new MessageEvent(100005));
                            Bundle bundle = new Bundle();
                            kotlin.reflect.throw__2.o(bundle,"subscribe_successfully");
                        }
                    }else if (purchase.if__4() == 2){
                        if(productId.equals(AppConfig.primarySubscriptionId)
                           ||productId.equals(AppConfig.secondarySubscriptionId)
                           ||productId.equals(AppConfig.tertiarySubscriptionId)){
                            MMKV.for__4().case__3("isSubscription","");
                            kotlin.reflect.throw__2.B();
                        }else{
                            Bundle bundle = new Bundle();
                            kotlin.reflect.throw__2.o(bundle,"buy_failure");
                        }
                    }
                }
            } else {
                kotlin.reflect.throw__2.B();
            }
        }
    };
    public interface ProductDetailsListener{
        void onProductDetailsResponse(ArrayList productDetailsList);
    }
    public final void queryProductDetails(String productId,ProductDetailsListener listener) {
        ArrayList productList = new ArrayList<>();
        String productType = "inapp";
        if(productId.equals(AppConfig.primarySubscriptionId)
           ||productId.equals(AppConfig.secondarySubscriptionId)
           ||productId.equals(AppConfig.tertiarySubscriptionId)){
            productType = "subs";
        }
        com.android.billingclient.api.public__2.if__2.do__2 productBuilder = new com.android.billingclient.api.public__2.if__2.do__2();
        productBuilder.do__4 = productId;
        productBuilder.if__4 = productType;
        productList.add(productBuilder.do__4());
        com.android.billingclient.api.public__2.do__2 paramsBuilder = new com.android.billingclient.api.public__2.do__2();
        paramsBuilder.do__4(productList);
        com.android.billingclient.api.public__2 params = new com.android.billingclient.api.public__2(paramsBuilder);
        this.billingClient.if__4(params,new ProductDetailsCallback(listener));
    }

    public int retryCount = 1 ;
    /** Acknowledge a purchase. */
    public final void acknowledgePurchase(Purchase purchase) {
        if (purchase.if__4() != 1 )
        {
            return ;
        }
        if(!purchase.for__4.optBoolean("acknowledged", true)){
            String purchaseToken = purchase.for__4.optString("token",purchase.for__4.optString("purchaseToken"));
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            com.android.billingclient.api.do__2 params = new com.android.billingclient.api.do__2();
            params.do__4 = purchaseToken;
            // each failure below ends with a NullPointerException
            if (!this.billingClient.do__4()) {
                ((b_2) this.billingClient.case__3).do__4(Hello_2.if__4(2, 3, a_2.break__3));
                throw null;
            }

            if (TextUtils.isEmpty(params.do__4)) {
                zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                ((b_2) this.billingClient.case__3).do__4(Hello_2.if__4(26, 3, a_2.else__3));
                throw null;
            }

            if (!this.billingClient.class__3) {
                ((b_2) this.billingClient.case__3).do__4(Hello_2.if__4(27, 3, a_2.if__4));
                throw null;
            }

            Future future = this.billingClient.goto__3(new com.android.billingclient.api.package__2(this.billingClient, params, null, 1), 30000L, new g_2(0, this.billingClient, null), this.billingClient.new__4());
            if (future == null) {
                com.android.billingclient.api.break__2 billingResult = this.billingClient.case__3();
                ((b_2) this.billingClient.case__3).do__4(Hello_2.if__4(25, 3, billingResult));
                throw null;
            }
        }
    }

    public final void startConnection(ConnectionListener listener) {
        // 如果没有初始化 BillingClient， 则必须先初始化。
        if(billingClient == null){
            initBillingClient();
        }
        // 检查结算准备情况，控制方是否能寻找合适的结算服务并实现成功的结算服务连接。
        if (this.billingClient.do__4()) {
            listener.onSuccess();
            return ;
        }

        com.android.billingclient.api.else__2 stateListener = new com.android.billingclient.api.else__2() {
            public final void do__4(com.android.billingclient.api.break__2 billingResult) {
                int responseCode = billingResult.do__4;

                if (responseCode == 0) {
                    retryCount = 1;
                    // 连接成功。
                    if (listener  != null) {
                        listener.onSuccess();
                    }
                } else {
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
        };


        if (this.billingClient.do__4()) {
            zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
            ((b_2) this.billingClient.case__3).if__4(Hello_2.for__4(6));
            stateListener.do__4(a_2.this__3);
            return;
        } else {
            if (this.billingClient.do__4 == 1) {
                zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
                ((b_2) this.billingClient.case__3).do__4(Hello_2.if__4(37, 6, a_2.new__4));
                stateListener.do__4(a_2.new__4);
                return;
            }

            if (this.billingClient.do__4 == 3) {
                zzb.zzk("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                ((b_2) this.billingClient.case__3).do__4(Hello_2.if__4(38, 6, a_2.break__3));
                stateListener.do__4(a_2.break__3);
                return;
            }

            int errorCode = 1;
            this.billingClient.do__4 = 1;
            zzb.zzj("BillingClient", "Starting in-app billing setup.");
            this.billingClient.goto__3 = new continue__2(this.billingClient, stateListener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            List<ResolveInfo> services = this.billingClient.try__4.getPackageManager().queryIntentServices(intent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String className = serviceInfo.name;
                    if ("com.android.vending".equals(packageName) && className != null) {
                        ComponentName component = new ComponentName(packageName, className);
                        Intent bindIntent = new Intent(intent);
                        bindIntent.setComponent(component);
                        bindIntent.putExtra("playBillingLibraryVersion", this.billingClient.if__4);
                        if (this.billingClient.try__4.bindService(bindIntent, this.billingClient.goto__3, 1)) {
                            zzb.zzj("BillingClient", "Service was bonded successfully.");
                            return;
                        }

                        zzb.zzk("BillingClient", "Connection to Billing service is blocked.");
                        errorCode = 39;
                    } else {
                        zzb.zzk("BillingClient", "The device doesn't have valid Play Store.");
                        errorCode = 40;
                    }
                }
            } else {
                errorCode = 41;
            }

            this.billingClient.do__4 = 0;
            zzb.zzj("BillingClient", "Billing service unavailable on device.");
            ((b_2) this.billingClient.case__3).do__4(Hello_2.if__4(errorCode, 6, a_2.for__4));
            stateListener.do__4(a_2.for__4);
        }

    }
    public interface ConnectionListener {
        void onSuccess();
        void onFailure();
    }

    /** 消费会在一次性商品售出后重置其可用性。 */
    public final void consumePurchase(Purchase purchase) {

        String purchaseToken = purchase.for__4.optString("token",purchase.for__4.optString("purchaseToken"));
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        // 异步 消费 商品。
        com.android.billingclient.api.catch__2 params = new com.android.billingclient.api.catch__2();
        params.do__4 = purchaseToken;
        ConsumePurchaseListener listener  = new ConsumePurchaseListener(purchase);
        com.android.billingclient.api.case__2 billingClient = this.billingClient;
        com.android.billingclient.api.break__2 billingResult;
        if (!billingClient.do__4()) {
            billingResult = a_2.break__3;
            ((b_2) billingClient.case__3).do__4(Hello_2.if__4(2, 4, billingResult));
            listener.do__4(billingResult);
        } else {
            Future future = billingClient.goto__3(new com.android.billingclient.api.switch__2(billingClient, params, listener, 0), 30000L, new com.android.billingclient.api.throws__2(billingClient, listener, params), billingClient.new__4());
            if (future == null) {
                billingResult = billingClient.case__3();
                ((b_2) billingClient.case__3).do__4(Hello_2.if__4(25, 4, billingResult));
                listener.do__4(billingResult);
            }
        }

    }

    /** Initialize the BillingClient instance. */
    public final void initBillingClient() {
        if(billingClient == null){
            Context contextRef = MyApp.context;
            if (contextRef == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            } else {
                com.android.billingclient.api.native__2 listenerRef = purchasesUpdatedListener;
                if (listenerRef == null) {
                    throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                } else {
                    billingClient = new com.android.billingclient.api.case__2(contextRef,listenerRef) ;
                }
            }
        }

    }

    /** Start a purchase flow */
    public final void launchBillingFlow(final Activity activity,final String productId) {
        if(productId == null || productId.length() ==0){
            return;
        }
        if(billingClient == null){
            initBillingClient();
        }

        startConnection(new BuyFlowStarter(this,productId, activity));
    }

}
