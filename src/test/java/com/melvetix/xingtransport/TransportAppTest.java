/*
 * Checks TransportApp's startup under Robolectric. It checks that the manifest's application class
 * is in use, that the feed endpoint is the BackendServer's address, that a push initialisation
 * flag is stored in shared preferences and that a track client exists. It then checks that the
 * launcher routes to LoginActivity before any login and to MainActivity once LoginManager holds
 * login info.
 */
package com.melvetix.xingtransport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belvalin.android.library.basic.config.AppConfig;
import com.melvetix.backend.BackendServer;
import com.melvetix.xingtransport.manager.LoginManager;
import com.melvetix.xingtransport.ui.LoginActivity;
import com.melvetix.xingtransport.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransportAppTest {

    @Before
    public void setUp() {
        AppTests.setUp();
    }

    @After
    public void tearDown() {
        AppTests.settle();
    }

    @Test
    public void theLauncherOpensLoginWithoutAStoredLoginAndTheOrderListWithOne() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TransportApp);
        assertEquals(BackendServer.get().baseUrl(), AppConfig.getConfig().feed.feedEndPoint);
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE)
                .getBoolean("inited", false));
        assertNotNull(TransportApp.trackClient);

        assertTrue(AppTests.launch() instanceof LoginActivity);

        // logIn fails unless the login screen finishes and opens another activity; the stored
        // login then makes the second launch skip the login screen.
        AppTests.logIn(AppTests.DRIVER, AppTests.DRIVER_PASSWORD);
        assertTrue(LoginManager.getInstance().hasLoginInfo());
        assertTrue(AppTests.launch() instanceof MainActivity);
    }
}
