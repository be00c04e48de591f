/*
 * Handles the answer to a consume request for one one-time purchase. On success it logs the
 * purchase, adds the amount stored in MMKV under the product id to the "DiamondCount" total and
 * posts an EventBus event carrying the product id.
 */
package app.billing;

import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.tencent.mmkv.MMKV;
import common.MessageEvent;
import org.greenrobot.eventbus.EventBus;

//消耗商品
final public class ConsumePurchaseListener implements ConsumeResponseListener {
    public final Purchase purchase;

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        if(billingResult.getResponseCode() == 0){
            String productIdArray = purchase.getProducts().get(0);
            // 创建Bundle对象
            Bundle mBundle = new Bundle();

            // 传值给Bundle
            mBundle.putString("name",productIdArray);

           analytics.Analytics.logEvent(mBundle,"buy_successfully");
            MMKV kv = MMKV.defaultMMKV();
            // The amount per product must already be stored under its id; a missing key reads as
            // 0, so the total stays the same. Example: stored 100 and DiamondCount 50 give a new
            // DiamondCount of 150.
            int key = kv.getInt(productIdArray,0);
            kv.encode("DiamondCount",kv.getInt("DiamondCount",0)+key);
            MessageEvent me = new MessageEvent(100007);
            me.productId = productIdArray;
            EventBus.getDefault().post(me);
        }
    }

    public ConsumePurchaseListener(Purchase product) {
        super();
        this.purchase = product;
    }
}
