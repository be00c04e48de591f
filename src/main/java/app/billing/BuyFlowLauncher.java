package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.Hello_2;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.World_2;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.this__2;
import com.android.billingclient.api.throw__2;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzgh;
import common.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class BuyFlowLauncher implements com.android.billingclient.api.while__2 {
    public final BuyFlowStarter starter;

    // Builds the flow parameters for the queried product and starts the purchase screen.
    @Override
    public final void do__4(com.android.billingclient.api.break__2 billingResult, ArrayList productDetailsList) {
        if(productDetailsList.size() == 0){
            return ;
        }
        if(this.starter.productId.equals(((throw__2)productDetailsList.get(0)).for__4) ){
            ArrayList paramsList = new ArrayList<>();
            this__2.do__2.do__3 builder;
            if(this.starter.productId.equals(AppConfig.primarySubscriptionId)
               ||this.starter.productId.equals(AppConfig.secondarySubscriptionId)
               ||this.starter.productId.equals(AppConfig.tertiarySubscriptionId)){
                builder = new this__2.do__2.do__3();
                throw__2 productDetails = (throw__2)productDetailsList.get(0);
                builder.do__4 = productDetails;
                if (productDetails.do__4()!=null) {
                    String offerToken = productDetails.do__4().for__4;
                    if (offerToken!=null) {
                        // 购买商品的 首选优惠 的 优惠身份令牌
                        builder.if__4 = offerToken;
                    }
                }
                builder.if__4 = ((throw__2.new__2) ((throw__2)productDetailsList.get(0)).this__3.get(0)).do__4;
            }else{
                builder = new this__2.do__2.do__3();
                throw__2 productDetails = (throw__2)productDetailsList.get(0);
                builder.do__4 = productDetails;
                if (productDetails.do__4()!=null) {
                    String offerToken = productDetails.do__4().for__4;
                    if (offerToken!=null) {
                        // 购买商品的 首选优惠 的 优惠身份令牌
                        builder.if__4 = offerToken;
                    }
                }
            }
            paramsList.add(builder.do__4());
            ArrayList paramsList1 = new ArrayList<>(paramsList);
            boolean hasParams = !paramsList1.isEmpty();
            if (!hasParams) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            this__2.do__2 firstParams = (this__2.do__2) paramsList1.get(0);
            for (int i = 0; i < paramsList1.size(); i++) {
                this__2.do__2 params = (this__2.do__2) paramsList1.get(i);
                if (params == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
                if (i != 0) {
                    throw__2 details = params.do__4;
                    if (!details.new__4.equals(firstParams.do__4.new__4) && !details.new__4.equals("play_pass_subs")) {
                        throw new IllegalArgumentException("All products should have same ProductType.");
                    }
                }
            }
            String packageName = firstParams.do__4.if__4.optString("packageName");
            for (this__2.do__2 params : (ArrayList<this__2.do__2>) paramsList1) {
                if (!firstParams.do__4.new__4.equals("play_pass_subs") && !params.do__4.new__4.equals("play_pass_subs")
                        && !packageName.equals(params.do__4.if__4.optString("packageName"))) {
                    throw new IllegalArgumentException("All products must have the same package name.");
                }
            }
            this__2 flowParams = new this__2();
            flowParams.do__4 = hasParams && !((this__2.do__2) paramsList1.get(0)).do__4.if__4
                    .optString("packageName").isEmpty();
            flowParams.if__4 = null;
            flowParams.for__4 = null;
            int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
            boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
            if (hasOldPurchase != 0 && hasExternalTransactionId) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            this__2.if__2 updateParams = new this__2.if__2();
            updateParams.do__4 = null;
            updateParams.for__4 = 0;
            updateParams.new__4 = 0;
            updateParams.if__4 = null;
            flowParams.new__4 = updateParams;
            flowParams.case__3 = new ArrayList<>();
            flowParams.else__3 = false;
            flowParams.try__4 = zzai.zzj(paramsList1);
            BuyFlowStarter flowStarter = this.starter;
            com.android.billingclient.api.case__2 billingClient = flowStarter.billingManager.billingClient;
            Activity activity = flowStarter.activity;
            if (billingClient.new__4 != null && billingClient.new__4.if__4 != null) {
                com.android.billingclient.api.break__2 result;
                launchFlow: {
                    World_2 logger;
                    zzgh logEvent;
                    if (!billingClient.do__4()) {
                        logger = billingClient.case__3;
                        result = a_2.break__3;
                        logEvent = Hello_2.if__4(2, 2, result);
                    } else {
                        ArrayList skuDetailsList = new ArrayList<>();
                        skuDetailsList.addAll(flowParams.case__3);
                        List productParamsList = flowParams.try__4;
                        SkuDetails skuDetails = (SkuDetails) zzan.zza(skuDetailsList, null);
                        this__2.do__2 productParams = (this__2.do__2) zzan.zza(productParamsList, null);
                        if (skuDetails != null) {
                            throw null;
                        }
                        throw__2 firstDetails = productParams.do__4;
                        String productId = firstDetails.for__4;
                        String productType = firstDetails.new__4;
                        boolean isSubs = productType.equals("subs");
                        int logCode = 9;
                        if (isSubs && !billingClient.this__3) {
                            zzb.zzk("BillingClient", "Current client doesn't support subscriptions.");
                            logger = billingClient.case__3;
                            result = a_2.class__3;
                        } else {
                            this__2.if__2 subscriptionParams;
                            int hasExtraParams;
                            if (flowParams.if__4 == null && flowParams.for__4 == null && (subscriptionParams = flowParams.new__4).if__4 == null
                                    && subscriptionParams.for__4 == 0 && subscriptionParams.new__4 == 0 && !flowParams.do__4 && !flowParams.else__3) {
                                hasExtraParams = 0;
                            } else {
                                hasExtraParams = 1;
                            }
                            if (hasExtraParams != 0 && !billingClient.catch__3) {
                                zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.");
                                logger = billingClient.case__3;
                                result = a_2.case__3;
                                logCode = 18;
                            } else if (skuDetailsList.size() > 1 && !billingClient.super__3) {
                                zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                                logger = billingClient.case__3;
                                result = a_2.const__3;
                                logCode = 19;
                            } else {
                                if (productParamsList.isEmpty() || billingClient.throw__3) {
                                    Future future;
                                    int failureCode;
                                    if (billingClient.catch__3) {
                                        boolean enablePendingPurchases = billingClient.class__3;
                                        boolean enableAlternativeBilling = billingClient.public__3;
                                        String libraryVersion = billingClient.if__4;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("playBillingLibraryVersion", libraryVersion);
                                        this__2.if__2 currentUpdateParams = flowParams.new__4;
                                        int replacementMode = currentUpdateParams.new__4;
                                        if (replacementMode != 0) {
                                            bundle.putInt("prorationMode", replacementMode);
                                        } else {
                                            int prorationMode = currentUpdateParams.for__4;
                                            if (prorationMode != 0) {
                                                bundle.putInt("prorationMode", prorationMode);
                                            }
                                        }
                                        if (!TextUtils.isEmpty(flowParams.if__4)) {
                                            bundle.putString("accountId", flowParams.if__4);
                                        }
                                        if (!TextUtils.isEmpty(flowParams.for__4)) {
                                            bundle.putString("obfuscatedProfileId", flowParams.for__4);
                                        }
                                        if (flowParams.else__3) {
                                            bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putStringArrayList("skusToReplace",
                                                    new ArrayList<>(Arrays.asList(new String[]{null})));
                                        }
                                        if (!TextUtils.isEmpty(flowParams.new__4.do__4)) {
                                            bundle.putString("oldSkuPurchaseToken", flowParams.new__4.do__4);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("oldSkuPurchaseId", null);
                                        }
                                        if (!TextUtils.isEmpty(flowParams.new__4.if__4)) {
                                            bundle.putString("originalExternalTransactionId", flowParams.new__4.if__4);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("paymentsPurchaseParams", null);
                                        }
                                        if (enablePendingPurchases) {
                                            bundle.putBoolean("enablePendingPurchases", true);
                                        }
                                        if (enableAlternativeBilling) {
                                            bundle.putBoolean("enableAlternativeBilling", true);
                                        }
                                        if (!skuDetailsList.isEmpty()) {
                                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            Iterator iterator = skuDetailsList.iterator();
                                            if (iterator.hasNext()) {
                                                iterator.next();
                                                throw null;
                                            }
                                            if (!skuDetailsTokens.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                            }
                                            if (skuDetailsList.size() > 1) {
                                                ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                                if (1 < skuDetailsList.size()) {
                                                    skuDetailsList.get(1);
                                                    throw null;
                                                }
                                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        } else {
                                            ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                                            ArrayList<String> detailsTokens = new ArrayList<>();
                                            ArrayList<String> offerTokens = new ArrayList<>();
                                            ArrayList<String> serializedDocIds = new ArrayList<>();
                                            for (int index = 0; index < productParamsList.size(); index++) {
                                                this__2.do__2 itemParams = (this__2.do__2) productParamsList.get(index);
                                                throw__2 itemDetails = itemParams.do__4;
                                                if (!itemDetails.else__3.isEmpty()) {
                                                    detailsTokens.add(itemDetails.else__3);
                                                }
                                                offerTokens.add(itemParams.if__4);
                                                if (!TextUtils.isEmpty(itemDetails.goto__3)) {
                                                    serializedDocIds.add(itemDetails.goto__3);
                                                }
                                                if (index > 0) {
                                                    additionalSkus.add(((this__2.do__2) productParamsList.get(index)).do__4.for__4);
                                                    additionalSkuTypes.add(((this__2.do__2) productParamsList.get(index)).do__4.new__4);
                                                }
                                            }
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                            if (!detailsTokens.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                            }
                                            if (!serializedDocIds.isEmpty()) {
                                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                            }
                                            if (!additionalSkus.isEmpty()) {
                                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        }
                                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.const__3) {
                                            World_2 unsupportedLogger = billingClient.case__3;
                                            com.android.billingclient.api.break__2 unsupportedResult = a_2.final__4;
                                            zzgh unsupportedEvent = Hello_2.if__4(21, 2, unsupportedResult);
                                            ((b_2) unsupportedLogger).do__4(unsupportedEvent);
                                            billingClient.try__4(unsupportedResult);
                                            return;
                                        }
                                        if (skuDetails != null) {
                                            throw null;
                                        }
                                        int hasPackageName;
                                        if (!TextUtils.isEmpty(productParams.do__4.if__4.optString("packageName"))) {
                                            bundle.putString("skuPackageName",
                                                    productParams.do__4.if__4.optString("packageName"));
                                            hasPackageName = 1;
                                        } else {
                                            hasPackageName = 0;
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("accountName", null);
                                        }
                                        Intent intent = activity.getIntent();
                                        if (intent == null) {
                                            zzb.zzk("BillingClient", "Activity's intent is null.");
                                        } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                            String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                            bundle.putString("proxyPackage", proxyPackage);
                                            try {
                                                bundle.putString("proxyPackageVersion",
                                                        billingClient.try__4.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                bundle.putString("proxyPackageVersion", "package not found");
                                            }
                                        }
                                        int apiVersion = billingClient.throw__3 && !productParamsList.isEmpty() ? 17
                                                : billingClient.final__4 && hasPackageName != 0 ? 15 : billingClient.class__3 ? 9 : 6;
                                        future = billingClient.goto__3(new com.android.billingclient.api.extends__2(billingClient, apiVersion,
                                                productId, productType, flowParams, bundle), 5000L, null, billingClient.for__4);
                                        failureCode = 78;
                                    } else {
                                        future = billingClient.goto__3(new com.android.billingclient.api.switch__2(billingClient,
                                                productId, productType, 1), 5000L, null, billingClient.for__4);
                                        failureCode = 80;
                                    }
                                    buyIntentSent: {
                                        World_2 failureLogger;
                                        int errorCode;
                                        try {
                                            com.android.billingclient.api.break__2 launchResult;
                                            if (future == null) {
                                                World_2 launchLogger = billingClient.case__3;
                                                launchResult = a_2.break__3;
                                                zzgh launchEvent = Hello_2.if__4(25, 2, launchResult);
                                                ((b_2) launchLogger).do__4(launchEvent);
                                            } else {
                                                Bundle responseBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                                int responseCode = zzb.zzb(responseBundle, "BillingClient");
                                                String debugMessage = zzb.zzg(responseBundle, "BillingClient");
                                                if (responseCode == 0) {
                                                    Intent proxyIntent = new Intent(activity,
                                                            ProxyBillingActivity.class);
                                                    proxyIntent.putExtra("BUY_INTENT",
                                                            (PendingIntent) responseBundle.getParcelable("BUY_INTENT"));
                                                    activity.startActivity(proxyIntent);
                                                    break buyIntentSent;
                                                }
                                                zzb.zzk("BillingClient",
                                                        "Unable to buy item, Error response code: " + responseCode);
                                                launchResult = a_2.do__4(responseCode, debugMessage);
                                                World_2 launchLogger = billingClient.case__3;
                                                zzgh launchEvent = Hello_2.if__4(responseBundle != null ? 23 : failureCode, 2, launchResult);
                                                ((b_2) launchLogger).do__4(launchEvent);
                                            }
                                            billingClient.try__4(launchResult);
                                            return;
                                        } catch (TimeoutException | CancellationException e) {
                                            zzb.zzl("BillingClient",
                                                    "Time out while launching billing flow. Try to reconnect", e);
                                            failureLogger = billingClient.case__3;
                                            result = a_2.catch__3;
                                            errorCode = 4;
                                        } catch (Exception e) {
                                            zzb.zzl("BillingClient",
                                                    "Exception while launching billing flow. Try to reconnect", e);
                                            failureLogger = billingClient.case__3;
                                            result = a_2.break__3;
                                            errorCode = 5;
                                        }
                                        zzgh failureEvent = Hello_2.if__4(errorCode, 2, result);
                                        ((b_2) failureLogger).do__4(failureEvent);
                                        break launchFlow;
                                    }
                                    com.android.billingclient.api.break__2 okResult = a_2.do__4;
                                    return;
                                }
                                zzb.zzk("BillingClient",
                                        "Current client doesn't support purchases with ProductDetails.");
                                logger = billingClient.case__3;
                                result = a_2.super__3;
                                logCode = 20;
                            }
                        }
                        logEvent = Hello_2.if__4(logCode, 2, result);
                    }
                    ((b_2) logger).do__4(logEvent);
                }
                billingClient.try__4(result);
            } else {
                World_2 logger = billingClient.case__3;
                zzgh logEvent = Hello_2.if__4(12, 2, a_2.while__3);
                ((b_2) logger).do__4(logEvent);
            }
        }
    }
    public BuyFlowLauncher(BuyFlowStarter starter) {
        super();
        this.starter = starter;

    }
}
