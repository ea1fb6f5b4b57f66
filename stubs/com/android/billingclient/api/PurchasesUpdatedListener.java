package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing 3.0's PurchasesUpdatedListener: the end of a purchase flow.
 */
public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
