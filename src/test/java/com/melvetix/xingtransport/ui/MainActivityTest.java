/*
 * Exercises the order list after login against the test backend. It covers paging,
 * pull-to-refresh, the reload after an order event, the empty page for a driver with no orders,
 * and the update dialog when the backend reports a newer version. It also covers the personal
 * popup reached through the toolbar's navigation icon, the two-press back exit, and logout on an
 * expired session. The backend handle from AppTests.setUp is kept in a field so tests can change
 * server data while a screen is open.
 */
package com.melvetix.xingtransport.ui;

import static com.melvetix.xingtransport.AppTests.DRIVER;
import static com.melvetix.xingtransport.AppTests.DRIVER_PASSWORD;
import static com.melvetix.xingtransport.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belvalin.android.library.basic.core.manager.OttoManager;
import com.melvetix.backend.BackendServer;
import com.melvetix.common.entity.event.UserEvent;
import com.melvetix.xingtransport.AppTests;
import com.melvetix.xingtransport.R;
import com.melvetix.xingtransport.entity.event.OrderEvent;
import com.melvetix.xingtransport.manager.LoginManager;

import java.lang.reflect.Field;
import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppTests.setUp();
    }

    @After
    public void tearDown() {
        AppTests.settle();
    }

    /**
     * The adapter's row count, which waitFor polls to tell when a page has loaded.
     */
    private static int rows(MainActivity main) {
        return main.mainBinding.recycler.getAdapter().getItemCount();
    }

    @Test
    public void showsTheFirstPageRefreshesOnPullAndLoadsTheSecondPageOnScroll() throws Exception {
        MainActivity main = (MainActivity) AppTests.logIn(DRIVER, DRIVER_PASSWORD);
        assertTrue(waitFor(() -> rows(main) == 10));
        View first = main.mainBinding.recycler.getLayoutManager().findViewByPosition(0);
        // The first row is order YS1001 in its pending-confirmation state, and the empty page
        // stays hidden because there are rows.
        assertEquals("YS1001", ((TextView) first.findViewById(R.id.order_id)).getText().toString());
        assertEquals("待确认", ((TextView) first.findViewById(R.id.describe)).getText().toString());
        assertEquals(View.GONE, main.mainBinding.pageEmpty.getRoot().getVisibility());

        // A scroll far past the end reaches the last row and loads page two, taking the list from
        // 10 to 12 rows.
        main.mainBinding.recycler.scrollBy(0, 100000);
        assertTrue(waitFor(() -> rows(main) == 12));
        // past the last page nothing more is asked for, and an order change starts from page one
        main.mainBinding.recycler.scrollBy(0, 100000);
        AppTests.settle();
        assertEquals(2, main.queryBody.page);
        // Posting an OrderEvent on the Otto bus is the order change. The count falling from 12
        // back to 10 shows the reload began at page one.
        OttoManager.getInstance().post(new OrderEvent());
        assertTrue(waitFor(() -> rows(main) == 10));

        // The server state of YS1001 changes first, so the refreshed row can prove that fresh data
        // was fetched.
        backend.setOrderState("YS1001", "前往发料地");
        SwipeRefreshLayout refresh = main.mainBinding.refresh;
        refresh.setRefreshing(true);
        // setRefreshing(true) only shows the spinner and does not notify the listener. So the test
        // reads SwipeRefreshLayout's private mListener field by reflection and calls onRefresh
        // itself, as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The wait also needs the spinner to stop, which checks that the screen turns it off when
        // the reload ends.
        assertTrue(waitFor(() -> rows(main) == 10 && !refresh.isRefreshing()));
        assertEquals("前往发料地", ((MainAdapter) main.mainBinding.recycler.getAdapter()).getItem(0).describe);
    }

    @Test
    public void aDriverWithNoOrdersSeesTheEmptyPage() {
        // This driver has no transport orders at the backend.
        MainActivity main = (MainActivity) AppTests.logIn(AppTests.IDLE_DRIVER, AppTests.IDLE_DRIVER_PASSWORD);
        assertTrue(waitFor(() -> main.mainBinding.pageEmpty.getRoot().getVisibility() == View.VISIBLE));
        assertEquals("暂无运输单", main.mainBinding.pageEmpty.tvMessage.getText().toString());
        // The empty page hides its action button, and the list itself is hidden rather than shown
        // with zero rows.
        assertEquals(View.GONE, main.mainBinding.pageEmpty.tvBtn.getVisibility());
        assertEquals(View.GONE, main.mainBinding.recycler.getVisibility());
        assertEquals(0, rows(main));
    }

    /** The confirm dialog on the screen, or null. */
    private static Dialog confirmDialog() {
        // The shown dialogs may include ones that have since closed. So a dialog must still be
        // showing and must contain the btn_sure view that marks the confirm layout.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.btn_sure) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void offersTheUpdateOnlyWhenTheServerHasANewerVersion() {
        AppTests.logIn(DRIVER, DRIVER_PASSWORD);
        // With the backend's default version, no update dialog appears once login has settled.
        AppTests.settle();
        assertNull(confirmDialog());

        backend.setLatestVersion("2.0.0", true, "新版本 2.0");
        // A fresh MainActivity is built after the backend reports 2.0.0, so the version check runs
        // again against the new answer.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(waitFor(() -> confirmDialog() != null));
        Dialog dialog = confirmDialog();
        assertEquals("新版本 2.0", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("", ((TextView) dialog.findViewById(R.id.btn_cancel)).getText().toString());
        AppTests.tap(dialog.findViewById(R.id.btn_sure));
        // Confirming starts an ACTION_VIEW intent for the 2.0.0 apk under the backend's base URL
        // and closes the dialog.
        Intent download = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(backend.baseUrl() + "/download/xingtransport-2.0.0.apk", download.getDataString());
        assertFalse(dialog.isShowing());
    }

    /**
     * Depth-first search that returns the first Toolbar under view, or null when none is found.
     */
    private static Toolbar toolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Toolbar found = toolbar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the toolbar's navigation icon, which opens the personal popup. */
    static void openPersonalPopup(MainActivity main) {
        // The toolbar is found by walking the window's decor view.
        Toolbar bar = toolbar(main.getWindow().getDecorView());
        for (int i = 0; i < bar.getChildCount(); i++) {
            // The navigation icon is an ImageButton child of the Toolbar. Every such child is
            // clicked, because the loop does not stop at the first one.
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        // The null check comes first, so a missing popup fails with this message instead of a
        // NullPointerException.
        assertNotNull("the personal popup is open", main.popupWindow);
        assertTrue(main.popupWindow.isShowing());
    }

    @Test
    public void thePersonalPopupShowsTheDriversNameAndPhone() {
        MainActivity main = (MainActivity) AppTests.logIn(DRIVER, DRIVER_PASSWORD);
        // A UserEvent is posted before the popup opens, and the name and phone then checked are
        // the logged-in driver's.
        OttoManager.getInstance().post(new UserEvent());
        openPersonalPopup(main);
        assertEquals("张建国", main.popupBinding.name.getText().toString());
        assertEquals(DRIVER, main.popupBinding.phone.getText().toString());
        assertEquals(View.VISIBLE, main.popupBinding.tobeSignReceipt.getVisibility());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity main = (MainActivity) AppTests.logIn(DRIVER, DRIVER_PASSWORD);
        // The first back press is consumed (onKeyDown returns true) and only shows the
        // press-again-to-exit toast.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出应用", AppTests.toastText());
        assertFalse(main.isFinishing());

        // The second press calls System.exit. A temporary SecurityManager turns that into a
        // SecurityException carrying the status, so the test JVM keeps running and the status can
        // be checked. checkPermission is overridden to allow everything else.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Reached only if no exit was attempted.
            throw new AssertionError("the second back ends the process");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restoring the previous manager in finally keeps the exit trap from reaching later
            // tests.
            System.setSecurityManager(previous);
        }
        // Code after System.exit never ran, so the activity was told to finish before the exit.
        assertTrue(main.isFinishing());
    }

    @Test
    public void anExpiredSessionLogsOutToTheLoginScreen() {
        MainActivity main = (MainActivity) AppTests.logIn(DRIVER, DRIVER_PASSWORD);
        assertTrue(waitFor(() -> rows(main) == 10));
        // Once the backend has expired its sessions, the manual onRefresh sends a list request
        // that comes back expired.
        backend.expireSessions();
        main.onRefresh();
        assertTrue(waitFor(() -> main.isFinishing()));
        assertEquals("登录过期,请重新登录", AppTests.toastText());
        // The logout clears the stored login and starts LoginActivity as the next screen.
        assertFalse(LoginManager.getInstance().hasLoginInfo());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
