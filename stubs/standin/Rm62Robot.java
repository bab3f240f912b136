/*
 * Stand-in for an RM62 robot on the RM62 cloud: it listens on its topics at Rm62Broker, applies each
 * prop.set and service call to its state, answers on the reply topics and posts its changed properties
 * on .../thing/event/property/post, the way the module's MqttMessageParser reads them.
 */
package standin;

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
        state.addProperty("current_map_id", 0);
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
                default:
                    for (Map.Entry<String, JsonElement> e : params.entrySet()) changed.add(e.getKey(), e.getValue());
            }
            if (changed.has("status") && state.get("fault").getAsInt() != 0) code = 1; // a faulty robot refuses to move
            else for (Map.Entry<String, JsonElement> e : changed.entrySet()) state.add(e.getKey(), e.getValue());
        }
        JsonObject reply = new JsonObject();
        reply.add("msgId", req.get("msgId"));
        reply.addProperty("code", code);
        reply.add("data", params);
        Rm62Broker.get().publish(base() + "/thing/service_invoke_reply/" + name, reply.toString());
        if (code == 0 && changed.size() > 0) post(changed);
    }

    private void post(JsonObject changed) {
        JsonObject msg = new JsonObject();
        msg.addProperty("method", "prop.post");
        msg.addProperty("msgId", String.valueOf(System.currentTimeMillis()));
        msg.add("params", changed);
        Rm62Broker.get().publish(base() + "/thing/event/property/post", msg.toString());
    }

    private static JsonObject params(JsonObject req) {
        JsonElement p = req.has("params") ? req.get("params") : req.get("data");
        return p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
    }
}
