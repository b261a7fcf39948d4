/*
 * Opens the settings screen from the signed-in user's page and checks its summaries, the screens
 * and links its entries start, logout, the paid-only theme choice and the comment size slider.
 * settings walks from the user tab to the SettingsFragment, and click performs a preference click
 * by key and runs the looper. started pops the next started activity intent from the application's
 * shadow. Each call to started consumes one recorded intent, so every click is followed by exactly
 * one started call, in the same order.
 */
package com.sellelor.nicotap;

import static com.sellelor.nicotap.Device.fragment;
import static com.sellelor.nicotap.Device.idle;
import static com.sellelor.nicotap.Device.launch;
import static com.sellelor.nicotap.Device.next;
import static com.sellelor.nicotap.Device.signIn;
import static com.sellelor.nicotap.Device.tap;
import static com.sellelor.nicotap.Device.toast;
import static com.sellelor.nicotap.Device.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.Preference;
import app.AppSettings;
import app.ThemeSetting;
import app.mvvm.view.SettingsFragment;
import app.prefs.AppPreferences;
import com.android.billingclient.api.BillingClient;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.sellelor.nicotap.mvvm.view.FeedbackActivity;
import com.sellelor.nicotap.mvvm.view.Login.LoginActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** S6: the settings screen from the own user page: purchase state, version, links, logout, theme and sliders. */
public class SettingsTest extends SiteTest {

    /** Signs in and opens the settings from the own user page. */
    static SettingsFragment settings(Activity main) {
        // The settings are reached through the user tab's settings button; next gives the activity
        // that tap started, and the fragment is taken from it.
        Activity activity = UserPageTest.userTab(main);
        tap(activity, R.id.settings);
        return fragment(next(), SettingsFragment.class);
    }

    static void click(SettingsFragment settings, String key) {
        // Preferences are found by their key string, so a renamed key makes findPreference return
        // null here.
        settings.<Preference>findPreference(key).performClick();
        idle();
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void settingsShowTheStateAndOpenTheirScreensAndLinks() {
        SettingsFragment settings = settings(signIn(server));
        // With no owned purchase the billing entry's summary is free, and the version entry shows
        // the version name.
        assertEquals("free", settings.findPreference("billing").getSummary());
        assertEquals("v3.0.2-release", settings.findPreference("version").getSummary());
        click(settings, "faq");
        Intent faq = started();
        assertEquals(Intent.ACTION_VIEW, faq.getAction());
        // The FAQ entry opens a web page with ACTION_VIEW, whose address must contain /wiki/.
        assertTrue(faq.getDataString().contains("/wiki/"));
        click(settings, "feedback");
        assertEquals(FeedbackActivity.class.getName(), started().getComponent().getClassName());
        click(settings, "opensource");
        assertEquals(OssLicensesMenuActivity.class.getName(), started().getComponent().getClassName());
        click(settings, "preference_login");
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void logoutForgetsTheSessionSoTheNextStartAsksToLogIn() {
        SettingsFragment settings = settings(signIn(server));
        click(settings, "preference_logout");
        assertEquals("ログアウトしました", toast());
        launch();
        // After logout the session is gone, so a fresh launch starts the login screen instead of
        // the main one.
        assertTrue(next() instanceof LoginActivity);
    }

    @Test
    public void slidersKeepTheirValue() {
        SettingsFragment settings = settings(signIn(server));
        // Scrolling makes the list bind the scale row, so its seek bar exists before it is looked
        // up.
        settings.scrollToPreference(AppSettings.comment.scale.key);
        idle();
        // Takes the first seek bar in the list, which the test treats as the comment size slider.
        SeekBar scale = settings.getListView().findViewById(R.id.seekbar);
        // A drag to the right end of the comment size slider (0.5 to 2.0).
        int width = scale.getWidth();
        // Presses at the middle, drags to the right end and lets go. On a 0.5 to 2.0 slider the
        // right end stores 2.0; the read uses 1f as default, so a missing value would fail the
        // 0.01 tolerance.
        scale.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, width / 2f, 5, 0));
        scale.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, width, 5, 0));
        scale.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, width, 5, 0));
        assertEquals(2.0f, AppPreferences.preferences.getFloat(AppSettings.comment.scale.key, 1f), 0.01f);
        assertEquals("2.0", ((TextView) ((View) scale.getParent()).findViewById(R.id.seekbar_value)).getText().toString());
        // Bound again, as a scroll or a refresh does, the row shows the new value and keeps its height.
        int top = ((ViewGroup.MarginLayoutParams) scale.getLayoutParams()).topMargin;
        // notifyDataSetChanged makes the adapter bind its rows again, and idle lets that happen
        // before the new seek bar is read.
        settings.getListView().getAdapter().notifyDataSetChanged();
        idle();
        SeekBar again = settings.getListView().findViewById(R.id.seekbar);
        // On rebind the seek bar shows the stored 2.0 as its maximum progress, with the same text
        // beside it.
        assertEquals(again.getMax(), again.getProgress());
        assertEquals("2.0", ((TextView) ((View) again.getParent()).findViewById(R.id.seekbar_value)).getText().toString());
        assertEquals(top, ((ViewGroup.MarginLayoutParams) again.getLayoutParams()).topMargin);
    }

    @Test
    public void themeIsAPaidFeature() {
        SettingsFragment settings = settings(signIn(server));
        click(settings, "settings.theme");
        // A free user gets the paid-feature toast, and no choice dialog is opened.
        assertEquals("有料版の機能です", toast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void paidUserChoosesTheThemeWhichAppliesAtOnce() {
        // An owned in-app purchase of nicotap_onetime_v1 is added before sign-in, so the app
        // starts as paid.
        BillingClient.addOwnedPurchaseForTest(Nicotap.getBilling().billingClient, "inapp", "nicotap_onetime_v1",
                System.currentTimeMillis());
        SettingsFragment settings = settings(signIn(server));
        assertEquals("paid", settings.findPreference("billing").getSummary());
        click(settings, "settings.theme");
        assertFalse(toasts().contains("有料版の機能です"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the item at position 1 in the theme list, which the assertion below expects to be
        // DARK.
        dialog.getListView().performItemClick(null, 1, 1);
        // The choice is applied on the main thread's next turns; the screens re-create in the new theme after that,
        // which under Robolectric would take along the screens of earlier tests: they are not run.
        for (int i = 0; i < 20 && AppSettings.theme.get() != ThemeSetting.ThemeValue.DARK; i++) {
            // Runs single main-thread tasks, at most 20, stopping as soon as the theme reads DARK.
            // This leaves the later re-creation tasks unrun, and the loop ends even if DARK never
            // comes.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(ThemeSetting.ThemeValue.DARK, AppSettings.theme.get());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The mode outlives the app under Robolectric; the next test's app starts from the day theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
