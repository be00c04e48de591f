/*
 * Fills the static maps that the billing client reads: product details keyed by product id, and
 * purchases listed under their product type. Products and purchases are built from JSON strings
 * that ProductDetails and Purchase parse. Every access to a shared map is synchronized on that
 * map. start and subscribe then run the start page so the app takes these up.
 */
package testing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.calnodor.aipixtool.view.home.activity.StartPageActivity;

import org.json.JSONException;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import app.billing.BillingManager;
import common.AppConfig;

/**
 * What a test (or the tour) gives the billing stand-in: the app's products with their prices, as a store
 * would list them, and purchases that the test itself declares owned. reset() takes both away again.
 */
public final class Store {

    private Store() {
    }

    /** The three plans (the yearly one with a 3-day free trial) and the three diamond packs. */
    public static void offerProducts() throws JSONException {
        // Prices are in micros, millionths of the currency unit, so 29_990_000 is 29.99 USD.
        // Billing periods are ISO 8601 durations, with P100Y for the lifetime plan.
        subscription("vip_yearly", "PRO yearly", 29_990_000, "P1Y", true);
        subscription("vip_monthly", "PRO monthly", 4_990_000, "P1M", false);
        subscription("vip_lifetime", "PRO lifetime", 59_990_000, "P100Y", false);
        pack("diamond_small", "100 diamonds", 1_990_000);
        pack("diamond_medium", "300 diamonds", 4_990_000);
        pack("diamond_large", "700 diamonds", 9_990_000);
    }

    private static void subscription(String id, String name, long micros, String period, boolean trial) throws JSONException {
        String base = "{\"offerIdToken\":\"" + id + "-base\",\"pricingPhases\":[{\"priceAmountMicros\":" + micros
                + ",\"priceCurrencyCode\":\"USD\",\"billingPeriod\":\"" + period + "\"}]}";
        // With a trial, the free P3D offer is placed before the base offer, so it is the first
        // entry in subscriptionOfferDetails.
        String offers = !trial ? base : "{\"offerIdToken\":\"" + id + "-trial\",\"pricingPhases\":[{\"priceAmountMicros\":0,"
                + "\"priceCurrencyCode\":\"USD\",\"billingPeriod\":\"P3D\"}]}," + base;
        put(new ProductDetails("{\"productId\":\"" + id + "\",\"type\":\"subs\",\"name\":\"" + name
                + "\",\"subscriptionOfferDetails\":[" + offers + "]}"));
    }

    private static void pack(String id, String name, long micros) throws JSONException {
        put(new ProductDetails("{\"productId\":\"" + id + "\",\"type\":\"inapp\",\"name\":\"" + name
                + "\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":" + micros + ",\"priceCurrencyCode\":\"USD\"}}"));
    }

    private static void put(ProductDetails details) {
        // A second put with the same product id replaces the earlier details.
        synchronized (BillingClient.testProductDetails) {
            BillingClient.testProductDetails.put(details.getProductId(), details);
        }
    }

    /** Declares the product bought and owned ("subs" or "inapp"); returns the purchase. */
    public static Purchase own(String productId, String type) throws JSONException {
        // The order id and token are derived from the product id, e.g. token-vip_yearly. The empty
        // second argument is the signature.
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.test-" + productId + "\",\"productId\":\"" + productId
                + "\",\"purchaseToken\":\"token-" + productId + "\",\"purchaseState\":0,\"acknowledged\":false}", "");
        synchronized (BillingClient.testPurchases) {
            // Purchases are grouped by type, so owning two subscriptions adds both to the "subs"
            // list.
            BillingClient.testPurchases.computeIfAbsent(type, t -> new ArrayList<>()).add(purchase);
        }
        return purchase;
    }

    /** The store reports the purchase to the app, as after a completed purchase flow. */
    public static void deliver(Purchase purchase) throws InterruptedException {
        // Response code 0 is the Billing Library's OK.
        BillingResult ok = BillingResult.newBuilder().setResponseCode(0).build();
        // The manager's listener is called directly on this thread, then the main looper runs for
        // a second for what it posts.
        BillingManager.Holder.INSTANCE.purchasesUpdatedListener.onPurchasesUpdated(ok, List.of(purchase));
        AppRun.settle(1);
    }

    /** The start page as the launcher opens it (its next screen taken): seeds the diamond packs, restores the subscription. */
    public static void start() throws InterruptedException {
        // The next started screen is taken off the queue within 3 seconds, so a test does not see
        // it later as the next started activity.
        Robolectric.buildActivity(StartPageActivity.class).setup();
        AppRun.nextStarted(3);
    }

    /** A subscriber as the app makes one: the store owns the yearly plan, and the next start restores it. */
    public static void subscribe() throws Exception {
        // Owned before start runs, so the purchase is already in the map when the start page reads
        // it.
        own(AppConfig.yearlyProductId, "subs");
        start();
    }

    public static void reset() {
        // Each map is cleared under its own lock.
        synchronized (BillingClient.testProductDetails) {
            BillingClient.testProductDetails.clear();
        }
        synchronized (BillingClient.testPurchases) {
            BillingClient.testPurchases.clear();
        }
    }
}
