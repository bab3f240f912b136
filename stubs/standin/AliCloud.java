/*
 * Stand-in for the Aliyun IoT cloud (API gateway, account sessions, homes, bindings, shares, device
 * messages, a linked Taobao account) that the Aliyun SDK stand-ins in com.aliyun.* talk to. Everything lives in this process's
 * memory: a robot that was bound is listed, a renamed, unbound or shared robot comes back changed.
 * Robots in reach for provisioning come from the setting "standin.ali.nearby"
 * (productKey/deviceName entries separated by commas); by default one RM60, RM60A and RM61. The robots named
 * in "standin.ali.bound" (device names) are bound to the first account that signs in.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AliCloud {
    private static final AliCloud INSTANCE = new AliCloud();

    public static AliCloud get() {
        return INSTANCE;
    }

    /** identityId by account; the account is the auth code's subject. */
    private final Map<String, String> identities = new HashMap<>();
    private final Map<String, List<JSONObject>> homes = new HashMap<>();
    /** Robots by iotId. */
    private final Map<String, AliRobot> robots = new LinkedHashMap<>();
    /** Bindings: iotId → (identityId → owned 1 / shared 0). */
    private final Map<String, Map<String, Integer>> bindings = new HashMap<>();
    private final Map<String, List<String>> shareCodes = new HashMap<>();
    private final Map<String, String> shareOwners = new HashMap<>();
    /** Linked Taobao account (Tmall Genie) by identityId. */
    private final Map<String, String> taobao = new HashMap<>();
    private String account;
    private java.util.function.BiConsumer<String, String> pushSink;
    /** The message centre's device messages, newest first (own lock: robots add to it while holding their own). */
    private final List<JSONObject> messages = new ArrayList<>();

    private AliCloud() {
        String nearby = System.getProperty("standin.ali.nearby",
                "a1D2MXj9tyB/RM60SN0001,a1efdwjvfdl/RM60ASN0001,a1ILGDHn1fy/RM61SN0001");
        for (String entry : nearby.split(",")) {
            String[] pd = entry.trim().split("/");
            if (pd.length != 2) continue;
            AliRobot r = new AliRobot(pd[0], pd[1]);
            robots.put(r.iotId, r);
            if ("a1efdwjvfdl".equals(r.productKey)) BlePeers.register(r.mac, new AliBleRobot(r));
        }
    }

    public synchronized String currentAccount() {
        return account;
    }

    public synchronized String identityId() {
        return account == null ? null : identities.get(account);
    }

    /**
     * An auth code from the app's backend ("ac-<uid>-<nonce>", see OwnBackend) opens the session of
     * that uid's account; any other non-empty code is an account of its own.
     */
    public synchronized boolean login(String authCode) {
        if (authCode == null || authCode.isEmpty()) return false;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("ac-(.+)-[0-9a-f]+").matcher(authCode);
        account = m.matches() ? m.group(1) : authCode;
        if (!identities.containsKey(account)) {
            identities.put(account, UUID.randomUUID().toString().replace("-", ""));
            // Robots already on this account (setting "standin.ali.bound": device names, for runs that start signed in).
            for (String name : System.getProperty("standin.ali.bound", "").split(",")) {
                for (AliRobot r : robots.values()) {
                    if (!r.deviceName.equals(name.trim()) || bindings.containsKey(r.iotId)) continue;
                    r.joinWifi("home");
                    bindings.computeIfAbsent(r.iotId, k -> new LinkedHashMap<>()).put(identities.get(account), 1);
                }
            }
        }
        return true;
    }

    public synchronized void logout() {
        account = null;
    }

    public synchronized void setPushSink(java.util.function.BiConsumer<String, String> sink) {
        pushSink = sink;
    }

    /** Pushes a message about a robot down the mobile channel when the signed-in account holds that robot. */
    public void push(String iotId, String topic, JSONObject data) {
        java.util.function.BiConsumer<String, String> sink;
        synchronized (this) {
            if (!isBound(iotId)) return;
            sink = pushSink;
        }
        if (sink != null) sink.accept(topic, data.toJSONString());
    }

    /** A robot's message to its owners ("RM60: text"), kept unread in the message centre. */
    public void message(AliRobot r, String text) {
        JSONObject m = new JSONObject();
        m.put("keyId", UUID.randomUUID().toString().replace("-", ""));
        m.put("iotId", r.iotId);
        m.put("body", r.productName() + ": " + text);
        m.put("tag", "device");
        m.put("gmtCreate", System.currentTimeMillis());
        m.put("isRead", 0);
        synchronized (messages) {
            messages.add(0, m);
        }
    }

    /** The messages about robots the signed-in account holds (one robot's when iotId is given). */
    private List<JSONObject> messages(String me, AliRobot r) {
        List<JSONObject> list = new ArrayList<>();
        synchronized (messages) {
            for (JSONObject m : messages) {
                String iotId = m.getString("iotId");
                if (bindings.getOrDefault(iotId, Map.of()).containsKey(me) && (r == null || r.iotId.equals(iotId))) list.add(m);
            }
        }
        return list;
    }

    /** Upstream publishes from the app (app heartbeats and the like) are acknowledged. */
    public String publish(String topic, String data) {
        JSONObject o = new JSONObject();
        o.put("code", 200);
        o.put("topic", topic);
        return o.toJSONString();
    }

    public synchronized List<AliRobot> nearbyRobots() {
        return new ArrayList<>(robots.values());
    }

    public synchronized AliRobot robot(String iotId) {
        return iotId == null ? null : robots.get(iotId);
    }

    public synchronized AliRobot robotByName(String productKey, String deviceName) {
        for (AliRobot r : robots.values()) {
            if (r.productKey.equals(productKey) && r.deviceName.equals(deviceName)) return r;
        }
        return null;
    }

    /** True when the signed-in account has the robot bound (owned or shared). */
    public synchronized boolean isBound(String iotId) {
        Map<String, Integer> b = bindings.get(iotId);
        return b != null && identityId() != null && b.containsKey(identityId());
    }

    /** A success without a result still carries a data object (empty), as the app reads it. */
    private static IoTResponse ok(String id, Object data) {
        return new IoTResponse(id, 200, "success", data == null ? new JSONObject() : data);
    }

    private static IoTResponse fail(String id, int code, String msg) {
        return new IoTResponse(id, code, msg, null);
    }

    private static String str(Map<String, Object> p, String k) {
        Object v = p == null ? null : p.get(k);
        return v == null ? null : v.toString();
    }

    private static JSONObject page(List<?> data, int total) {
        JSONObject o = new JSONObject();
        o.put("total", total);
        // Every list comes back whole as page 1 whatever pageNo or pageSize the request asks for,
        // with pageSize raised to fit it; the Aliyun cloud returns only the requested page.
        o.put("pageNo", 1);
        o.put("pageSize", Math.max(data.size(), 20));
        o.put("data", data);
        return o;
    }

    private JSONObject deviceModel(AliRobot r, String identityId, int owned) {
        JSONObject d = new JSONObject();
        d.put("iotId", r.iotId);
        d.put("productKey", r.productKey);
        d.put("deviceName", r.deviceName);
        d.put("productName", r.productName());
        d.put("nickName", r.nickName);
        d.put("owned", owned);
        d.put("identityId", identityId);
        // Status is only ever 1 (online) or 3 (offline) in this stub; the Aliyun cloud also
        // reports 0 for a device never activated and 8 for a disabled one.
        d.put("status", r.isOnline() ? 1 : 3);
        d.put("netType", "NET_WIFI");
        d.put("thingType", "DEVICE");
        d.put("bindTime", r.bindTime);
        return d;
    }

    /** Answers one API gateway request as the cloud would. */
    public IoTResponse handle(String id, String path, Map<String, Object> p) {
        if (path == null) return fail(id, 404, "no path");
        if (!path.startsWith("/")) path = "/" + path;
        synchronized (this) {
            if (account == null) {
                IotCredentialManager.IoTCredentialManageImpl.getInstance(null).notifyTokenInvalid();
                return fail(id, 401, "identityId is empty");
            }
            String me = identityId();
            AliRobot r = robot(str(p, "iotId"));
            switch (path) {
                case "/living/home/query": {
                    List<JSONObject> list = homes.computeIfAbsent(account, k -> new ArrayList<>());
                    return ok(id, page(list, list.size()));
                }
                case "/living/home/create": {
                    JSONObject h = new JSONObject();
                    String homeId = UUID.randomUUID().toString().replace("-", "");
                    h.put("homeId", homeId);
                    h.put("name", str(p, "name"));
                    h.put("myRole", "ADMIN");
                    h.put("createMillis", System.currentTimeMillis());
                    homes.computeIfAbsent(account, k -> new ArrayList<>()).add(h);
                    return ok(id, homeId);
                }
                case "/cloud/account/queryIdentityByPage": {
                    JSONObject o = new JSONObject();
                    o.put("identityId", me);
                    o.put("loginName", account);
                    return ok(id, page(List.of(o), 1));
                }
                case "/uc/listBindingByAccount": {
                    List<JSONObject> list = new ArrayList<>();
                    for (AliRobot x : robots.values()) {
                        Integer owned = bindings.getOrDefault(x.iotId, Map.of()).get(me);
                        if (owned != null) list.add(deviceModel(x, me, owned));
                    }
                    return ok(id, page(list, list.size()));
                }
                case "/awss/token/user/bind": {
                    AliRobot x = robotByName(str(p, "productKey"), str(p, "deviceName"));
                    if (x == null || x.bindToken == null || !x.bindToken.equals(str(p, "token"))) {
                        return fail(id, 6608, "token is invalid");
                    }
                    Map<String, Integer> b = bindings.computeIfAbsent(x.iotId, k -> new LinkedHashMap<>());
                    if (!b.isEmpty() && !b.containsKey(me) && b.containsValue(1)) {
                        return fail(id, 2064, "device is bound by another account");
                    }
                    b.put(me, 1);
                    x.bindTime = System.currentTimeMillis();
                    JSONObject notice = new JSONObject();
                    notice.put("identifier", "awss.BindNotify");
                    JSONObject v = deviceModel(x, me, 1);
                    v.put("operation", "Bind");
                    notice.put("value", v);
                    notice.put("iotId", x.iotId);
                    new Thread(() -> push(x.iotId, "/_thing/event/notify", notice)).start();
                    JSONObject bound = new JSONObject();
                    bound.put("iotId", x.iotId);
                    bound.put("productKey", x.productKey);
                    bound.put("deviceName", x.deviceName);
                    return ok(id, bound);
                }
                case "/uc/setDeviceNickName":
                    if (r == null || !isBound(r.iotId)) return fail(id, 6221, "device not found");
                    r.nickName = str(p, "nickName");
                    return ok(id, null);
                case "/uc/unbindAccountAndDev":
                    if (r == null || !isBound(r.iotId)) return fail(id, 6221, "device not found");
                    if (Integer.valueOf(1).equals(bindings.get(r.iotId).get(me))) bindings.remove(r.iotId);
                    else bindings.get(r.iotId).remove(me);
                    return ok(id, null);
                case "/uc/listBindingByDev":
                case "/uc/getByAccountAndDev": {
                    if (r == null || !isBound(r.iotId)) return fail(id, 6221, "device not found");
                    List<JSONObject> list = new ArrayList<>();
                    for (Map.Entry<String, Integer> e : bindings.get(r.iotId).entrySet()) {
                        if (path.equals("/uc/getByAccountAndDev") && !e.getKey().equals(me)) continue;
                        // "owned" picks the owner's (1) or the shared users' (0) bindings.
                        if (path.equals("/uc/listBindingByDev") && p.get("owned") != null && !String.valueOf(e.getValue()).equals(String.valueOf(p.get("owned")))) continue;
                        JSONObject o = deviceModel(r, e.getKey(), e.getValue());
                        for (Map.Entry<String, String> acc : identities.entrySet()) {
                            if (acc.getValue().equals(e.getKey())) {
                                o.put("loginName", acc.getKey());
                                o.put("identityAlias", acc.getKey());
                            }
                        }
                        list.add(o);
                    }
                    return path.equals("/uc/getByAccountAndDev") ? ok(id, list.isEmpty() ? null : list.get(0))
                            : ok(id, page(list, list.size()));
                }
                case "/uc/unbindByManager": {
                    String target = str(p, "targetIdentityId");
                    Object ids = p.get("iotIdList");
                    for (Object o : ids instanceof List ? (List<?>) ids : List.of()) {
                        Map<String, Integer> b = bindings.get(o.toString());
                        if (b != null && Integer.valueOf(1).equals(b.get(me))) b.remove(target);
                    }
                    return ok(id, null);
                }
                case "/uc/generateShareQrCode": {
                    List<String> ids = new ArrayList<>();
                    Object list = p.get("iotIdList");
                    for (Object o : list instanceof List ? (List<?>) list : List.of()) {
                        if (!Integer.valueOf(1).equals(bindings.getOrDefault(o.toString(), Map.of()).get(me))) {
                            return fail(id, 2403, "only the owner can share");
                        }
                        ids.add(o.toString());
                    }
                    String key = "THING_SHARE_" + UUID.randomUUID(); // the form the app's clipboard check expects after "RM_"
                    shareCodes.put(key, ids);
                    shareOwners.put(key, me);
                    JSONObject o = new JSONObject();
                    o.put("qrKey", key);
                    return ok(id, o);
                }
                case "/uc/scanBindByShareQrCode": {
                    List<String> ids = shareCodes.remove(str(p, "qrKey"));
                    if (ids == null) return fail(id, 2409, "qrKey is invalid");
                    if (me.equals(shareOwners.get(str(p, "qrKey")))) return fail(id, 2410, "cannot share to yourself");
                    for (String iot : ids) bindings.computeIfAbsent(iot, k -> new LinkedHashMap<>()).putIfAbsent(me, 0);
                    JSONObject o = new JSONObject();
                    o.put("iotIdList", ids);
                    return ok(id, o);
                }
                case "/thing/properties/get":
                    if (r == null || !isBound(r.iotId)) return fail(id, 6221, "device not found");
                    return ok(id, r.propertiesJson());
                case "/thing/properties/set": {
                    if (r == null || !isBound(r.iotId)) return fail(id, 6221, "device not found");
                    Object items = p.get("items");
                    r.setProperties(items instanceof Map ? JSON.parseObject(JSON.toJSONString(items)) : JSON.parseObject(String.valueOf(items)));
                    return ok(id, null);
                }
                case "/thing/service/invoke": {
                    if (r == null || !isBound(r.iotId)) return fail(id, 6221, "device not found");
                    Object args = p.get("args");
                    JSONObject a = args instanceof Map ? JSON.parseObject(JSON.toJSONString(args)) : JSON.parseObject(String.valueOf(args));
                    return ok(id, r.invokeService(str(p, "identifier"), a == null ? new JSONObject() : a));
                }
                case "/thing/info/get": {
                    if (r == null || !isBound(r.iotId)) return fail(id, 6221, "device not found");
                    JSONObject o = deviceModel(r, me, bindings.get(r.iotId).get(me));
                    o.put("firmwareVersion", r.firmwareVersion);
                    o.put("mac", r.mac);
                    // The IP is fixed at the loopback address here, not the robot's address on its
                    // own network as the Aliyun cloud reports it.
                    o.put("ip", "127.0.0.1");
                    return ok(id, o);
                }
                case "/thing/ota/info/queryByUser": {
                    if (r == null) return fail(id, 6221, "device not found");
                    JSONObject o = new JSONObject();
                    o.put("iotId", r.iotId);
                    o.put("currentVersion", r.firmwareVersion);
                    o.put("version", r.latestFirmware);
                    o.put("status", r.otaStatus());
                    // The release notes are this fixed text for every robot and version, unlike
                    // the Aliyun cloud, which returns the notes of the firmware on offer.
                    o.put("desc", "Stability fixes");
                    return ok(id, o);
                }
                case "/thing/ota/batchUpgradeByUser": {
                    Object list = p.get("iotIds");
                    for (Object o : list instanceof List ? (List<?>) list : List.of()) {
                        AliRobot x = robot(o.toString());
                        if (x != null) x.startOta();
                    }
                    return ok(id, null);
                }
                case "/living/ota/progress/get": {
                    if (r == null) return fail(id, 6221, "device not found");
                    JSONObject o = new JSONObject();
                    o.put("iotId", r.iotId);
                    o.put("step", r.otaProgress());
                    o.put("desc", r.otaStatus());
                    return ok(id, o);
                }
                case "/thing/ota/unupgradeByUser": {
                    List<JSONObject> list = new ArrayList<>();
                    for (AliRobot x : robots.values()) {
                        if (isBound(x.iotId) && !x.firmwareVersion.equals(x.latestFirmware)) {
                            JSONObject o = deviceModel(x, me, bindings.get(x.iotId).get(me));
                            o.put("firmwareVersion", x.latestFirmware);
                            list.add(o);
                        }
                    }
                    return ok(id, page(list, list.size()));
                }
                case "/living/device/event/timeline/get": {
                    if (r == null) return fail(id, 6221, "device not found");
                    JSONObject o = new JSONObject();
                    // The robot's events of the identifier asked for (all when none is named).
                    JSONArray items = r.eventTimeline();
                    items.removeIf(e -> p.get("identifier") != null && !p.get("identifier").equals(((JSONObject) e).get("identifier")));
                    o.put("items", items);
                    return ok(id, o);
                }
                case "/message/center/query/push/message": {
                    List<JSONObject> list = new ArrayList<>();
                    for (JSONObject m : messages(me, r)) list.add(m.clone());
                    return ok(id, page(list, list.size()));
                }
                case "/message/center/record/modify": {
                    // keyId (one) or keyIds: marked read
                    JSONObject dto = JSON.parseObject(JSON.toJSONString(p.get("requestDTO")));
                    String keys = dto == null ? "" : String.valueOf(dto.containsKey("keyIds") ? dto.get("keyIds") : dto.get("keyId"));
                    for (JSONObject m : messages(me, null)) {
                        if (keys.contains(m.getString("keyId"))) m.put("isRead", 1);
                    }
                    return ok(id, null);
                }
                // These requests change nothing in this stub and each gets an empty page back: no
                // push channel is bound, nothing is shared, and no share notices, shared devices
                // or product info exist, unlike on the Aliyun cloud.
                case "/uc/bindPushChannel":
                case "/uc/unbindPushChannel":
                case "/uc/shareDevicesAndScenes":
                case "/uc/getShareNoticeList":
                case "/uc/confirmShare":
                case "/living/user/device/shared/query":
                case "/thing/productInfo/getByAppKey":
                    return ok(id, page(new JSONArray(), 0));
                case "/account/taobao/bind": // the code the Taobao sign-in page gave links that Taobao account
                    if (str(p, "authCode") == null || str(p, "authCode").isEmpty()) return fail(id, 400, "authCode is empty");
                    // No Taobao sign-in is checked here: the linked account id is just tb-
                    // followed by the code, where the Aliyun cloud exchanges the code with Taobao
                    // for the real account.
                    taobao.put(me, "tb-" + str(p, "authCode"));
                    return ok(id, null);
                case "/account/thirdparty/get": {
                    JSONObject linked = new JSONObject();
                    if ("TAOBAO".equals(str(p, "accountType")) && taobao.containsKey(me)) linked.put("accountId", taobao.get(me));
                    return ok(id, linked);
                }
                case "/account/thirdparty/unbind":
                    if ("TAOBAO".equals(str(p, "accountType"))) taobao.remove(me);
                    return ok(id, null);
                default:
                    return fail(id, 404, "API not found: " + path);
            }
        }
    }
}
