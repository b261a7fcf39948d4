/*
 * Opens the purchase screen from the settings and drives its pay button against the billing
 * client's test hooks. payNextFlowForTest makes the next purchase flow pay; without it the flow
 * ends as a cancel. setBillingUnavailableForTest makes the client report billing as unavailable.
 * Each test checks Nicotap.isPro, whether the screen finishes and, where it applies, the thank-you
 * toast.
 */
package com.sellelor.nicotap;

import static com.sellelor.nicotap.Device.idle;
import static com.sellelor.nicotap.Device.next;
import static com.sellelor.nicotap.Device.signIn;
import static com.sellelor.nicotap.Device.tap;
import static com.sellelor.nicotap.Device.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import app.AppSettings;
import app.ThemeSetting;
import app.prefs.AppPreferences;
import com.android.billingclient.api.BillingClient;
import com.sellelor.nicotap.mvvm.ProActivity;
import org.junit.Test;

/** S5: the purchase screen from the settings, its pay button and the store's answers. */
public class PurchaseTest extends SiteTest {

    /** Signs in and opens the purchase screen from the settings' purchase entry. */
    private Activity proScreen() {
        SettingsTest.click(SettingsTest.settings(signIn(server)), "purchase");
        // next returns the activity started by the click, which must be the purchase screen.
        Activity pro = next();
        assertTrue(pro instanceof ProActivity);
        return pro;
    }

    @Test
    public void theUserCancelsInTheStoreSoNothingIsGranted() {
        Activity pro = proScreen();
        // No flow was set to pay, so the store answers with a cancel: nothing is granted and the
        // screen stays open.
        tap(pro, R.id.pay_button);
        assertFalse(Nicotap.isPro);
        assertFalse(pro.isFinishing());
        assertNotEquals("ご購入ありがとうございます", toast());
    }

    @Test
    public void aPaidPurchaseIsAcknowledgedAndUnlocksTheApp() {
        Activity pro = proScreen();
        BillingClient.payNextFlowForTest(Nicotap.getBilling().billingClient);
        tap(pro, R.id.pay_button);
        assertEquals("ご購入ありがとうございます", toast());
        assertTrue(Nicotap.isPro);
        // A granted purchase leaves the theme at AUTO and the ranking preference unset or false,
        // as the assertions require.
        assertEquals(ThemeSetting.ThemeValue.AUTO, AppSettings.theme.get());
        assertTrue(pro.isFinishing());
        assertFalse(AppPreferences.preferences.getBoolean(AppSettings.ranking.key, false));
    }

    @Test
    public void withoutBillingOnTheDeviceThePayButtonDoesNothing() {
        Activity pro = proScreen();
        // Billing is made unavailable before the flow is set to pay, so even a paying flow must
        // grant nothing.
        BillingClient.setBillingUnavailableForTest(Nicotap.getBilling().billingClient);
        BillingClient.payNextFlowForTest(Nicotap.getBilling().billingClient);
        tap(pro, R.id.pay_button);
        assertFalse(Nicotap.isPro);
        assertFalse(pro.isFinishing());
    }

    @Test
    public void aPurchaseWhoseAcknowledgeFailsGrantsNothing() {
        Activity pro = proScreen();
        BillingClient.payNextFlowForTest(Nicotap.getBilling().billingClient);
        // performClick is used instead of tap, with no idle, so the connection can be dropped
        // after the payment starts but before the main looper runs the acknowledge.
        pro.findViewById(R.id.pay_button).performClick();
        // The store's connection drops while the user pays, so the acknowledge fails.
        BillingClient.setBillingUnavailableForTest(Nicotap.getBilling().billingClient);
        idle();
        assertFalse(Nicotap.isPro);
        assertFalse(pro.isFinishing());
    }
}
