/*
 * Runs once the billing client finishes connecting and starts the one-time purchase flow. On a
 * successful setup it asks the client for in-app SKU details of Billing's one-time key. It hands
 * the answer to a PurchaseFlowLauncher bound to the same client and activity. A failed setup or a
 * disconnect does nothing, so no purchase screen appears.
 */
package app;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseStarter implements BillingClientStateListener {
    public final Billing billing;
    public final Activity activity;

    public PurchaseStarter(Billing billing, Activity activity) {
        this.billing = billing;
        this.activity = activity;
    }

    /**
     * A disconnect is silent: the user sees neither a flow nor an error from this listener.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult == null) {
            Intrinsics.checkParameterIsNotNull(billingResult, "billingResult");
            throw null;
        } else if (billingResult.getResponseCode() == 0) {
            Billing billing = this.billing;
            Activity activity = this.activity;
            BillingClient client = billing.billingClient;
            // These null checks run after billingClient is read and throw before any query is
            // sent.
            if (activity == null) {
                Intrinsics.checkParameterIsNotNull(activity, "activity");
                throw null;
            }
            if (client == null) {
                Intrinsics.checkParameterIsNotNull(client, "client");
                throw null;
            }
            // The SKU list holds exactly one entry, the one-time key, so the monthly key is never
            // queried here.
            ArrayList list = new ArrayList<>();
            list.add(billing.onetimeKey);
            ArrayList skuList = new ArrayList<>(list);
            SkuDetailsResponseListener skuDetailsListener = new PurchaseFlowLauncher(client, activity);
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType("inapp").build();
            // A client that is not ready answers the listener with an error and no details.
            client.querySkuDetailsAsync(params, skuDetailsListener);
        }
    }
}
