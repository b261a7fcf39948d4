package app;

import app.nico.content.ActionListener;
import app.ui.ToastWrapper;

import b.c.a.a.b_2;
import b.d.b.d.g.a.ug;

public final class AcknowledgeListener implements b_2 {
    public final Billing billing;

    @Override
    public final void a(b.c.a.a.g_2 billingResult) {
        ToastWrapper.INSTANCE.showLong("ご購入ありがとうございます");
        AppSettings.theme.set(ThemeSetting.ValueGetter.AUTO);
        ug.d(true);
        ActionListener listener = this.billing.proListener;
        if (listener != null) {
            listener.onPurchased();
        }
    }

    public AcknowledgeListener(Billing billing) {
        this.billing = billing;
    }
}
