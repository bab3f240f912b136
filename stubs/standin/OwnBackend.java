/*
 * Stand-in for the app's own HTTP backend (regions, code login, user profile, own-device list, app version,
 * adverts, share tasks, data-rights requests). A small server on this machine's loopback; every answer is
 * computed from the request and from what earlier requests stored. Verification codes are "sent" by printing
 * them (the code of -Dstandin.smsCode when given, else a random one); the code sent is the one that logs in.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import standin.handheld.HandheldVacuum;

public final class OwnBackend {
    private static final String[][] REGIONS = {
            // code, name, domain abbreviation, appHost ("TEST" = the app's test-server setting, "" = this server)
            {"0", "Test server", "SG", "TEST"},
            {"86", "China", "CN", "https://cnapp.vendor.example"},
            {"1", "United States", "US", ""},
            {"49", "Germany", "DE", ""},
            {"44", "United Kingdom", "GB", ""},
            {"65", "Singapore", "SG", ""},
    };

    private final HttpServer server;
    private final String baseUrl;
    private final Random random = new Random();
    private final Map<String, String> codes = new HashMap<>();          // account -> code sent
    private final Map<String, JsonObject> users = new LinkedHashMap<>(); // uid -> profile
    private final Map<String, String> accounts = new HashMap<>();       // account -> uid
    private final Map<String, String> tokens = new HashMap<>();         // token -> uid
    private final Map<String, Long> tokenEnds = new HashMap<>();        // token -> when it expires (-Dstandin.token.life, seconds)
    private final Map<String, JsonArray> auths = new HashMap<>();       // uid -> linked third-party accounts
    private final Map<String, Map<String, JsonObject>> devices = new HashMap<>(); // uid -> mac -> device
    private final List<JsonObject> thirdParties = new ArrayList<>();    // third-party sign-ins seen
    private final Map<String, List<JsonObject>> rightsNotes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, JsonObject> shareKeys = new HashMap<>();   // vendor-cloud share key -> owner, devId
    private final Map<String, JsonArray> shareTasks = new HashMap<>();   // owner uid -> share applications
    private int taskCount;
    private final Map<String, JsonObject> firmware = new HashMap<>();  // handheld model -> latest firmware
    private final Map<String, JsonObject> launchPics = new HashMap<>(); // area abbreviation -> launch picture (advert "kp")
    private final Map<String, List<JsonObject>> vacuumReports = new HashMap<>(); // upload path -> reports
    private int nextUid = 10001;
    private int nextAuthId = 1;
    /** The published app: the version the app reports is current until another is published. */
    private int apkVersion = Integer.getInteger("standin.apk.version", 540405);
    private int apkForce = Integer.getInteger("standin.apk.force", 0);

    OwnBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
        System.out.println("[own backend] listening at " + baseUrl);
        // -Dstandin.firmware=model:version[:force[:image model]],... publishes handheld firmware (e.g. 58:103.3:force;
        // 58:103.3:no:18 publishes an image made for model 18 under model 58).
        for (String f : System.getProperty("standin.firmware", "").split(",")) {
            String[] p = f.split(":");
            if (p.length >= 2) publishFirmware(p[0], p[1], p.length > 2 && p[2].equals("force"),
                    HandheldVacuum.firmwarePackage(p.length > 3 ? p[3] : p[0], p[1]));
        }
    }

    /** Publishes a handheld model's latest firmware (served from file storage); a null version withdraws it. */
    public synchronized void publishFirmware(String model, String version, boolean force, byte[] image) {
        if (version == null) {
            firmware.remove(model);
            return;
        }
        String name = "firmware/" + model + "/" + version + ".bin";
        files.put(name, image);
        JsonObject f = new JsonObject();
        f.addProperty("id", firmware.size() + 1);
        f.addProperty("version", version);
        f.addProperty("forceUpdate", force ? 1 : 0);
        f.addProperty("updateLog", "Firmware " + version + " for model " + model);
        f.addProperty("url", baseUrl + "/fds/" + name);
        f.addProperty("size", image.length);
        firmware.put(model, f);
    }

    /** Publishes an area's launch picture (served from file storage, shown for an hour from now, linking to its page); a null image withdraws it. */
    public synchronized void publishLaunchPic(String da, byte[] image) {
        if (image == null) {
            launchPics.remove(da);
            return;
        }
        files.put("ad/" + da + ".png", image);
        JsonObject p = new JsonObject();
        p.addProperty("id", launchPics.size() + 1);
        p.addProperty("sourceUrl", baseUrl + "/fds/ad/" + da + ".png");
        p.addProperty("jumpUrl", baseUrl + "/r1/ad/j?type=kp&id=" + p.get("id"));
        p.addProperty("beginTime", System.currentTimeMillis() / 1000 - 60);
        p.addProperty("endTime", System.currentTimeMillis() / 1000 + 3600);
        launchPics.put(da, p);
    }

    /** The reports the app uploaded to /app/vacuum/save or /app/vacuum/error, oldest first. */
    public synchronized List<JsonObject> vacuumReports(String path) {
        return new ArrayList<>(vacuumReports.getOrDefault(path, new ArrayList<>()));
    }

    public String url() {
        return baseUrl;
    }

    /** The last code sent to an account (what the user would read in the SMS or e-mail). */
    public synchronized String codeSentTo(String account) {
        return codes.get(account);
    }

    public synchronized void publishApk(int version, boolean force) {
        apkVersion = version;
        apkForce = force ? 1 : 0;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/fds/")) {
            files(ex, path.substring(5));
            return;
        }
        JsonObject req = readBody(ex);
        JsonObject res;
        try {
            synchronized (this) {
                res = route(path, req, ex.getRequestHeaders().getFirst("token"));
            }
        } catch (RuntimeException e) {
            res = answer(500, e.toString(), null);
        }
        byte[] out = res == null ? "{}".getBytes(StandardCharsets.UTF_8) : res.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(res == null ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** File storage: PUT stores the body under the path, GET gives it back. */
    private void files(HttpExchange ex, String name) throws IOException {
        byte[] out;
        if ("PUT".equals(ex.getRequestMethod())) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                in.transferTo(buf);
            }
            synchronized (this) {
                files.put(name, buf.toByteArray());
            }
            out = new byte[0];
        } else {
            synchronized (this) {
                out = files.get(name);
            }
        }
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null || out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (out != null) os.write(out);
        }
    }

    private JsonObject route(String path, JsonObject req, String token) {
        switch (path) {
            case "/r1/lz/country/ip":
                return answer(200, "ok", region("65"));
            case "/r1/lz/country/list": {
                JsonArray list = new JsonArray();
                for (String[] r : REGIONS) list.add(region(r[0]));
                return answer(200, "ok", list);
            }
            case "/r1/lz/country/get":
                // The test-server row shares its abbreviation; the app never asks for it by abbreviation.
                for (String[] r : REGIONS) {
                    if (r[2].equals(str(req, "da")) && !"TEST".equals(r[3])) return answer(200, "ok", region(r[0]));
                }
                return answer(404, "no such area", null);
            case "/r1/lz/device/check":
                return answer(200, "ok", null);
            case "/r1/ad/q": // the area's launch picture; no other advert is published on this server
                return answer(200, "ok", "kp".equals(str(req, "type")) ? launchPics.get(str(req, "da")) : null);
            case "/app/login/VerificationCode":
                return sendCode(req);
            case "/app/login/phone_email":
                return login(req);
            case "/app/login/third":
                return loginThird(req);
            case "/xclea/api/sts/security_auth_app":
                return JsonParser.parseString(AliStorage.get().stsAnswer(str(req, "param"))).getAsJsonObject();
            default:
                break;
        }
        if (tokenEnds.getOrDefault(token, Long.MAX_VALUE) < System.currentTimeMillis()) tokens.remove(token);
        String uid = token == null ? null : tokens.get(token);
        if (token == null || token.isEmpty()) return answer(7101, "no token", null);
        if (uid == null) return answer(7102, "token mismatch", null);
        JsonObject user = users.get(uid);
        switch (path) {
            case "/app/user/userInfo":
                return answer(200, "ok", user);
            case "/app/user/userInfo/simpleGet": {
                // The users named in "users" (uids, or openids with type 1) with their nicknames, as nickName, uid, openId.
                JsonArray found = new JsonArray();
                List<String> ids = Arrays.asList(str(req, "users").split(","));
                String key = req.has("type") && req.get("type").getAsInt() == 1 ? "openid" : "uid";
                for (JsonObject u : users.values()) {
                    if (!u.has(key) || !ids.contains(u.get(key).getAsString())) continue;
                    JsonObject f = new JsonObject();
                    f.addProperty("nickName", str(u, "nickName"));
                    f.addProperty("uid", Integer.parseInt(str(u, "uid")));
                    f.addProperty("openId", str(u, "openid"));
                    found.add(f);
                }
                return answer(200, "ok", found);
            }
            case "/app/user/save":
                for (String k : new String[]{"nickName", "birthday", "province", "city", "area", "avatar"}) {
                    if (req.has(k)) user.addProperty(k, str(req, k));
                }
                if (req.has("sex")) user.addProperty("sex", req.get("sex").getAsInt());
                return answer(200, "ok", null);
            case "/app/user/authList":
                return answer(200, "ok", auths.computeIfAbsent(uid, k -> new JsonArray()));
            case "/app/user/bindLoginAuth": {
                JsonObject a = req.deepCopy();
                a.addProperty("id", nextAuthId++);
                auths.computeIfAbsent(uid, k -> new JsonArray()).add(a);
                return answer(200, "ok", new JsonPrimitive(a.get("id").getAsInt()));
            }
            case "/app/user/unbindLoginAuth": {
                JsonArray list = auths.computeIfAbsent(uid, k -> new JsonArray());
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (str(list.get(i).getAsJsonObject(), "id").equals(str(req, "id"))) list.remove(i);
                }
                return answer(200, "ok", null);
            }
            case "/app/user/account_verification": {
                // A code for the signed-in account, sent to its e-mail or phone (a data-rights request needs it).
                JsonObject ask = new JsonObject();
                boolean mail = !str(user, "email").isEmpty();
                ask.addProperty("type", mail ? 2 : 1);
                ask.addProperty(mail ? "email" : "phone", str(user, mail ? "email" : "phone"));
                return sendCode(ask);
            }
            case "/app/user/power/execute": {
                // Apply (actionType 1) or cancel (2) a data export (type 2) or account deletion (type 1).
                String account = str(user, "email").isEmpty() ? str(user, "phone") : str(user, "email");
                if (!codes.containsKey(account)) return answer(32, "no code sent", null);
                if (!checkCode(account, str(req, "verificationCode"))) return answer(31, "wrong code", null);
                codes.remove(account);
                int type = req.has("type") ? req.get("type").getAsInt() : 0;
                List<JsonObject> notes = rightsNotes.computeIfAbsent(uid, k -> new ArrayList<>());
                boolean had = notes.removeIf(n -> n.get("type").getAsInt() == type);
                if (req.has("actionType") && req.get("actionType").getAsInt() == 2) {
                    return had ? answer(200, "ok", null) : answer(7103, "nothing to cancel", null);
                }
                JsonObject note = new JsonObject();
                note.addProperty("type", type);
                note.addProperty("email", str(req, "email"));
                note.addProperty("executeTime", System.currentTimeMillis() / 1000 + 7 * 24 * 3600); // carried out in a week
                notes.add(note);
                return answer(had ? 5001 : 200, had ? "already applied" : "ok", null);
            }
            case "/app/user/power/execute_note": {
                JsonArray list = new JsonArray();
                for (JsonObject n : rightsNotes.getOrDefault(uid, new ArrayList<>())) list.add(n);
                return answer(200, "ok", list);
            }
            case "/app/apk/latest": {
                JsonObject apk = new JsonObject();
                apk.addProperty("id", 1);
                apk.addProperty("appName", "Smart Life");
                apk.addProperty("appVersion", apkVersion);
                apk.addProperty("forceUpdate", apkForce);
                apk.addProperty("updateLog", "Version " + apkVersion);
                apk.addProperty("url", baseUrl + "/apk/" + apkVersion + ".apk");
                apk.addProperty("size", 0);
                apk.addProperty("time", System.currentTimeMillis());
                return answer(200, "ok", apk);
            }
            case "/app/device/list": {
                JsonArray list = new JsonArray();
                for (JsonObject d : devices.computeIfAbsent(uid, k -> new LinkedHashMap<>()).values()) list.add(d);
                return answer(200, "ok", list);
            }
            case "/app/device/save": {
                JsonObject d = devices.computeIfAbsent(uid, k -> new LinkedHashMap<>())
                        .computeIfAbsent(str(req, "mac"), k -> new JsonObject());
                for (Map.Entry<String, JsonElement> e : req.entrySet()) d.add(e.getKey(), e.getValue());
                return answer(200, "ok", d);
            }
            case "/app/device/delete":
                return devices.computeIfAbsent(uid, k -> new LinkedHashMap<>()).remove(str(req, "mac")) != null
                        ? answer(200, "ok", null) : answer(7103, "no such device", null);
            case "/app/device/firmware/latest":
                // No firmware published for the model: no data, the app shows its version as the latest.
                return answer(200, "ok", firmware.get(str(req, "deviceModel")));
            case "/app/vacuum/save":
            case "/app/vacuum/error":
                // Usage and error reports of handhelds, kept as uploaded under the uploader.
                if (!str(req, "deviceMac").matches("([0-9A-F]{2}:){5}[0-9A-F]{2}")) return answer(7103, "no such device", null);
                req.addProperty("uid", uid);
                vacuumReports.computeIfAbsent(path, k -> new ArrayList<>()).add(req);
                return answer(200, "ok", null);
            case "/rmsl/api/authorize/authcode":
                return answer(200, "ok", new JsonPrimitive("ac-" + uid + "-" + Long.toHexString(random.nextLong())));
            case "/rmsl/api/app/device/tuya/getShareTask":
                return answer(200, "ok", shareTasks.computeIfAbsent(uid, k -> new JsonArray()));
            case "/rmsl/api/app/device/tuya/createShareKey": {
                // A vendor-cloud robot's share key; whoever applies with it gets a task for the owner.
                if (str(req, "devId").isEmpty()) return answer(500, "no device", null);
                JsonObject key = new JsonObject();
                key.addProperty("shareKey", String.format("TUYA_SHARE_%016x%016x", random.nextLong(), random.nextLong())); // the app reads 32 of [a-z0-9]
                key.addProperty("devId", str(req, "devId"));
                key.addProperty("uid", uid);
                shareKeys.put(str(key, "shareKey"), key);
                return answer(200, "ok", key);
            }
            case "/rmsl/api/app/device/tuya/executeTask": {
                JsonObject key = shareKeys.get(str(req, "shareKey"));
                if (key == null) return answer(7104, "no such share key", null);
                JsonObject task = new JsonObject();
                task.addProperty("id", ++taskCount);
                task.addProperty("applicantId", str(req, "userAccount"));
                task.addProperty("time", System.currentTimeMillis());
                task.addProperty("devId", str(key, "devId"));
                task.addProperty("uid", uid);
                shareTasks.computeIfAbsent(str(key, "uid"), k -> new JsonArray()).add(task);
                return answer(200, "ok", null);
            }
            case "/rmsl/api/app/device/tuya/executeTaskCallBack": {
                JsonArray tasks = shareTasks.computeIfAbsent(uid, k -> new JsonArray());
                for (int i = 0; i < tasks.size(); i++) {
                    if (str(req, "taskId").equals(str(tasks.get(i).getAsJsonObject(), "id"))) tasks.remove(i);
                }
                return answer(200, "ok", null);
            }
            default:
                return null;
        }
    }

    private JsonObject sendCode(JsonObject req) {
        String account = account(req);
        if (account.isEmpty()) return answer(500, "no account", null);
        int type = req.has("type") ? req.get("type").getAsInt() : 2;
        if (type == 2 && !account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return answer(2004, "bad e-mail", null);
        if (type == 1 && !account.matches("\\+?[0-9]{5,15}")) return answer(2005, "bad phone", null);
        String code = System.getProperty("standin.smsCode");
        if (code == null || code.isEmpty()) code = String.format("%06d", random.nextInt(1000000));
        codes.put(account, code);
        System.out.println("[own backend] verification code for " + account + ": " + code);
        return answer(200, "ok", null);
    }

    private JsonObject login(JsonObject req) {
        String account = account(req);
        String code = str(req, "verificationCode");
        if (!codes.containsKey(account)) return answer(32, "no code sent", null);
        if (!checkCode(account, code)) return answer(31, "wrong code", null);
        codes.remove(account);
        String uid = accounts.get(account);
        if (uid == null) {
            uid = String.valueOf(nextUid++);
            accounts.put(account, uid);
            JsonObject user = new JsonObject();
            user.addProperty("uid", uid);
            user.addProperty("nickName", account.contains("@") ? account.substring(0, account.indexOf('@')) : account);
            user.addProperty("sex", 0);
            user.addProperty(account.contains("@") ? "email" : "phone", account);
            user.addProperty("openid", "oid" + uid);
            users.put(uid, user);
        }
        if (req.has("thirdId")) {
            int id = req.get("thirdId").getAsInt();
            if (id >= 0 && id < thirdParties.size()) {
                JsonObject t = thirdParties.get(id);
                t.addProperty("uid", uid);
                JsonObject a = new JsonObject();
                a.addProperty("id", nextAuthId++);
                for (String k : new String[]{"thirdPartType", "thirdPartId", "nickName"}) a.addProperty(k, str(t, k));
                auths.computeIfAbsent(uid, k -> new JsonArray()).add(a);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("uid", Integer.parseInt(uid));
        data.addProperty("token", newToken(uid));
        data.addProperty("openid", str(users.get(uid), "openid"));
        return answer(2000, "ok", data);
    }

    /** A third-party account seen for the first time must be bound to a phone/e-mail account (2001). */
    private JsonObject loginThird(JsonObject req) {
        JsonObject found = null;
        for (JsonObject t : thirdParties) {
            if (str(t, "thirdPartType").equals(str(req, "thirdPartType")) && str(t, "thirdPartId").equals(str(req, "thirdPartId"))) found = t;
        }
        if (found == null) {
            found = req.deepCopy();
            found.addProperty("id", thirdParties.size());
            thirdParties.add(found);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", found.get("id").getAsInt());
        if (!found.has("uid")) return answer(2001, "bind an account", data);
        String uid = str(found, "uid");
        data.addProperty("uid", Integer.parseInt(uid));
        data.addProperty("token", newToken(uid));
        data.addProperty("openid", str(users.get(uid), "openid"));
        return answer(2000, "ok", data);
    }

    private String newToken(String uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uid);
        Long life = Long.getLong("standin.token.life");
        if (life != null) tokenEnds.put(token, System.currentTimeMillis() + life * 1000);
        return token;
    }

    private boolean checkCode(String account, String code) {
        return code != null && !code.isEmpty() && code.equals(codes.get(account));
    }

    private static String account(JsonObject req) {
        int type = req.has("type") ? req.get("type").getAsInt() : 2;
        String account = str(req, type == 1 ? "phone" : "email");
        return account.isEmpty() ? str(req, type == 1 ? "email" : "phone") : account;
    }

    private JsonObject region(String code) {
        for (String[] r : REGIONS) {
            if (!r[0].equals(code)) continue;
            JsonObject a = new JsonObject();
            a.addProperty("code", r[0]);
            a.addProperty("areaName", r[1]);
            a.addProperty("domainAbbreviation", r[2]);
            a.addProperty("isoCode", r[2]);
            a.addProperty("appHost", r[3].isEmpty() ? baseUrl : r[3]);
            a.addProperty("iotApiHost", baseUrl);
            a.addProperty("fdsHost", baseUrl);
            return a;
        }
        return null;
    }

    private static JsonObject answer(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Body as JSON: a raw JSON body, or the form field "param" holding JSON, or the form fields themselves. */
    private static JsonObject readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(buf);
        }
        String body = buf.toString(StandardCharsets.UTF_8).trim();
        if (body.isEmpty()) return new JsonObject();
        if (body.startsWith("{")) return JsonParser.parseString(body).getAsJsonObject();
        JsonObject form = new JsonObject();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            form.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String param = str(form, "param");
        return param.startsWith("{") ? JsonParser.parseString(param).getAsJsonObject() : form;
    }
}
