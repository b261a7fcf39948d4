package app;

import android.app.Application;
import android.text.TextUtils;

import app.nico.content.ActionListener;
import app.prefs.AppPreferences;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.sellelor.nicotap.Nicotap;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@kotlin.Metadata(d1 = "\0X\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\b\u0004\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010!\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001:\u0002\"#B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\n\u001a\u00020\u000b2\u0006\u0010\u0005\u001a\u00020\fH\u0002J\u0010\u0010\r\u001a\u00020\u000b2\u0006\u0010\u0005\u001a\u00020\fH\u0002J\u000e\u0010\u000e\u001a\u00020\u000b2\u0006\u0010\u0005\u001a\u00020\fJ\u0006\u0010\u000f\u001a\u00020\u000bJ\u0018\u0010\u0010\u001a\u0004\u0018\u00010\u00112\f\u0010\u0012\u001a\b\u0012\u0004\u0012\u00020\u00110\u0013H\u0002J\u0018\u0010\u0014\u001a\u0004\u0018\u00010\u00112\f\u0010\u0012\u001a\b\u0012\u0004\u0012\u00020\u00110\u0013H\u0002J\u000e\u0010\u0015\u001a\u00020\u000b2\u0006\u0010\u0016\u001a\u00020\u0011J\u0010\u0010\u0017\u001a\u00020\u00182\u0006\u0010\u0016\u001a\u00020\u0011H\u0002J \u0010\u0019\u001a\u00020\u000b2\u0006\u0010\u001a\u001a\u00020\u001b2\u000e\u0010\u001c\u001a\n\u0012\u0004\u0012\u00020\u0011\u0018\u00010\u001dH\u0016J\u0016\u0010\u001e\u001a\u00020\u000b2\u0006\u0010\u001f\u001a\u00020 2\u0006\u0010\u0003\u001a\u00020\u0004J\u0016\u0010!\u001a\u00020\u000b2\u0006\u0010\u001f\u001a\u00020 2\u0006\u0010\u0005\u001a\u00020\u0006R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\bX\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006$", d2 = {"Lcom/sellelor/nicotap/Billing;",
        "Lcom/android/billingclient/api/PurchasesUpdatedListener;", "()V", "client",
        "Lcom/android/billingclient/api/BillingClient;", "listener", "Lcom/sellelor/nicotap/mvvm/ProListener;",
        "monthlyKey", "", "onetimeKey", "checkMonthlyPurchaseState", "",
        "Lcom/sellelor/nicotap/Billing$PurchaseStateListener;", "checkOnetimePurchaseState", "checkPurchaseState",
        "closePurchase", "getMonthlyPlan", "Lcom/android/billingclient/api/Purchase;", "skuDetailsList", "",
        "getOnetimePlan", "handlePurchase", "purchase", "isPaidMonthlyUser", "", "onPurchasesUpdated", "billingResult",
        "Lcom/android/billingclient/api/BillingResult;", "purchases", "", "querySkuDetails", "activity",
        "Landroid/app/Activity;", "startPurchase", "PurchaseState", "PurchaseStateListener", "app_release"}, mv = {1, 1,
        16})
public final class Billing implements PurchasesUpdatedListener {
    public ActionListener proListener;
    public final BillingClient billingClient;
    public final String monthlyKey = "nicotap_monthly_v1";
    public final String onetimeKey = "nicotap_onetime_v1";

