/*
 * Stand-in for one Aliyun-connected robot vacuum (RM60, RM60A, RM61) on this machine. It holds its thing-model
 * properties, applies each property set and service call to them, and reports the changed properties
 * ("/app/down/thing/properties", items) and its events ("/_thing/event/notify") to the subscribed panels.
 * The RM60 takes remote-control commands over UDP on loopback (address given by its RemoteControl service).
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AliRobot {
    public interface Listener {
        void onMessage(String iotId, String topic, JSONObject payload);
    }

    public final String productKey;
    public final String deviceName;
    public final String iotId;
    public final String mac;
    public String nickName = "";
    public long bindTime;
    public String firmwareVersion = "1.0.0";
    public String latestFirmware = "1.0.1";
    /** Token the robot registers in the cloud once it joined a Wi-Fi; the app binds with it. */
    public String bindToken;
    public String wifiSsid;
    private int otaProgress = -1;
    private final JSONObject props = new JSONObject();
    private final JSONArray events = new JSONArray();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    AliRobot(String productKey, String deviceName) {
        this.productKey = productKey;
        this.deviceName = deviceName;
        this.iotId = Integer.toHexString((productKey + deviceName).hashCode()) + deviceName;
        int h = Math.abs(deviceName.hashCode());
        this.mac = String.format(Locale.ROOT, "A4:%02X:%02X:%02X:%02X:%02X", h & 0xff, (h >> 8) & 0xff, (h >> 16) & 0xff, (h >> 24) & 0x7f, deviceName.length());
        put("WorkMode", 0);
        put("PauseSwitch", 0);
        put("BatteryState", 100);
        put("Power", 100);
        put("WindPower", 1);
        put("SuctionLv", 1);
        put("Water", 1);
        put("MopLv", 1);
        put("DoubleClean", 0);
        put("PathType", 0);
        put("UseAutoAreaValue", 0);
        put("Vol", 60);
        put("Quiet", 0);
        put("VoicePack", "en.pak");
        put("Nickname", "");
        put("WIFI_SSID", "");
        put("WIFI_MAC", mac);
        put("WIFI_IP", "127.0.0.1");
        put("WiFI_RSSI", -45);
        put("McuVersion", firmwareVersion);
        put("MainBrushTime", 0);
        put("SideBrushTime", 0);
        put("FilterTime", 0);
        put("SensorTime", 0);
        put("CleanTime", 0);
        put("CleanArea", 0);
        put("RunTimes", 0);
        put("TotalCleanTimes", 0);
        put("TotalCleanAreas", 0);
        put("DevMapSend", java.util.Collections.singletonList(laserMap().toJSONString()));
        put("MultiMapsInfo", java.util.Collections.singletonList("{\"maps\":[]}"));
        networkInfo();
    }

    /** Its network card as the RM60 reports it on its info page (under its own property names). */
    private void networkInfo() {
        put("MACAddress", mac);
        put("WifiIp", "127.0.0.1");
    }

    /**
     * The robot's map as it sends it in DevMapSend: a 40 x 30 grid (5 cm cells) with a wall (255)
     * round two rooms (cell values 1 and 2), LZ4-compressed and Base64-encoded.
     */
    private JSONObject laserMap() {
        if (cells == null) rooms(40, 30);
        return laserMap(mapId, cells);
    }

    private JSONObject laserMap(int mapId, byte[] cells) {
        int w = 40, h = 30;
        byte[] lz4 = net.jpountz.lz4.LZ4Factory.fastestJavaInstance().fastCompressor().compress(cells);
        JSONObject data = new JSONObject();
        data.put("width", w);
        data.put("height", h);
        data.put("resolution", 0.05);
        data.put("x_min", -1.0);
        data.put("y_min", -0.75);
        data.put("mapId", mapId);
        data.put("mapID", mapId);
        data.put("autoAreaId", autoAreaId);
        data.put("lz4_len", lz4.length);
        data.put("map", java.util.Base64.getEncoder().encodeToString(lz4));
        data.put("chargeHandlePos", java.util.Arrays.asList(0, 0));
        data.put("posArray", new JSONArray());
        // The current map carries the walls and zones kept on the robot (AreaInfoArray), as the map view reads them with it.
        Object areas = mapId == this.mapId ? value("AreaInfoArray") : null;
        if (areas instanceof List && !((List<?>) areas).isEmpty()) {
            data.put("area", JSONObject.parseObject(((List<?>) areas).get(0).toString()).getJSONArray("value"));
        }
        JSONObject map = new JSONObject();
        map.put("data", data);
        return map;
    }

    private byte[] cells;
    private int autoAreaId = 1;
    private int mapId = 1;
    private int nextMapId = 2;
    /** The saved maps (at most 3) as MultiMapsInfo lists them, and their cells by mapId. */
    private final List<JSONObject> savedMaps = new java.util.ArrayList<>();
    private final java.util.Map<Integer, byte[]> savedCells = new java.util.HashMap<>();

    /**
     * MapOperate (extra {"mapId":n}): "save" keeps the current map (at most 3), "setMap" makes a saved map the
     * current one (DevMapSend), "delete" forgets a saved map, "setMapInfo" renames it (extra's tag), "create" starts
     * a new map of the house. The saved maps are then reported as MultiMapsInfo with their maps in MultiMapData0-2.
     * 0 done, 1 refused (no such map, not the current one, no room left).
     */
    private int mapOperate(JSONObject changed, String operate, JSONObject extra) {
        int id = extra == null ? -1 : extra.getIntValue("mapId");
        JSONObject saved = null;
        for (JSONObject m : savedMaps) if (m.getIntValue("mapId") == id) saved = m;
        if ("save".equals(operate) && id == mapId && (saved != null || savedMaps.size() < 3)) {
            if (saved == null) {
                saved = new JSONObject();
                saved.put("mapId", id);
                saved.put("tag", "Map " + id);
                savedMaps.add(saved);
            }
            saved.put("updateTime", System.currentTimeMillis());
            savedCells.put(id, cells.clone());
        } else if ("setMap".equals(operate) && saved != null) {
            mapId = id;
            cells = savedCells.get(id).clone();
            set(changed, "DevMapSend", java.util.Collections.singletonList(laserMap().toJSONString()));
        } else if ("delete".equals(operate) && saved != null) {
            savedMaps.remove(saved);
            savedCells.remove(id);
        } else if ("setMapInfo".equals(operate) && saved != null && extra.getString("tag") != null) {
            saved.put("tag", extra.getString("tag"));
        } else if ("create".equals(operate)) {
            mapId = nextMapId++;
            rooms(40, 30);
            set(changed, "DevMapSend", java.util.Collections.singletonList(laserMap().toJSONString()));
        } else {
            return 1;
        }
        for (int i = 0; i < savedMaps.size(); i++) {
            int savedId = savedMaps.get(i).getIntValue("mapId");
            set(changed, "MultiMapData" + i, java.util.Collections.singletonList(laserMap(savedId, savedCells.get(savedId)).toJSONString()));
        }
        JSONObject info = new JSONObject();
        info.put("maps", savedMaps);
        set(changed, "MultiMapsInfo", java.util.Collections.singletonList(info.toJSONString()));
        return 0;
    }

    /** The robot's own partition of its map: two rooms (1 and 2) joined by a door in the middle wall. */
    private void rooms(int w, int h) {
        cells = new byte[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean wall = x == 0 || y == 0 || x == w - 1 || y == h - 1 || (x == w / 2 && y != h / 2);
                cells[y * w + x] = (byte) (wall ? 255 : x < w / 2 ? 1 : 2);
            }
        }
    }

    /**
     * AutoPartition: "merge" joins room pixel2 into pixel1 when they touch (else ExeResult 1), "split" cuts room pixel
     * along the line p1-p2 (else ExeResult 1), "reset" partitions the map anew; the new partition (next autoAreaId) is
     * sent as DevMapSend.
     */
    private int partition(JSONObject changed, String operate, JSONObject extra) {
        if ("reset".equals(operate)) {
            rooms(40, 30);
        } else if ("merge".equals(operate) && extra != null) {
            byte a = (byte) extra.getIntValue("pixel1"), b = (byte) extra.getIntValue("pixel2");
            boolean touch = false;
            for (int i = 0; i < cells.length && a != b; i++) {
                if (cells[i] == b && ((i % 40 > 0 && cells[i - 1] == a) || (i % 40 < 39 && cells[i + 1] == a)
                        || (i >= 40 && cells[i - 40] == a) || (i + 40 < cells.length && cells[i + 40] == a))) touch = true;
            }
            if (!touch) return 1;
            for (int i = 0; i < cells.length; i++) if (cells[i] == b) cells[i] = a;
        } else if ("split".equals(operate) && extra != null) {
            if (!split((byte) extra.getIntValue("pixel"), extra.getJSONArray("p1"), extra.getJSONArray("p2"))) return 1;
        } else {
            return 1;
        }
        autoAreaId++;
        set(changed, "DevMapSend", java.util.Collections.singletonList(laserMap().toJSONString()));
        return 0;
    }

    /**
     * The room's cells left of the line from p1 to p2 (map millimetres) become a new room (the next free value);
     * false when the line leaves the room whole. Cell row y lies between map rows y-1 and y, as the app draws it.
     */
    private boolean split(byte room, JSONArray p1, JSONArray p2) {
        double x1 = (p1.getIntValue(0) / 1000.0 + 1.0) / 0.05, y1 = (p1.getIntValue(1) / 1000.0 + 0.75) / 0.05;
        double x2 = (p2.getIntValue(0) / 1000.0 + 1.0) / 0.05, y2 = (p2.getIntValue(1) / 1000.0 + 0.75) / 0.05;
        int next = 1;
        for (byte c : cells) if ((c & 0xff) != 255 && (c & 0xff) >= next) next = (c & 0xff) + 1;
        byte[] cut = cells.clone();
        int left = 0, right = 0;
        for (int i = 0; i < cut.length; i++) {
            if (cut[i] != room) continue;
            double x = i % 40 + 0.5, y = i / 40 - 0.5;
            if ((x2 - x1) * (y - y1) - (y2 - y1) * (x - x1) > 0) {
                cut[i] = (byte) next;
                left++;
            } else {
                right++;
            }
        }
        if (left == 0 || right == 0) return false;
        cells = cut;
        return true;
    }

    public String productName() {
        switch (productKey) {
            case "a1D2MXj9tyB":
                return "RM60";
            case "a1efdwjvfdl":
                return "RM60A";
            default:
                return "RM61";
        }
    }

    public synchronized boolean isOnline() {
        return wifiSsid != null;
    }

    /** SoftAP or BLE provisioning: the robot joins the Wi-Fi it was given; an empty SSID fails. */
    public synchronized boolean joinWifi(String ssid) {
        if (ssid == null || ssid.isEmpty()) return false;
        wifiSsid = ssid;
        bindToken = java.util.UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
        put("WIFI_SSID", ssid);
        put("WIFI_AP_BSSID", ssid); // the RM60's name for the network it joined (its info page, the remote's same-network check)
        return true;
    }

    public void addListener(Listener l) {
        listeners.add(l);
    }

    public void removeListener(Listener l) {
        listeners.remove(l);
    }

    private void put(String name, Object value) {
        JSONObject v = new JSONObject();
        v.put("value", value);
        v.put("time", System.currentTimeMillis());
        props.put(name, v);
    }

    public synchronized Object value(String name) {
        JSONObject v = props.getJSONObject(name);
        return v == null ? null : v.get("value");
    }

    private int intValue(String name) {
        Object v = value(name);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public synchronized JSONObject propertiesJson() {
        return props.clone();
    }

    public synchronized JSONArray eventTimeline() {
        return (JSONArray) events.clone();
    }

    private void report(JSONObject changed) {
        JSONObject payload = new JSONObject();
        payload.put("iotId", iotId);
        payload.put("items", changed);
        for (Listener l : listeners) l.onMessage(iotId, "/app/down/thing/properties", payload);
        AliCloud.get().push(iotId, "/thing/properties", payload);
    }

    private void event(String identifier, String type, JSONObject value) {
        JSONObject e = new JSONObject();
        e.put("iotId", iotId);
        e.put("identifier", identifier);
        e.put("eventCode", identifier);
        e.put("eventName", identifier);
        e.put("eventType", type);
        e.put("type", type);
        e.put("value", value);
        e.put("eventBody", value.toJSONString());
        e.put("timestamp", System.currentTimeMillis());
        synchronized (this) {
            events.add(0, e);
        }
        for (Listener l : listeners) l.onMessage(iotId, "/_thing/event/notify", e);
        AliCloud.get().push(iotId, "/thing/events", e);
    }

    /** A fault the robot runs into (a negative error code, e.g. -1 for a stuck wheel), or 0 once cleared: its Error event. */
    public void fault(int code) {
        JSONObject v = new JSONObject();
        v.put("ErrorCode", code);
        event("Error", "error", v);
    }

    /** RM60 reports its own work-mode codes; RM60A and RM61 report the app's codes. */
    private boolean rm60() {
        return "a1D2MXj9tyB".equals(productKey);
    }

    private int mode(String state) {
        switch (state) {
            case "clean":
                return rm60() ? 2 : 1;
            case "dock":
                return rm60() ? 13 : 2;
            case "charge":
                return rm60() ? 3 : 21;
            case "pause":
                return 10;
            case "dockPause":
                return rm60() ? 15 : 20;
            case "remote":
                return rm60() ? 17 : 3;
            default:
                return 0;
        }
    }


    /** Every second: cleaning adds time, area and wear and uses battery; going to the dock ends on it. */
    private void tick() {
        JSONObject changed = new JSONObject();
        synchronized (this) {
            int m = intValue("WorkMode");
            if (m == mode("clean")) {
                set(changed, "CleanTime", intValue("CleanTime") + 1);
                set(changed, "CleanArea", intValue("CleanArea") + 1);
                int battery = Math.max(0, intValue("BatteryState") - 1);
                set(changed, "BatteryState", battery);
                set(changed, "Power", battery);
                for (String part : new String[]{"MainBrushTime", "SideBrushTime", "FilterTime", "SensorTime"}) {
                    set(changed, part, intValue(part) + 1);
                }
                if (battery <= 15) {
                    endRun(changed);
                    set(changed, "WorkMode", mode("dock"));
                }
            } else if (m == mode("dock") && ++dockTicks >= 3) {
                set(changed, "WorkMode", mode("charge"));
                AliCloud.get().message(this, "Back on the dock, charging");
            } else if (m == mode("charge") && intValue("BatteryState") < 100) {
                int battery = Math.min(100, intValue("BatteryState") + 5);
                set(changed, "BatteryState", battery);
                set(changed, "Power", battery);
            }
            if (m != mode("dock")) dockTicks = 0;
        }
        if (!changed.isEmpty()) report(changed);
    }

    private int dockTicks;
    private boolean ticking;

    private synchronized void startClock() {
        if (ticking) return;
        ticking = true;
        java.util.concurrent.ScheduledExecutorService clock = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "AliRobot-" + deviceName);
            t.setDaemon(true);
            return t;
        });
        clock.scheduleWithFixedDelay(this::tick, 1, 1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Pause (1) or go on (0) with whatever the robot was doing. */
    private void pause(JSONObject changed, boolean on) {
        int m = intValue("WorkMode");
        if (on && m == mode("clean")) set(changed, "WorkMode", mode("pause"));
        else if (on && m == mode("dock")) set(changed, "WorkMode", mode("dockPause"));
        else if (!on && m == mode("pause")) set(changed, "WorkMode", mode("clean"));
        else if (!on && m == mode("dockPause")) set(changed, "WorkMode", mode("dock"));
        set(changed, "PauseSwitch", on ? 1 : 0);
    }

    /** Remote control: a keep-alive (1) or a move (2-5) holds the robot in remote mode, 10 leaves it, 20 docks;
     *  the stop (0) the remote screen sends as it closes leaves remote mode and leaves any other mode (docking) alone. */
    private void remote(JSONObject changed, int code) {
        if (code == 0 && intValue("WorkMode") != mode("remote")) return;
        set(changed, "WorkMode", code == 20 ? mode("dock") : code == 10 || code == 0 ? mode("idle") : mode("remote"));
    }

    /** The last remote command the RM60 took over UDP (its ctrlCode), 0 before any. */
    public volatile int remoteCode;
    private java.net.DatagramSocket remoteSocket;

    /** The loopback UDP port where the RM60 takes remote commands ({"data":{"ctrlCode":n}}), opened on the first ask. */
    private synchronized int remotePort() {
        if (remoteSocket == null) {
            try {
                remoteSocket = new java.net.DatagramSocket(0, java.net.InetAddress.getLoopbackAddress());
            } catch (java.net.SocketException e) {
                return -1;
            }
            java.net.DatagramSocket socket = remoteSocket;
            Thread t = new Thread(() -> {
                byte[] buf = new byte[2048];
                while (true) {
                    java.net.DatagramPacket p = new java.net.DatagramPacket(buf, buf.length);
                    try {
                        socket.receive(p);
                        JSONObject data = com.alibaba.fastjson.JSON.parseObject(new String(p.getData(), 0, p.getLength(),
                                java.nio.charset.StandardCharsets.UTF_8)).getJSONObject("data");
                        if (data != null) remoteCommand(data.getIntValue("ctrlCode"));
                    } catch (java.io.IOException e) {
                        return;
                    } catch (RuntimeException badPacket) {
                        // not a command: dropped
                    }
                }
            }, "AliRobot-remote-" + deviceName);
            t.setDaemon(true);
            t.start();
        }
        return remoteSocket.getLocalPort();
    }

    /** 3000 docks, 3001 leaves remote mode, the stop (4000) as remote(0), moves (3005-3008) take it into remote mode; keep-alives (0, 4001) only from idle. */
    private void remoteCommand(int code) {
        JSONObject changed = new JSONObject();
        synchronized (this) {
            remoteCode = code;
            int m = intValue("WorkMode");
            if ((code == 0 || code == 4001) && m != mode("idle") && m != mode("remote")) return;
            remote(changed, code == 3000 ? 20 : code == 3001 ? 10 : code == 4000 ? 0 : 1);
        }
        startClock();
        report(changed);
    }

    /** Applies a property set and reports every property it changed. */
    public void setProperties(JSONObject items) {
        if (items == null) return;
        JSONObject changed = new JSONObject();
        synchronized (this) {
            for (String k : items.keySet()) {
                Object v = items.get(k);
                if (v instanceof JSONObject && ((JSONObject) v).containsKey("value")) v = ((JSONObject) v).get("value");
                if (k.equals("PauseSwitch")) {
                    pause(changed, Integer.valueOf(1).equals(v));
                    continue;
                }
                // The RM60 is sent to its dock by setting its work mode, which ends the run as the dock service does.
                if (k.equals("WorkMode") && Integer.valueOf(mode("dock")).equals(v)) endRun(changed);
                set(changed, k, v);
                if (k.equals("Nickname")) nickName = String.valueOf(v);
                if (k.equals("AreaInfoArray")) set(changed, "DevMapSend", java.util.Collections.singletonList(laserMap().toJSONString())); // the map anew, with its areas
                if (k.equals("RemoteControl") && v instanceof Number) remote(changed, ((Number) v).intValue());
            }
        }
        startClock();
        report(changed);
    }

    private void set(JSONObject changed, String name, Object value) {
        put(name, value);
        changed.put(name, props.get(name));
    }

    /**
     * Runs one service of the robot's thing model on its state: clean, pause/resume, stop, dock,
     * dust station, consumable and map services; other services store their arguments as the
     * properties of the same names. The answer carries ExeResult 0.
     */
    public JSONObject invokeService(String identifier, JSONObject args) {
        JSONObject first = new JSONObject();
        JSONObject changed = new JSONObject();
        JSONObject result = new JSONObject();
        result.put("ExeResult", 0);
        synchronized (this) {
            switch (identifier == null ? "" : identifier) {
                case "StartClean":
                    set(changed, "WorkMode", mode("clean"));
                    set(changed, "PauseSwitch", 0);
                    set(changed, "CleanTime", 0);
                    set(changed, "CleanArea", 0);
                    runStart = System.currentTimeMillis() / 1000;
                    for (String k : args.keySet()) set(changed, k, args.get(k));
                    // What the robot cleans, reported ahead of the work mode: RM60 codes 1 house, 6 rooms, 2 zones,
                    // 3 spot (StartMode 0, or 3 with rooms, zones or a spot; RM60Protocol reads 6 as rooms, 2 as zones);
                    // the others report their StartMode.
                    int start = args.getIntValue("StartMode");
                    set(first, "SubMode", !rm60() ? start : start == 0 ? 1 : args.containsKey("SegmentId") ? 6
                            : String.valueOf(args.get("ExtraAreas")).contains("point") ? 3 : 2);
                    break;
                case "PauseSwitch":
                    pause(changed, intValue("WorkMode") == mode("clean") || intValue("WorkMode") == mode("dock"));
                    break;
                case "ResumeClean": {
                    // A paused robot goes on; one on or going to its dock (or idle) with a task left (SubMode)
                    // takes it up again, as a new run.
                    int at = intValue("WorkMode");
                    if (intValue("SubMode") != 0 && (at == mode("dock") || at == mode("charge") || at == mode("idle"))) {
                        set(changed, "WorkMode", mode("clean"));
                        set(changed, "PauseSwitch", 0);
                        set(changed, "CleanTime", 0);
                        set(changed, "CleanArea", 0);
                        runStart = System.currentTimeMillis() / 1000;
                    } else {
                        pause(changed, false);
                    }
                    break;
                }
                case "StopClean":
                    endRun(changed);
                    set(changed, "WorkMode", mode("idle"));
                    set(changed, "PauseSwitch", 0);
                    // A stopped run leaves nothing to resume.
                    set(changed, "SubMode", 0);
                    break;
                case "StartCharge":
                    endRun(changed);
                    set(changed, "WorkMode", mode("dock"));
                    set(changed, "PauseSwitch", 0);
                    break;
                case "UpdateVoicePack": {
                    // The pack is fetched from storage (RM60, RM60A name its object, RM61 its name); one not there is refused.
                    String pack = args.containsKey("ObjectName") ? args.getString("ObjectName") : args.getString("name");
                    if (pack == null || AliStorage.get().object(AliStorage.VOICE_BUCKET, pack) == null) result.put("ExeResult", 1);
                    else downloadVoice(pack);
                    break;
                }
                case "VoicePacket":
                    result.put("name", value("VoicePack"));
                    result.put("state", "idle");
                    break;
                case "RemoteControl":
                    // RM60: where it takes the remote's commands on the local network (UDP), also sent as the service's reply.
                    result.put("Ip", "127.0.0.1");
                    result.put("Port", remotePort());
                    break;
                case "AutoPartition":
                    result.put("ExeResult", partition(changed, args.getString("Operate"), com.alibaba.fastjson.JSON.parseObject(args.getString("Extra"))));
                    break;
                case "MapOperate":
                    result.put("ErrorCode", mapOperate(changed, args.getString("operate"), com.alibaba.fastjson.JSON.parseObject(args.getString("extra"))));
                    result.put("ExeResult", result.get("ErrorCode"));
                    break;
                case "OTAState":
                case "OTAProgress":
                    int progress = otaProgress();
                    result.put("OTAState", otaStatus());
                    result.put("curMode", progress >= 0 && progress < 100 ? 1 : 0);
                    result.put("progress", Math.max(progress, 0));
                    break;
                default:
                    for (String k : args.keySet()) set(changed, k, args.get(k));
                    break;
            }
        }
        startClock();
        if (!first.isEmpty()) report(first);
        if (!changed.isEmpty()) report(changed);
        if ("RemoteControl".equals(identifier)) {
            JSONObject reply = new JSONObject();
            reply.put("iotId", iotId);
            reply.put("identifier", identifier);
            JSONObject output = new JSONObject();
            output.put("value", result);
            reply.put("output", output);
            AliCloud.get().push(iotId, "/thing/service/invoke/reply", reply);
        }
        JSONObject out = new JSONObject();
        out.put("code", 200);
        out.put("data", result);
        return out;
    }

    /** Downloads a voice pack and switches to it, reporting VoicePackProgress (RM60) and DownloadVoicePack(Progress) (RM60A, RM61). */
    private void downloadVoice(String pack) {
        new Thread(() -> {
            for (int p = 25; p <= 100; p += 25) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                JSONObject changed = new JSONObject();
                synchronized (this) {
                    JSONObject task = new JSONObject();
                    task.put("taskId", 1);
                    task.put("name", pack);
                    task.put("progress", p);
                    task.put("state", p < 100 ? "downloading" : "success");
                    set(changed, "VoicePackProgress", task.toJSONString());
                    set(changed, "DownloadVoicePack", pack);
                    set(changed, "DownloadVoicePackProgress", p);
                    if (p == 100) set(changed, "VoicePack", pack);
                }
                report(changed);
            }
        }, "AliRobot-voice-" + deviceName).start();
    }

    private long runStart;
    private int records;

    /**
     * A run that was cleaning or paused ends: RM60 and RM61 write its record to storage, named
     * sn_n_start_end_area_0_flags_seconds.txt (flags: what it cleaned, 1 house, 8 rooms, 3 zones, 2 spot), holding the map,
     * and report their totals (RunTimes, TotalCleanTimes in seconds, TotalCleanAreas) as the record list reads them.
     */
    private void endRun(JSONObject changed) {
        int m = intValue("WorkMode");
        if (runStart == 0 || (m != mode("clean") && m != mode("pause")) || "a1efdwjvfdl".equals(productKey)) return;
        long end = System.currentTimeMillis() / 1000;
        int sub = intValue("SubMode");
        int flags = sub == (rm60() ? 6 : 2) ? 8 : sub == 2 ? 3 : sub == 3 ? 2 : 1;
        int seconds = Math.max(60, intValue("CleanTime"));
        String key = String.format(Locale.ROOT, "%s_%d_%d_%d_%d_0_%d_%d.txt", deviceName, ++records, runStart, Math.max(end, runStart + 60),
                intValue("CleanArea"), flags, seconds);
        AliStorage.get().put(AliStorage.DEVICE_BUCKET, key, laserMap().toJSONString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        set(changed, "RunTimes", intValue("RunTimes") + 1);
        set(changed, "TotalCleanTimes", intValue("TotalCleanTimes") + seconds);
        set(changed, "TotalCleanAreas", intValue("TotalCleanAreas") + intValue("CleanArea"));
        runStart = 0;
    }

    public synchronized void startOta() {
        otaProgress = 0;
    }

    /** Each query moves a running update on by a quarter; at 100 the new firmware runs. */
    public synchronized int otaProgress() {
        if (otaProgress >= 0 && otaProgress < 100) {
            otaProgress += 25;
            if (otaProgress >= 100) {
                firmwareVersion = latestFirmware;
                put("McuVersion", firmwareVersion);
                JSONObject v = new JSONObject();
                v.put("version", firmwareVersion);
                event("Event", "info", v);
            }
        }
        return otaProgress;
    }

    public synchronized String otaStatus() {
        if (otaProgress >= 0 && otaProgress < 100) return "UPGRADING";
        return firmwareVersion.equals(latestFirmware) ? "NO_NEED" : "TO_BE_UPGRADED";
    }

    int battery() {
        return intValue("BatteryState");
    }
}
