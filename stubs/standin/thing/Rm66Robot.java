/*
 * Stand-in for an RM66 robot vacuum on the vendor cloud: applies the RM66 DPs it is sent (101-168, and the JSON
 * command channel on DP 127) to its state and reports the result as the robot would, including its map (JSON with
 * an LZ4 grid) and its cleaning path through the sweeper byte data channel.
 */
package standin.thing;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.common.utils.HexUtil;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Rm66Robot extends Robot {
    private int mapId = 1;
    private int savedCount;
    private boolean rooms = true;
    /** The live map's cells after room edits (21030); null: the plain plan. */
    private byte[] grid;
    private String cleaningState = "totaling";
    private final List<int[]> path = new ArrayList<>();
    private JSONObject areas;
    private JSONObject timers = new JSONObject();
    private String station = "1.0.0";
    private String stationAp; // the dust station's hot spot name (21034), not the robot's Wi-Fi

    Rm66Robot(String devId) {
        super(RM66, devId, "RM66");
        dps.put("101", false);
        dps.put("102", false);
        dps.put("103", false);
        dps.put("104", "null"); // clean mode of the task in hand; none ("null", as the app reads it) while docked
        dps.put("105", "chargring");
        dps.put("106", 100);
        dps.put("107", 0);
        dps.put("108", 0);
        dps.put("109", "auto");
        dps.put("110", "middle");
        dps.put("113", false);
        dps.put("114", 60);
        dps.put("116", 0);
        dps.put("117", 0);
        dps.put("118", 0);
        dps.put("119", 9000);
        dps.put("120", 18000);
        dps.put("121", 9000);
        dps.put("159", 1800);
        dps.put("160", 9000);
        dps.put("162", 540); // how often it returns to wash the mop, in seconds of cleaning (360, 540 or 720)
        dps.put("168", 1); // the station's mop drying time (old stations: 1 = 6 h, 2 = 9 h, 3 = 12 h)
        dps.put("130", hex("R24K" + devId.toUpperCase()));
        dps.put("131", hex(uuid));
        dps.put("137", false);
        dps.put("138", Boolean.getBoolean("standin.thing.mop")); // mop fitted: -Dstandin.thing.mop=true
        dps.put("142", false);
        dps.put("143", false);
        timers.put("value", new JSONArray());
        areas = areaList();
        putMap();
    }

    private static String hex(String s) {
        return HexUtil.bytesToHexString(s.getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject areaList() {
        JSONObject list = new JSONObject();
        list.put("mapId", mapId);
        list.put("autoAreaId", mapId);
        JSONArray auto = new JSONArray();
        if (rooms) {
            for (int i = 1; i <= 2; i++) {
                JSONObject a = new JSONObject();
                a.put("id", i);
                a.put("name", "Room " + i);
                a.put("tag", "Room " + i);
                a.put("cleanOrder", i);
                a.put("mode", "autolayer");
                a.put("active", "room");
                auto.add(a);
            }
        }
        list.put("autoAreaValue", auto);
        list.put("value", new JSONArray());
        return list;
    }

    /** The map as the robot sends it (LaserMapBean JSON), with the path points when asked. */
    private JSONObject mapJson(boolean withPath) {
        byte[] cells = grid != null ? grid : MapFiles.cells(rooms);
        JSONObject data = new JSONObject();
        data.put("mapId", mapId);
        data.put("width", MapFiles.W);
        data.put("height", MapFiles.H);
        data.put("resolution", MapFiles.RES);
        data.put("x_min", MapFiles.X_MIN);
        data.put("y_min", MapFiles.Y_MIN);
        data.put("lz4_len", cells.length);
        data.put("map", Base64.encodeToString(MapFiles.lz4(cells), Base64.NO_WRAP));
        data.put("chargeHandleState", "find");
        int[] dock = MapFiles.mm(6, 6);
        data.put("chargeHandlePos", Arrays.asList(dock[0], dock[1]));
        data.put("hasAutoAreas", rooms);
        data.put("autoAreaId", mapId);
        data.put("pathId", mapId);
        data.put("area", areas.get("value")); // the walls and zones it keeps, which the map view draws with the map
        if (withPath) {
            JSONArray pos = new JSONArray();
            for (int[] pt : path) {
                pos.add(Arrays.asList(pt[0], pt[1]));
            }
            data.put("posArray", pos);
        }
        JSONObject map = new JSONObject();
        map.put("infoType", 21000);
        map.put("data", data);
        return map;
    }

    /** The live map file; it goes out through the byte data channel. */
    private void putMap() {
        putFile("map", mapJson(false).toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** Saved maps (21031): "save" stores the live map (again), "delete" drops one, "setMap" makes one the live map. */
    private boolean storeMap(String operate, int id) {
        SweeperHistoryBean found = null;
        for (SweeperHistoryBean b : savedMaps) {
            if ("save".equals(operate) ? b.getExtend().equals("map_" + mapId + "_0") : b.getId() == id) {
                found = b;
            }
        }
        switch (operate == null ? "" : operate) {
            case "save":
                if (found == null) {
                    if (savedMaps.size() >= 5) {
                        return false;
                    }
                    int n = ++savedCount;
                    found = new SweeperHistoryBean(n, System.currentTimeMillis() / 1000, SweeperKit.BUCKET,
                            devId + "/maps/" + n + "," + devId + "/maps/" + n, "map_" + mapId + "_0", null);
                    savedMaps.add(found);
                }
                files.put("maps/" + found.getId(), mapJson(false).toJSONString().getBytes(StandardCharsets.UTF_8));
                return true;
            case "delete":
                return found != null && savedMaps.remove(found);
            case "setMap":
                if (found == null) {
                    return false;
                }
                mapId = Integer.parseInt(found.getExtend().split("_")[1]);
                rooms = mapId == 1;
                grid = null;
                areas = areaList();
                path.clear();
                putFile("map", files.get("maps/" + found.getId()));
                return true;
            default:
                return false;
        }
    }

    /** The path so far as the robot sends it ({"data": PathBean}). */
    private String pathJson() {
        JSONObject p = new JSONObject();
        p.put("pathID", mapId);
        p.put("startPos", 0);
        p.put("hasPathInfo", path.isEmpty() ? 0 : 1);
        p.put("totalPoints", path.size());
        p.put("pointCounts", path.size());
        JSONArray pos = new JSONArray();
        for (int[] pt : path) {
            pos.add(Arrays.asList(pt[0], pt[1]));
        }
        p.put("posArray", pos);
        JSONObject o = new JSONObject();
        o.put("data", p);
        return o.toJSONString();
    }

    private void state(String s, Map<String, Object> changed) {
        changed.put("105", s);
    }

    private boolean cleaning() {
        Object s = dps.get("105");
        return "totaling".equals(s) || "selectroom".equals(s) || "areaing".equals(s) || "pointing".equals(s);
    }

    /** Starts a clean: the robot leaves the dock, draws its path and reports time and area. */
    private void startClean(String how, Map<String, Object> changed) {
        cleaningState = how;
        path.clear();
        state(how, changed);
        changed.put("104", "selectroom".equals(how) ? how : "areaing".equals(how) ? "zone" : "pointing".equals(how) ? "pose" : "smart");
        changed.put("101", true);
        changed.put("102", false);
        changed.put("103", false);
        changed.put("107", 0);
        changed.put("108", 0);
        for (int i = 1; i <= 3; i++) {
            int step = i;
            Map<String, Object> later = new LinkedHashMap<>();
            later.put("107", step * 60); // seconds: each second here is a minute of cleaning
            later.put("108", step * 4);
            later.put("106", 100 - step);
            // Cleaning is three scripted steps posted one, two and three seconds after the start.
            // Each step adds a fixed zigzag of points and raises the time, area and battery
            // figures by set amounts, rather than following any real movement of a robot.
            handlerPost(1000L * step, () -> {
                if (!cleaning()) {
                    return;
                }
                for (int x = 4 + (step - 1) * 16; x < 4 + step * 16 && x < MapFiles.W - 4; x += 4) {
                    int y = (x / 4) % 2 == 0 ? 5 : MapFiles.H - 6;
                    path.add(MapFiles.mm(x, y));
                }
                putFile("path", pathJson().getBytes(StandardCharsets.UTF_8));
                Map<String, Object> ch = new LinkedHashMap<>(later);
                ch.put("123", hex(pathJson()));
                dps.putAll(ch);
                ThingCloud.get().report(this, ch);
            });
        }
    }

    private void handlerPost(long delay, Runnable r) {
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(r, delay);
    }

    /** Ends a clean: the record (map with its path) is kept in the cloud. */
    private void endClean(Map<String, Object> changed) {
        if (!path.isEmpty()) {
            int id = records.size() + 1;
            long end = System.currentTimeMillis() / 1000;
            int seconds = (Integer) dps.get("107");
            Object area = dps.get("108");
            files.put("record/" + id, mapJson(true).toJSONString().getBytes(StandardCharsets.UTF_8));
            // rec_<n>_<start>_<end>_<area>_<flags>.txt; flags (low 4 bits): 8 rooms, 3 zones, 4 spot, 1 whole house.
            int flags = "selectroom".equals(cleaningState) ? 8 : "areaing".equals(cleaningState) ? 3 : "pointing".equals(cleaningState) ? 4 : 1;
            records.add(0, new SweeperHistoryBean(id, end, SweeperKit.BUCKET, devId + "/record/" + id,
                    "rec_" + id + "_" + (end - seconds) + "_" + end + "_" + area + "_" + flags + ".txt", "Record " + id));
            changed.put("116", (Integer) dps.get("116") + seconds);
            changed.put("117", (Integer) dps.get("117") + (Integer) area);
            changed.put("118", (Integer) dps.get("118") + 1);
            message("Cleaning finished: " + area + " m2 in " + seconds / 60 + " min");
        }
        changed.put("101", false);
        changed.put("102", false);
        changed.put("104", "null");
    }

    @Override
    void apply(String dp, Object value, Map<String, Object> changed) {
        switch (dp) {
            case "101":
                if (Boolean.TRUE.equals(value)) {
                    startClean("totaling", changed);
                } else {
                    endClean(changed);
                    state("idle", changed);
                }
                break;
            case "102":
                if (Boolean.TRUE.equals(value) && cleaning()) {
                    changed.put("102", true);
                    state("pause", changed);
                } else if (Boolean.FALSE.equals(value) && "pause".equals(dps.get("105"))) {
                    changed.put("102", false);
                    state(cleaningState, changed);
                }
                break;
            case "103":
                if (Boolean.TRUE.equals(value)) {
                    endClean(changed);
                    changed.put("103", true);
                    state("tocharge", changed);
                    changed.put("104", "backcharge");
                    Map<String, Object> docked = new LinkedHashMap<>();
                    docked.put("105", "chargring");
                    docked.put("104", "null");
                    reportLater(1500, docked);
                } else {
                    changed.put("103", false);
                    state("idle", changed);
                }
                break;
            case "111":
                changed.put("111", value);
                state("stop".equals(value) || "exit".equals(value) ? "idle" : "remotectl", changed);
                break;
            case "112":
                changed.put("112", value);
                break;
            case "127":
                command(decode(value), changed);
                break;
            case "129":
                if (Boolean.TRUE.equals(value)) {
                    mapId++;
                    rooms = false;
                    grid = null;
                    areas = areaList();
                    path.clear();
                    putMap();
                }
                changed.put("129", value);
                break;
            case "115": {
                // Consumable reset: its used time (DP 119 side brush ... 160 mop) starts again; "gettime" reports them all.
                String[] parts = {"119", "120", "121", "159", "160"};
                int i = java.util.Arrays.asList("resetsidebrush", "resetmainbrush", "resetfilter", "resetsensor", "resetmop").indexOf(value);
                if (i >= 0) {
                    changed.put(parts[i], 0);
                } else if ("gettime".equals(value)) {
                    for (String part : parts) {
                        changed.put(part, dps.get(part));
                    }
                }
                break;
            }
            case "132": {
                // 21019: the device info (network, dust station's firmware version), answered on DP 132.
                JSONObject q = JSON.parseObject(decode(value));
                if (q != null && q.getIntValue("infoType") == 21019) {
                    JSONObject info = new JSONObject();
                    info.put("infoType", 21019);
                    JSONObject d = new JSONObject();
                    d.put("baseStationVersion", station);
                    d.put("staId", wifi == null ? "" : wifi);
                    // The address is always loopback here, whereas a robot on a Wi-Fi network
                    // reports the address that network gave it.
                    d.put("staIp", "127.0.0.1");
                    d.put("staMac", mac()); // with its network (Wi-Fi, IP, MAC), which the info page reads from this reply
                    info.put("data", d);
                    changed.put("132", hex(info.toJSONString()));
                }
                break;
            }
            default:
                // Settings (fan, water, volume, switches, station times ...) are kept as sent.
                changed.put(dp, value);
                break;
        }
    }

    private static String decode(Object value) {
        if (!(value instanceof String)) {
            return null;
        }
        byte[] b = HexUtil.hexStringToBytes((String) value);
        return b == null ? (String) value : new String(b, StandardCharsets.UTF_8);
    }

    private void reply(String infoType, Object data, Map<String, Object> changed) {
        JSONObject o = new JSONObject();
        o.put("infoType", infoType);
        o.put("data", data);
        changed.put("127", hex(o.toJSONString()));
    }

    private void mapResult(String operate, boolean ok, Map<String, Object> changed) {
        JSONObject o = new JSONObject();
        o.put("infoType", "21031");
        o.put("message", ok ? "ok" : "fail");
        JSONObject d = new JSONObject();
        d.put("operate", operate);
        d.put("code", ok ? 0 : 1);
        o.put("data", d);
        changed.put("127", hex(o.toJSONString()));
    }

    /** The JSON command channel (DP 127): one command, or several wrapped in infoType 30000. */
    private void command(String json, Map<String, Object> changed) {
        JSONObject cmd;
        try {
            cmd = JSON.parseObject(json);
        } catch (Exception e) {
            return;
        }
        if (cmd == null) {
            return;
        }
        int type = cmd.getIntValue("infoType");
        Object data = cmd.get("data");
        switch (type) {
            case 30000: {
                JSONArray cmds = cmd.getJSONObject("data").getJSONArray("cmds");
                boolean clean = false;
                String how = "totaling";
                for (int i = 0; cmds != null && i < cmds.size(); i++) {
                    JSONObject c = cmds.getJSONObject(i);
                    int t = c.getIntValue("infoType");
                    JSONObject d = c.getJSONObject("data");
                    if (t == 21005) {
                        clean = true;
                    } else if (t == 21023 && d != null) {
                        JSONArray ids = d.getJSONArray("cleanId");
                        JSONArray segments = d.getJSONArray("segmentId"), zones = d.getJSONArray("extraAreas");
                        if (ids != null && ids.stream().anyMatch(o -> o instanceof Integer && (Integer) o > 0)
                                || segments != null && !segments.isEmpty()) {
                            how = "selectroom";
                        } else if (zones != null && !zones.isEmpty()) {
                            // Drawn zones, or one spot (mode "point").
                            how = "point".equals(zones.getJSONObject(0).getString("mode")) ? "pointing" : "areaing";
                        }
                    } else if (t == 21024 && d != null) {
                        how = "areaing";
                    } else {
                        command(c.toJSONString(), changed);
                    }
                }
                if (clean) {
                    startClean(how, changed);
                }
                break;
            }
            case 21020: {
                // Remote control: 3005 forward, 3006 back, 3007 left, 3008 right, 4000 stop, 4001 still there
                // (sent when the arrow is let go: the robot stops moving), 3001 leave remote control and clean,
                // 3000 leave it and dock.
                int code = data instanceof JSONObject ? ((JSONObject) data).getIntValue("ctrlCode") : 0;
                if (code == 3001) {
                    startClean("totaling", changed);
                } else if (code == 3000) {
                    apply("103", true, changed);
                } else if (code >= 3005 && code <= 3008 || code == 4000) {
                    String[] moves = {"forward", "backward", "turn_left", "turn_right"};
                    changed.put("111", code == 4000 ? "stop" : moves[code - 3005]);
                    state("remotectl", changed);
                } else if (code == 4001 && !"stop".equals(dps.getOrDefault("111", "stop"))) {
                    changed.put("111", "stop");
                }
                break;
            }
            case 21005: // a clean on its own (after DP 129 a new map is built this way)
                startClean("totaling", changed);
                break;
            case 21001: // set the schedules; the robot answers with its list
            case 21002:
                if (data instanceof JSONObject) {
                    timers = (JSONObject) data;
                }
                reply("21002", timers, changed);
                break;
            case 21003:
                // Area list edits (walls, no-go zones, carpets, room order and modes) for the live map.
                if (data instanceof JSONObject && ((JSONObject) data).getIntValue("mapId") == mapId) {
                    JSONObject d = (JSONObject) data;
                    if (d.containsKey("value") && !d.get("value").equals(areas.get("value"))) {
                        areas.put("value", d.get("value"));
                        putMap(); // the map carries them: it is sent anew
                    }
                    if (d.containsKey("autoAreaValue")) {
                        areas.put("autoAreaValue", d.get("autoAreaValue"));
                    }
                }
                reply("21004", areas, changed);
                break;
            case 21004:
                reply("21004", areas, changed);
                break;
            case 21011:
                changed.put("123", hex(pathJson()));
                break;
            case 21024: // on its own: the lidar collision setting (inside 30000 it is a zone clean), reported on DP 158
                if (data instanceof JSONObject && "setLidarCollision".equals(((JSONObject) data).getString("cmd"))) {
                    changed.put("158", String.valueOf(((JSONObject) data).getIntValue("value")));
                }
                break;
            case 21027:
                // "downloadAndApply" fetches the pack and reports its progress; any other cmd asks for the info.
                if (data instanceof JSONObject && "downloadAndApply".equals(((JSONObject) data).getString("cmd"))) {
                    // The voice pack goes through the shared downloadVoice helper. Each progress
                    // callback re-sends the whole 21027 info on DP 127, built from voiceId and
                    // voiceProgress. A finished pack is marked only through voiceInstalled on DP
                    // 133.
                    downloadVoice(((JSONObject) data).getLongValue("id"), (progress, done) -> {
                        Map<String, Object> ch = new LinkedHashMap<>();
                        reply("21027", voiceInfo(), ch);
                        dps.putAll(ch);
                        ThingCloud.get().report(this, ch);
                    });
                }
                reply("21027", voiceInfo(), changed);
                break;
            case 21033:
                // The dust station's firmware (downloadAndApply: id, downUrl named <version>.bin): installed in four
                // steps reported on DP 161; the station then runs that version.
                if (data instanceof JSONObject && "downloadAndApply".equals(((JSONObject) data).getString("cmd"))) {
                    String url = ((JSONObject) data).getString("downUrl");
                    String version = url.substring(url.lastIndexOf('/') + 1).replace(".bin", "");
                    // No download takes place here. The firmware URL is never fetched: only its
                    // file name is cut down to the version string. Progress is reported as four
                    // fixed steps (25, 50, 75, 100) at 400, 800, 1200 and 1600 ms. The new version
                    // is taken on after 1600 ms whatever happens.
                    for (int p = 25; p <= 100; p += 25) {
                        JSONObject o = new JSONObject();
                        o.put("infoType", 21033);
                        o.put("data", JSON.parseObject("{\"cmd\":\"downloadAndApply\",\"process\":" + p + "}"));
                        reportLater(400L * p / 25, java.util.Collections.singletonMap("161", hex(o.toJSONString())));
                    }
                    new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> station = version, 1600);
                }
                break;
            case 21035:
                JSONObject ap = new JSONObject();
                ap.put("infoType", "21035");
                ap.put("data", stationAp == null ? "" : stationAp);
                changed.put("127", hex(ap.toJSONString()));
                break;
            case 21034:
                // The dust station's hot spot name; read back with 21035.
                if (data instanceof JSONObject) {
                    stationAp = ((JSONObject) data).getString("value");
                }
                command("{\"infoType\":21035}", changed);
                break;
            case 21036:
                // The station's mop wash interval, reported on DP 162.
                if (data instanceof JSONObject) {
                    changed.put("162", ((JSONObject) data).getIntValue("value"));
                }
                break;
            case 21030: {
                JSONObject d = data instanceof JSONObject ? (JSONObject) data : new JSONObject();
                if (d.getIntValue("mapId") == mapId && partition(d.getString("operate"), d.getJSONObject("extra"))) {
                    putMap();
                }
                break;
            }
            case 21031: {
                // Map edits: saved maps, room split/merge/rename.
                JSONObject d = data instanceof JSONObject ? (JSONObject) data : new JSONObject();
                String operate = d.getString("operate");
                JSONObject extra = d.getJSONObject("extra");
                if (type == 21031 && extra != null && "server".equals(extra.getString("type"))) {
                    mapResult(operate, storeMap(operate, extra.getIntValue("mapId")), changed);
                    break;
                }
                boolean ok = d.getIntValue("mapId") == 0 || d.getIntValue("mapId") == mapId;
                if (ok && d.containsKey("value")) {
                    areas.put("value", d.get("value"));
                }
                if (ok && d.containsKey("autoAreaValue")) {
                    areas.put("autoAreaValue", d.get("autoAreaValue"));
                }
                mapResult(operate == null ? String.valueOf(type) : operate, ok, changed);
                break;
            }
            default:
                break;
        }
    }

    /** Room edits of the live map: merge two rooms, split one along a line (p1, p2 in mm), reset, clear. */
    private boolean partition(String operate, JSONObject extra) {
        byte[] cells = grid != null ? grid : MapFiles.cells(rooms);
        JSONArray auto = areas.getJSONArray("autoAreaValue");
        if ("reset".equals(operate) || "clear".equals(operate)) {
            rooms = "reset".equals(operate);
            grid = null;
            areas = areaList();
            return true;
        }
        if (!rooms || extra == null) {
            return false;
        }
        if ("merge".equals(operate)) {
            int keep = extra.getIntValue("pixel1");
            int gone = extra.getIntValue("pixel2");
            if (keep == gone || auto.stream().noneMatch(a -> ((JSONObject) a).getIntValue("id") == gone)) {
                return false;
            }
            for (int i = 0; i < cells.length; i++) {
                if (cells[i] == gone) {
                    cells[i] = (byte) keep;
                }
            }
            auto.removeIf(a -> ((JSONObject) a).getIntValue("id") == gone);
        } else if ("split".equals(operate)) {
            int room = extra.getIntValue("pixel");
            JSONArray p1 = extra.getJSONArray("p1");
            JSONArray p2 = extra.getJSONArray("p2");
            int id = auto.stream().mapToInt(a -> ((JSONObject) a).getIntValue("id")).max().orElse(0) + 1;
            int moved = 0;
            for (int i = 0; i < cells.length; i++) {
                int[] c = MapFiles.mm(i % MapFiles.W, i / MapFiles.W);
                long side = (long) (p2.getIntValue(0) - p1.getIntValue(0)) * (c[1] - p1.getIntValue(1))
                        - (long) (p2.getIntValue(1) - p1.getIntValue(1)) * (c[0] - p1.getIntValue(0));
                if (cells[i] == room && side > 0) {
                    cells[i] = (byte) id;
                    moved++;
                }
            }
            if (moved == 0) {
                return false;
            }
            JSONObject a = new JSONObject();
            a.put("id", id);
            a.put("mode", "autolayer");
            a.put("active", "room");
            auto.add(a);
        } else {
            return false;
        }
        grid = cells;
        return true;
    }

    private JSONObject voiceInfo() {
        JSONObject v = new JSONObject();
        v.put("id", voiceId);
        v.put("status", voiceProgress >= 100 ? 2 : 1);
        v.put("progress", voiceProgress);
        return v;
    }

    @Override
    void voiceInstalled(long id) {
        Map<String, Object> ch = new LinkedHashMap<>();
        ch.put("133", String.valueOf(id));
        dps.putAll(ch);
        ThingCloud.get().report(this, ch);
    }
}
