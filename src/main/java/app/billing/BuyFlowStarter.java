/*
 * Connection listener that runs one purchase: when BillingManager reports a ready connection it
 * queries the details of a single product and passes the answer to a new BuyFlowLauncher. It keeps
 * the manager, product id and activity that the launcher reads back through its starter field.
 */
package app.billing;

import android.app.Activity;

import com.android.billingclient.api.QueryProductDetailsParams;

import common.AppConfig;

import java.util.ArrayList;

public final class BuyFlowStarter implements BillingManager.ConnectionListener {
    public final BillingManager billingManager;
    public final String productId;
    public final Activity activity;
    @Override
    public final void onSuccess() {
        // Chooses "subs" for the three subscription ids and "inapp" otherwise, the same rule as
        // BillingManager.queryProductDetails, so both query a product with the same type.
        ArrayList productList = new ArrayList<>();
        String productType = "inapp";
        if(this.productId.equals(AppConfig.primarySubscriptionId)
           ||this.productId.equals(AppConfig.secondarySubscriptionId)
           ||this.productId.equals(AppConfig.tertiarySubscriptionId)){
            productType = "subs";
        }
        QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
        productBuilder.setProductId(this.productId);
        productBuilder.setProductType(productType);
        productList.add(productBuilder.build());

        QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
        paramsBuilder.setProductList(productList);
        QueryProductDetailsParams params = paramsBuilder.build();
        // 查询产品的 productDetails
        this.billingManager.billingClient.queryProductDetailsAsync(params,
                new BuyFlowLauncher(this));
    }


    @Override
    public final void onFailure() {

    }

    /**
     * Only launchBillingFlow creates it, after checking that productId is neither null nor empty.
     */
    public BuyFlowStarter(BillingManager BillingManager, String productId, Activity activity) {
        super();
        this.billingManager = BillingManager;
        this.productId = productId;
        this.activity = activity;
    }
}
