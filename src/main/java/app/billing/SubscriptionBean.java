/*
 * Plain holder of subscription fields, all strings. Its toString lists every field except
 * subscriptionType, under the label SubscriptionContentBean.
 */
package app.billing;

public final class SubscriptionBean {
    public String freeDay;
    public String price;
    public String priceCurrencyCode;
    public String subscriptionName;
    public String subscriptionType;

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder("SubscriptionContentBean{subscriptionName='").append(this.subscriptionName).append("', price='").append(this.price).append("', priceCurrencyCode='").append(this.priceCurrencyCode).append("', freeDay='");
        // The closing quote and brace are passed to appendTwo together with freeDay.
        return androidx.activity.ToStringHelper.appendTwo(append, this.freeDay, "'}");
    }
}
