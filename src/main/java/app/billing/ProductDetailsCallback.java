/*
 * Adapts the library's product details callback to BillingManager.ProductDetailsListener, passing
 * on a copy of any non-empty list and ignoring the BillingResult.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetailsCallback implements ProductDetailsResponseListener {
    public final BillingManager.ProductDetailsListener listener;
    public ProductDetailsCallback(BillingManager.ProductDetailsListener listener) {
        super();
        this.listener = listener;
    }
    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, final List<ProductDetails> list) {
        // An empty list is dropped, so the listener is called only when at least one product came
        // back.
        int count = list.size();
        if (count == 0) {
            return;
        }
        this.listener.onProductDetailsResponse(new ArrayList<>(list));

    }
}
