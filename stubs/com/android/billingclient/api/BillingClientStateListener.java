package com.android.billingclient.api;

/**
 * Stand-in for Play Billing 3.0's BillingClientStateListener.
 */
public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
