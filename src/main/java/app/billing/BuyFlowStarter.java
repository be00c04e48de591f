package app.billing;

import android.app.Activity;

import common.AppConfig;

import java.util.ArrayList;

public final class BuyFlowStarter implements BillingManager.ConnectionListener {
    public final BillingManager billingManager;
    public final String productId;
    public final Activity activity;
    @Override
    public final void onSuccess() {
        ArrayList productList = new ArrayList<>();
        String productType = "inapp";
        if(this.productId.equals(AppConfig.primarySubscriptionId)
           ||this.productId.equals(AppConfig.secondarySubscriptionId)
           ||this.productId.equals(AppConfig.tertiarySubscriptionId)){
            productType = "subs";
        }
        com.android.billingclient.api.public__2.if__2.do__2 productBuilder = new com.android.billingclient.api.public__2.if__2.do__2();
        productBuilder.do__4 = this.productId;
        productBuilder.if__4 = productType;
        productList.add(productBuilder.do__4());

        com.android.billingclient.api.public__2.do__2 paramsBuilder = new com.android.billingclient.api.public__2.do__2();
        paramsBuilder.do__4(productList);
        com.android.billingclient.api.public__2 params = new com.android.billingclient.api.public__2(paramsBuilder);
        // 查询产品的 productDetails
        this.billingManager.billingClient.if__4(params,
                new BuyFlowLauncher(this));
    }


    @Override
    public final void onFailure() {

    }

    public BuyFlowStarter(BillingManager BillingManager, String productId, Activity activity) {
        super();
        this.billingManager = BillingManager;
        this.productId = productId;
        this.activity = activity;
    }
}
