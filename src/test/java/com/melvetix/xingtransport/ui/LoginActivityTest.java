/*
 * Tests the login screen. An empty account or password shows its hint toast, leaves the screen
 * open and starts no other activity. A wrong password shows the server's message and stores no
 * login. A good login stores the user, writes their id as the push alias, and opens the order list
 * with its first 10 rows.
 */
package com.melvetix.xingtransport.ui;

import static com.melvetix.xingtransport.AppTests.DRIVER;
import static com.melvetix.xingtransport.AppTests.DRIVER_PASSWORD;
import static com.melvetix.xingtransport.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.melvetix.common.entity.original.LoginInfoResults;
import com.melvetix.xingtransport.AppTests;
import com.melvetix.xingtransport.R;
import com.melvetix.xingtransport.manager.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        AppTests.setUp();
    }

    @After
    public void tearDown() {
        AppTests.settle();
    }

    @Test
    public void anEmptyAccountOrPasswordShowsItsHintAndSendsNothing() {
        LoginActivity login = (LoginActivity) AppTests.launch();

        AppTests.submitLogin(login, "", DRIVER_PASSWORD);
        assertEquals(login.getString(R.string.login_account_hint), AppTests.toastText());

        AppTests.submitLogin(login, DRIVER, "");
        assertEquals(login.getString(R.string.login_pwd_hint), AppTests.toastText());

        // Exactly two toasts, one per submit, show that neither empty submit produced a further
        // toast from a server reply.
        AppTests.settle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(login.isFinishing());
        // No activity was started, so neither submit got past the local checks.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStoresNothing() {
        LoginActivity login = (LoginActivity) AppTests.launch();

        AppTests.submitLogin(login, DRIVER, "654321");

        // The server's message arrives only after the request, hence the polling.
        assertTrue(waitFor(() -> "用户名或密码错误".equals(AppTests.toastText())));
        assertFalse(login.isFinishing());
        assertFalse(LoginManager.getInstance().hasLoginInfo());
    }

    @Test
    public void aGoodLoginStoresTheUserSetsThePushAliasAndOpensTheOrderList() {
        MainActivity main = (MainActivity) AppTests.logIn(DRIVER, DRIVER_PASSWORD);

        LoginInfoResults stored = LoginManager.getInstance().getLoginInfo();
        assertEquals(DRIVER, stored.mobile);
        assertEquals("张建国", stored.realName);
        // The push alias is read back from shared preferences under the key alias and must equal
        // the stored user id.
        assertEquals(stored.userId, RuntimeEnvironment.getApplication()
                .getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getString("alias", null));
        // The order list counts as open once its adapter holds the first page of 10 orders.
        assertTrue(waitFor(() -> main.mainBinding.recycler.getAdapter().getItemCount() == 10));
    }
}
