// Stand-in for com.android.billingclient.api.ProductDetails (Play Billing stand-in: the app answers UNPAID).
// Built from the same JSON the real library reads; the constructor is public here so that a test can give
// products prices (see BillingClient.testProductDetails).
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetails {
    private final String jsonString;
    private final JSONObject json;
    private final OneTimePurchaseOfferDetails oneTimeOffer;
    private final List<SubscriptionOfferDetails> subscriptionOffers;

    public ProductDetails(String jsonString) throws JSONException {
        this.jsonString = jsonString;
        // No checks here: a missing productId or type reads as an empty string, whereas the
        // library's constructor rejects an empty id or type.
        this.json = new JSONObject(jsonString);
        JSONObject oneTime = json.optJSONObject("oneTimePurchaseOfferDetails");
        oneTimeOffer = oneTime == null ? null : new OneTimePurchaseOfferDetails(oneTime);
        JSONArray subs = json.optJSONArray("subscriptionOfferDetails");
        if (subs == null) {
            subscriptionOffers = null;
        } else {
            subscriptionOffers = new ArrayList<>();
            for (int i = 0; i < subs.length(); i++) subscriptionOffers.add(new SubscriptionOfferDetails(subs.getJSONObject(i)));
        }
    }

    public String getProductId() { return json.optString("productId"); }
    public String getProductType() { return json.optString("type"); }
    public String getName() { return json.optString("name"); }
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() { return oneTimeOffer; }
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return subscriptionOffers; }

    @Override
    public String toString() {
        return "ProductDetails{jsonString='" + jsonString + "'}";
    }

    public static final class OneTimePurchaseOfferDetails {
        private final JSONObject json;

        OneTimePurchaseOfferDetails(JSONObject json) {
            this.json = json;
        }

        /**
         * Only the currency code and micros are read here; the library's offer also gives
         * getFormattedPrice.
         */
        public String getPriceCurrencyCode() { return json.optString("priceCurrencyCode"); }
        public long getPriceAmountMicros() { return json.optLong("priceAmountMicros"); }
    }

    public static final class SubscriptionOfferDetails {
        private final JSONObject json;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(JSONObject json) throws JSONException {
            this.json = json;
            pricingPhases = new PricingPhases(json.optJSONArray("pricingPhases"));
        }

        public String getOfferToken() { return json.optString("offerIdToken"); }
        public PricingPhases getPricingPhases() { return pricingPhases; }
    }

    public static class PricingPhases {
        private final List<PricingPhase> pricingPhaseList = new ArrayList<>();

        PricingPhases(JSONArray phases) throws JSONException {
            for (int i = 0; phases != null && i < phases.length(); i++) pricingPhaseList.add(new PricingPhase(phases.getJSONObject(i)));
        }

        public List<PricingPhase> getPricingPhaseList() { return pricingPhaseList; }
    }

    public static final class PricingPhase {
        private final JSONObject json;

        PricingPhase(JSONObject json) {
            this.json = json;
        }

        public long getPriceAmountMicros() { return json.optLong("priceAmountMicros"); }
        public String getPriceCurrencyCode() { return json.optString("priceCurrencyCode"); }
        public String getBillingPeriod() { return json.optString("billingPeriod"); }
    }
}
