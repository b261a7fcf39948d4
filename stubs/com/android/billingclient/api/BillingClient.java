// Stand-in for Google Play Billing's BillingClient: builds a client that connects at once and
// answers every query from its own store, empty unless a test adds a purchase, so the app sees an unpaid user;
// its purchase flow ends with the user cancelling unless a test makes the user pay.
package com.android.billingclient.api;

import android.content.Context;

public abstract class BillingClient {

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract Purchase.PurchasesResult queryPurchases(String skuType);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params,
            AcknowledgePurchaseResponseListener listener);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public abstract boolean isReady();

    public abstract BillingResult launchBillingFlow(android.app.Activity activity, BillingFlowParams params);

    /**
     * Test hook, called only by tests (the app never calls it): the user of this client now owns
     * an acknowledged purchase of the sku (skuType "inapp" or "subs"), bought at purchaseTime.
     */
    public static void addOwnedPurchaseForTest(BillingClient client, String skuType, String sku, long purchaseTime) {
        ((BillingClientImpl) client).store.purchases.computeIfAbsent(skuType, type -> new java.util.ArrayList<>())
                .add(new Purchase(sku, "token-" + sku, purchaseTime, Purchase.PurchaseState.PURCHASED, true));
    }

    /** Test hook, called only by tests: in the app's next purchase flow the user pays (else the user cancels). */
    public static void payNextFlowForTest(BillingClient client) {
        ((BillingClientImpl) client).store.userPaysNextFlow = true;
    }

    /** Test hook, called only by tests: billing goes away for the app's clients (store missing or too old, or its connection drops). */
    public static void setBillingUnavailableForTest(BillingClient client) {
        ((BillingClientImpl) client).store.billingAvailable = false;
    }

    public static final class Builder {
        private final Context context;
        private boolean pendingPurchases;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            pendingPurchases = true;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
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
            return new BillingClientImpl(context, listener);
        }
    }
}
