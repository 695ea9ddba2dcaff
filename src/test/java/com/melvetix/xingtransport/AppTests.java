package com.melvetix.xingtransport;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.android.library.basic.core.manager.TaskManager;
import com.melvetix.backend.BackendServer;
import com.melvetix.common.service.AccountService;
import com.melvetix.common.service.AppService;
import com.melvetix.common.service.AuthService;
import com.melvetix.common.service.SignService;
import com.melvetix.xingtransport.ui.LoginActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the app tests share: the backend stand-in, the launcher, the login screen, waiting. */
public final class AppTests {
    /**
     * The accounts in the server's seed; in that seed the second driver has nothing to sign.
     */
    public static final String DRIVER = "13800000001", DRIVER_PASSWORD = "123456";
    public static final String IDLE_DRIVER = "13800000002", IDLE_DRIVER_PASSWORD = "654321";

    private AppTests() {
    }

    /**
     * Before each app test: the backend stand-in running and back at its seed, and the common
     * services' singletons dropped. A device starts the app in a new process, but Robolectric
     * keeps static fields from test to test while it makes a new TransportApp for each: a service
     * made in an earlier test would keep that test's TaskManager, whose cookie jar keeps the
     * session in that test's application, and the next test's calls would go without it.
     */
    public static BackendServer setUp() {
        // AppService is dropped here as well, unlike in the common module's helper.
        for (Class<?> service : new Class<?>[]{AccountService.class, AppService.class, AuthService.class, SignService.class}) {
            try {
                Field instance = service.getDeclaredField("instance");
                instance.setAccessible(true);
                // A static field, so the owner is null.
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        // start() is not retried here: a busy port fails the test at once.
        BackendServer server = BackendServer.start();
        server.reset();
        return server;
    }

    /**
     * Waits until the calls under way are answered and runs their callbacks. After each app test,
     * so that none lands in the next test (the main looper outlives the test).
     */
    public static void settle() {
        // Reaches through TaskManager to the OkHttp dispatcher its Retrofit uses; it must be an
        // OkHttpClient.
        Dispatcher calls = ((OkHttpClient) ((Retrofit) field(TaskManager.getInstance(), "retrofit")).callFactory()).dispatcher();
        // Waits for no running or queued calls, for up to about 5 s.
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        // A last 50 ms, for callbacks posted after the final call ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static Object field(Object owner, String name) {
        try {
            // Looks only in the object's own class, not in its superclasses.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper in short steps until the condition holds (about 5 s at most). */
    public static boolean waitFor(BooleanSupplier condition) {
        // 100 rounds of 50 ms idle and 50 ms sleep: about 5 s of real time.
        for (int i = 0; i < 100; i++) {
            // The looper runs before the first check, so callbacks already posted count.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last check after the final sleep.
        return condition.getAsBoolean();
    }

    /** Opens the launcher activity as the home screen does and returns the activity it routes to. */
    public static Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(launcher), launcher).setup().get();
        // The launcher only routes: it starts the next screen and finishes.
        assertTrue("the launcher finishes itself", splash.isFinishing());
        return next(splash);
    }

    /** Opens the activity that this one started (it must have started one). */
    public static Activity next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no activity", next);
        return Robolectric.buildActivity(activityClass(next), next).setup().get();
    }

    /** Types the account and password on the login screen and taps login. */
    public static void submitLogin(LoginActivity login, String account, String password) {
        ((TextView) login.findViewById(R.id.username)).setText(account);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Logs in from the launcher and returns the order list it opens. */
    public static Activity logIn(String account, String password) {
        LoginActivity login = (LoginActivity) launch();
        submitLogin(login, account, password);
        // A login that has not closed the screen within about 5 s fails here.
        assertTrue("login opens the order list", waitFor(login::isFinishing));
        return next(login);
    }

    /** Taps a view after the 400 ms window of the library's debounced click listener. */
    public static void tap(android.view.View view) {
        try {
            // 50 ms beyond the 400 ms window, so the click is not dropped as a repeat.
            Thread.sleep(450);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /** The text of the last toast (SystemManager shows a custom view), or null. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The intent must name its component explicitly.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
