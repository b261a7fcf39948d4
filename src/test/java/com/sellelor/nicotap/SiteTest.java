package com.sellelor.nicotap;

import app.player.state.AppStateManager;
import java.io.IOException;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.SiteServer;

/** A test from the app's start against the site's stand-in server: a fresh server for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class SiteTest {
    SiteServer server;

    @Before
    public void startServer() throws IOException {
        server = new SiteServer().start();
    }

    @After
    public void stopServer() throws IOException {
        // The app's process ends with the test: what it plays stops, so that the server's connections close.
        AppStateManager.INSTANCE.sendCommand(new AppStateManager.CloseAll());
        Device.closeWindows();
        server.stop();
    }
}
