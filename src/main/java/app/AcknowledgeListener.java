/*
 * Handles the billing library's reply to a purchase acknowledgement. On success it shows a long
 * thank-you toast, sets the theme setting to AUTO, calls ug.d(true), and notifies the Billing
 * instance's pro listener if one is set.
 */
package app;

import app.nico.content.ActionListener;
import app.ui.ToastWrapper;
import b.d.b.d.g.a.ug;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.sellelor.nicotap.Nicotap;

public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final Billing billing;

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Any response code other than 0 (OK) returns early and leaves all state untouched.
        if (billingResult.getResponseCode() != 0) {
            return;
        }
        ToastWrapper.presets.showLong("ご購入ありがとうございます");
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
