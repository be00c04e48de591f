/*
 * Connection callback for BillingManager. After a successful connection it builds query params
 * with do__4 set to "inapp", queries purchases through parent.billingClient, and passes the first
 * purchase in PURCHASED state to parent.consumePurchase. It does nothing on connection failure, on
 * an empty result or while the network is unavailable.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.List;

/**
 * 购买查询处理器，负责在启动结算连接成功后查询购买记录，并对第一条已购买记录进行消费处理。
 */
public final class PurchaseQueryHandler implements BillingManager.ConnectionListener {

    // 引用父级 BillingManager 类的实例
    public final BillingManager parent;

    /**
     * 构造函数，初始化购买查询处理器。
     *
     * @param billingManager 父级 BillingManager 实例
     */
    public PurchaseQueryHandler(BillingManager billingManager) {
        this.parent = billingManager;
    }

    @Override
    public void onSuccess() {
        // The client is read from the parent when the callback fires, so BillingManager must have
        // set it before reporting success.
        com.android.billingclient.api.case__2 billingClient = parent.billingClient;

        // 创建查询参数对象
        QueryPurchasesParams.Builder queryParamsBuilder = new QueryPurchasesParams.Builder();
        queryParamsBuilder.do__4 = "inapp";
        QueryPurchasesParams queryParams = new QueryPurchasesParams(queryParamsBuilder);

        // 查询购买记录
        billingClient.for__4(queryParams, new PurchasesResponseListener() {
            @Override
            public void do__4(BillingResult billingResult, List<Purchase> purchases) {
                // Only a result whose do__4 is 0 is handled; other codes are dropped with no retry
                // or logging.
                if (billingResult.do__4 == 0) { // 查询成功
                    // 没有购买记录时不处理
                    if (purchases.size() == 0) {
                        return;
                    }
                    // 网络不可用时不进行消费
                    if (!AppInfoUtils.isNetworkAvailable()) {
                        return;
                    }
                    // 找到第一条已购买状态的记录并进行消费处理
                    for (Purchase purchase : purchases) {
                        // 处理购买
                        int purchaseState = purchase.if__4();
                        // Other states are skipped, and the break means at most one purchase is
                        // consumed per query even when several are PURCHASED.
                        if (purchaseState == Purchase.PurchaseState.PURCHASED) {
                            parent.consumePurchase(purchase);
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onFailure() {
        // 如果启动失败，不处理任何操作
    }
}
