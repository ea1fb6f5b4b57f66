package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for Play Billing 3.0's BillingClient, with no Play Store behind it.
 * It lists the subscription plans for the product ids the app asks for (weekly, monthly and yearly
 * ids by their names), and answers unpaid: a purchase flow ends as USER_CANCELED unless
 * {@link #approveNextPurchase()} was called for it. What was bought on this device (the application
 * the client is built for) is kept and returned by {@link #queryPurchases(String)}; a new
 * application starts with nothing bought.
 */
public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private static final Map<Context, List<Purchase>> bought = new WeakHashMap<>();
    private static boolean nextPurchaseApproved;

    private final List<Purchase> purchases;
    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        synchronized (bought) {
            this.purchases = bought.computeIfAbsent(context.getApplicationContext(),
                    c -> Collections.synchronizedList(new ArrayList<>()));
        }
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** The payer's side of the flow: the next launched purchase is paid instead of cancelled. */
    public static synchronized void approveNextPurchase() {
        nextPurchaseApproved = true;
    }

    private static synchronized boolean takeApproval() {
        boolean approved = nextPurchaseApproved;
        nextPurchaseApproved = false;
        return approved;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        handler.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!ready) {
            handler.post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null));
            return;
        }
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            SkuDetails details = plan(sku, params.getSkuType());
            if (details != null) {
                list.add(details);
            }
        }
        handler.post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), list));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        SkuDetails sku = params.getSkuDetails();
        for (Purchase owned : snapshot()) {
            if (owned.getSku().equals(sku.getSku())) {
                return result(BillingResponseCode.ITEM_ALREADY_OWNED);
            }
        }
        if (takeApproval()) {
            long now = System.currentTimeMillis();
            Purchase purchase = new Purchase(sku.getSku(), sku.getType(), "token." + sku.getSku() + "." + now, now);
            purchases.add(purchase);
            handler.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase)));
        } else {
            handler.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        }
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = ready ? BillingResponseCode.ITEM_NOT_OWNED : BillingResponseCode.SERVICE_DISCONNECTED;
        if (ready) {
            for (Purchase purchase : snapshot()) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    purchase.acknowledged = true;
                    code = BillingResponseCode.OK;
                }
            }
        }
        int responseCode = code;
        handler.post(() -> responseListener.onAcknowledgePurchaseResponse(result(responseCode)));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
        }
        List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : snapshot()) {
            if (purchase.getType().equals(skuType)) {
                list.add(purchase);
            }
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK), list);
    }

    private List<Purchase> snapshot() {
        synchronized (purchases) {
            return new ArrayList<>(purchases);
        }
    }

    private static SkuDetails plan(String sku, String type) {
        if (!SkuType.SUBS.equals(type)) {
            return null;
        }
        String id = sku.toLowerCase(Locale.ROOT);
        if (id.contains("week")) {
            return new SkuDetails(sku, type, "$1.99", "P1W", "/ week");
        } else if (id.contains("month")) {
            return new SkuDetails(sku, type, "$4.99", "P1M", "/ month");
        } else if (id.contains("year")) {
            return new SkuDetails(sku, type, "$29.99", "P1Y", "/ year");
        }
        return null;
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, "");
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchases = true;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchases) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient(context, listener);
        }
    }
}
