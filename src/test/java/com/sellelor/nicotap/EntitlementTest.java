/*
 * Checks how the app reacts to the purchase state held by the test billing client. Before each
 * test a signed-in main screen is set up on the shared site server. Tests then seed an owned
 * purchase, launch or resume the main activity, and inspect the ad container, the stored ranking
 * setting and the version notice dialog. buyTheOption has to run before the launch or resume it
 * should affect, because the purchase is checked at start and on resume. texts flattens a view
 * tree into newline-joined strings so assertions can compare what is visible.
 */
package com.sellelor.nicotap;

import static com.sellelor.nicotap.Device.launch;
import static com.sellelor.nicotap.Device.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.AppSettings;
import app.prefs.AppPreferences;
import com.android.billingclient.api.BillingClient;
import com.sellelor.nicotap.mvvm.view.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** S4: the purchase check at start and resume, the ad banner of unpaid users, the notice for an old stored version. */
public class EntitlementTest extends SiteTest {
    /**
     * Main screen of the signed-in user, made fresh by signIn before every test; tests that need
     * the purchase owned at start launch their own activity instead.
     */
    private Activity main;

    @Before
    public void signIn() {
        main = Device.signIn(server);
    }

    /** What the play store would hold after the user bought the one-time option. */
    private static void buyTheOption() {
        // Adds an owned in-app purchase of the one-time product to the app's own billing client,
        // stamped with the current time, so the next purchase check finds it.
        BillingClient.addOwnedPurchaseForTest(Nicotap.getBilling().billingClient, "inapp", "nicotap_onetime_v1",
                System.currentTimeMillis());
    }

    /**
     * Depth-first walk that returns each TextView's text followed by a newline, in child order;
     * other leaf views add nothing. Example: a group holding a TextView "Ad" and an ImageView
     * gives "Ad\n".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        // The instanceof test in the loop condition ends the loop at once for a view that is
        // neither text nor group, which then yields "".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void unpaidUserSeesTheAdPlaceholder() {
        assertFalse(Nicotap.isPro);
        assertTrue(shown(main, R.id.adViewContainer));
        // Exactly one text, "Ad", under the ad view: the placeholder is shown.
        assertEquals("Ad\n", texts(main.findViewById(R.id.adView)));
    }

    @Test
    public void paidUserSeesNoAdsAtStart() {
        buyTheOption();
        Activity paid = launch();
        assertTrue(Nicotap.isPro);
        assertFalse(shown(paid, R.id.adViewContainer));
        // A paid start also leaves the ranking setting false, with false as the default when it is
        // unset.
        assertFalse(AppPreferences.preferences.getBoolean(AppSettings.ranking.key, false));
    }

    @Test
    public void purchaseTakesEffectOnResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(shown(controller.get(), R.id.adViewContainer));
        buyTheOption();
        // Pausing and resuming the same controller, with no new launch, must be enough for the
        // purchase to hide the ad container.
        controller.pause().resume();
        assertFalse(shown(controller.get(), R.id.adViewContainer));
    }

    @Test
    public void noticeShowsForAnOldStoredVersionAfterALauncherStart() {
        launch();
        // The first launch shows no notice.
        assertNull(ShadowDialog.getLatestDialog());
        // Writing an older version number (97) into the store makes the next launch find a stored
        // version older than its own.
        AppPreferences.preferences.edit().putInt(AppSettings.version.versionKey, 97).apply();
        launch();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(texts(notice.getWindow().getDecorView()).startsWith("重要なお知らせ"));
        // After the notice, the launch writes 105 back over the 97.
        assertEquals(105, AppPreferences.preferences.getInt(AppSettings.version.versionKey, -1));
    }
}
