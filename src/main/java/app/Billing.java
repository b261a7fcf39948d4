package app;

import android.app.Application;
import android.text.TextUtils;

import app.nico.content.ActionListener;
import app.prefs.AppPreferences;
import b.c.a.a.c0;
import b.c.a.a.f0;

import com.sellelor.nicotap.Nicotap;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Future;

import o.z.c.i_2;

import org.json.JSONObject;

@o.h_2(d1 = "\0X\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\b\u0004\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010!\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001:\u0002\"#B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\n\u001a\u00020\u000b2\u0006\u0010\u0005\u001a\u00020\fH\u0002J\u0010\u0010\r\u001a\u00020\u000b2\u0006\u0010\u0005\u001a\u00020\fH\u0002J\u000e\u0010\u000e\u001a\u00020\u000b2\u0006\u0010\u0005\u001a\u00020\fJ\u0006\u0010\u000f\u001a\u00020\u000bJ\u0018\u0010\u0010\u001a\u0004\u0018\u00010\u00112\f\u0010\u0012\u001a\b\u0012\u0004\u0012\u00020\u00110\u0013H\u0002J\u0018\u0010\u0014\u001a\u0004\u0018\u00010\u00112\f\u0010\u0012\u001a\b\u0012\u0004\u0012\u00020\u00110\u0013H\u0002J\u000e\u0010\u0015\u001a\u00020\u000b2\u0006\u0010\u0016\u001a\u00020\u0011J\u0010\u0010\u0017\u001a\u00020\u00182\u0006\u0010\u0016\u001a\u00020\u0011H\u0002J \u0010\u0019\u001a\u00020\u000b2\u0006\u0010\u001a\u001a\u00020\u001b2\u000e\u0010\u001c\u001a\n\u0012\u0004\u0012\u00020\u0011\u0018\u00010\u001dH\u0016J\u0016\u0010\u001e\u001a\u00020\u000b2\u0006\u0010\u001f\u001a\u00020 2\u0006\u0010\u0003\u001a\u00020\u0004J\u0016\u0010!\u001a\u00020\u000b2\u0006\u0010\u001f\u001a\u00020 2\u0006\u0010\u0005\u001a\u00020\u0006R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\bX\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006$", d2 = {"Lcom/sellelor/nicotap/Billing;",
        "Lcom/android/billingclient/api/PurchasesUpdatedListener;", "()V", "client",
        "Lcom/android/billingclient/api/BillingClient;", "listener", "Lcom/sellelor/nicotap/mvvm/ProListener;",
        "monthlyKey", "", "onetimeKey", "checkMonthlyPurchaseState", "",
        "Lcom/sellelor/nicotap/Billing$PurchaseStateListener;", "checkOnetimePurchaseState", "checkPurchaseState",
        "closePurchase", "getMonthlyPlan", "Lcom/android/billingclient/api/Purchase;", "skuDetailsList", "",
        "getOnetimePlan", "handlePurchase", "purchase", "isPaidMonthlyUser", "", "onPurchasesUpdated", "billingResult",
        "Lcom/android/billingclient/api/BillingResult;", "purchases", "", "querySkuDetails", "activity",
        "Landroid/app/Activity;", "startPurchase", "PurchaseState", "PurchaseStateListener", "app_release"}, mv = {1, 1,
        16})
public final class Billing implements b.c.a.a.i_2 {
    public ActionListener proListener;
    public final b.c.a.a.c billingClient;
    public final String monthlyKey = "nicotap_monthly_v1";
    public final String onetimeKey = "nicotap_onetime_v1";

