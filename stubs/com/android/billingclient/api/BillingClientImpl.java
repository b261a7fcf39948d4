// Stand-in for Google Play Billing's internal client: keeps the user's purchases and the product
// catalogue in memory. Both start empty, so every answer describes an unpaid user; only a test's
// own call (BillingClient.addOwnedPurchaseForTest) adds a purchase.
package com.android.billingclient.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class BillingClientImpl extends BillingClient {
    static final int OK = 0;

    final Context context;
    final PurchasesUpdatedListener purchasesListener;
    /** Purchases owned by the user, by sku type ("inapp", "subs"). */
    final Map<String, List<Purchase>> purchases = new HashMap<>();
    /** Products on sale, by sku type. */
    final Map<String, List<SkuDetails>> catalogue = new HashMap<>();
    boolean connected;

    BillingClientImpl(Context context, PurchasesUpdatedListener purchasesListener) {
        this.context = context;
        this.purchasesListener = purchasesListener;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        connected = true;
        listener.onBillingSetupFinished(new BillingResult(OK));
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> owned = purchases.get(skuType);
        return new Purchase.PurchasesResult(new BillingResult(OK),
                owned == null ? new ArrayList<Purchase>() : new ArrayList<>(owned));
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        for (List<Purchase> list : purchases.values()) {
            for (Purchase purchase : list) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    purchase.acknowledged = true;
                }
            }
        }
        listener.onAcknowledgePurchaseResponse(new BillingResult(OK));
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        List<SkuDetails> onSale = catalogue.get(params.type);
        if (onSale != null) {
            for (SkuDetails details : onSale) {
                if (params.skus.contains(details.getSku())) {
                    found.add(details);
                }
            }
        }
        listener.onSkuDetailsResponse(new BillingResult(OK), found);
    }
}
