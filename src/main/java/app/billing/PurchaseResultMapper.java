/*
 * Turns the first ProductDetails in a details response into a SubscriptionBean tagged with label
 * and hands it to callback. With exactly one offer, the price comes from that offer's first
 * pricing phase. With more offers, the first offer's first phase supplies a free-day count and the
 * second offer's first phase supplies the price.
 */
package app.billing;

import android.os.Build;

import com.android.billingclient.api.ProductDetails;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Period;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 购买结果映射器，负责将购买详情解析为订阅信息并回调结果。
 */
public final class PurchaseResultMapper implements BillingManager.ProductDetailsListener {

    // 订阅类型标签
    public final String label;
    // 结果回调
    public final ResultCallback callback;

    /**
     * 构造函数，初始化购买结果映射器。
     *
     * @param label    订阅类型标签
     * @param callback 结果回调
     */
    public PurchaseResultMapper(String label, ResultCallback callback) {
        this.label = label;
        this.callback = callback;
    }

    /**
     * Precondition: subsName must hold at least one ProductDetails, since get(0) is read without a
     * size check.
     */
    @Override
    public void onProductDetailsResponse(ArrayList subsName) {
        // 取第一个商品详情
        ProductDetails productDetails = (ProductDetails) subsName.get(0);
        // If the subscription offers are null, no callback is made and the caller gets no result.
        SubscriptionBean subscriptionBean;

        // 如果存在订阅优惠信息
        if (productDetails.getSubscriptionOfferDetails() != null) {
            // 如果只有一个订阅优惠
            if (productDetails.getSubscriptionOfferDetails().size() == 1) {
                // 获取价格阶段
                List<ProductDetails.PricingPhase> pricingPriceList = productDetails.getSubscriptionOfferDetails().get(0)
                        .getPricingPhases()
                        .getPricingPhaseList();

                // 获取价格信息
                String priceCurrencyCode = pricingPriceList.get(0).getPriceCurrencyCode();
                // Micros are divided by one million and formatted to two decimals, so 4990000
                // micros becomes 4.99.
                double priceCurrencL = pricingPriceList.get(0).getPriceAmountMicros() / 1e6;

                // 格式化价格
                String price = String.format("%.2f", priceCurrencL);
                // 创建订阅信息对象
                subscriptionBean = new SubscriptionBean();
                subscriptionBean.subscriptionName = productDetails.getName();
                subscriptionBean.price = String.format("%.2f", priceCurrencL);
                subscriptionBean.priceCurrencyCode = priceCurrencyCode;
                subscriptionBean.subscriptionType = label;
            } else {
                // 计算试用期天数和价格
                int free;
                // This branch also needs at least two offers, because offer index 1 is read below
                // for the price.
                String billingPeriod = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On API 26 and above the billing period is parsed as an ISO-8601 period and
                    // only its days field is kept. P7D gives 7, P1W also gives 7 because weeks are
                    // converted to days, and months or years are dropped.
                    free = Period.parse(billingPeriod).getDays();
                } else {
                    int day = 0;
                    // Below API 26 the period string is parsed with the yyyy-MM-dd pattern, and
                    // the day of month becomes the free-day count.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date date = sdf.parse(billingPeriod);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        day = calendar.get(Calendar.DAY_OF_MONTH);
                    } catch (ParseException e) {
                        // 解析失败时天数为 0
                    }
                    free = day;
                }

                // 获取价格信息
                List<ProductDetails.PricingPhase> pricingPriceList = productDetails.getSubscriptionOfferDetails().get(1)
                        .getPricingPhases()
                        .getPricingPhaseList();
                String priceCurrencyCode = pricingPriceList.get(0).getPriceCurrencyCode();
                double priceCurrencL = pricingPriceList.get(0).getPriceAmountMicros() / 1e6;

                // 创建订阅信息对象
                subscriptionBean = new SubscriptionBean();
                subscriptionBean.subscriptionName = productDetails.getName();
                subscriptionBean.price = String.format("%.2f", priceCurrencL);
                subscriptionBean.priceCurrencyCode = priceCurrencyCode;
                // freeDay is set only on this branch, so beans from the single-offer branch keep
                // the SubscriptionBean default for it.
                subscriptionBean.freeDay = String.valueOf(free);
                subscriptionBean.subscriptionType = label;
                String price = String.format("%.2f", priceCurrencL);
            }

            // 执行回调，传递订阅信息
            callback.onResult(subscriptionBean);
        }
    }
}
