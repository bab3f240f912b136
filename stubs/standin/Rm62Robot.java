/*
 * Stand-in for an RM62 robot on the RM62 cloud: it listens on its topics at Rm62Broker, applies each
 * prop.set and service call to its state (with its saved maps, their virtual walls, and cleaning plans), answers on the
 * reply topics and posts its changed properties on .../thing/event/property/post, the way the
 * module's MqttMessageParser reads them. Its files (a map, the cleaning plans, the maps of its clean records) lie in Rm62Cloud's storage;
 * its clean records in the cloud's event statistics.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Rm62Robot {
    /** The consumables reset_consumable names by number (1..4), as properties holding their use time in minutes. */
    private static final String[] CONSUMABLES = {"main_brush", "side_brush", "hypa", "mop_life"};
    final String sn;
    final String productId;
    final String mac;
    String nickname = "RM62";
    /** The properties, named as in the module's DevProperties. */
    private final JsonObject state = new JsonObject();
    /** Saved maps {map_id, map_name, is_current}, and the cleaning plans (keyed "id", or "order_id" on the 330). */
    private final JsonArray maps = new JsonArray();
    private final JsonArray orders = new JsonArray();
    private long ordersTime = System.currentTimeMillis() / 1000;
    private int uploadedMap;
    private long cleanStart, voiceStart;
    /** The running clean as a record names it (record_clean_mode): 1 auto, 2 edge, 3 zone, 4 spot, 5 map build, 6 rooms. */
    private int cleanKind;
    /**
     * The work_mode reported while a clean of each kind runs or is paused, in the module's numbers (the map's clean modes
     * of IotBase.WORK_MODE_* and ControlMainActivity.WORK_MODE_AUTO, IotBase.cleanMode's 7 for a map build): 18 auto,
     * 1 edge, 6 zone, 4 spot, 7 map build, 15 rooms; 0 when none runs.
     */
    private static final int[] WORK_MODES = {0, 18, 1, 6, 4, 7, 15};
    private int voicePackage;
    private long otaStart;
    /** The rooms, side by side on every map of this robot: ids, names, and the column where each starts (last: the end). */
    private final java.util.List<Integer> roomIds = new java.util.ArrayList<>(java.util.List.of(10, 11));
    private final java.util.List<String> rooms = new java.util.ArrayList<>(java.util.List.of("Living room", "Kitchen"));
    private final java.util.List<Integer> roomEdges = new java.util.ArrayList<>(java.util.List.of(1, 1 + Rm62MapFile.ROOM, 1 + 2 * Rm62MapFile.ROOM));
    private JsonObject otaTarget;
    private final JsonArray records = new JsonArray();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    /** The rooms' clean preferences per map id: rows [room id, name, material, mode, wind, water, repeat, carpet, check]. */
    private final Map<Integer, JsonArray> preferences = new LinkedHashMap<>();
    /** The virtual walls and zones per map id, as set_virtual_wall sends them: [index, type, x1, y1, ...] in metres. */
    private final Map<Integer, JsonArray> walls = new LinkedHashMap<>();

    Rm62Robot(String sn, String productId) {
        this.sn = sn;
        this.productId = productId;
        this.mac = "A0:B1:C2:" + String.format("%02X:%02X:%02X", sn.hashCode() & 0xff, (sn.hashCode() >> 8) & 0xff, (sn.hashCode() >> 16) & 0xff);
        state.addProperty("status", 0);
        state.addProperty("quantity", 100);
        state.addProperty("fault", 0);
        state.addProperty("wind", 2);
        state.addProperty("water", 2);
        state.addProperty("charge_state", 1);
        state.addProperty("work_mode", 0);
        state.addProperty("sweep_type", 0); // 3 area, 4 spot while the app picks one (work_mode 35, 14) and while it is cleaned
        state.addProperty("current_map_id", 1);
        state.addProperty("map_num", 1);
        state.addProperty("build_map", 0);
        state.addProperty("custom_type", 0); // 1: cleans the rooms by their preferences
        JsonObject map = new JsonObject();
        map.addProperty("map_id", 1);
        map.addProperty("map_name", "Map 1");
        map.addProperty("is_current", true);
        maps.add(map);
        state.addProperty("firmware_code", "100");
        state.addProperty("firmware", "1.0.0");
        state.addProperty("serial_number", sn);
        for (String c : CONSUMABLES) state.addProperty(c, 5400); // used 90 h
        state.addProperty("alarm", 1); // speaks, at volume 6 of 10
        state.addProperty("voice_type", 1); // with the English package
        state.addProperty("volume", 6);
        Rm62Broker.get().listen(base() + "/thing/service/property/+", this::onProperty);
        Rm62Broker.get().listen(base() + "/thing/service_invoke/+", this::onService);
        Rm62Broker.get().listen(base() + "/ota/service/upgrade/+", this::onOta);
    }

    private String base() {
        return "/mqtt/" + productId + "/" + sn;
    }

    public synchronized JsonObject state() {
        return state.deepCopy();
    }

    synchronized Map<String, Object> listEntry(String owner) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nickname", nickname);
        m.put("sn", sn);
        m.put("mac", mac);
        m.put("productId", productId);
        m.put("deviceId", "dev-" + sn);
        m.put("owner", owner);
        m.put("onlineStatus", true);
        Map<String, Object> p = new LinkedHashMap<>();
        for (String k : new String[]{"status", "quantity", "fault", "charge_state", "work_mode"}) {
            p.put(k, state.get(k).getAsInt());
        }
        m.put("properties", p);
        return m;
    }

    private void onProperty(String topic, String payload) {
        if (topic.endsWith("_reply")) return;
        JsonObject req = JsonParser.parseString(payload).getAsJsonObject();
        JsonObject reply = new JsonObject();
        reply.add("msgId", req.get("msgId"));
        reply.addProperty("code", 0);
        JsonObject changed = null;
        synchronized (this) {
            if (topic.endsWith("/set")) {
                changed = new JsonObject();
                for (Map.Entry<String, JsonElement> e : params(req).entrySet()) {
                    JsonElement v = e.getValue();
                    // the app sets the language by name (ControlVM.setMapLanguage); the robot keeps it as the number
                    // it reports (DevProperties.language: 1 Chinese, 2 English)
                    if (e.getKey().equals("language") && v.isJsonPrimitive() && v.getAsJsonPrimitive().isString())
                        v = new JsonPrimitive(v.getAsString().startsWith("zh") ? 1 : 2);
                    state.add(e.getKey(), v);
                    changed.add(e.getKey(), v);
                    // sweep type 5 is remote control: the robot is in work mode 2 till another sweep type ends it, as it ends area/spot picking (35, 14)
                    int mode = e.getKey().equals("sweep_type") ? v.getAsInt() == 5 ? 2 : java.util.Set.of(2, 14, 35).contains(state.get("work_mode").getAsInt()) ? 0 : -1 : -1;
                    if (mode >= 0) {
                        state.addProperty("work_mode", mode);
                        changed.addProperty("work_mode", mode);
                    }
                }
                // edge cleaning (sweep type 2) or remote control (5) stops the task under way
                int status = state.get("status").getAsInt();
                if (changed.has("sweep_type") && (changed.get("sweep_type").getAsInt() == 2 || changed.get("sweep_type").getAsInt() == 5)
                        && (status == 2 || status >= 5 && status <= 7)) {
                    changed.addProperty("status", 0);
                    record("prop.set", status, 0, changed);
                    for (Map.Entry<String, JsonElement> e : changed.entrySet()) state.add(e.getKey(), e.getValue());
                }
            }
            reply.add("data", state.deepCopy());
        }
        Rm62Broker.get().publish(topic + "_reply", reply.toString());
        if (changed != null) post(changed);
    }

    private void onService(String topic, String payload) {
        String name = topic.substring(topic.lastIndexOf('/') + 1);
        JsonObject req = JsonParser.parseString(payload).getAsJsonObject();
        JsonObject params = params(req);
        JsonObject changed = new JsonObject();
        JsonObject answer = null;
        int code = 0;
        synchronized (this) {
            int ctrl = params.has("ctrl_value") ? params.get("ctrl_value").getAsInt() : 1;
            switch (name) {
                case "set_room_clean":
                case "set_zone_clean":
                case "start_point_clean":
                case "start_explore":
                    // ctrl_value 1 starts (or resumes) a clean (status 5..7), 2 pauses it (2), 0 stops it (0, asleep)
                    int running = name.equals("set_zone_clean") || name.equals("start_point_clean") ? 5
                            : params.has("room_ids") && params.get("room_ids").getAsJsonArray().size() > 0 ? 7 : 6;
                    changed.addProperty("status", ctrl == 1 ? running : ctrl == 2 ? 2 : 0);
                    if (ctrl == 1) changed.addProperty("charge_state", 0); // off the dock
                    if (ctrl == 1 && state.get("work_mode").getAsInt() != 0) changed.addProperty("work_mode", 0); // picking (or remote) ends
                    break;
                case "start_recharge": {
                    // going to the dock (3); it arrives a second later and charges (4) unless sent elsewhere meanwhile
                    changed.addProperty("status", 3);
                    Thread t = new Thread(this::dock, "rm62-dock-" + sn);
                    t.setDaemon(true);
                    t.start();
                    break;
                }
                case "stop_recharge":
                    changed.addProperty("status", 0);
                    break;
                case "find_device":
                    break;
                case "start_station_act":
                    stationAct(params, changed);
                    break;
                case "reset_consumable": {
                    // a new part: its use time starts again
                    int i = params.has("consumable") ? params.get("consumable").getAsInt() - 1 : -1;
                    if (i < 0 || i >= CONSUMABLES.length) code = 1;
                    else changed.addProperty(CONSUMABLES[i], 0);
                    break;
                }
                case "build_map": {
                    // a new map, current from now on; the clean that follows draws it (build_map 1 until it ends)
                    int id = 0;
                    for (JsonElement m : maps) id = Math.max(id, m.getAsJsonObject().get("map_id").getAsInt());
                    if (maps.size() >= 5) {
                        code = 1;
                        break;
                    }
                    for (JsonElement m : maps) m.getAsJsonObject().addProperty("is_current", false);
                    JsonObject map = new JsonObject();
                    map.addProperty("map_id", id + 1);
                    map.addProperty("map_name", "Map " + (id + 1));
                    map.addProperty("is_current", true);
                    maps.add(map);
                    changed.addProperty("current_map_id", id + 1);
                    changed.addProperty("map_num", maps.size());
                    changed.addProperty("build_map", 1);
                    break;
                }
                case "get_map_list":
                    answer = new JsonObject();
                    answer.add("map_list", maps.deepCopy());
                    break;
                case "set_cur_map":
                case "rename_map":
                case "del_map": {
                    int id = params.has("map_id") ? params.get("map_id").getAsInt() : -1;
                    JsonObject found = find(maps, "map_id", id);
                    if (found == null) {
                        code = 1;
                    } else if (name.equals("rename_map")) {
                        found.add("map_name", params.get("map_name"));
                    } else if (name.equals("del_map")) {
                        maps.remove(found);
                        walls.remove(id);
                        if (uploadedMap == id) uploadedMap = 0;
                        changed.addProperty("map_num", maps.size());
                        if (state.get("current_map_id").getAsInt() == id) changed.addProperty("current_map_id", 0);
                    } else {
                        for (JsonElement m : maps) m.getAsJsonObject().addProperty("is_current", m == found);
                        changed.addProperty("current_map_id", id);
                    }
                    break;
                }
                case "download_voice_type":
                    // fetches the voice package (6 s), then speaks it: voice_type
                    if (!params.has("type") || voiceStart > 0) {
                        code = 1;
                    } else {
                        voicePackage = params.get("type").getAsInt();
                        voiceStart = System.currentTimeMillis();
                    }
                    break;
                case "get_voice_download": {
                    answer = new JsonObject();
                    int progress = voiceStart == 0 ? 100 : (int) Math.min(100, (System.currentTimeMillis() - voiceStart) / 60);
                    answer.addProperty("packageType", voicePackage);
                    answer.addProperty("packageStatus", progress < 100 ? 5 : 0);
                    answer.addProperty("progress", progress);
                    if (voiceStart > 0 && progress == 100) {
                        voiceStart = 0;
                        changed.addProperty("voice_type", voicePackage);
                    }
                    break;
                }
                case "upload_by_maptype": // map_type 0: the current map; 2 and 1: the app picks an area or a spot on it
                case "upload_by_mapid": {
                    // the asked map goes to storage as the temporary map file (map_type 0, object _<sn>_1), else as _<sn>_2
                    int type = params.has("map_type") ? params.get("map_type").getAsInt() : 0;
                    int id = name.equals("upload_by_maptype") ? state.get("current_map_id").getAsInt()
                            : params.has("map_id") ? params.get("map_id").getAsInt() : -1;
                    if (find(maps, "map_id", id) == null) {
                        code = 1;
                    } else {
                        uploadedMap = id;
                        answer = new JsonObject();
                        answer.addProperty("map_id", id);
                        answer.addProperty("map_type", type);
                        if (type == 1 || type == 2) {
                            changed.addProperty("sweep_type", type == 2 ? 3 : 4);
                            changed.addProperty("work_mode", type == 2 ? 35 : 14);
                        }
                        answer.addProperty("timestamp", System.currentTimeMillis() / 1000);
                        answer.addProperty("result", 0);
                        answer.addProperty("renewmap", 0);
                    }
                    break;
                }
                case "set_quiet_time":
                    // the switch is the quiet_is_open property
                    for (Map.Entry<String, JsonElement> e : params.entrySet()) changed.add(e.getKey().equals("is_open") ? "quiet_is_open" : e.getKey(), e.getValue());
                    break;
                case "rename_room":
                case "split_room":
                case "arrange_room": {
                    int map = params.has("map_id") ? params.get("map_id").getAsInt() : -1;
                    int room = params.has("room_id") ? roomIds.indexOf(params.get("room_id").getAsInt()) : -1;
                    if (find(maps, "map_id", map) == null) {
                        code = 1;
                    } else if (name.equals("rename_room")) {
                        if (room < 0 || !params.has("room_name")) code = 1;
                        else rooms.set(room, params.get("room_name").getAsString());
                    } else {
                        answer = new JsonObject();
                        answer.addProperty("map_id", map);
                        answer.addProperty("timestamp", System.currentTimeMillis() / 1000);
                        if (name.equals("split_room")) answer.addProperty("result", split(room, params));
                        else if (!merge(params)) code = 1;
                    }
                    break;
                }
                case "get_order": {
                    // the counts and the plan file's time; the plans themselves are in the file (planFile) in storage
                    answer = new JsonObject();
                    int enabled = 0;
                    for (JsonElement o : orders) if (o.getAsJsonObject().has("enable") && o.getAsJsonObject().get("enable").getAsInt() != 0) enabled++;
                    JsonObject lite = new JsonObject();
                    lite.addProperty("enable", enabled);
                    lite.addProperty("total", orders.size());
                    lite.addProperty("timestamp", ordersTime);
                    answer.add("order_data_lite", lite);
                    break;
                }
                case "add_order":
                case "del_order": {
                    String key = params.has("order_id") ? "order_id" : "id";
                    int id = params.has(key) ? params.get(key).getAsInt() : 0;
                    JsonObject found = find(orders, key, id);
                    if (found != null) orders.remove(found);
                    if (name.equals("add_order")) {
                        JsonObject order = params.deepCopy();
                        if (id == 0) {
                            for (JsonElement o : orders) if (o.getAsJsonObject().has(key)) id = Math.max(id, o.getAsJsonObject().get(key).getAsInt());
                            order.addProperty(key, id + 1);
                        }
                        orders.add(order);
                    } else if (found == null) {
                        code = 1;
                    }
                    ordersTime = System.currentTimeMillis() / 1000;
                    break;
                }
                case "set_virtual_wall": {
                    // virwall: the count, then each wall; the current map keeps them and its map file carries them
                    JsonArray kept = new JsonArray();
                    JsonArray sent = params.has("virwall") ? params.getAsJsonArray("virwall") : new JsonArray();
                    for (int i = 1; i < sent.size(); i++) if (sent.get(i).getAsJsonArray().size() > 2) kept.add(sent.get(i));
                    walls.put(state.get("current_map_id").getAsInt(), kept);
                    break;
                }
                case "set_preference_type":
                    changed.add("custom_type", params.get("prefer_type"));
                    break;
                case "set_preference":
                case "erase_preference":
                case "get_preference": {
                    int map = params.has("map_id") ? params.get("map_id").getAsInt() : -1;
                    JsonArray rows = preferences.computeIfAbsent(map, k -> new JsonArray());
                    if (find(maps, "map_id", map) == null) {
                        code = 1;
                    } else if (name.equals("set_preference")) {
                        preferences.put(map, params.getAsJsonArray("room_preference").deepCopy());
                    } else if (name.equals("erase_preference")) {
                        // no ids: all rooms
                        JsonArray ids = params.getAsJsonArray("erase_ids");
                        for (int i = rows.size() - 1; i >= 0; i--) {
                            if (ids.isEmpty() || ids.contains(rows.get(i).getAsJsonArray().get(0))) rows.remove(i);
                        }
                    } else {
                        answer = new JsonObject();
                        answer.addProperty("map_id", map);
                        answer.add("prefer_type", state.get("custom_type"));
                        answer.add("room", rows.deepCopy());
                    }
                    break;
                }
                default:
                    for (Map.Entry<String, JsonElement> e : params.entrySet()) changed.add(e.getKey(), e.getValue());
            }
            if (changed.has("status") && state.get("fault").getAsInt() != 0) code = 1; // a faulty robot refuses to move
            else {
                if (changed.has("status")) record(name, state.get("status").getAsInt(), changed.get("status").getAsInt(), changed);
                for (Map.Entry<String, JsonElement> e : changed.entrySet()) state.add(e.getKey(), e.getValue());
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("msgId", req.get("msgId"));
        reply.addProperty("code", code);
        reply.add("data", answer != null ? answer : params);
        Rm62Broker.get().publish(base() + "/thing/service_invoke_reply/" + name, reply.toString());
        if (code == 0 && changed.size() > 0) post(changed);
    }

    private void dock() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            return;
        }
        JsonObject changed = new JsonObject();
        synchronized (this) {
            if (state.get("status").getAsInt() != 3) return;
            changed.addProperty("status", 4);
            changed.addProperty("charge_state", 1);
            for (Map.Entry<String, JsonElement> e : changed.entrySet()) state.add(e.getKey(), e.getValue());
        }
        post(changed);
    }

    /**
     * A cleaning (status 5, 6 or 7) that ends (any other status but pause, 2) leaves a clean record, as the cloud's event
     * statistics keep it, and its map in storage under the record's key. It cleans 0.02 m² a second.
     */
    private void record(String service, int from, int to, JsonObject changed) {
        boolean was = from >= 5 && from <= 7, is = to >= 5 && to <= 7;
        long now = System.currentTimeMillis() / 1000;
        if (is && !was && from != 2) {
            cleanStart = now;
            cleanKind = service.equals("start_explore") ? 5 : service.equals("start_point_clean") ? 4 : service.equals("set_zone_clean") ? 3
                    : to == 7 ? 6 : state.has("sweep_type") && state.get("sweep_type").getAsInt() == 2 ? 2 : 1;
        }
        if (was && !is && to != 2 && cleanStart > 0) {
            String key = "talsanor/" + sn + "/history/" + cleanStart + "_" + sn;
            try {
                files.put(key, mapFile());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            JsonObject value = new JsonObject();
            value.addProperty("record_start_time", cleanStart);
            value.addProperty("record_use_time", now - cleanStart);
            value.addProperty("record_clean_area", (now - cleanStart) * 2);
            value.addProperty("record_clean_mode", cleanKind);
            value.addProperty("record_task_status", to == 0 ? 0 : 1);
            value.addProperty("record_map_url", key);
            JsonObject record = new JsonObject();
            record.addProperty("identifier", "clean_record");
            record.addProperty("identifierValue", value.toString());
            record.addProperty("sn", sn);
            record.addProperty("productKey", productId);
            record.addProperty("timestamp", now * 1000);
            records.add(record);
            cleanStart = 0;
            if (state.get("build_map").getAsInt() != 0) changed.addProperty("build_map", 0); // the new map is drawn
            if (state.get("sweep_type").getAsInt() == 3 || state.get("sweep_type").getAsInt() == 4) changed.addProperty("sweep_type", 0); // the area or spot is done
        }
        if (is) changed.addProperty("work_mode", WORK_MODES[cleanKind]);
        else if (to != 2 && (was || from == 2) && !changed.has("work_mode")) changed.addProperty("work_mode", 0); // the task ended
    }

    /** The dock's action (1 washes the mop, 2 dries it): ctrl_value 1 starts it, 0 stops it; station_act is the one running. */
    private void stationAct(JsonObject params, JsonObject changed) {
        int act = params.has("station_act") ? params.get("station_act").getAsInt() : 0;
        changed.addProperty("station_act", params.has("ctrl_value") && params.get("ctrl_value").getAsInt() == 1 ? act : 0);
    }

    /** The rooms' preferences kept for the map. */
    public synchronized JsonArray preferences(int mapId) {
        return preferences.getOrDefault(mapId, new JsonArray()).deepCopy();
    }

    /** The clean records kept for this robot. */
    synchronized JsonArray records() {
        return records.deepCopy();
    }

    /** This robot's file in storage under key, else null. */
    synchronized byte[] file(String key) throws Exception {
        if (key.endsWith("_" + sn + "_1") || key.endsWith("_" + sn + "_2")) return mapFile();
        if (key.endsWith("_" + sn + "_3")) return planFile();
        for (Map.Entry<String, byte[]> f : files.entrySet()) if (key.endsWith(f.getKey())) return f.getValue();
        return null;
    }

    /** The temporary map file in storage: the map last asked for (else the current one) with its rooms and walls, the robot at its charger. */
    synchronized byte[] mapFile() throws Exception {
        int id = uploadedMap != 0 ? uploadedMap : state.get("current_map_id").getAsInt();
        JsonObject map = find(maps, "map_id", id);
        String name = map != null ? map.get("map_name").getAsString() : "";
        int[] ids = roomIds.stream().mapToInt(Integer::intValue).toArray();
        int[] edges = roomEdges.stream().mapToInt(Integer::intValue).toArray();
        JsonArray kept = walls.getOrDefault(id, new JsonArray());
        float[][] w = new float[kept.size()][];
        for (int i = 0; i < w.length; i++) {
            JsonArray a = kept.get(i).getAsJsonArray();
            w[i] = new float[a.size()];
            for (int k = 0; k < a.size(); k++) w[i][k] = a.get(k).getAsFloat();
        }
        return encrypt(Rm62MapFile.build(id, name, ids, rooms.toArray(new String[0]), edges, -1.8f, 0f, 0f, 1, w));
    }

    /**
     * Splits room index i along the line split_points (x1, y1, x2, y2 in metres, as the map file places the
     * house): the part from the line's column on becomes a new room. Result 0, or -1 when a part would be
     * narrower than 0.5 m (or the line misses the room).
     */
    private int split(int i, JsonObject params) {
        JsonArray p = params.has("split_points") ? params.get("split_points").getAsJsonArray() : new JsonArray();
        if (i < 0 || p.size() < 4) return 111102;
        float minX = -(roomEdges.get(roomEdges.size() - 1) + 1) * Rm62MapFile.RESOLUTION / 2;
        int col = Math.round(((p.get(0).getAsFloat() + p.get(2).getAsFloat()) / 2 - minX) / Rm62MapFile.RESOLUTION);
        if (col - roomEdges.get(i) < 10 || roomEdges.get(i + 1) - col < 10) return -1;
        int id = 10;
        while (roomIds.contains(id)) id++;
        roomIds.add(i + 1, id);
        rooms.add(i + 1, "Room " + (id - 9));
        roomEdges.add(i + 1, col);
        return 0;
    }

    /** Merges the rooms room_ids when they lie side by side, into the first of them. */
    private boolean merge(JsonObject params) {
        java.util.List<Integer> at = new java.util.ArrayList<>();
        for (JsonElement e : params.has("room_ids") ? params.get("room_ids").getAsJsonArray() : new JsonArray()) at.add(roomIds.indexOf(e.getAsInt()));
        java.util.Collections.sort(at);
        if (at.size() < 2 || at.get(0) < 0 || at.get(at.size() - 1) - at.get(0) != at.size() - 1) return false;
        for (int k = at.size() - 1; k > 0; k--) {
            int j = at.get(k);
            roomIds.remove(j);
            rooms.remove(j);
            roomEdges.remove(j);
        }
        return true;
    }

    /** The plan file {timestamp, order_data} this robot keeps in the cloud's storage, encrypted for it. */
    synchronized byte[] planFile() throws Exception {
        JsonObject file = new JsonObject();
        file.addProperty("timestamp", ordersTime);
        file.add("order_data", orders.deepCopy());
        return encrypt(file.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** The cleaning plans this robot keeps. */
    public synchronized JsonArray orders() {
        return orders.deepCopy();
    }

    /** Files are the hex text of their bytes, AES-encrypted with this robot's key (made from sn, product and mac). */
    byte[] encrypt(byte[] data) throws Exception {
        String key = Rm62Cloud.md5Mid(Rm62Cloud.aes(sn + "+" + productId + "+" + sn,
                (mac.replace(":", "").toLowerCase() + productId).substring(0, 16)));
        StringBuilder hex = new StringBuilder();
        for (byte b : data) hex.append(String.format("%02x", b & 0xff));
        return Rm62Cloud.aes(hex.toString(), key).getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * OTA: upgrade/set starts an upgrade to the package named (versionCode, versionName); the robot's status is 8
     * (upgrading) while it reports downloading (0..100 %), installing, then it runs the new firmware (firmware_code,
     * firmware) with its status from before.
     * upgrade/get answers the state.
     */
    private void onOta(String topic, String payload) {
        if (topic.endsWith("_reply") || topic.endsWith("/post")) return;
        JsonObject req = JsonParser.parseString(payload).getAsJsonObject();
        JsonObject reply = new JsonObject();
        reply.add("msgId", req.get("msgId"));
        JsonObject params = params(req);
        synchronized (this) {
            boolean start = topic.endsWith("/set") && otaStart == 0 && params.has("versionCode");
            if (start) {
                otaStart = System.currentTimeMillis();
                otaTarget = params.deepCopy();
                otaTarget.add("status", state.get("status")); // the status it goes back to once the new firmware runs
                state.addProperty("status", 8); // upgrading
                Thread t = new Thread(this::upgrade, "rm62-ota-" + sn);
                t.setDaemon(true);
                t.start();
            }
            reply.addProperty("code", start || topic.endsWith("/get") ? 0 : 1);
            reply.add("data", otaState());
        }
        Rm62Broker.get().publish(topic + "_reply", reply.toString());
        if (reply.get("code").getAsInt() == 0 && topic.endsWith("/set")) post(JsonParser.parseString("{\"status\":8}").getAsJsonObject());
    }

    private synchronized JsonObject otaState() {
        JsonObject o = new JsonObject();
        long t = otaStart == 0 ? -1 : System.currentTimeMillis() - otaStart;
        o.addProperty("state", t < 0 ? "idle" : t < 2000 ? "downloading" : "installing");
        o.addProperty("progress", String.valueOf(t < 0 ? 0 : Math.min(100, t / 20)));
        return o;
    }

    private void upgrade() {
        try {
            for (int i = 0; i < 6; i++) {
                JsonObject msg = new JsonObject();
                msg.addProperty("method", "ota.upgrade.post");
                msg.addProperty("msgId", String.valueOf(System.currentTimeMillis()));
                msg.add("params", otaState());
                Rm62Broker.get().publish(base() + "/ota/service/upgrade/post", msg.toString());
                Thread.sleep(500);
            }
        } catch (InterruptedException e) {
            return;
        }
        JsonObject changed = new JsonObject();
        synchronized (this) {
            changed.addProperty("firmware_code", otaTarget.get("versionCode").getAsString());
            changed.add("firmware", otaTarget.get("versionName"));
            changed.add("status", otaTarget.get("status"));
            for (Map.Entry<String, JsonElement> e : changed.entrySet()) state.add(e.getKey(), e.getValue());
            otaStart = 0;
        }
        post(changed);
    }

    private void post(JsonObject changed) {
        JsonObject msg = new JsonObject();
        msg.addProperty("method", "prop.post");
        msg.addProperty("msgId", String.valueOf(System.currentTimeMillis()));
        msg.add("params", changed);
        Rm62Broker.get().publish(base() + "/thing/event/property/post", msg.toString());
    }

    private static JsonObject find(JsonArray list, String key, int id) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsInt() == id) return o;
        }
        return null;
    }

    private static JsonObject params(JsonObject req) {
        JsonElement p = req.has("params") ? req.get("params") : req.get("data");
        return p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
    }
}
