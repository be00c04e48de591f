package app.billing;

import java.util.ArrayList;

public final class ProductDetailsCallback implements com.android.billingclient.api.while__2 {
    public final BillingManager.ProductDetailsListener listener;
    public ProductDetailsCallback(BillingManager.ProductDetailsListener listener) {
        super();
        this.listener = listener;
    }
    @Override
    public final void do__4(com.android.billingclient.api.break__2 billingResult, final ArrayList list) {
        int count = list.size();
        if (count == 0) {
            return;
        }
        this.listener.onProductDetailsResponse(list);

    }
}
