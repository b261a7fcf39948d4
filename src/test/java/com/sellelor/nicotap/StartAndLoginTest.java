/*
 * Drives the app's start and sign-in flow against the test server and checks which screen opens at
 * each step. openLogin launches the launcher, expects it to finish and returns the login activity
 * opened next. signIn types the mail address and password there and taps the one-factor button
 * without waiting for the answer. askedForCode signs in the user that needs a one-time code and
 * waits for the code box. Each test then checks the next activity, the failure message, the saved
 * preferences or the user id that Account reads from the cookie.
 */
package com.sellelor.nicotap;

import static com.sellelor.nicotap.Device.launch;
import static com.sellelor.nicotap.Device.next;
import static com.sellelor.nicotap.Device.shown;
import static com.sellelor.nicotap.Device.tap;
import static com.sellelor.nicotap.Device.type;
import static com.sellelor.nicotap.Device.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import app.player.Account;
import app.prefs.AppPreferences;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sellelor.nicotap.mvvm.view.Login.LoginActivity;
import com.sellelor.nicotap.mvvm.view.MainActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import server.SiteServer;

public class StartAndLoginTest extends SiteTest {

    /** Launches the app without a session: the launcher finishes and opens the login screen. */
    private static Activity openLogin() {
        Activity launcher = launch();
        // With no session the launcher must finish at once; if it stayed open, next() would not
        // give the login screen.
        assertTrue(launcher.isFinishing());
        Activity login = next();
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    /**
     * The method returns before the answer arrives, so callers wait for what they expect: the main
     * screen, the failure message or the code box.
     */
    private Activity signIn(SiteServer.User user, String password) {
        Activity login = openLogin();
        type(login, R.id.mail, user.mail);
        type(login, R.id.pass, password);
        tap(login, R.id.one_factor_login_button);
        return login;
    }

    private Activity askedForCode() {
        // user(true) is the user whose login asks for a one-time code; user(false) signs in with
        // the password alone.
        Activity login = signIn(server.user(true), server.user(true).password);
        waitUntil(() -> shown(login, R.id.two_factor));
        // A failure message here would mean the password step was rejected rather than answered
        // with a request for a code.
        assertFalse(shown(login, R.id.failedMessage));
        return login;
    }

    private static void assertMainScreen(Activity main, SiteServer.User user) {
        assertTrue(main instanceof MainActivity);
        assertFalse(main.isFinishing());
        // Five bottom-navigation items mark the signed-in main screen.
        assertEquals(5, ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).getMenu().size());
        // The server's id is a long and is narrowed to int to compare with the Integer that
        // getUserIdFromCookie returns.
        assertEquals(Integer.valueOf((int) user.id), new Account().getUserIdFromCookie());
    }

    @Test
    public void withoutSessionTheLauncherOpensLogin() {
        Activity login = openLogin();
        assertTrue(shown(login, R.id.mail));
        assertTrue(shown(login, R.id.one_factor_login_button));
        assertFalse(shown(login, R.id.two_factor));
    }

    @Test
    public void passwordLogsInAndOpensTheMainScreen() {
        signIn(server.user(false), server.user(false).password);
        assertMainScreen(next(), server.user(false));
        // The mail address is kept for the next login; the password is not kept on the device.
        assertEquals(server.user(false).mail, AppPreferences.sharedPreferences.getString("mail", null));
        assertFalse(AppPreferences.sharedPreferences.contains("password"));
    }

    @Test
    public void oneTimeCodeLogsIn() {
        Activity login = askedForCode();
        type(login, R.id.one_time_code, server.user(true).code);
        tap(login, R.id.two_factor_login_button);
        assertMainScreen(next(), server.user(true));
    }

    @Test
    public void oneTimeCodeWithALeadingZeroLogsIn() {
        // The server is given the code before the login starts. A leading zero checks that the
        // code is sent exactly as typed.
        server.user(true).code = "024681";
        Activity login = askedForCode();
        type(login, R.id.one_time_code, "024681");
        tap(login, R.id.two_factor_login_button);
        assertMainScreen(next(), server.user(true));
    }

    @Test
    public void wrongPasswordShowsTheFailure() {
        Activity login = signIn(server.user(false), "wrong");
        waitUntil(() -> shown(login, R.id.failedMessage));
        assertTrue(shown(login, R.id.mail));
        // No activity was started, so the app stays on the login screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wrongCodeShowsTheFailureWithTheCodeBox() {
        Activity login = askedForCode();
        type(login, R.id.one_time_code, "13579");
        tap(login, R.id.two_factor_login_button);
        waitUntil(() -> shown(login, R.id.failedMessage));
        assertTrue(shown(login, R.id.two_factor));
        // A rejected code must leave no user id in the cookie.
        assertNull(new Account().getUserIdFromCookie());
    }

    @Test
    public void codeWithLettersShowsTheInfoToast() {
        Activity login = askedForCode();
        type(login, R.id.one_time_code, "24a810");
        tap(login, R.id.two_factor_login_button);
        // Letters in the code give this toast, and the code box stays shown.
        assertEquals("数字以外の文字が含まれています", Device.toast());
        assertTrue(shown(login, R.id.two_factor));
    }

    @Test
    public void sessionSurvivesARestart() {
        signIn(server.user(false), server.user(false).password);
        next();
        // Running the application's onCreate again acts as a restart. The launcher must then
        // itself be the main screen and start no other activity.
        RuntimeEnvironment.getApplication().onCreate();
        Activity main = launch();
        assertMainScreen(main, server.user(false));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
