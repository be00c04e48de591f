package app.billing;

import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.tencent.mmkv.MMKV;
import common.MessageEvent;
import ads.AdRewardManager;

//消耗商品
final public class ConsumePurchaseListener implements  com.android.billingclient.api.class__2{
    public final Purchase purchase;

    @Override
    public final void do__4(com.android.billingclient.api.break__2 billingResult) {
        if(billingResult.do__4 == 0){
            String productIdArray = (String) purchase.do__4().get(0);
            // 创建Bundle对象
            Bundle mBundle = new Bundle();

            // 传值给Bundle
            mBundle.putString("name",productIdArray);

           kotlin.reflect.throw__2.o(mBundle,"buy_successfully");
            MMKV kv = MMKV.for__4();
            int key = kv.getInt(productIdArray,0);
            kv.new__4(kv.getInt("DiamondCount",0)+key,"DiamondCount");
            MessageEvent me = new MessageEvent(100007);
            me.message = productIdArray;
            AdRewardManager.getInstance().post(me);
        }
    }

    public ConsumePurchaseListener(Purchase product) {
        super();
        this.purchase = product;
    }
}
