/*
 * Stand-in for the RM62 cloud's HTTP backend (tenant domains, client token, MQTT auth, device list,
 * rename, delete, bind of a robot added over its hot spot, storage access, clean records, firmware, help) and its file storage (the robots' files): an HTTPS server on this machine (setting standin.rm62.httpsPort, default 443; the
 * region host names reach it through the run's hosts file). The tenant domains it hands out point at
 * this machine (rm62-api.standin.net, mapped to loopback by the hosts file, and Rm62Broker); the MQTT token
 * goes out encrypted with the tenant and the app id (setting standin.rm62.appId). Robots: setting standin.rm62.robots
 * (sn entries separated by commas, default one), bound to each user that signs in; a deleted robot
 * stays deleted for that user, a renamed one keeps its name.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class Rm62Cloud {
    static final String PRODUCT_ID = "1559102631358074880";
    static final String API_HOST = "rm62-api.standin.net";
    static final String BUCKET = "rm62-store";
    private static final Rm62Cloud INSTANCE = new Rm62Cloud();
    private final Gson gson = new Gson();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();      // auth token -> user
    private final Map<String, String> mqttTokens = new ConcurrentHashMap<>();  // mqtt token -> user
    private final Map<String, Map<String, Rm62Robot>> bound = new ConcurrentHashMap<>();
    private final Map<String, Rm62Robot> robots = new LinkedHashMap<>();
    /** Robots added over their hot spot (Rm62ApRobot), and the bind key and user each came online with. */
    private final Map<String, Rm62Robot> joined = new LinkedHashMap<>();
    private final Map<String, String[]> online = new ConcurrentHashMap<>();
    private int port, filesPort;

    public static Rm62Cloud get() {
        return INSTANCE;
    }

    public int port() {
        return port;
    }

    public synchronized Rm62Robot robot(String sn) {
        return robots.get(sn);
    }

    /** Starts Rm62Broker and this server, once; a server that can't start is reported, not fatal. */
    public static void startServers() {
        try {
            Rm62Broker.get().start();
            INSTANCE.start();
            Rm62ApRobot.start();
            Rm62BleRobot.start();
        } catch (Exception e) {
            System.err.println("RM62 stand-in servers not started: " + e);
        }
    }

    /** The robot of this sn that was added over its hot spot or Bluetooth (made on its first start). */
    synchronized Rm62Robot joined(String sn) {
        return joined.computeIfAbsent(sn, k -> new Rm62Robot(k, PRODUCT_ID));
    }

    /** The robot reached the cloud with the bind key and user the app gave it; the app's bind confirms that pair. */
    void online(String sn, String bindKey, String user) {
        online.put(sn, new String[]{bindKey, user});
    }

    /** Unbinds a robot added over its hot spot from every account and puts it back on its hot spot. */
    public void unbind(String sn) throws java.io.IOException {
        online.remove(sn);
        for (Map<String, Rm62Robot> mine : bound.values()) mine.remove(sn);
        Rm62ApRobot.start();
    }

    boolean isMqttToken(String token) {
        return mqttTokens.containsKey(token);
    }

    synchronized void start() throws Exception {
        if (port != 0) return;
        for (String sn : System.getProperty("standin.rm62.robots", "QX330L0001").split(",")) {
            if (!sn.trim().isEmpty()) robots.put(sn.trim(), new Rm62Robot(sn.trim(), PRODUCT_ID));
        }
        HttpsServer server;
        try {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("standin.rm62.httpsPort", 443)), 50);
        } catch (java.net.BindException e) {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 50);
        }
        server.setHttpsConfigurator(new HttpsConfigurator(Rm62Tls.context()));
        server.createContext("/", this::handle);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "rm62-http");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        port = server.getAddress().getPort();
        // The storage's OSS endpoint: plain HTTP on loopback (the OSS client refuses https with an address it takes for an IP).
        com.sun.net.httpserver.HttpServer files = com.sun.net.httpserver.HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 50);
        files.createContext("/", this::handle);
        files.setExecutor(server.getExecutor());
        files.start();
        filesPort = files.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        Object reply;
        try {
            reply = route(ex);
        } catch (Exception e) {
            reply = answer(613, e.toString(), null);
        }
        boolean file = reply instanceof byte[];
        byte[] body = file ? (byte[]) reply : reply == null ? new byte[0] : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", file ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply != null ? 200 : 404, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Object route(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = text.trim().startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
        if (path.endsWith("network-service/domains/list")) {
            String tenant = query.getOrDefault("tenantId", "");
            Map<String, String> urls = new HashMap<>();
            // The module cuts a domain after "net" (dropping its port), so the API host ends in .net and the
            // server listens on 443 (hosts file: rm62-api.standin.net -> 127.0.0.1).
            String api = API_HOST + ":" + port;
            for (String k : new String[]{"APP_api", "APP_cdn", "MAP_cdn", "DEV_api", "DEV_ota", "APP_log", "dev_log",
                    "APP_api_CDN", "DEV_api_CDN", "DEV_ota_CDN", "APP_open_api_CDN", "APP_open_api"}) urls.put(k, api);
            urls.put("MQTT", "127.0.0.1:" + Rm62Broker.get().port());
            urls.put("MQTT_ga", "127.0.0.1:" + Rm62Broker.get().port());
            Map<String, String> result = new HashMap<>();
            result.put("domain", encrypt(gson.toJson(urls), tenant));
            return answer(0, "success", result);
        }
        Object stored = object(path);
        if (stored != null) return stored;
        if (path.endsWith("/open-auth-service/oauth/clientToken")) {
            String user = query.get("openUserId");
            if (user == null || user.isEmpty() || query.getOrDefault("client_secret", "").isEmpty()) {
                return answer(609, "unauthorized client", null);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, user);
            return answer(0, "success", token);
        }
        String auth = ex.getRequestHeaders().getFirst("authorization");
        String user = auth == null ? null : tokens.get(auth.replace("Oauth2 ", "").trim());
        if (user == null) return answer(609, "token invalid", null);
        Map<String, Rm62Robot> mine = bound.computeIfAbsent(user, u -> {
            synchronized (this) {
                return new LinkedHashMap<>(robots);
            }
        });
        if (path.endsWith("/user-center/open/mqtt/auth")) {
            String token = UUID.randomUUID().toString().replace("-", "");
            mqttTokens.put(token, user);
            Map<String, String> result = new HashMap<>();
            result.put("mqttAuth", encryptKey(token, ex.getRequestHeaders().getFirst("tenantId") + "-"
                    + System.getProperty("standin.rm62.appId", "talsanor")));
            return answer(0, "success", result);
        }
        if (path.endsWith("/storage-management/storage/oss/getAccessUrl") || path.endsWith("/storage-management/storage/aws/getAccessUrl")) {
            // Access to this machine's storage for the asked object key (dir): OSS through its endpoint, S3 through the CDN domain.
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("accessid", "standin-" + user);
            r.put("secret", UUID.randomUUID().toString());
            r.put("bucket", BUCKET);
            r.put("dir", str(body, "dir"));
            r.put("expire", 10 * 60 * 1000);
            r.put("host", "http://127.0.0.1:" + filesPort);
            r.put("cdnDomain", path.contains("/aws/") ? API_HOST + ":" + port : "");
            r.put("url", "http://127.0.0.1:" + filesPort + "/" + str(body, "dir"));
            r.put("urlType", "");
            r.put("policy", "");
            r.put("signature", "");
            return answer(0, "success", r);
        }
        if (path.endsWith("/data-statistics-service/app/data/flow/eventStatistics/page")) {
            Rm62Robot r = mine.get(query.getOrDefault("sn", ""));
            if (r == null) return answer(611, "device not found", null);
            Map<String, Object> page = new LinkedHashMap<>();
            com.google.gson.JsonArray all = r.records();
            page.put("totalCount", all.size());
            page.put("records", all);
            return answer(0, "success", page);
        }
        if (path.endsWith("/upgrade-service/firmware/tryUpgrade")) {
            // the newest main firmware published for the product (setting standin.rm62.firmware, versionCode:versionName)
            String[] fw = System.getProperty("standin.rm62.firmware", "101:1.0.1").split(":", 2);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("productId", str(body, "productId"));
            info.put("packageType", str(body, "packageType"));
            info.put("versionCode", Integer.parseInt(fw[0]));
            info.put("versionName", fw[1]);
            info.put("packageSize", "1048576");
            info.put("packageUrl", "https://" + API_HOST + "/firmware/" + fw[1] + ".bin");
            info.put("md5", md5Mid(fw[1]));
            return answer(0, "success", info);
        }
        if (path.endsWith("/device-service/open/bindDeviceList")) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Rm62Robot r : mine.values()) list.add(r.listEntry(user));
            return answer(0, "success", list);
        }
        if (path.endsWith("/device-service/open/bindDevice")) {
            // bound once the robot came online with this key for this user; until then, not yet
            String[] on = online.get(str(body, "sn"));
            if (on == null || !on[0].equals(str(body, "bindKey")) || !on[1].equals(user)) return answer(612, "device not online", false);
            mine.put(str(body, "sn"), joined(str(body, "sn")));
            return answer(0, "success", true);
        }
        if (path.endsWith("/device-service/app/modify/nickname")) {
            Rm62Robot r = mine.get(str(body, "sn"));
            if (r == null || str(body, "nickname").isEmpty()) return answer(611, "device not found", false);
            r.nickname = str(body, "nickname");
            return answer(0, "success", true);
        }
        if (path.endsWith("/content-service/app/faq")) return answer(0, "success", faq(query));
        if (path.endsWith("/product-service/outer/app/productInfo/getProductInfoByTenantId")) {
            // the tenant's one product: its add guide and the prefix of its robots' hot spots (talsanor-vacuum-v62_miap + end of mac)
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", PRODUCT_ID);
            p.put("name", "RM62");
            p.put("describe", "RM62");
            p.put("guideTitle", "Reset the robot's Wi-Fi");
            p.put("guideDesc", "Hold the Wi-Fi button for 3 s.");
            p.put("wifiPrefix", "talsanor-vacuum-v62");
            p.put("dmsPrefix", "talsanor-vacuum-v62_miap");
            return answer(0, "success", List.of(p));
        }
        if (path.endsWith("/device-service/open/delete/device")) {
            return mine.remove(str(body, "sn")) != null ? answer(0, "success", true) : answer(611, "device not found", false);
        }
        return answer(604, "no such service: " + path, null);
    }

    /** The content service's help: the product's questions and answers (in English, the only language kept). */
    private Map<String, Object> faq(Map<String, String> query) {
        List<Map<String, Object>> records = new ArrayList<>();
        String[][] faq = {{"The robot does not charge", "Clean the charging contacts and check that the dock has power."},
                {"The robot cannot find its dock", "Leave 0.5 m free on both sides of the dock and 1.5 m in front of it."}};
        for (int i = 0; i < faq.length && PRODUCT_ID.equals(query.get("productId")); i++) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", String.valueOf(i + 1));
            r.put("typeId", "1");
            r.put("lang", "en");
            r.put("productId", PRODUCT_ID);
            r.put("tenantId", query.getOrDefault("tenantId", ""));
            r.put("question", faq[i][0]);
            r.put("result", faq[i][1]);
            records.add(r);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", records);
        return page;
    }

    /** The robot's name in the cloud. */
    public String nickname(String sn) {
        return robot(sn).nickname;
    }

    public boolean isBound(String user, String sn) {
        return bound.getOrDefault(user, Map.of()).containsKey(sn);
    }

    /** Gives the robot its name again and binds it to the user again (puts back a rename or delete). */
    public void putBack(String user, String sn, String nickname) {
        robot(sn).nickname = nickname;
        Map<String, Rm62Robot> mine = bound.get(user);
        if (mine != null) mine.putIfAbsent(sn, robot(sn));
    }

    /** A stored object: the files the robots keep here (Rm62Robot.file), else null. */
    private synchronized byte[] object(String key) throws Exception {
        for (Rm62Robot r : robots.values()) {
            byte[] file = r.file(key);
            if (file != null) return file;
        }
        return null;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static Map<String, Object> answer(int code, String msg, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("result", result);
        return m;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            String[] p = kv.split("=", 2);
            m.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
        }
        return m;
    }

    /** The tenant's domain list is sent AES/ECB encrypted with the middle of the MD5 of the tenant id. */
    private static String encrypt(String text, String tenant) throws Exception {
        return encryptKey(text, tenant);
    }

    /** AES/ECB with the middle 16 hex digits of the MD5 of keyText; the MQTT token uses tenant-appId. */
    private static String encryptKey(String text, String keyText) throws Exception {
        return aes(text, md5Mid(keyText));
    }

    static String md5Mid(String text) throws Exception {
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            md5.append(String.format("%02x", b & 0xff));
        }
        return md5.substring(8, 24);
    }

    /** Base64 of AES/ECB/PKCS5 over text with a 16-character key. */
    static String aes(String text, String key) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
