/*
 * Drives the AccountService, AppService, AuthService and SignService singletons against a local
 * BackendServer, through a Robolectric activity that implements every callback contract those
 * calls report to. Each callback stores its argument in the screen's map under its own name. The
 * call helper clears that key, starts the request, then pumps the main looper until the key
 * reappears. Failures are read from the newest toast instead, and an expired session from the Otto
 * TokenExpireEvent. Each test starts with a reset backend and nulled service instances, and most
 * log in first so later requests carry the session cookie.
 */
package com.melvetix.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.belvalin.android.library.basic.AppResources;
import com.belvalin.android.library.basic.component.BasicDialog;
import com.belvalin.android.library.basic.core.manager.OttoManager;
import com.belvalin.android.library.basic.event.TokenExpireEvent;
import com.belvalin.android.library.basic.util.PrefsUtil;
import com.melvetix.backend.BackendServer;
import com.melvetix.common.BaseActivity;
import com.melvetix.common.contract.AppCallbacks;
import com.melvetix.common.contract.AuthCallbacks;
import com.melvetix.common.contract.TransportCallbacks;
import com.melvetix.common.contract.UserCallbacks;
import com.melvetix.common.entity.body.AuthUrlBody;
import com.melvetix.common.entity.body.AuthUrlResults;
import com.melvetix.common.entity.body.ChangePwdBody;
import com.melvetix.common.entity.body.LoginBody;
import com.melvetix.common.entity.body.MsgBody;
import com.melvetix.common.entity.body.OrderIdBody;
import com.melvetix.common.entity.body.PageBody;
import com.melvetix.common.entity.body.PersonApproveBody;
import com.melvetix.common.entity.body.QuerySignBody;
import com.melvetix.common.entity.body.QueryTypeBody;
import com.melvetix.common.entity.body.ResetPwdBody;
import com.melvetix.common.entity.body.SendSmsBody;
import com.melvetix.common.entity.body.SignUrlBody;
import com.melvetix.common.entity.body.UserBody;
import com.melvetix.common.entity.body.VersionBody;
import com.melvetix.common.entity.original.AppVersionEntity;
import com.melvetix.common.entity.original.BasicPageResult;
import com.melvetix.common.entity.original.EsignResults;
import com.melvetix.common.entity.original.LoginInfoResults;
import com.melvetix.common.entity.original.MessageResults;
import com.melvetix.common.entity.original.SignUrlResults;
import com.melvetix.common.entity.original.TransportDetail;
import com.melvetix.common.entity.original.TransportList;
import com.melvetix.common.entity.original.VerifyInfoResults;
import com.melvetix.common.util.DesEncryptor;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Cookie;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The services as the screens call them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * Mobile number of the account the backend knows after reset; it serves as login name, SMS
     * target and key for the backend's queries.
     */
    private static final String DRIVER = "13800000001";

    /** A screen the way the app's are: an activity implementing the contract callbacks. */
    public static class Screen extends BaseActivity implements UserCallbacks.UserLoginCallback,
            UserCallbacks.UserPromptCallback, UserCallbacks.UserErrorCallback, UserCallbacks.UserFailureCallback,
            UserCallbacks.UserCodeCallback, UserCallbacks.UserMessageListCallback, AppCallbacks.AppErrorCallback,
            AppCallbacks.AppMessageCallback, AppCallbacks.AppVersionCallback, AuthCallbacks.AuthErrorCallback,
            AuthCallbacks.AuthUrlCallback, AuthCallbacks.AuthVerifyCallback, AuthCallbacks.AuthMessageCallback,
            TransportCallbacks.TransportListCallback, TransportCallbacks.TransportDetailCallback,
            TransportCallbacks.TransportErrorCallback, TransportCallbacks.EsignListCallback,
            TransportCallbacks.SignUrlCallback {
        /** What came back, by callback name. */
        final Map<String, Object> got = new HashMap<>();

        /**
         * Only an empty layout is needed, since the screen exists to receive callbacks, not to
         * show data.
         */
        @Override public int getContentLayout() { return AppResources.LayoutResources.page_empty; }
        /**
         * Fires only while the screen is registered on the OttoManager bus; storing the message
         * under "expired" lets call wait on it like any callback.
         */
        @Subscribe public void onTokenExpire(TokenExpireEvent event) { got.put("expired", event.message); }
        /**
         * Each override records its argument under its own name and overwrites any earlier value
         * there.
         */
        @Override public void onLogin(LoginInfoResults r) { got.put("onLogin", r); }
        @Override public void onPrompt(String m) { got.put("onPrompt", m); }
        @Override public void onSmsSent(String m) { got.put("onSmsSent", m); }
        @Override public void onPasswordReset(String m) { got.put("onPasswordReset", m); }
        @Override public void onLogout(String m) { got.put("onLogout", m); }
        @Override public void onMessageList(BasicPageResult<MessageResults> r) { got.put("onMessageList", r); }
        @Override public void onMessagesRead(String m) { got.put("onMessagesRead", m); }
        @Override public void onMessageDeleted(String m) { got.put("onMessageDeleted", m); }
        @Override public void onUserUpdated(String m) { got.put("onUserUpdated", m); }
        @Override public void onVerified(String m) { got.put("onVerified", m); }
        @Override public void onStatusUpdated(String m) { got.put("onStatusUpdated", m); }
        @Override public void onMessage(String m) { got.put("onMessage", m); }
        @Override public void onVersionLoaded(AppVersionEntity e) { got.put("onVersionLoaded", e); }
        @Override public void onAuthUrl(AuthUrlResults r) { got.put("onAuthUrl", r); }
        @Override public void onVerifyInfo(VerifyInfoResults r) { got.put("onVerifyInfo", r); }
        @Override public void onList(BasicPageResult<TransportList> r) { got.put("onList", r); }
        @Override public void onDetail(TransportDetail d) { got.put("onDetail", d); }
        @Override public void onEsignList(List<EsignResults> l) { got.put("onEsignList", l); }
        @Override public void onSignUrl(SignUrlResults r) { got.put("onSignUrl", r); }
    }

    private Screen screen;
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Returns the server to its reset data so figures such as the 12 order records and 12
        // messages hold in every test.
        backend = BackendServer.start();
        backend.reset();
        // One process per test: the services are singletons that would keep an earlier test's application.
        for (Class<?> service : new Class<?>[]{AccountService.class, AppService.class, AuthService.class, SignService.class}) {
            // Nulling the private static instance field makes the next getInstance build a service
            // bound to this test's application rather than an earlier test's.
            Field instance = service.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // setupActivity runs create, start and resume, so the screen is live before a service
        // shows a dialog or toast on it.
        screen = Robolectric.setupActivity(Screen.class);
    }

    private static void await(BooleanSupplier done) {
        // A 5000 ms wall-clock deadline; the HTTP answer arrives on a real thread, so the check
        // polls until it holds or the deadline passes.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer within 5 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Answers are delivered through the paused Robolectric main looper; advancing its
            // clock 50 ms per round runs them, and without it the condition would never turn true.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Runs a service call and returns what reached the named callback. */
    @SuppressWarnings("unchecked")
    private <T> T call(String callback, Runnable request) {
        // Removing the old value matters when a callback fires twice in one test, as onVerifyInfo
        // does; otherwise await would return the earlier result at once.
        screen.got.remove(callback);
        request.run();
        await(() -> screen.got.containsKey(callback));
        // Unchecked cast to whatever type the caller assigns; a mismatch surfaces as
        // ClassCastException at the assignment.
        return (T) screen.got.get(callback);
    }

    /** Runs a service call that fails and returns the failure message its toast shows. */
    private String failure(Runnable request) {
        // Counting toasts means one left over from an earlier step cannot end the wait; only a
        // toast shown after this request does.
        int shown = ShadowToast.shownToastCount();
        request.run();
        await(() -> ShadowToast.shownToastCount() > shown);
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private static LoginBody loginBody(String password) {
        LoginBody body = new LoginBody();
        body.userType = 5;
        body.loginName = DRIVER;
        // The password travels in DesEncryptor form, while the tests compare passwords in plain
        // text through backend.passwordMatches.
        body.password = DesEncryptor.encrypt(password);
        return body;
    }

    private void login() {
        // Waiting for onLogin ensures the session cookie is saved before the caller's next
        // request.
        call("onLogin", () -> AccountService.getInstance().login(screen, loginBody("123456")));
    }

    private static QueryTypeBody orders(int queryType, int page) {
        QueryTypeBody body = new QueryTypeBody();
        body.queryType = queryType;
        body.page = page;
        // Ten rows a page: with 12 records for query type 0, page 1 holds 10 and is not the last.
        body.rows = 10;
        return body;
    }

    @Test
    public void loginKeepsTheSessionForLaterCallsUnderTheLoadingDialog() {
        // A wrong password ends in a toast rather than onLogin, and the server opens no session.
        assertEquals("用户名或密码错误", failure(() -> AccountService.getInstance().login(screen, loginBody("654321"))));
        assertFalse(backend.hasSession(DRIVER));

        // Called directly rather than through call, so the loading dialog can be inspected while
        // the request is still running.
        AccountService.getInstance().login(screen, loginBody("123456"));
        // The dialog is added as a fragment transaction; executing pending ones lets
        // findFragmentByTag see it.
        screen.getFragmentManager().executePendingTransactions();
        BasicDialog loading = (BasicDialog) screen.getFragmentManager().findFragmentByTag("BasicDialog");
        assertTrue(loading.getDialog().isShowing());
        await(() -> screen.got.containsKey("onLogin"));
        LoginInfoResults user = (LoginInfoResults) screen.got.get("onLogin");
        assertEquals(DRIVER, user.mobile);
        assertEquals("张建国", user.realName);
        // Dismissal is posted after the callback runs, so the looper is idled before isAdded is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isAdded());

        List<Cookie> cookies = PrefsUtil.getCookies(screen);
        // The server's session cookie is saved in PrefsUtil and goes back with the list request
        // below, which then returns data.
        assertEquals(BackendServer.SESSION_COOKIE, cookies.get(0).name());
        assertTrue(backend.hasSession(DRIVER));
        BasicPageResult<TransportList> open = call("onList", () -> SignService.getInstance().listTransports(screen, orders(0, 1)));
        assertEquals(10, open.rows.size());
    }

    @Test
    public void afterLogoutCallsReachSubscribersAsTokenExpireEvent() {
        OttoManager.getInstance().register(screen);
        login();
        assertEquals("退出成功", call("onLogout", () -> AccountService.getInstance().logout(screen)));
        assertFalse(backend.hasSession(DRIVER));
        // Once the session is gone, the list request ends as a TokenExpireEvent carrying this
        // message, and onList is never called.
        assertEquals("登录已过期，请重新登录", call("expired", () -> SignService.getInstance().listTransports(screen, orders(0, 1))));
        assertFalse(screen.got.containsKey("onList"));
    }

    @Test
    public void smsCodeGuardsTheResetThenThePasswordChanges() {
        SendSmsBody sms = new SendSmsBody();
        sms.mobile = DRIVER;
        sms.smsType = 2;
        // sendSms makes the server record a code for the number, which lastSmsCode reads back.
        assertEquals("验证码已发送", call("onSmsSent", () -> AccountService.getInstance().sendSms(screen, sms)));
        ResetPwdBody reset = new ResetPwdBody();
        reset.mobile = DRIVER;
        reset.newPassword = DesEncryptor.encrypt("abc123");
        reset.userType = 5;
        // Picks a code sure to differ from the real one: 111111 if the server sent 000000,
        // otherwise 000000. The reset is refused and the old password still matches.
        reset.checkCode = "000000".equals(backend.lastSmsCode(DRIVER)) ? "111111" : "000000";
        assertEquals("验证码错误", failure(() -> AccountService.getInstance().resetPassword(screen, reset)));
        assertTrue(backend.passwordMatches(DRIVER, "123456"));
        // The same body with the server's real code now passes.
        reset.checkCode = backend.lastSmsCode(DRIVER);
        assertEquals("密码重置成功", call("onPasswordReset", () -> AccountService.getInstance().resetPassword(screen, reset)));
        assertTrue(backend.passwordMatches(DRIVER, "abc123"));

        // Logging in with the new password proves the reset and opens the session that
        // changePassword runs under.
        call("onLogin", () -> AccountService.getInstance().login(screen, loginBody("abc123")));
        ChangePwdBody change = new ChangePwdBody();
        change.oldPassword = DesEncryptor.encrypt("abc123");
        change.newPasswrod = DesEncryptor.encrypt("xyz789");
        // A password change reports through the general onPrompt callback.
        assertEquals("密码修改成功", call("onPrompt", () -> AccountService.getInstance().changePassword(screen, change)));
        assertTrue(backend.passwordMatches(DRIVER, "xyz789"));
    }

    @Test
    public void ordersPageByQueryTypeAndStatusChangesReachTheServer() {
        login();
        BasicPageResult<TransportList> first = call("onList", () -> SignService.getInstance().listTransports(screen, orders(0, 1)));
        assertEquals(12, first.records);
        assertTrue(first.firstPage);
        assertFalse(first.lastPage);
        // Query type 1, page 2: it holds 2 rows and is the last, which with 10 rows a page means
        // 12 records of that type.
        BasicPageResult<TransportList> done = call("onList", () -> SignService.getInstance().listTransports(screen, orders(1, 2)));
        assertEquals(2, done.rows.size());
        assertTrue(done.lastPage);
        for (TransportList row : done.rows) assertEquals("已完成", row.describe);

        OrderIdBody body = new OrderIdBody();
        body.orderId = "YS2004";
        TransportDetail detail = call("onDetail", () -> SignService.getInstance().getTransportDetail(screen, body));
        assertEquals("待出发", detail.describe);
        assertEquals(2, detail.receiveSendType);
        assertFalse(detail.materialTypeVOS.isEmpty());

        // The status and start time sent together are both stored, and the answer names the new
        // state.
        body.orderStatus = "5";
        body.orderBegin = "2024-05-01 08:00:00";
        assertEquals("运输单已更新为前往收料地", call("onStatusUpdated", () -> SignService.getInstance().updateOrderStatus(screen, body)));
        assertEquals("前往收料地", backend.orderState("YS2004"));
        assertEquals("2024-05-01 08:00:00", backend.orderBegin("YS2004"));
    }

    @Test
    public void messagesPageAndAreMarkedReadOrDeleted() {
        login();
        PageBody page = new PageBody();
        page.page = 1;
        page.rows = 10;
        BasicPageResult<MessageResults> messages = call("onMessageList", () -> AccountService.getInstance().listMessages(screen, page));
        assertEquals(10, messages.rows.size());
        assertEquals(12, messages.records);
        // Unread count read first, so the check after marking holds whatever read flags the reset
        // data has.
        int unread = backend.messageCount(DRIVER, true);

        MsgBody read = new MsgBody();
        // Several ids travel as one comma-separated string; the first two on the page give the 2
        // in the answer.
        read.msgIds = messages.rows.get(0).msgId + "," + messages.rows.get(1).msgId;
        assertEquals("已读2条消息", call("onMessagesRead", () -> AccountService.getInstance().markMessagesRead(screen, read)));
        assertEquals(unread - 2, backend.messageCount(DRIVER, true));
        MsgBody delete = new MsgBody();
        delete.msgIds = String.valueOf(messages.rows.get(0).msgId);
        assertEquals("已删除1条消息", call("onMessageDeleted", () -> AccountService.getInstance().deleteMessage(screen, delete)));
        // With false the count covers all messages: the 12 records less the one deleted leave 11.
        assertEquals(11, backend.messageCount(DRIVER, false));
    }

    @Test
    public void signRecordsFilterByStatusAndGiveTheirSignLink() {
        login();
        QuerySignBody query = new QuerySignBody();
        query.signStatus = "1";
        // Every record returned must carry the requested signStatus.
        List<EsignResults> toSign = call("onEsignList", () -> SignService.getInstance().querySign(screen, query));
        assertFalse(toSign.isEmpty());
        for (EsignResults sign : toSign) assertEquals("1", sign.signStatus);

        SignUrlBody link = new SignUrlBody();
        link.signFlowId = toSign.get(0).flowId;
        link.appScheme = "http://127.0.0.1:18080/notify/signCallback.html?type=3";
        SignUrlResults url = call("onSignUrl", () -> SignService.getInstance().getSignUrl(screen, link));
        // The link opens the server's sign page for that flow; anything after the flowId is not
        // checked.
        assertTrue(url.url.startsWith(backend.baseUrl() + "/page/sign?flowId=" + link.signFlowId));
    }

    @Test
    public void identityIsVerifiedByFaceLinkOrByPhoneCode() {
        login();
        VerifyInfoResults before = call("onVerifyInfo", () -> AuthService.getInstance().getVerifyInfo(screen));
        // personVerify starts at 0 and reads 1 once the phone check below succeeds.
        assertEquals(0, before.personVerify);
        AuthUrlBody face = new AuthUrlBody();
        face.idCardNo = "330106199001011234";
        face.faceauthMode = "noAction";
        face.callbackUrl = "http://127.0.0.1:18080/notify/faceCallback.html";
        AuthUrlResults auth = call("onAuthUrl", () -> AuthService.getInstance().getAuthUrl(screen, face));
        // The face link embeds the flowId returned alongside it.
        assertTrue(auth.authUrl.endsWith("/page/face?flowId=" + auth.flowId));

        PersonApproveBody phone = new PersonApproveBody();
        phone.mobile = DRIVER;
        phone.idCardNo = "330106199001011234";
        // approvePerson sends a code to the phone and reports through onMessage; checkPerson then
        // submits that code.
        assertEquals("验证码已发送", call("onMessage", () -> AuthService.getInstance().approvePerson(screen, phone)));
        phone.authcode = backend.lastSmsCode(DRIVER);
        assertEquals("认证成功", call("onVerified", () -> AuthService.getInstance().checkPerson(screen, phone)));
        // Same callback as before; call clears the earlier value first.
        VerifyInfoResults after = call("onVerifyInfo", () -> AuthService.getInstance().getVerifyInfo(screen));
        assertEquals(1, after.personVerify);
    }

    @Test
    public void versionCheckUploadTokenAndUserUpdate() {
        login();
        // Latest version set to 99.0.0 with the force flag, so the answer must report update and
        // force and carry the description.
        backend.setLatestVersion("99.0.0", true, "新版本");
        AppVersionEntity version = call("onVersionLoaded", () -> AppService.getInstance().checkVersion(screen, new VersionBody()));
        assertTrue(version.update);
        assertTrue(version.force);
        assertEquals("新版本", version.description);

        // fetchToken reports its token through the generic onMessage callback.
        String token = call("onMessage", () -> AppService.getInstance().fetchToken(screen));
        assertTrue(token.startsWith("ak-"));
        UserBody user = new UserBody();
        user.realName = "张建华";
        assertEquals("修改成功", call("onUserUpdated", () -> AppService.getInstance().updateUser(screen, user)));
        assertEquals("张建华", backend.userRealName(DRIVER));
    }
}
