/*
 * Handles the answer to a product-details query: when the query succeeded and returned products,
 * it starts the purchase flow for the first of them, using the held client and activity.
 */
package app;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Opens the store's purchase screen for the first product found; the store reports the outcome to
 * Billing (onPurchasesUpdated).
 */
public final class PurchaseFlowLauncher implements SkuDetailsResponseListener {
    public final BillingClient client;
    public final Activity activity;

    public PurchaseFlowLauncher(BillingClient client, Activity activity) {
        this.client = client;
        this.activity = activity;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // Code 0 is the billing library's OK. A failed query, a null list or an empty list starts
        // nothing and reports nothing, so no purchase screen opens.
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null && !skuDetailsList.isEmpty()) {
            client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build());
        }
    }
}
