package com.android.billingclient.api;

/**
 * Stand-in for Play Billing 3.0's AcknowledgePurchaseResponseListener.
 */
public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