    public Billing() {
        Application application = Nicotap.getAppContext();
        if (application == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        BillingClient client = BillingClient.newBuilder(application).enablePendingPurchases().setListener(this).build();
        Intrinsics.checkExpressionValueIsNotNull(client, "BillingClient.newBuilder\u2026er(this)\n        .build()");
        billingClient = client;
    }

    public enum PurchaseState {
        PURCHASED,
        PURCHASED_LEGACY,
        NOT_PURCHASED,
        DISCONNECTED;

        public final boolean isEntitled() {
            return this == PURCHASED || this == PURCHASED_LEGACY;
        }
    }

    public interface PurchaseStateListener {
        void onPurchaseState(PurchaseState purchaseState);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult == null) {
            Intrinsics.checkParameterIsNotNull(billingResult, "billingResult");
            throw null;
        } else if (billingResult.getResponseCode() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase == null) {
                    Intrinsics.checkParameterIsNotNull(purchase, "purchase");
                    throw null;
                }
                // Acknowledge purchases whose state is not 4 and that are not acknowledged yet
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING && !purchase.isAcknowledged()) {
                    String purchaseToken = purchase.getPurchaseToken();
                    BillingClient client = this.billingClient;
                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchaseToken).build();
                    AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgeListener(this);
                    // Not ready, an empty token or no acknowledge support answer the listener with an error.
                    client.acknowledgePurchase(params, acknowledgeListener);
                }
            }
        }
    }

    public final void checkPurchaseState(PurchaseStateListener listener) {
        if (listener == null) {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            throw null;
        }
        StatsSettings ranking = AppSettings.ranking;
        if (((AppPreferences) null).preferences.getBoolean(ranking.key, false)) {
            listener.onPurchaseState(PurchaseState.PURCHASED);
            return;
        }
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult == null) {
                    Intrinsics.checkParameterIsNotNull(billingResult, "billingResult");
                    throw null;
                }
                if (billingResult.getResponseCode() == 0) {
                    Billing billing = Billing.this;
                    Purchase.PurchasesResult inappResult = billing.billingClient.queryPurchases("inapp");
                    Intrinsics.checkExpressionValueIsNotNull(inappResult, "client.queryPurchases(BillingClient.SkuType.INAPP)");
                    if (inappResult.getBillingResult().getResponseCode() == 0) {
                        Iterable inappPurchases = inappResult.getPurchasesList();
                        Intrinsics.checkExpressionValueIsNotNull(inappPurchases, "offlineBillingResult.purchasesList");
                        Purchase onetimePurchase = null;
                        for (Object item : inappPurchases) {
                            if (Intrinsics.areEqual((Object) ((Purchase) item).getSku(), (Object) billing.onetimeKey)) {
                                onetimePurchase = (Purchase) item;
                                break;
                            }
                        }
                        if (onetimePurchase == null) {
                            Purchase.PurchasesResult subsResult = billing.billingClient.queryPurchases("subs");
                            Intrinsics.checkExpressionValueIsNotNull(subsResult, "client.queryPurchases(BillingClient.SkuType.SUBS)");
                            if (subsResult.getBillingResult().getResponseCode() == 0) {
                                Iterable subsPurchases = subsResult.getPurchasesList();
                                Intrinsics.checkExpressionValueIsNotNull(subsPurchases, "offlineBillingResult.purchasesList");
                                Purchase monthlyPurchase = null;
                                for (Object item : subsPurchases) {
                                    if (Intrinsics.areEqual((Object) ((Purchase) item).getSku(), (Object) billing.monthlyKey)) {
                                        monthlyPurchase = (Purchase) item;
                                        break;
                                    }
                                }
                                if (monthlyPurchase == null) {
                                    listener.onPurchaseState(PurchaseState.NOT_PURCHASED);
                                    return;
                                }
                                long purchaseSeconds = monthlyPurchase.getPurchaseTime() / 1000L;
                                // A subscription held for at least a week (604800 s) is stored as permanent
                                if (new Date().getTime() / 1000L - purchaseSeconds >= 604800) {
                                    StatsSettings stats = AppSettings.ranking;
                                    ((AppPreferences) null).preferences.edit().putBoolean(stats.key, true).apply();
                                }
                                listener.onPurchaseState(PurchaseState.PURCHASED_LEGACY);
                                return;
                            }
                            listener.onPurchaseState(PurchaseState.DISCONNECTED);
                            return;
                        }
                        listener.onPurchaseState(PurchaseState.PURCHASED);
                        return;
                    }
                    listener.onPurchaseState(PurchaseState.DISCONNECTED);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                listener.onPurchaseState(PurchaseState.DISCONNECTED);
            }
        });
    }
}
