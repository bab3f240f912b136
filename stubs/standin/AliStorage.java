/*
 * Stand-in for the Aliyun OSS storage behind the Ali robots: the robots write their cleaning records (with the
 * record's map) there, the voice packs and their lists are published there, and the app reads them with the
 * OSS SDK. Objects live in memory and are served over HTTP on loopback in the OSS REST form the SDK uses for
 * an IP endpoint (path style /bucket/key): GET, PUT, DELETE an object and list a bucket by prefix. The storage
 * token the app asks its own backend for (token) names this endpoint and the buckets.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentSkipListMap;

public final class AliStorage {
    public static final String DEVICE_BUCKET = "robot-data";
    public static final String VOICE_BUCKET = "robot-voice";
    /** Voice packs published for the robots: name, description, object. */
    private static final String[][] VOICES = {{"English", "Female voice", "en.pak"}, {"Deutsch", "Weibliche Stimme", "de.pak"}};
    private static AliStorage instance;

    public static synchronized AliStorage get() {
        if (instance == null) instance = new AliStorage();
        return instance;
    }

    /** Objects by "bucket/key", in key order. */
    private final Map<String, byte[]> objects = new ConcurrentSkipListMap<>();
    private final HttpServer server;

    private AliStorage() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", this::handle);
        server.start();
        JSONArray list = new JSONArray();
        for (String[] v : VOICES) {
            JSONObject o = new JSONObject();
            o.put("name", v[0]);
            o.put("sub", v[1]);
            o.put("fileName", v[2]);
            list.add(o);
            put(VOICE_BUCKET, v[2], (v[0] + " voice pack").getBytes(StandardCharsets.UTF_8));
        }
        JSONObject config = new JSONObject();
        config.put("voiceConfig", list);
        for (String key : new String[]{"voice_config.json", "61/voice_config.json", "60A/voice_config.json"}) {
            put(VOICE_BUCKET, key, config.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
    }

    public String endpoint() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void put(String bucket, String key, byte[] data) {
        objects.put(bucket + "/" + key, data);
    }

    public byte[] object(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    /** A storage token for one robot's serial, valid for an hour. */
    public JSONObject token(String sn) {
        JSONObject o = new JSONObject();
        o.put("accessKeyId", "STS." + sn);
        o.put("accessKeySecret", UUID.randomUUID().toString());
        o.put("securityToken", UUID.randomUUID().toString());
        o.put("endpoint", endpoint());
        o.put("durationSeconds", 3600);
        JSONArray buckets = new JSONArray();
        for (int type = 1; type <= 2; type++) {
            JSONObject b = new JSONObject();
            b.put("type", type);
            b.put("bucketName", type == 1 ? DEVICE_BUCKET : VOICE_BUCKET);
            buckets.add(b);
        }
        o.put("buckets", buckets);
        return o;
    }

    /**
     * The own backend's answer to a storage-token request: param and the answer's data are AES-encrypted
     * JSON (OssConfig.STS_KEY); a request without a serial is refused.
     */
    public String stsAnswer(String param) {
        JSONObject answer = new JSONObject();
        try {
            javax.crypto.spec.SecretKeySpec key = new javax.crypto.spec.SecretKeySpec(
                    com.talsanor.smartlife.robot.oss.OssConfig.STS_KEY.getBytes(StandardCharsets.UTF_8), "AES");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key);
            JSONObject req = JSONObject.parseObject(new String(cipher.doFinal(java.util.Base64.getMimeDecoder().decode(param)), StandardCharsets.UTF_8));
            String sn = req.getString("sn");
            if (sn == null || sn.isEmpty()) {
                answer.put("code", 400);
                answer.put("message", "sn is required");
                return answer.toJSONString();
            }
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, key);
            answer.put("code", 200);
            answer.put("message", "ok");
            answer.put("data", java.util.Base64.getEncoder().encodeToString(cipher.doFinal(token(sn).toJSONString().getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            answer.put("code", 401);
            answer.put("message", "param not readable");
        }
        return answer.toJSONString();
    }

    private static String date(long millis) {
        return DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), ZoneOffset.UTC));
    }

    /**
     * No Authorization header, signature or security token is checked on any request here, whereas
     * OSS refuses unsigned or wrongly signed requests to a private bucket with 403.
     */
    private void handle(HttpExchange ex) throws IOException {
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8).replaceFirst("^/", "");
        String query = ex.getRequestURI().getRawQuery();
        int slash = path.indexOf('/');
        String bucket = slash < 0 ? path : path.substring(0, slash);
        String key = slash < 0 ? "" : path.substring(slash + 1);
        ex.getResponseHeaders().add("x-oss-request-id", UUID.randomUUID().toString());
        ex.getResponseHeaders().add("Date", date(System.currentTimeMillis()));
        byte[] body;
        int status = 200;
        switch (ex.getRequestMethod()) {
            // The PUT answer carries no ETag header, whereas OSS returns the new object's ETag for
            // each PutObject.
            case "PUT":
                put(bucket, key, ex.getRequestBody().readAllBytes());
                body = new byte[0];
                break;
            case "DELETE":
                objects.remove(bucket + "/" + key);
                status = 204;
                body = new byte[0];
                break;
            default:
                if (key.isEmpty()) {
                    body = list(bucket, query);
                    ex.getResponseHeaders().add("Content-Type", "application/xml");
                } else {
                    body = object(bucket, key);
                    if (body == null) {
                        status = 404;
                        body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code><Message>The specified key does not exist.</Message>"
                                + "<RequestId>0</RequestId><HostId>127.0.0.1</HostId><Key>" + key + "</Key></Error>").getBytes(StandardCharsets.UTF_8);
                        ex.getResponseHeaders().add("Content-Type", "application/xml");
                    } else {
                        // The ETag here is the hex Java array hash of the bytes, whereas OSS gives
                        // the MD5 of the content for a simple upload.
                        ex.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
                        // Last-Modified is the time of this request rather than the time the
                        // object was stored, as OSS reports it.
                        ex.getResponseHeaders().add("Last-Modified", date(System.currentTimeMillis()));
                        ex.getResponseHeaders().add("Content-Type", "application/octet-stream");
                    }
                }
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** ListObjects: the bucket's keys under the prefix, at most max-keys of them. */
    private byte[] list(String bucket, String query) {
        String prefix = "";
        int max = 100;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            String v = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
            if (kv[0].equals("prefix")) prefix = v;
            if (kv[0].equals("max-keys") && !v.isEmpty()) max = Integer.parseInt(v);
        }
        // IsTruncated is always false and no NextMarker is given, and the marker and delimiter
        // parameters are ignored; OSS marks the result truncated and gives a NextMarker when more
        // keys match than max-keys allows.
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ListBucketResult><Name>")
                .append(bucket).append("</Name><Prefix>").append(prefix).append("</Prefix><Marker></Marker><MaxKeys>")
                .append(max).append("</MaxKeys><Delimiter></Delimiter><IsTruncated>false</IsTruncated>");
        int n = 0;
        // Every listed key gets the listing's own time as LastModified, not its upload time as in
        // OSS.
        String last = DateTimeFormatter.ISO_INSTANT.format(java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS));
        for (Map.Entry<String, byte[]> e : objects.entrySet()) {
            if (!e.getKey().startsWith(bucket + "/" + prefix) || n++ >= max) continue;
            xml.append("<Contents><Key>").append(e.getKey().substring(bucket.length() + 1)).append("</Key><LastModified>").append(last)
                    .append("</LastModified><ETag>\"").append(Integer.toHexString(java.util.Arrays.hashCode(e.getValue())))
                    .append("\"</ETag><Type>Normal</Type><Size>").append(e.getValue().length)
                    .append("</Size><StorageClass>Standard</StorageClass></Contents>");
        }
        return xml.append("</ListBucketResult>").toString().getBytes(StandardCharsets.UTF_8);
    }
}
