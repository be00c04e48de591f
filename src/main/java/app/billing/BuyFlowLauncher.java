/*
 * Receives the product details queried by BuyFlowStarter and opens the Play purchase screen for
 * that product. It checks that the first returned product is the one asked for, builds a single
 * ProductDetailsParams from it, adding an offer token for subscriptions, and launches the flow on
 * the starter's activity with the manager's shared client. The purchase result then goes to
 * BillingManager's purchasesUpdatedListener, not back to this class.
 */
package app.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import common.AppConfig;

import java.util.ArrayList;
import java.util.List;

public final class BuyFlowLauncher implements ProductDetailsResponseListener {
    public final BuyFlowStarter starter;

    // Builds the flow parameters for the queried product and starts the purchase screen.
    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // An empty answer means the product was not found or the query failed; nothing is shown
        // and the caller is not told.
        if(productDetailsList.size() == 0){
            return ;
        }
        // Only the first entry is used, and it must carry the requested id, since the query asked
        // for exactly one product.
        if(this.starter.productId.equals(productDetailsList.get(0).getProductId()) ){
            ArrayList<BillingFlowParams.ProductDetailsParams> paramsList = new ArrayList<>();
            BillingFlowParams.ProductDetailsParams.Builder builder;
            if(this.starter.productId.equals(AppConfig.primarySubscriptionId)
               ||this.starter.productId.equals(AppConfig.secondarySubscriptionId)
               ||this.starter.productId.equals(AppConfig.tertiarySubscriptionId)){
                // Subscriptions need an offer token; the first offer in the list is always taken,
                // so the order of offers set up on the Play side decides which base plan or offer
                // is sold.
                builder = BillingFlowParams.ProductDetailsParams.newBuilder();
                ProductDetails productDetails = productDetailsList.get(0);
                builder.setProductDetails(productDetails);
                // 购买商品的 首选优惠 的 优惠身份令牌
                builder.setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken());
            }else{
                builder = BillingFlowParams.ProductDetailsParams.newBuilder();
                ProductDetails productDetails = productDetailsList.get(0);
                // For a one-time product the builder takes the offer token of its one-time offer itself.
                builder.setProductDetails(productDetails);
            }
            paramsList.add(builder.build());
            // build() checks the list (not empty, one product type, one package) as the flow requires.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(paramsList)
                    .build();
            BuyFlowStarter flowStarter = this.starter;
            // The client is read from the manager at this point, after the query it made has
            // answered, so it is already built and connected.
            BillingClient billingClient = flowStarter.billingManager.billingClient;
            Activity activity = flowStarter.activity;
            // The client checks the connection and what it supports, asks the Play Store for the buy
            // intent and shows the purchase screen; the result arrives at the purchases listener.
            billingClient.launchBillingFlow(activity, flowParams);
        }
    }
    public BuyFlowLauncher(BuyFlowStarter starter) {
        super();
        this.starter = starter;

    }
}
