/*
 * Stand-in for an RM62 robot on the RM62 cloud: it listens on its topics at Rm62Broker, applies each
 * prop.set and service call to its state (with its saved maps and cleaning plans), answers on the
 * reply topics and posts its changed properties on .../thing/event/property/post, the way the
 * module's MqttMessageParser reads them. Its files (the cleaning plans) lie in Rm62Cloud's storage.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Rm62Robot {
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
        state.addProperty("current_map_id", 1);
        JsonObject map = new JsonObject();
        map.addProperty("map_id", 1);
        map.addProperty("map_name", "Map 1");
        map.addProperty("is_current", true);
        maps.add(map);
        state.addProperty("firmware_code", "100");
        state.addProperty("firmware", "1.0.0");
        state.addProperty("serial_number", sn);
        Rm62Broker.get().listen(base() + "/thing/service/property/+", this::onProperty);
        Rm62Broker.get().listen(base() + "/thing/service_invoke/+", this::onService);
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
                JsonObject params = params(req);
                for (Map.Entry<String, JsonElement> e : params.entrySet()) state.add(e.getKey(), e.getValue());
                changed = params;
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
                    // ctrl_value 1 starts (or resumes), 2 pauses, 0 stops
                    int running = name.equals("set_zone_clean") ? 5 : name.equals("start_point_clean") ? 4
                            : name.equals("start_explore") ? 14
                            : params.has("room_ids") && params.get("room_ids").getAsJsonArray().size() > 0 ? 7 : 3;
                    changed.addProperty("status", ctrl == 1 ? running : ctrl == 2 ? 1 : 0);
                    break;
                case "start_recharge":
                    changed.addProperty("status", 8);
                    break;
                case "stop_recharge":
                    changed.addProperty("status", 0);
                    break;
                case "find_device":
                    break;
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
                        if (state.get("current_map_id").getAsInt() == id) changed.addProperty("current_map_id", 0);
                    } else {
                        for (JsonElement m : maps) m.getAsJsonObject().addProperty("is_current", m == found);
                        changed.addProperty("current_map_id", id);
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
                default:
                    for (Map.Entry<String, JsonElement> e : params.entrySet()) changed.add(e.getKey(), e.getValue());
            }
            if (changed.has("status") && state.get("fault").getAsInt() != 0) code = 1; // a faulty robot refuses to move
            else for (Map.Entry<String, JsonElement> e : changed.entrySet()) state.add(e.getKey(), e.getValue());
        }
        JsonObject reply = new JsonObject();
        reply.add("msgId", req.get("msgId"));
        reply.addProperty("code", code);
        reply.add("data", answer != null ? answer : params);
        Rm62Broker.get().publish(base() + "/thing/service_invoke_reply/" + name, reply.toString());
        if (code == 0 && changed.size() > 0) post(changed);
    }

    /** The plan file {timestamp, order_data} this robot keeps in the cloud's storage, encrypted for it. */
    synchronized byte[] planFile() throws Exception {
        JsonObject file = new JsonObject();
        file.addProperty("timestamp", ordersTime);
        file.add("order_data", orders.deepCopy());
        return encrypt(file.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Files are the hex text of their bytes, AES-encrypted with this robot's key (made from sn, product and mac). */
    byte[] encrypt(byte[] data) throws Exception {
        String key = Rm62Cloud.md5Mid(Rm62Cloud.aes(sn + "+" + productId + "+" + sn,
                (mac.replace(":", "").toLowerCase() + productId).substring(0, 16)));
        StringBuilder hex = new StringBuilder();
        for (byte b : data) hex.append(String.format("%02x", b & 0xff));
        return Rm62Cloud.aes(hex.toString(), key).getBytes(java.nio.charset.StandardCharsets.UTF_8);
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
