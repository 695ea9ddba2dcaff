/*
 * Runs tasks made by TaskManager end to end: each test builds a Retrofit call to the local backend
 * or to a raw socket, runs it for a Page activity and records which callbacks fire and in what
 * order. setUp resets the backend and creates a new Page before every test, and each test compares
 * the Recorder's list of call names. Callbacks are posted to the paused main looper, so await
 * keeps draining it until a condition holds or time runs out. The cancellation test uses sockets
 * that take a connection but answer late or never, to check that a cancelled task reports only its
 * destroy.
 */
package com.belvalin.android.library.basic.data;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvalin.android.library.basic.AppResources;
import com.belvalin.android.library.basic.BaseApplication;
import com.belvalin.android.library.basic.component.BasicActivity;
import com.belvalin.android.library.basic.component.BasicDialog;
import com.belvalin.android.library.basic.core.manager.OttoManager;
import com.belvalin.android.library.basic.core.manager.TaskManager;
import com.belvalin.android.library.basic.event.TokenExpireEvent;
import com.belvalin.android.library.basic.page.PageView;
import com.melvetix.backend.BackendServer;
import com.squareup.otto.Subscribe;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** The rules of Task as TaskManager makes it, against the backend stand-in and bare sockets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TaskTest {

    /** An api interface like the app's, open to any address. */
    interface Probe {
        @POST Call<TaskResponse<Object>> post(@Url String url, @Body Map<String, String> body);
    }

    /** Writes down each callback in order. */
    static class Recorder extends TaskProgressCallback<Object> {
        /**
         * Callback names in arrival order, compared whole against the expected sequence.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * The payload of the last success.
         */
        Object data;

        Recorder(PageView page) {
            super(page);
        }

        private void note(String call) {
            calls.add(call);
        }

        /**
         * Start, finish and destroy note first and then call the base class, so its handling still
         * runs; success and failure do not call up and replace the base handling entirely.
         */
        @Override public void onStart() { note("start"); super.onStart(); }
        @Override public void onTaskSuccess(Object d) { data = d; note("success"); }
        @Override public void onTaskFailure(String error) { note("failure " + error); }
        @Override public void onTaskFinish() { note("finish"); super.onTaskFinish(); }
        @Override public void onTaskDestroy() { note("destroy"); super.onTaskDestroy(); }
    }

    /**
     * A minimal activity on an empty layout whose one subscriber stores the message of a token
     * expiry event, so a test can see that the event was posted.
     */
    public static class Page extends BasicActivity {
        String expired;

        @Override public int getContentLayout() { return AppResources.LayoutResources.page_empty; }
        @Subscribe public void onTokenExpire(TokenExpireEvent event) { expired = event.message; }
    }

    private Page page;
    private String backend;

    @Before
    public void setUp() {
        // Every test starts from a reset backend and a new page, so state from one test does not
        // carry into the next.
        BackendServer.start().reset();
        backend = BackendServer.get().baseUrl();
        page = Robolectric.setupActivity(Page.class);
    }

    /**
     * Polls every 20 ms and advances the main looper's clock by 50 ms each round, so delayed posts
     * also run. On timeout it returns silently and leaves the following assertion to fail.
     */
    private static void await(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Starts a task the way a DataSource does: a service from TaskManager, a task for the page. */
    private Recorder start(String url, String... body) {
        Map<String, String> fields = new HashMap<>();
        // Arguments are read as key, value pairs; for example "mobile", "123" becomes mobile=123,
        // so callers pass an even count.
        for (int i = 0; i < body.length; i += 2) fields.put(body[i], body[i + 1]);
        Probe probe = TaskManager.getInstance().createService(Probe.class);
        Recorder recorder = new Recorder(page);
        // The task is tied to the page, which the cancellation test relies on when it calls
        // cancelTask(page).
        TaskManager.getInstance().createTask(page, probe.post(url, fields)).execute(recorder);
        return recorder;
    }

    private Recorder run(String url, String... body) {
        Recorder recorder = start(url, body);
        // Waits up to five seconds for finish; a task that never finishes shows up as a shorter
        // call list in the assertion.
        await(() -> recorder.calls.contains("finish"), 5000);
        return recorder;
    }

    @Test
    public void answersComeBackBeforeFinish() {
        // A valid number gives success with the server's text as data, delivered between start and
        // finish.
        Recorder sent = run(backend + "/notify/sendSms", "mobile", "13800000001", "smsType", "3");
        assertEquals(asList("start", "success", "finish"), sent.calls);
        assertEquals("验证码已发送", sent.data);

        // An invalid number comes back through onTaskFailure with the server's message, still
        // followed by finish.
        Recorder refused = run(backend + "/notify/sendSms", "mobile", "123", "smsType", "3");
        assertEquals(asList("start", "failure 请输入正确的手机号", "finish"), refused.calls);
    }

    @Test
    public void anExpiredSessionGoesToSubscribersAndOnlyFinishesTheCallback() {
        // Registering the page lets it receive the expiry event this request triggers.
        OttoManager.getInstance().register(page);
        Recorder expired = run(backend + "/user/getUserSysMsg", "page", "1", "rows", "10");
        // The event may arrive after finish, so it gets its own wait.
        await(() -> page.expired != null, 1000);
        assertEquals("登录已过期，请重新登录", page.expired);
        // An expiry reports neither success nor failure, only start and finish.
        assertEquals(asList("start", "finish"), expired.calls);
    }

    @Test
    public void httpAndConnectionErrorsComeBackAsTheirText() throws Exception {
        // An unknown path yields an HTTP error, which comes back as a fixed message.
        Recorder missing = run(backend + "/no/such/endpoint");
        assertEquals(asList("start", "failure 请求的地址有错误～", "finish"), missing.calls);

        int closed;
        // Opening a socket on port 0 and closing it at once yields a port with no listener, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closed = socket.getLocalPort();
        }
        Recorder unreachable = run("http://127.0.0.1:" + closed + "/login");
        assertEquals(asList("start", "failure 连接错误", "finish"), unreachable.calls);
    }

    @Test
    public void cancellingTheLoadingDialogCancelsThePageTaskAndNothingComesBack() throws Exception {
        // a server that takes the request and never answers
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // The backlog accepts the connection, but nothing reads or answers, so the call stays
            // pending while the loading dialog shows.
            Recorder cancelled = start("http://127.0.0.1:" + silent.getLocalPort() + "/login");
            // The dialog fragment is added by a pending transaction, which must run before the
            // fragment can be found by its tag.
            page.getFragmentManager().executePendingTransactions();
            BasicDialog loading = (BasicDialog) page.getFragmentManager().findFragmentByTag("BasicDialog");
            assertTrue(loading.getDialog().isShowing());

            // Cancelling the dialog is expected to cancel the task, so only destroy follows start.
            loading.getDialog().cancel();
            // A condition that never holds makes await spend the full 500 ms draining the looper,
            // which gives any late callback the chance to appear.
            await(() -> false, 500);
            assertEquals(asList("start", "destroy"), cancelled.calls);
        }

        // an answer that has arrived, but whose callbacks have not run yet, is dropped as well
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            Recorder late = start("http://127.0.0.1:" + server.getLocalPort() + "/login");
            // Lets the request go out before the server side accepts it.
            shadowOf(Looper.getMainLooper()).idle();
            try (Socket answer = server.accept()) {
                // A minimal 200 answer with a two-byte empty JSON body, enough for a success if it
                // were delivered.
                answer.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\n{}".getBytes());
                long end = System.currentTimeMillis() + 5000;
                // Waits until something lands on the main looper, which means the answer has been
                // handed over.
                while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
                    Thread.sleep(10);
                }
                // Retrofit hands the answer to the main thread, where the task posts its callbacks
                shadowOf(Looper.getMainLooper()).runOneTask();
                // Cancelling between the handover and the posted callbacks must keep those
                // callbacks from running.
                TaskManager.getInstance().cancelTask(page);
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(asList("start", "destroy"), late.calls);
            }
        }
    }
}
