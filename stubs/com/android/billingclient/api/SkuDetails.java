package com.android.billingclient.api;

/**
 * Stand-in for Play Billing 3.0's SkuDetails: one product as the store lists it.
 */
public final class SkuDetails {

    private final String sku;
    private final String type;
    private final String price;
    private final String subscriptionPeriod;
    private final String description;

    SkuDetails(String sku, String type, String price, String subscriptionPeriod, String description) {
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.subscriptionPeriod = subscriptionPeriod;
        this.description = description;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    public String getDescription() {
        return description;
    }
}
