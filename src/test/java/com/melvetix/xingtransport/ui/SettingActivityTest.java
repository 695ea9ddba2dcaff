/*
 * Runs logout end to end under Robolectric. The seeded driver logs in against the backend that
 * AppTests.setUp returns, opens settings from the order list's personal popup and taps logout. The
 * test then checks the server session, the stored login, the default preferences, the push alias
 * and the screen started next. The backend handle is kept in a field so the test can ask it about
 * sessions after the UI acts.
 */
package com.melvetix.xingtransport.ui;

import static com.melvetix.xingtransport.AppTests.DRIVER;
import static com.melvetix.xingtransport.AppTests.DRIVER_PASSWORD;
import static com.melvetix.xingtransport.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.preference.PreferenceManager;

import com.melvetix.backend.BackendServer;
import com.melvetix.xingtransport.AppTests;
import com.melvetix.xingtransport.R;
import com.melvetix.xingtransport.manager.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppTests.setUp();
    }

    @After
    public void tearDown() {
        AppTests.settle();
    }

    @Test
    public void logoutEndsTheSessionClearsTheStoredLoginAndReturnsToLogin() {
        MainActivity main = (MainActivity) AppTests.logIn(DRIVER, DRIVER_PASSWORD);
        // waitFor returns whether the condition came true, so assertTrue fails the test if the
        // seeded order list never reaches exactly 10 rows.
        assertTrue(waitFor(() -> main.mainBinding.recycler.getAdapter().getItemCount() == 10));
        MainActivityTest.openPersonalPopup(main);
        AppTests.tap(main.popupBinding.setting);
        SettingActivity settings = (SettingActivity) AppTests.next(main);
        // These preconditions hold before logout, so the negated checks further down show that
        // logout itself removed the session and the stored preferences.
        assertTrue(backend.hasSession(DRIVER));
        Context app = RuntimeEnvironment.getApplication();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getAll().isEmpty());

        AppTests.tap(settings.findViewById(R.id.btn_logout));

        assertTrue(waitFor(settings::isFinishing));
        // Logout closes the order list as well as settings, so no screen of the old session is
        // left underneath.
        assertTrue(main.isFinishing());
        assertFalse(backend.hasSession(DRIVER));
        assertFalse(LoginManager.getInstance().hasLoginInfo());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getAll().isEmpty());
        assertEquals("", app.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getString("alias", null));
        // The activity that settings starts is the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // With no stored login left, the launcher now routes to the login screen again.
        assertTrue(AppTests.launch() instanceof LoginActivity);
    }
}
