package com.melvetix.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvalin.android.library.basic.AppResources;
import com.belvalin.android.library.basic.util.PrefsUtil;
import com.melvetix.backend.BackendServer;
import com.melvetix.common.service.AccountService;
import com.melvetix.common.service.AuthService;
import com.melvetix.common.service.SignService;
import com.melvetix.xingtransport.ui.LoginActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper for the common module's screens: the backend stand-in, a login through the app's
 * login screen, the main looper run until network answers arrive, and the WebView's part on the
 * stand-in's sign and face pages.
 */
final class Screens {
    /**
     * Not instantiable: every helper here is static.
     */
    private Screens() {
    }

    /** The backend stand-in fresh from its seed, and services that talk to this test's application. */
    static BackendServer backend() {
        // The loop keeps going until start() succeeds; only the 600th failure is rethrown.
        BackendServer server = null;
        // the port is the app's setting: another run on this machine may hold it for a while
        for (int tries = 0; server == null; tries++) {
            try {
                server = BackendServer.start();
            } catch (IllegalStateException busy) {
                // 600 waits of 500 ms give about five minutes before the busy port fails the test.
                if (tries == 600) throw busy;
                sleep(500);
            }
        }
        // Back to the seed, so data a test changed (a signed document, say) is not seen by the
        // next.
        server.reset();
        // Dropped on every call, so each test's services are built on that test's application.
        resetServices();
        return server;
    }

    /** One application per process in the app; here one per test, so the services (singletons
     *  holding the first application's HTTP client) start afresh. */
    static void resetServices() {
        for (Class<?> service : new Class<?>[]{AccountService.class, AuthService.class, SignService.class}) {
            // The static field must be named "instance" in each service, or this call fails.
            ReflectionHelpers.setStaticField(service, "instance", null);
        }
    }

    /** Logs in through the login screen, which keeps the session cookie for the later calls. */
    static void login(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(com.melvetix.xingtransport.R.id.username)).setText(mobile);
        ((TextView) login.findViewById(com.melvetix.xingtransport.R.id.password)).setText(password);
        login.findViewById(com.melvetix.xingtransport.R.id.btn_login).performClick();
        // Both conditions, so the session cookie is stored before any later call needs it.
        waitFor(() -> PrefsUtil.getCookies(RuntimeEnvironment.getApplication()) != null && login.isFinishing());
        // the order list it opens is not under test here
        while (shadowOf(login).getNextStartedActivity() != null) ;
    }

    /** Runs the main looper (in 20 ms steps of its clock) until the network answer has arrived. */
    static void waitFor(BooleanSupplier done) {
        // 250 steps of 20 ms: about 5 s of real time for the HTTP thread, and as much looper time
        // for the callbacks it posts.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checked once more after the loop, so a timeout fails here with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A tap after the 400 ms debounce window of ViewUtils.setClickListener. */
    static void tap(View view) {
        // 450 ms is 50 ms past the 400 ms window, so this click is not swallowed as a repeat.
        sleep(450);
        view.performClick();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure rather than a shortened wait.
            throw new AssertionError(e);
        }
    }

    static String toast() {
        // Null when no toast was shown; the toast's custom view is a TextView.
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    static String title(Activity page) {
        CharSequence title = ((Toolbar) page.findViewById(AppResources.IdResources.toolbar)).getTitle();
        return title == null ? null : title.toString();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** What the WebView does on the stand-in's page: loads it, follows the link with this id, and
     *  hands the redirect the server answers with to the page's WebViewClient. */
    static boolean followLink(WebView web, String linkId) throws IOException {
        String page = get(shadowOf(web).getLastLoadedUrl()).body;
        // The page must write id before href in the link, with no other attribute between them.
        Matcher m = Pattern.compile("id=\"" + linkId + "\" href=\"([^\"]+)\"").matcher(page);
        assertTrue(page, m.find());
        // The href is HTML-escaped in the page, so "&amp;" turns back into "&" before the request.
        Answer submit = get(m.group(1).replace("&amp;", "&"));
        // The link must answer with a redirect, whose Location is what the WebView would be
        // handed.
        assertEquals(302, submit.status);
        // True means the WebViewClient took the URL itself instead of letting the WebView load it.
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, submit.location);
    }

    static final class Answer { int status; String location, body; }

    static Answer get(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so the 302 and its Location header stay visible.
        c.setInstanceFollowRedirects(false);
        Answer a = new Answer();
        a.status = c.getResponseCode();
        a.location = c.getHeaderField("Location");
        // At 400 and above getInputStream throws, so the body is read from the error stream.
        try (InputStream in = a.status < 400 ? c.getInputStream() : c.getErrorStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // "\A" makes the whole stream one token; an empty body gives "".
            a.body = s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
        return a;
    }
}
