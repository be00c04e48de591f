/*
 * Turns a product-details response into a one-time price. It hands that price, with the currency,
 * the product and both text views, to a PriceTextUpdater run on the activity's UI thread.
 */
package app.billing;

import android.app.Activity;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.calnodor.aipixtool.view.home.activity.PurchaseActivity;

import java.util.ArrayList;

public final class ProductPriceCallback implements BillingManager.ProductDetailsListener {
    public final TextView priceView;
    public final TextView titleView;
    public final Activity activity;

    public ProductPriceCallback(PurchaseActivity purchaseActivity, TextView textView, TextView textView2) {
        this.activity = purchaseActivity;
        this.priceView = textView;
        this.titleView = textView2;
    }

    @Override
    public final void onProductDetailsResponse(ArrayList arrayList) {
        // Only the first product is read; an empty list throws IndexOutOfBoundsException.
        ProductDetails productDetails = (ProductDetails) arrayList.get(0);
        ProductDetails.OneTimePurchaseOfferDetails offerDetails = productDetails.getOneTimePurchaseOfferDetails();
        // getClass() acts as a null check, so a product without one-time offer details throws
        // NullPointerException here.
        offerDetails.getClass();
        String currencyCode = offerDetails.getPriceCurrencyCode();
        // Prices arrive in micros, so 1990000 becomes 1.99.
        double price = offerDetails.getPriceAmountMicros() / 1000000.0;
        String.format("%.2f", Double.valueOf(price));
        activity.runOnUiThread(new PriceTextUpdater(priceView, productDetails, titleView, currencyCode, price));
    }
}
