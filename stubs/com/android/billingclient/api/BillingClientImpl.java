// Stand-in for Google Play Billing's internal client: the play store of each app (by its application
// context, so all its clients share it) keeps the user's purchases in memory. It starts empty and
// every purchase flow ends with the user cancelling, so every answer describes an unpaid user; only
// a test's own call (BillingClient.addOwnedPurchaseForTest, payNextFlowForTest) adds a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class BillingClientImpl extends BillingClient {
    static final int SERVICE_DISCONNECTED = -1;
    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int BILLING_UNAVAILABLE = 3;
    static final int ITEM_NOT_OWNED = 8;

    /** One app's store: what its user owns (by sku type, "inapp" or "subs") and how its next purchase flow ends. */
    static final class Store {
        final Map<String, List<Purchase>> purchases = new HashMap<>();
        boolean billingAvailable = true;
        boolean userPaysNextFlow;
    }

    private static final Map<Context, Store> STORES = new WeakHashMap<>();

    final Context context;
    final PurchasesUpdatedListener purchasesListener;
    final Store store;
    boolean connected;

    BillingClientImpl(Context context, PurchasesUpdatedListener purchasesListener) {
        this.context = context;
        this.purchasesListener = purchasesListener;
        synchronized (STORES) {
            store = STORES.computeIfAbsent(context.getApplicationContext(), app -> new Store());
        }
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        connected = store.billingAvailable;
        listener.onBillingSetupFinished(new BillingResult(connected ? OK : BILLING_UNAVAILABLE));
    }

    /** Connected, and the store has not gone away since. */
    @Override
    public boolean isReady() {
        return connected && store.billingAvailable;
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> owned = store.purchases.get(skuType);
        return new Purchase.PurchasesResult(new BillingResult(isReady() ? OK : SERVICE_DISCONNECTED),
                owned == null || !isReady() ? new ArrayList<Purchase>() : new ArrayList<>(owned));
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        int code = isReady() ? ITEM_NOT_OWNED : SERVICE_DISCONNECTED;
        for (List<Purchase> list : store.purchases.values()) {
            for (Purchase purchase : list) {
                if (isReady() && purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    purchase.acknowledged = true;
                    code = OK;
                }
            }
        }
        listener.onAcknowledgePurchaseResponse(new BillingResult(code));
    }

    /** Every sku the app asks for is on sale (the products the app's maker set up in the store). */
    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            found.add(new SkuDetails(sku, params.type));
        }
        listener.onSkuDetailsResponse(new BillingResult(isReady() ? OK : SERVICE_DISCONNECTED),
                isReady() ? found : null);
    }

    /**
     * The store's purchase screen, whose outcome arrives later on the main thread: the user cancels,
     * unless a test has made the user pay in this flow.
     */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return new BillingResult(SERVICE_DISCONNECTED);
        }
        boolean pays = store.userPaysNextFlow;
        store.userPaysNextFlow = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!pays) {
                purchasesListener.onPurchasesUpdated(new BillingResult(USER_CANCELED), null);
                return;
            }
            SkuDetails details = params.skuDetails;
            Purchase purchase = new Purchase(details.getSku(), "token-" + details.getSku(), System.currentTimeMillis(),
                    Purchase.PurchaseState.PURCHASED, false);
            store.purchases.computeIfAbsent(details.type, type -> new ArrayList<>()).add(purchase);
            purchasesListener.onPurchasesUpdated(new BillingResult(OK), Collections.singletonList(purchase));
        });
        return new BillingResult(OK);
    }
}
