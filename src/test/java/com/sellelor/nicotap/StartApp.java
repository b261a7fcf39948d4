package com.sellelor.nicotap;

import static com.sellelor.nicotap.Device.launch;
import static com.sellelor.nicotap.Device.next;
import static com.sellelor.nicotap.Device.screen;
import static com.sellelor.nicotap.Device.tap;
import static com.sellelor.nicotap.Device.type;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.SiteServer;

/**
 * The start (README): Robolectric is the host. It starts the site's stand-in server, points the app at it, launches the
 * launcher activity of the manifest and prints what the screen shows; then it signs in as the data file's first user
 * without a one-time code and prints the screen that opens. Run with: mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        SiteServer server = new SiteServer().start();
        try {
            Activity launcher = launch();
            System.out.println(screen(launcher) + (launcher.isFinishing() ? "  (finishing)\n" : ""));
            if (launcher.isFinishing()) {
                Activity login = next();
                System.out.println(screen(login));
                SiteServer.User user = server.user(false);
                type(login, R.id.mail, user.mail);
                type(login, R.id.pass, user.password);
                System.out.println("signing in as " + user.mail + "\n");
                tap(login, R.id.one_factor_login_button);
                System.out.println(screen(next()));
            }
        } finally {
            server.stop();
        }
    }
}