    public Billing() {
        Application application = Nicotap.getAppContext();
        if (application == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        b.c.a.a.d client = new b.c.a.a.d(null, true, 0, application, this, 0);
        i_2.a(client, "BillingClient.newBuilder\u2026er(this)\n        .build()");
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
    public void a(b.c.a.a.g_2 billingResult, List<b.c.a.a.h_2> purchases) {
        if (billingResult == null) {
            i_2.a("billingResult");
            throw null;
        } else if (billingResult.a == 0 && purchases != null) {
            for (b.c.a.a.h_2 purchase : purchases) {
                if (purchase == null) {
                    i_2.a("purchase");
                    throw null;
                }
                // Acknowledge purchases whose state is not 4 and that are not acknowledged yet
                if (purchase.c.optInt("purchaseState", 1) != 4 && !purchase.c.optBoolean("acknowledged", true)) {
                    JSONObject json = purchase.c;
                    String purchaseToken = json.optString("token", json.optString("purchaseToken"));
                    b.c.a.a.c client = this.billingClient;
                    b.c.a.a.a params = new b.c.a.a.a(null);
                    params.a = null;
                    params.b = purchaseToken;
                    b.c.a.a.b_2 acknowledgeListener = new AcknowledgeListener(this);
                    b.c.a.a.d clientImpl = (b.c.a.a.d) client;
                    if (!clientImpl.a()) {
                        acknowledgeListener.a(b.c.a.a.u.n);
                    } else if (TextUtils.isEmpty(params.b)) {
                        b.c.a.c.a.b("BillingClient", "Please provide a valid purchase token.");
                        acknowledgeListener.a(b.c.a.a.u.i);
                    } else if (!clientImpl.n) {
                        acknowledgeListener.a(b.c.a.a.u.b_5);
                    } else if ((Future) clientImpl.a(new c0(clientImpl, params, acknowledgeListener), 30000L, new f0(acknowledgeListener)) == null) {
                        acknowledgeListener.a(clientImpl.b());
                    }
                }
            }
        }
    }

    public final void checkPurchaseState(PurchaseStateListener listener) {
        if (listener == null) {
            i_2.a("listener");
            throw null;
        }
        StatsSettings ranking = AppSettings.ranking;
        if (((AppPreferences) null).preferences.getBoolean(ranking.key, false)) {
            listener.onPurchaseState(PurchaseState.PURCHASED);
            return;
        }
        this.billingClient.a(new b.c.a.a.e() {
            @Override
            public void a(b.c.a.a.g_2 billingResult) {
                if (billingResult == null) {
                    i_2.a("billingResult");
                    throw null;
                }
                if (billingResult.a == 0) {
                    Billing billing = Billing.this;
                    b.c.a.a.h_2.a inappResult = billing.billingClient.a("inapp");
                    i_2.a(inappResult, "client.queryPurchases(BillingClient.SkuType.INAPP)");
                    if (inappResult.b.a == 0) {
                        Iterable inappPurchases = inappResult.a;
                        i_2.a(inappPurchases, "offlineBillingResult.purchasesList");
                        b.c.a.a.h_2 onetimePurchase = null;
                        for (Object item : inappPurchases) {
                            if (i_2.a((Object) ((b.c.a.a.h_2) item).c.optString("productId"), (Object) billing.onetimeKey)) {
                                onetimePurchase = (b.c.a.a.h_2) item;
                                break;
                            }
                        }
                        if (onetimePurchase == null) {
                            b.c.a.a.h_2.a subsResult = billing.billingClient.a("subs");
                            i_2.a(subsResult, "client.queryPurchases(BillingClient.SkuType.SUBS)");
                            if (subsResult.b.a == 0) {
                                Iterable subsPurchases = subsResult.a;
                                i_2.a(subsPurchases, "offlineBillingResult.purchasesList");
                                b.c.a.a.h_2 monthlyPurchase = null;
                                for (Object item : subsPurchases) {
                                    if (i_2.a((Object) ((b.c.a.a.h_2) item).c.optString("productId"), (Object) billing.monthlyKey)) {
                                        monthlyPurchase = (b.c.a.a.h_2) item;
                                        break;
                                    }
                                }
                                if (monthlyPurchase == null) {
                                    listener.onPurchaseState(PurchaseState.NOT_PURCHASED);
                                    return;
                                }
                                long purchaseSeconds = monthlyPurchase.c.optLong("purchaseTime") / 1000L;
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
            public void a() {
                listener.onPurchaseState(PurchaseState.DISCONNECTED);
            }
        });
    }
}
