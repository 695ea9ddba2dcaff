package com.melvetix.xingtransport.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvetix.backend.BackendServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** Test helper: the app's screens opened as the app opens them, against the backend stand-in. */
public final class Screens {
    private Screens() {
    }

    /** Idles the main looper in small steps until the condition holds (or 5 s pass). */
    public static void waitFor(BooleanSupplier condition) {
        // The limit is 5000 ms of wall-clock time. Each step adds about 20 ms of real time and
        // moves the shadow clock 50 ms, so the shadow clock runs ahead of the real one.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            sleep(20);
        }
    }

    /** Lets pending network answers arrive. */
    public static void settle() {
        // Ten steps give about 300 ms of real time for backend and network threads, and 500 ms on
        // the shadow clock.
        for (int i = 0; i < 10; i++) {
            sleep(30);
        }
    }

    /**
     * The real sleep lets threads outside the main looper finish their work. The main looper's due
     * tasks then run on the test thread. Every call moves the shadow clock 50 ms, whatever millis
     * is.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // 50 ms on the clock, then the tasks due; a header scrolling by posts to "now" stays bounded
        ShadowSystemClock.advanceBy(Duration.ofMillis(50));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1000 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
    }

    /** A tap after the 400 ms debounce window of the library's click listener. */
    public static void tap(View view) {
        // The sleep waits 450 ms of real time, which exceeds the 400 ms window with a margin. It
        // moves the shadow clock only 50 ms.
        sleep(450);
        view.performClick();
    }

    /** The activity that the app started last, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        // The intent is taken off the started-activity queue. Two screens started in a row
        // therefore need two calls.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The backend stand-in, fresh from its seed (another run on this machine may hold the port a while). */
    public static BackendServer backend() {
        // There are at most 601 start attempts with 600 waits between them, so about five minutes
        // pass before the port error is rethrown.
        for (int tries = 0; ; tries++) {
            try {
                BackendServer server = BackendServer.start();
                // Reset puts the data back to the seed, whatever earlier tests changed.
                server.reset();
                return server;
            } catch (IllegalStateException portBusy) {
                if (tries == 600) {
                    throw portBusy;
                }
                sleep(500);
            }
        }
    }

    /** The launcher activity of the manifest, which routes to the login screen without a stored login. */
    public static LoginActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return next(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get(), LoginActivity.class);
    }

    /** From the launcher through the login screen to the order list, as the seeded driver. */
    public static MainActivity login() {
        // the driver has granted the location permissions the order list asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LoginActivity login = launch();
        login.binding.usernameWrapper.getEditText().setText("13800000001");
        login.binding.passwordWrapper.getEditText().setText("123456");
        login.binding.btnLogin.performClick();
        // The login activity finishes only after the backend has answered. Only then is the next
        // activity started.
        waitFor(login::isFinishing);
        MainActivity main = next(login, MainActivity.class);
        // A filled list shows that the order request has returned.
        waitFor(() -> main.mainBinding.recycler.getAdapter().getItemCount() > 0);
        return main;
    }

    /** The personal popup of the order list, opened from the toolbar's navigation button. */
    public static com.melvetix.common.databinding.MineMenuBaseBinding menu(MainActivity main) {
        android.support.v7.widget.Toolbar toolbar = main.findViewById(com.belvalin.android.library.basic.AppResources.IdResources.toolbar);
        // Every ImageButton child is tapped. Only the navigation button is expected among the
        // toolbar's children.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                tap(toolbar.getChildAt(i));
            }
        }
        assertNotNull(main.popupBinding);
        return main.popupBinding;
    }

    /** The text of the latest toast (SystemManager shows its own view). */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : texts(toast.getView());
    }

    /** The list of a list page (BasicActivity with page mode 1). */
    public static android.support.v7.widget.RecyclerView list(Activity page) {
        return page.findViewById(com.belvalin.android.library.basic.AppResources.IdResources.recycler);
    }

    /** Scrolls the row into view and taps it (or the view with this id inside it, when not 0). */
    public static void tapRow(android.support.v7.widget.RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        // The view holder exists only after the looper has run the layout for the new scroll
        // position.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        tap(id == 0 ? row : row.findViewById(id));
    }

    /** The visible texts under a view, joined by "|". */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not visible hides all of its children, even visible ones.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts add nothing. Every other text is followed by "|", so "A" then "B" gives
        // "A|B|".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
