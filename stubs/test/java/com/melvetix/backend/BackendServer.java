/*
 * Stand-in for the app's REST backend (test side). A small HTTP server on 127.0.0.1 (port 18080, the
 * feed.feedEndPoint of src/main/assets/AppConfig.json) that answers the endpoints declared in
 * com.melvetix.common.api.* : every call is a POST of the request body's JSON, answered with the JSON
 * of TaskResponse (success, code, message, data). Sessions are a cookie set by /login; calls that
 * need one answer code 10004 without it. State lives in memory (BackendData), seeded at start and
 * on reset(); every answer is computed from the request and that state. A few GET pages stand in for
 * the signing and face-check sites and lead to the app's callback links.
 */
package com.melvetix.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.melvetix.backend.BackendData.AppVersion;
import com.melvetix.backend.BackendData.FaceFlow;
import com.melvetix.backend.BackendData.Message;
import com.melvetix.backend.BackendData.Order;
import com.melvetix.backend.BackendData.SignRecord;
import com.melvetix.backend.BackendData.User;
import com.melvetix.common.util.DesEncryptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class BackendServer {

    public static final int PORT = 18080;
    public static final String SESSION_COOKIE = "JSESSIONID";
    public static final int CODE_OK = 200, CODE_FAILED = 10001, CODE_EXPIRED = 10004;
    /** The running HttpServer is kept in the system properties, so a copy of this class loaded by
     *  another class loader (another Robolectric sandbox) can find it and take the port over. */
    private static final String RUNNING_KEY = "com.melvetix.backend.running";

    private interface Endpoint {
        Object answer(JsonObject body, User user, HttpExchange exchange) throws Failure;
    }

    /** A business failure: answered as success false with this code and message. */
    private static final class Failure extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;
        Failure(int code, String message) { super(message); this.code = code; }
        Failure(String message) { this(CODE_FAILED, message); }
    }

    /** The JSON shape of com.belvalin.android.library.basic.data.TaskResponse. */
    private static final class Answer { boolean success; int code; String message; Object data; }

    /** The JSON shape of com.melvetix.common.entity.original.BasicPageResult. */
    private static final class Page { int page, records, total, pageSize; boolean firstPage, lastPage; List<?> rows; }

    private static BackendServer running;

    private final HttpServer http;
    private final int port;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** The endpoints that need no session. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("/login", "/notify/sendSms", "/user/resetLoginPwd"));
    private BackendData data = BackendData.seed();

    // ---------------------------------------------------------------- life cycle and test API

    public static BackendServer start() { return start(PORT); }

    /** Starts the server (or returns the one already running in this class loader). */
    public static synchronized BackendServer start(int port) {
        if (running != null) return running;
        Object left = System.getProperties().get(RUNNING_KEY);
        if (left instanceof HttpServer) ((HttpServer) left).stop(0);   // left by another class loader
        try {
            running = new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot bind 127.0.0.1:" + port, e);
        }
        System.getProperties().put(RUNNING_KEY, running.http);
        return running;
    }

    public static synchronized void stop() {
        if (running == null) return;
        running.http.stop(0);
        System.getProperties().remove(RUNNING_KEY, running.http);
        running = null;
    }

    /** The running server, or null. */
    public static synchronized BackendServer get() { return running; }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("Backend stand-in listening on " + server.baseUrl());
    }

    public String baseUrl() { return "http://127.0.0.1:" + port; }

    /** Back to the seed: users, sessions, codes, orders, messages, signs, version. */
    public synchronized void reset() { data = BackendData.seed(); }

    /** The last code sent to this mobile by /notify/sendSms or /es/telecom3Factors, or null. */
    public synchronized String lastSmsCode(String mobile) { return data.smsCodes.get(mobile); }

    /** The newest version the server offers; a null version means none is published. */
    public synchronized void setLatestVersion(String version, boolean force, String description) {
        data.latest = version == null ? null : new AppVersion();
        if (version != null) { data.latest.version = version; data.latest.force = force; data.latest.description = description; }
    }

    /** Adds a driver with no orders, messages or sign records; the password is given in plain text. */
    public synchronized void addDriver(String mobile, String password, String realName, String userName) {
        data.addUser(mobile, password, realName, userName, "浙A·00000");
    }

    public synchronized boolean passwordMatches(String mobile, String plainPassword) {
        User u = data.users.get(mobile);
        return u != null && u.password.equals(DesEncryptor.encrypt(plainPassword));
    }

    /** Ends every session, so the next call that needs one answers code 10004. */
    public synchronized void expireSessions() { data.sessions.clear(); }

    public synchronized boolean hasSession(String mobile) { return data.sessions.containsValue(mobile); }

    /** The order's state text (describe), orderBegin and orderEnd; null for an unknown order. */
    public synchronized String orderState(String orderId) { Order o = data.findOrder(orderId); return o == null ? null : o.describe; }

    public synchronized String orderBegin(String orderId) { Order o = data.findOrder(orderId); return o == null ? null : o.orderBegin; }

    public synchronized String orderEnd(String orderId) { Order o = data.findOrder(orderId); return o == null ? null : o.orderEnd; }

    /** Puts an order into the state with this text (one of its receiveSendType's states). */
    public synchronized void setOrderState(String orderId, String describe) {
        Order o = data.findOrder(orderId);
        int step = o == null ? -1 : o.stepOfName(describe);
        if (step < 0) throw new IllegalArgumentException(orderId + " cannot be " + describe);
        o.moveTo(step);
    }

    /** The sign status of the flow ("1" to sign, "2" signed), or null. */
    public synchronized String signStatus(String flowId) { SignRecord s = data.signByFlow(flowId); return s == null ? null : s.signStatus; }

    /** personVerify of the user: 1 verified, 0 not yet, 2 the last face check failed; -1 unknown user. */
    public synchronized int personVerify(String mobile) { User u = data.users.get(mobile); return u == null ? -1 : u.personVerify; }

    public synchronized void setPersonVerify(String mobile, int state) { data.users.get(mobile).personVerify = state; }

    /** Messages of the user: all of them, or only the unread ones. */
    public synchronized int messageCount(String mobile, boolean unreadOnly) {
        int n = 0;
        for (Message m : data.messages) if (m.owner.equals(mobile) && (!unreadOnly || m.isRead == 0)) n++;
        return n;
    }

    public synchronized String userRealName(String mobile) { User u = data.users.get(mobile); return u == null ? null : u.realName; }

    public synchronized String userHeadUrl(String mobile) { User u = data.users.get(mobile); return u == null ? null : u.headUrl; }

    // ---------------------------------------------------------------- HTTP

    private BackendServer(int port) throws IOException {
        this.port = port;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        routes();
        http.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if ("GET".equals(method) && (path.startsWith("/page/") || path.startsWith("/notify/"))) {
                synchronized (this) { page(exchange, path, query(exchange)); }
                return;
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) { send(exchange, 404, "text/plain", "Not Found: " + path); return; }
            if (!"POST".equals(method)) { send(exchange, 405, "text/plain", "Method Not Allowed"); return; }
            String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            JsonElement parsed;
            try { parsed = text.trim().isEmpty() ? null : new JsonParser().parse(text); } catch (JsonParseException e) {
                send(exchange, 400, "text/plain", "Bad Request: " + e.getMessage());
                return;
            }
            JsonObject body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            Answer answer = new Answer();
            synchronized (this) {
                try {
                    User user = sessionUser(exchange);
                    if (user == null && !OPEN.contains(path)) throw new Failure(CODE_EXPIRED, "登录已过期，请重新登录");
                    answer.data = endpoint.answer(body, user, exchange);
                    answer.success = true;
                    answer.code = CODE_OK;
                    answer.message = "操作成功";
                } catch (Failure f) {
                    answer.code = f.code;
                    answer.message = f.getMessage();
                }
            }
            send(exchange, 200, "application/json;charset=UTF-8", gson.toJson(answer));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", "Internal Server Error: " + e);
        } finally {
            exchange.close();
        }
    }

    private void routes() {
        endpoints.put("/login", this::login);
        endpoints.put("/logout", this::logout);
        endpoints.put("/notify/sendSms", this::sendSms);
        endpoints.put("/user/resetLoginPwd", this::resetLoginPwd);
        endpoints.put("/user/changeLoginPwd", this::changeLoginPwd);
        endpoints.put("/user/getUserSysMsg", this::getUserSysMsg);
        endpoints.put("/user/updateSysMsgRead", (b, u, x) -> actOnMessages(b, u, false));
        endpoints.put("/user/deleteSysMsg", (b, u, x) -> actOnMessages(b, u, true));
        endpoints.put("/user/updateUserInfo", this::updateUserInfo);
        endpoints.put("/others/getQiniuToken", this::getQiniuToken);
        endpoints.put("/others/getOmsAppVersion", this::getOmsAppVersion);
        endpoints.put("/order/getTransportOrderList", this::getTransportOrderList);
        endpoints.put("/order/getTransportOrderDetail", this::getTransportOrderDetail);
        endpoints.put("/order/updateOrderStatus", this::updateOrderStatus);
        endpoints.put("/eSign/queryMySign", this::queryMySign);
        endpoints.put("/eSign/getSignUrl", this::getSignUrl);
        endpoints.put("/es/getEbqVerifyInfo", this::getEbqVerifyInfo);
        endpoints.put("/es/getAuthUrl", this::getAuthUrl);
        endpoints.put("/es/telecom3Factors", this::telecom3Factors);
        endpoints.put("/es/telecom3FactorsCheck", this::telecom3FactorsCheck);
    }

    private User sessionUser(HttpExchange exchange) {
        String token = sessionToken(exchange);
        return token == null || !data.sessions.containsKey(token) ? null : data.users.get(data.sessions.get(token));
    }

    private static String sessionToken(HttpExchange exchange) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers != null) for (String header : headers) for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(SESSION_COOKIE)) return kv[1];
        }
        return null;
    }

    // ---------------------------------------------------------------- account

    private Object login(JsonObject b, User current, HttpExchange x) throws Failure {
        String name = str(b, "loginName"), password = str(b, "password");
        if (name.isEmpty() || password.isEmpty()) throw new Failure("请输入用户名和密码");
        User user = null;
        for (User u : data.users.values()) if (name.equals(u.mobile) || name.equals(u.userName)) user = u;
        int userType = num(b, "userType", 0);
        if (user == null || !user.password.equals(password) || (userType != 0 && userType != user.userType)) {
            throw new Failure("用户名或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        data.sessions.put(token, user.mobile);
        x.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + token + "; Path=/; HttpOnly");
        return user;   // LoginInfoResults: its transient fields stay out
    }

    private Object logout(JsonObject b, User user, HttpExchange x) {
        data.sessions.remove(sessionToken(x));
        x.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=; Path=/; Max-Age=0");
        return "退出成功";
    }

    private Object sendSms(JsonObject b, User user, HttpExchange x) throws Failure {
        String mobile = checkMobile(str(b, "mobile"));
        int type = num(b, "smsType", 0);
        if (type < 1 || type > 5) throw new Failure("短信类型不正确");
        sendCode(mobile);
        return "验证码已发送";
    }

    private Object resetLoginPwd(JsonObject b, User current, HttpExchange x) throws Failure {
        String mobile = checkMobile(str(b, "mobile"));
        User user = data.users.get(mobile);
        if (user == null) throw new Failure("该手机号未注册");
        useCode(mobile, str(b, "checkCode"));
        String password = str(b, "newPassword");
        if (password.isEmpty()) throw new Failure("请输入新密码");
        user.password = password;
        return "密码重置成功";
    }

    private Object changeLoginPwd(JsonObject b, User user, HttpExchange x) throws Failure {
        String old = str(b, "oldPassword"), fresh = str(b, "newPasswrod");
        if (!user.password.equals(old)) throw new Failure("原密码错误");
        if (fresh.isEmpty()) throw new Failure("请输入新密码");
        user.password = fresh;
        return "密码修改成功";
    }

    private Object updateUserInfo(JsonObject b, User user, HttpExchange x) throws Failure {
        String head = str(b, "headImg"), name = str(b, "realName");
        if (head.isEmpty() && name.isEmpty()) throw new Failure("没有要修改的信息");
        if (!head.isEmpty()) user.headUrl = head;
        if (!name.isEmpty()) {
            user.realName = name;
            for (Order o : data.orders) if (o.driverMobile.equals(user.mobile)) o.driverName = name;
        }
        return "修改成功";
    }

    private Object getQiniuToken(JsonObject b, User user, HttpExchange x) {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String scope = "{\"scope\":\"xingtransport:" + user.userId + "/\",\"deadline\":" + deadline + "}";
        // This has the shape of a Qiniu upload token (access key, sign, URL-safe Base64 of a put
        // policy with scope and a deadline one hour ahead), but the access key is built from the
        // user id and the sign is a random UUID, not the HMAC-SHA1 of the policy that Qiniu
        // checks.
        return "ak-" + user.userId + ":" + UUID.randomUUID().toString().replace("-", "") + ":"
                + java.util.Base64.getUrlEncoder().encodeToString(scope.getBytes(StandardCharsets.UTF_8));
    }

    private Object getOmsAppVersion(JsonObject b, User user, HttpExchange x) {
        Map<String, Object> v = new HashMap<>();
        AppVersion latest = data.latest;
        boolean update = latest != null && compareVersions(str(b, "appVersion"), latest.version) < 0;
        v.put("update", update);
        v.put("force", update && latest.force);
        if (latest != null) v.put("description", latest.description);
        if (latest != null) v.put("downloadUrl", baseUrl() + "/download/xingtransport-" + latest.version + ".apk");
        return v;
    }

    /** Dotted numbers compared part by part; a missing or unreadable part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].replaceAll("\\D.*", "") : "", q = i < y.length ? y[i].replaceAll("\\D.*", "") : "";
            int c = Integer.compare(p.isEmpty() ? 0 : Integer.parseInt(p), q.isEmpty() ? 0 : Integer.parseInt(q));
            if (c != 0) return c;
        }
        return 0;
    }

    // ---------------------------------------------------------------- messages

    private Object getUserSysMsg(JsonObject b, User user, HttpExchange x) {
        List<Message> mine = new ArrayList<>();
        for (Message m : data.messages) if (m.owner.equals(user.mobile)) mine.add(m);
        mine.sort((m, n) -> n.msgId - m.msgId);
        return page(mine, b);
    }

    private Object actOnMessages(JsonObject b, User user, boolean delete) throws Failure {
        Set<Integer> ids = new HashSet<>();
        for (String id : str(b, "msgIds").split(",")) {
            if (id.trim().isEmpty()) continue;
            try { ids.add(Integer.parseInt(id.trim())); } catch (NumberFormatException e) { throw new Failure("消息编号不正确"); }
        }
        if (ids.isEmpty()) throw new Failure("请选择消息");
        int n = 0;
        for (Iterator<Message> it = data.messages.iterator(); it.hasNext(); ) {
            Message m = it.next();
            if (!m.owner.equals(user.mobile) || !ids.contains(m.msgId)) continue;
            n++;
            if (delete) it.remove(); else m.isRead = 1;
        }
        if (n == 0) throw new Failure("消息不存在");
        return (delete ? "已删除" : "已读") + n + "条消息";
    }

    // ---------------------------------------------------------------- orders and signing

    private static final String[] LIST_FIELDS = {"orderId", "gmtCreate", "transportType", "startAdress",
            "targetAddress", "status", "receiveSendType", "releaseUserType", "describe", "projectName", "allotId",
            "targetCity", "targetProvince", "startDistrict", "startCity", "startProvince", "transDate",
            "targetDistrict", "targetName", "gmtModified"};

    private Object getTransportOrderList(JsonObject b, User user, HttpExchange x) throws Failure {
        int type = num(b, "queryType", 0);
        if (type != 0 && type != 1) throw new Failure("查询类型不正确");
        List<Order> mine = new ArrayList<>();
        for (Order o : data.orders) {
            if (o.driverMobile.equals(user.mobile) && BackendData.DONE.equals(o.describe) == (type == 1)) mine.add(o);
        }
        mine.sort((o, p) -> p.gmtCreate.compareTo(o.gmtCreate));
        Page page = page(mine, b);
        List<JsonObject> rows = new ArrayList<>();
        for (Object o : page.rows) {
            JsonObject full = gson.toJsonTree(o).getAsJsonObject(), row = new JsonObject();
            for (String f : LIST_FIELDS) if (full.has(f)) row.add(f, full.get(f));
            rows.add(row);
        }
        page.rows = rows;
        return page;
    }

    private Order myOrder(JsonObject b, User user) throws Failure {
        String id = str(b, "orderId").isEmpty() ? str(b, "id") : str(b, "orderId");
        if (id.isEmpty()) throw new Failure("请选择运输单");
        Order o = data.findOrder(id);
        if (o == null || !o.driverMobile.equals(user.mobile)) throw new Failure("运输单不存在");
        return o;
    }

    private Object getTransportOrderDetail(JsonObject b, User user, HttpExchange x) throws Failure {
        Order o = myOrder(b, user);
        JsonObject detail = gson.toJsonTree(o).getAsJsonObject();
        SignRecord sign = data.signOf(o.orderId, user.mobile);
        if (sign != null) detail.add("mySignerVO", gson.toJsonTree(sign));
        return detail;
    }

    private Object updateOrderStatus(JsonObject b, User user, HttpExchange x) throws Failure {
        Order o = myOrder(b, user);
        int step;
        try { step = o.stepOfCode(Integer.parseInt(str(b, "orderStatus"))); } catch (NumberFormatException e) { step = -1; }
        if (step < 0) throw new Failure("订单状态不正确");
        int current = o.stepOfCode(o.status);
        if (step <= current) throw new Failure("运输单已是" + o.describe + "，请刷新后重试");
        if (step >= o.stepOfName(BackendData.UNDER_WAY)) {
            SignRecord sign = data.signOf(o.orderId, user.mobile);
            if (o.receiveSendType == BackendData.SEND && sign != null && !"2".equals(sign.signStatus)) {
                throw new Failure("请先完成电子签约");
            }
        }
        if (!str(b, "orderBegin").isEmpty()) o.orderBegin = str(b, "orderBegin");   // the app's times win
        if (!str(b, "orderEnd").isEmpty()) o.orderEnd = str(b, "orderEnd");
        o.moveTo(step);
        return "运输单已更新为" + o.describe;
    }

    private Object queryMySign(JsonObject b, User user, HttpExchange x) {
        String status = str(b, "signStatus");
        List<SignRecord> list = new ArrayList<>();
        for (SignRecord s : data.signs) {
            if (s.owner.equals(user.mobile) && (status.isEmpty() || status.equals(s.signStatus))) list.add(s);
        }
        list.sort((s, t) -> t.startTime.compareTo(s.startTime));
        return list;
    }

    private Object getSignUrl(JsonObject b, User user, HttpExchange x) throws Failure {
        SignRecord s = data.signByFlow(str(b, "signFlowId"));
        if (s == null || !s.owner.equals(user.mobile)) throw new Failure("签署流程不存在");
        if ("2".equals(s.signStatus)) throw new Failure("该单据已签署");
        String url = baseUrl() + "/page/sign?flowId=" + enc(s.flowId) + "&redirect=" + enc(str(b, "appScheme"));
        Map<String, String> result = new HashMap<>();
        result.put("url", url);
        result.put("shortUrl", url);
        return result;
    }

    // ---------------------------------------------------------------- identity verification

    private Object getEbqVerifyInfo(JsonObject b, User user, HttpExchange x) {
        Map<String, Object> v = new HashMap<>();
        v.put("personVerify", user.personVerify);
        v.put("personFlowId", user.personFlowId);
        v.put("realName", user.realName);
        v.put("orgVerify", 0);
        v.put("haveOrgVrify", false);
        return v;
    }

    private Object getAuthUrl(JsonObject b, User user, HttpExchange x) throws Failure {
        String idCard = checkIdCard(str(b, "idCardNo"));
        FaceFlow flow = new FaceFlow();
        flow.flowId = "PF" + (++data.serial);
        flow.mobile = user.mobile;
        flow.idCardNo = idCard;
        flow.mode = str(b, "faceauthMode");
        flow.callbackUrl = str(b, "callbackUrl");
        data.faceFlows.put(flow.flowId, flow);
        String url = baseUrl() + "/page/face?flowId=" + flow.flowId;
        Map<String, String> result = new HashMap<>();
        result.put("flowId", flow.flowId);
        result.put("authUrl", url);
        result.put("originalUrl", url);
        result.put("expire", BackendData.time(System.currentTimeMillis() + 1800_000L));
        result.put("accountId", user.userId);
        return result;
    }

    private Object telecom3Factors(JsonObject b, User user, HttpExchange x) throws Failure {
        String idCard = checkIdCard(str(b, "idCardNo"));
        String mobile = checkMobile(str(b, "mobile"));
        user.pendingFactorMobile = mobile;
        user.pendingFactorIdCard = idCard;
        sendCode(mobile);
        return "验证码已发送";
    }

    private Object telecom3FactorsCheck(JsonObject b, User user, HttpExchange x) throws Failure {
        if (user.pendingFactorMobile == null) throw new Failure("请先获取验证码");
        useCode(user.pendingFactorMobile, str(b, "authcode"));
        user.personVerify = 1;
        user.idCardNo = user.pendingFactorIdCard;
        user.personFlowId = "TF" + (++data.serial);
        user.pendingFactorMobile = user.pendingFactorIdCard = null;
        return "认证成功";
    }

    // ---------------------------------------------------------------- GET pages (sign and face sites)

    private void page(HttpExchange x, String path, Map<String, String> q) throws IOException {
        String flowId = q.containsKey("flowId") ? q.get("flowId") : "";
        if (path.equals("/page/sign") || path.equals("/page/sign/submit")) {
            SignRecord s = data.signByFlow(flowId);
            if (s == null) { html(x, 404, "签署流程不存在", "<p>签署流程不存在</p>"); return; }
            String redirect = q.containsKey("redirect") ? q.get("redirect") : "";
            if (path.equals("/page/sign")) {
                html(x, 200, "电子签署", "<p>运输单 " + esc(s.orderId) + " 的运输单据（" + esc(s.fileId) + "）待签署。</p>"
                        + "<p><a id=\"sign\" href=\"" + esc(baseUrl() + "/page/sign/submit?flowId=" + enc(flowId) + "&redirect=" + enc(redirect))
                        + "\">确认签署</a></p>");
                return;
            }
            if (!"2".equals(s.signStatus)) data.markSigned(s, data.users.get(s.owner), System.currentTimeMillis());
            leadTo(x, redirect.isEmpty() ? "" : withParams(redirect, "flowId=" + enc(flowId)), "签署完成");
        } else if (path.equals("/page/face") || path.equals("/page/face/submit")) {
            FaceFlow f = data.faceFlows.get(flowId);
            if (f == null) { html(x, 404, "认证流程不存在", "<p>认证流程不存在</p>"); return; }
            if (path.equals("/page/face")) {
                String submit = baseUrl() + "/page/face/submit?flowId=" + enc(flowId) + "&passed=";
                html(x, 200, "人脸认证", "<p>身份证号 " + esc(f.idCardNo) + "（" + esc(f.mode) + "）</p>"
                        + "<p><a id=\"pass\" href=\"" + esc(submit + "true") + "\">认证通过</a></p>"
                        + "<p><a id=\"fail\" href=\"" + esc(submit + "false") + "\">认证失败</a></p>");
                return;
            }
            boolean passed = "true".equals(q.get("passed"));
            User u = data.users.get(f.mobile);
            if (u != null && passed) {
                u.personVerify = 1;
                u.idCardNo = f.idCardNo;
                u.personFlowId = f.flowId;
            } else if (u != null && u.personVerify != 1) {
                u.personVerify = 2;
            }
            String back = f.callbackUrl.isEmpty() ? "" : withParams(f.callbackUrl, "passed=" + passed + "&flowId=" + enc(flowId));
            leadTo(x, back, passed ? "认证通过" : "认证失败");
        } else if (path.equals("/notify/signCallback.html") || path.equals("/notify/faceCallback.html")) {
            html(x, 200, "完成", "<p>已完成，请返回应用。</p>");
        } else {
            send(x, 404, "text/plain", "Not Found: " + path);
        }
    }

    /** 302 to the callback link (when there is one), with a page that links to it as well. */
    private void leadTo(HttpExchange x, String link, String title) throws IOException {
        if (link.isEmpty()) { html(x, 200, title, "<p>" + esc(title) + "</p>"); return; }
        x.getResponseHeaders().add("Location", link);
        html(x, 302, title, "<p>" + esc(title) + "</p><p><a id=\"back\" href=\"" + esc(link) + "\">返回应用</a></p>");
    }

    private static String withParams(String url, String params) {
        return url + (url.contains("?") ? "&" : "?") + params;
    }

    private void html(HttpExchange x, int status, String title, String body) throws IOException {
        send(x, status, "text/html;charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>");
    }

    // ---------------------------------------------------------------- helpers

    /** One page of a list, by the body's page (from 1) and rows (default 10). */
    private static Page page(List<?> all, JsonObject b) {
        Page p = new Page();
        p.page = Math.max(1, num(b, "page", 1));
        p.pageSize = num(b, "rows", 0) > 0 ? num(b, "rows", 0) : 10;
        p.records = all.size();
        p.total = (all.size() + p.pageSize - 1) / p.pageSize;
        p.firstPage = p.page == 1;
        p.lastPage = p.page >= p.total;
        int from = Math.min(all.size(), (p.page - 1) * p.pageSize);
        p.rows = new ArrayList<>(all.subList(from, Math.min(all.size(), from + p.pageSize)));
        return p;
    }

    /** "Sends" a new 6-digit code: kept for the mobile and printed, as the SMS gateway would deliver it. */
    private void sendCode(String mobile) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        data.smsCodes.put(mobile, code);
        System.out.println("[backend stand-in] SMS code for " + mobile + ": " + code);
    }

    private void useCode(String mobile, String code) throws Failure {
        if (code.isEmpty()) throw new Failure("请输入验证码");
        if (!code.equals(data.smsCodes.get(mobile))) throw new Failure("验证码错误");
        data.smsCodes.remove(mobile);
    }

    private static String checkMobile(String mobile) throws Failure {
        if (!mobile.matches("1\\d{10}")) throw new Failure("请输入正确的手机号");
        return mobile;
    }

    private static String checkIdCard(String idCard) throws Failure {
        if (!idCard.matches("\\d{17}[\\dXx]")) throw new Failure("请检查身份证号是否正确");
        return idCard.toUpperCase();
    }

    private static String str(JsonObject b, String name) {
        JsonElement e = b.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static int num(JsonObject b, String name, int fallback) {
        try {
            String s = str(b, name);
            return s.isEmpty() ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> query(HttpExchange x) {
        Map<String, String> q = new HashMap<>();
        String raw = x.getRequestURI().getRawQuery();
        if (raw != null) for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(dec(kv[0]), kv.length > 1 ? dec(kv[1]) : "");
        }
        return q;
    }

    private static String enc(String s) {
        try { return URLEncoder.encode(s, "UTF-8"); } catch (UnsupportedEncodingException e) { throw new IllegalStateException(e); }
    }

    private static String dec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (UnsupportedEncodingException e) { throw new IllegalStateException(e); }
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange x, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = x.getResponseBody()) { out.write(bytes); }
    }
}
