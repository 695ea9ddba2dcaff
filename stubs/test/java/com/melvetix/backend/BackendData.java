/*
 * Stand-in for the app's REST backend (test side): the records that the stand-in server keeps in
 * memory, and the seed it starts from. Field names are the JSON names of the app's entities in
 * com.melvetix.common.entity.original (TransportDetail, MessageResults, EsignResults, ...);
 * transient fields are the server's own bookkeeping and never go out.
 */
package com.melvetix.backend;

import com.melvetix.common.util.DesEncryptor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class BackendData {

    /** State codes per receiveSendType, as OrderDetailsActivity posts them, and their texts. */
    static final int[] SEND_CODES = {0, 1, 2, 6, 7};
    static final String[] SEND_NAMES = {"待确认", "前往发料地", "待出发", "前往收料地", "已完成"};
    static final int[] RECEIVE_CODES = {0, 1, 2, 3, 5, 6};
    static final String[] RECEIVE_NAMES = {"待确认", "待前往发料地", "前往发料地", "待出发", "前往收料地", "已完成"};
    static final int SEND = 1, RECEIVE = 2;
    static final String DONE = "已完成", UNDER_WAY = "前往收料地";

    static final class User {
        String mobile, userName, realName, userId, headUrl, mchCode, marktype = "1";
        int userType = 5;
        transient String password;           // DesEncryptor form, as the app sends it
        transient int personVerify;          // 1 verified; 0 not yet; 2 last check failed
        transient String personFlowId, idCardNo, carNo;
        transient String pendingFactorMobile, pendingFactorIdCard;
    }

    static final class Order {
        String orderId, allotId, releaseId, projectName, transportType;
        int receiveSendType, expressType = 1, travelType, status, releaseUserType = 1, transType = 1;
        String describe;
        String startProvince = "浙江省", startCity = "杭州市", startDistrict, startAdress, startLinkman, startMobile,
                startLatitude, startLongitude;
        String targetName, targetProvince = "浙江省", targetCity = "杭州市", targetDistrict, targetAddress,
                targetLinkman, targetMobile, targetLatitude, targetLongitude;
        String driverMobile, driverName, loginMobile, carNo, transDate, gmtCreate, gmtModified, orderBegin, orderEnd,
                remark, trackId, markType = "1", emptyPound, grossPound;
        double ton;
        List<MaterialType> materialTypeVOS = new ArrayList<>();
        List<MaterialTotal> detailItemTotalVOS = new ArrayList<>();

        int[] codes() { return receiveSendType == SEND ? SEND_CODES : RECEIVE_CODES; }
        String[] names() { return receiveSendType == SEND ? SEND_NAMES : RECEIVE_NAMES; }
        int stepOfCode(int code) {
            int[] c = codes();
            for (int i = 0; i < c.length; i++) if (c[i] == code) return i;
            return -1;
        }
        int stepOfName(String name) {
            String[] n = names();
            for (int i = 0; i < n.length; i++) if (n[i].equals(name)) return i;
            return -1;
        }
        /** Moves to a step: status, describe, which end the header shows (start until under way), and
         *  the times: orderBegin from under way on, orderEnd when done (now, unless already set). */
        void moveTo(int step) {
            status = codes()[step];
            describe = names()[step];
            boolean begun = step >= stepOfName(UNDER_WAY), done = DONE.equals(describe);
            travelType = begun ? 1 : 0;
            orderBegin = begun ? (orderBegin == null ? now() : orderBegin) : null;
            orderEnd = done ? (orderEnd == null ? now() : orderEnd) : null;
            gmtModified = now();
        }
    }

    static final class MaterialType { String materialTypeName; int typeId; List<MaterialItem> detailItemVOS = new ArrayList<>(); }

    static final class MaterialItem {
        String convertFlag = "0", id, materialCode, materialName, materialTypeName, unit;
        double covertRatio = 1;
        int tonConratio, totalAmt, typeId;
    }

    static final class MaterialTotal { String materialName, unit; double totalAmt; }

    static final class Message {
        String createTime, msgContent, msgTitle, targetParam, targetUrl;
        boolean isOpened;
        int isRead, msgId, msgType = 1;
        transient String owner;
    }

    /** A sign record (EsignResults / TransportDetail.mySignerVO); signStatus "1" to sign, "2" signed. */
    static final class SignRecord {
        String fileId, flowId, flowStatus, orderId, sealId, signFieldId, signOrder = "1", signStatus, signTime,
                startTime, transTime;
        transient String owner;
    }

    static final class FaceFlow { String flowId, mobile, idCardNo, mode, callbackUrl; }

    static final class AppVersion { String version, description; boolean force; }

    /** Everything the server knows. */
    final Map<String, User> users = new LinkedHashMap<>();            // by mobile
    final Map<String, String> sessions = new LinkedHashMap<>();       // cookie value -> mobile
    final Map<String, String> smsCodes = new LinkedHashMap<>();       // mobile -> last code sent
    final List<Order> orders = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<SignRecord> signs = new ArrayList<>();
    final Map<String, FaceFlow> faceFlows = new LinkedHashMap<>();
    AppVersion latest;
    int serial = 100;

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    User addUser(String mobile, String plainPassword, String realName, String userName, String carNo) {
        User u = new User();
        u.mobile = mobile;
        u.password = DesEncryptor.encrypt(plainPassword);
        u.realName = realName;
        u.userName = userName;
        u.userId = "U" + (++serial);
        u.mchCode = "MCH" + mobile.substring(mobile.length() - 4);
        u.carNo = carNo;
        users.put(mobile, u);
        return u;
    }

    /** The seed: two drivers, the first with orders in every state, messages and sign records. */
    static BackendData seed() {
        BackendData d = new BackendData();
        User driver = d.addUser("13800000001", "123456", "张建国", "zhangjg", "浙A·D1234");
        User idleDriver = d.addUser("13800000002", "654321", "李明", "liming", "浙A·F5678");
        idleDriver.personVerify = 1;
        idleDriver.idCardNo = "330106198001011234";
        idleDriver.personFlowId = "PF" + (++d.serial);

        long hour = 3600_000L, now = System.currentTimeMillis();
        int n = 0;
        // Send orders: one per state, a second 待出发 already signed; each has its sign record.
        String[][] send = {{"YS1001", "待确认", "1"}, {"YS1002", "前往发料地", "1"}, {"YS1003", "待出发", "1"},
                {"YS1004", "待出发", "2"}, {"YS1005", "前往收料地", "2"}, {"YS1006", "已完成", "2"}};
        for (String[] s : send) {
            Order o = d.order(driver, s[0], SEND, s[1], now - (++n) * hour, n);
            d.addSign(o, s[2], now - n * hour);
        }
        String[] receive = {"待确认", "待前往发料地", "前往发料地", "待出发", "前往收料地", "已完成"};
        for (int i = 0; i < receive.length; i++) d.order(driver, "YS200" + (i + 1), RECEIVE, receive[i], now - (++n) * hour, n);
        // Two more open orders: a receive order of another expressType (no status button), a send order.
        d.order(driver, "YS3001", RECEIVE, "待确认", now - (++n) * hour, n).expressType = 2;
        Order extra = d.order(driver, "YS3002", SEND, "待确认", now - (++n) * hour, n);
        d.addSign(extra, "1", now - n * hour);
        // Ten older completed orders, so the completed list has a second page.
        for (int i = 1; i <= 10; i++) {
            d.order(driver, String.format(Locale.ROOT, "YS90%02d", i), i % 2 == 1 ? SEND : RECEIVE, DONE, now - (24 + 24 * i) * hour, n + i);
        }
        // Twelve messages, newest first by id; four unread (ids 12, 11, 10 and 3), all on the first page.
        String[] targets = {"YS1001", "YS1002", "YS1003", "YS1004", "YS1005", "YS1006",
                "YS2001", "YS2002", "YS2003", "YS2004", "YS2005", "YS2006"};
        for (int i = 1; i <= 12; i++) {
            Message m = new Message();
            m.msgId = i;
            m.owner = driver.mobile;
            String target = targets[12 - i];
            Order o = d.findOrder(target);
            m.msgTitle = o.status == 0 ? "新运输单" : "运输单状态提醒";
            m.msgContent = "运输单" + target + "（" + o.projectName + "）当前状态：" + o.describe;
            m.targetParam = "{\"id\":\"" + target + "\",\"orderId\":\"" + target + "\"}";
            m.createTime = time(now - (13 - i) * 2 * hour);
            m.isRead = (i >= 10 || i == 3) ? 0 : 1;
            d.messages.add(m);
        }
        d.latest = new AppVersion();
        d.latest.version = "1.0.0";
        d.latest.force = false;
        d.latest.description = "发现新版本 1.0.0\n1. 运输单详情显示轨迹\n2. 修复已知问题";
        return d;
    }

    Order order(User driver, String id, int type, String state, long created, int k) {
        Order o = new Order();
        o.orderId = id;
        o.allotId = "AL" + id.substring(2);
        o.releaseId = "RL" + id.substring(2);
        o.trackId = "TR" + id.substring(2);
        o.receiveSendType = type;
        o.transportType = type == SEND ? "发料运输" : "收料运输";
        o.projectName = (k % 2 == 0 ? "滨江科技园二期" : "下沙安置房一期") + "项目";
        o.startDistrict = "西湖区";
        o.startAdress = "文三路" + (100 + k) + "号建材仓库";
        o.startLinkman = "王仓管";
        o.startMobile = "13900000" + String.format(Locale.ROOT, "%03d", k);
        o.startLatitude = String.format(Locale.ROOT, "%.6f", 30.2741 + k * 0.002);
        o.startLongitude = String.format(Locale.ROOT, "%.6f", 120.1551 + k * 0.002);
        o.targetName = o.projectName;
        o.targetDistrict = "滨江区";
        o.targetAddress = "江南大道" + (200 + k) + "号项目工地";
        o.targetLinkman = "赵工";
        o.targetMobile = "13700000" + String.format(Locale.ROOT, "%03d", k);
        o.targetLatitude = String.format(Locale.ROOT, "%.6f", 30.2084 - k * 0.002);
        o.targetLongitude = String.format(Locale.ROOT, "%.6f", 120.2119 + k * 0.002);
        o.driverMobile = driver.mobile;
        o.driverName = driver.realName;
        o.loginMobile = driver.mobile;
        o.carNo = driver.carNo;
        o.gmtCreate = time(created);
        o.transDate = o.gmtCreate.substring(0, 10);
        o.remark = "请提前联系收料人";
        o.emptyPound = "15.2";
        o.grossPound = String.format(Locale.ROOT, "%.1f", 15.2 + 8 + k % 5);
        o.ton = 8 + k % 5;
        addMaterial(o, 1, "钢管", "GG-48", "钢管 Φ48×3.0", "米", 600 + 50 * k);
        addMaterial(o, 1, "钢管", "GG-60", "钢管 Φ60×3.5", "米", 200 + 10 * k);
        addMaterial(o, 2, "扣件", "KJ-ZJ", "直角扣件", "套", 300 + 20 * k);
        o.moveTo(o.stepOfName(state));
        o.gmtModified = o.gmtCreate;
        if (o.orderBegin != null) o.orderBegin = time(created + 1800_000L);
        if (o.orderEnd != null) o.orderEnd = time(created + 5400_000L);
        orders.add(o);
        return o;
    }

    /** One material line, under its type; the totals (detailItemTotalVOS) sum the lines by name. */
    private void addMaterial(Order o, int typeId, String typeName, String code, String name, String unit, int amount) {
        MaterialType type = null;
        for (MaterialType t : o.materialTypeVOS) if (t.typeId == typeId) type = t;
        if (type == null) o.materialTypeVOS.add(type = new MaterialType());
        type.typeId = typeId;
        type.materialTypeName = typeName;
        MaterialItem item = new MaterialItem();
        item.id = "M" + (++serial);
        item.typeId = typeId;
        item.materialCode = code;
        item.materialName = name;
        item.materialTypeName = typeName;
        item.unit = unit;
        item.totalAmt = amount;
        type.detailItemVOS.add(item);
        MaterialTotal total = null;
        for (MaterialTotal t : o.detailItemTotalVOS) if (t.materialName.equals(name)) total = t;
        if (total == null) o.detailItemTotalVOS.add(total = new MaterialTotal());
        total.materialName = name;
        total.unit = unit;
        total.totalAmt += amount;
    }

    void addSign(Order o, String signStatus, long started) {
        SignRecord s = new SignRecord();
        s.owner = o.driverMobile;
        s.orderId = o.orderId;
        s.flowId = "SF" + o.orderId.substring(2);
        s.fileId = "FILE" + o.orderId.substring(2);
        s.signFieldId = "FIELD" + o.orderId.substring(2);
        s.startTime = time(started);
        s.transTime = o.transDate;
        s.signStatus = "1";
        s.flowStatus = "1";
        if ("2".equals(signStatus)) markSigned(s, users.get(o.driverMobile), started + 600_000L);
        signs.add(s);
    }

    void markSigned(SignRecord s, User u, long when) {
        s.signStatus = "2";
        s.flowStatus = "2";
        s.signTime = time(when);
        s.sealId = "SEAL-" + (u == null ? "0" : u.userId);
    }

    Order findOrder(String orderId) {
        for (Order o : orders) if (o.orderId.equals(orderId)) return o;
        return null;
    }

    SignRecord signOf(String orderId, String owner) {
        for (SignRecord s : signs) if (s.orderId.equals(orderId) && s.owner.equals(owner)) return s;
        return null;
    }

    SignRecord signByFlow(String flowId) {
        for (SignRecord s : signs) if (s.flowId.equals(flowId)) return s;
        return null;
    }
}
