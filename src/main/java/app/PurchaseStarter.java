package app;

import android.app.Activity;
import android.text.TextUtils;

import b.c.a.a.a0;
import b.c.a.a.y;
import b.c.a.c.a;

import java.util.ArrayList;
import java.util.concurrent.Future;

import o.z.c.i_2;

public final class PurchaseStarter implements b.c.a.a.e {
    public final Billing billing;
    public final Activity activity;

    public PurchaseStarter(Billing billing, Activity activity) {
        this.billing = billing;
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(b.c.a.a.g_2 billingResult) {
        if (billingResult == null) {
            i_2.a("billingResult");
            throw null;
        } else if (billingResult.a == 0) {
            Billing billing = this.billing;
            Activity activity = this.activity;
            b.c.a.a.c client = billing.billingClient;
            if (activity == null) {
                i_2.a("activity");
                throw null;
            }
            if (client == null) {
                i_2.a("client");
                throw null;
            }
            ArrayList list = new ArrayList<>();
            list.add(billing.onetimeKey);
            ArrayList skuList = new ArrayList<>(list);
            b.c.a.a.k_2 skuDetailsListener = new PurchaseFlowLauncher(client, activity);
            b.c.a.a.d clientImpl = (b.c.a.a.d) client;
            if (!clientImpl.a()) {
                skuDetailsListener.a(b.c.a.a.u.n, null);
            } else if (TextUtils.isEmpty("inapp")) {
                a.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
                skuDetailsListener.a(b.c.a.a.u.g, null);
            } else if ((Future) clientImpl.a(new y(clientImpl, "inapp", skuList, null, skuDetailsListener), 30000L, new a0(skuDetailsListener)) == null) {
                skuDetailsListener.a(clientImpl.b(), null);
            }
        }
    }
}
