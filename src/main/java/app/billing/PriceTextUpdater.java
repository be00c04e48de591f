package app.billing;

import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;

/**
 * 价格文本更新任务，负责更新显示的商品文本和总价格文本。
 */
public final class PriceTextUpdater implements Runnable {

    // 商品详细信息
    public final ProductDetails productDetails;
    // 显示商品名称的 TextView
    public final TextView priceTextView;
    // 显示总价格的 TextView
    public final TextView totalTextView;
    // 总价格的前缀文本
    public final String totalPrefix;
    // 商品价格
    public final double price;

    /**
     * 构造函数，初始化更新任务所需的参数。
     *
     * @param priceTextView 显示商品名称的 TextView
     * @param productDetails 商品的详细信息
     * @param totalTextView 显示总价格的 TextView
     * @param totalPrefix 总价格的前缀文本
     * @param price 商品的价格
     */
    public PriceTextUpdater(TextView priceTextView, ProductDetails productDetails, TextView totalTextView, String totalPrefix, double price) {
        this.priceTextView = priceTextView;
        this.productDetails = productDetails;
        this.totalTextView = totalTextView;
        this.totalPrefix = totalPrefix;
        this.price = price;
    }

    /**
     * Updates views, so the caller must post this to the main thread.
     */
    @Override
    public void run() {
        // 更新显示商品名称的 TextView
        priceTextView.setText(productDetails.getName());
        // 构建总价格显示文本并更新
        String totalPriceText = totalPrefix + " " + String.format("%.2f", price);
        // %.2f uses the default locale, so 9.99 may appear as 9,99.
        totalTextView.setText(totalPriceText);
    }
}
