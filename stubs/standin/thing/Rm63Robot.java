/*
 * Stand-in for an RM63 robot vacuum on the vendor cloud: applies the RM63 DPs (1-132) and the byte frames on
 * DP 15 (AA 00 LEN CMD body SUM, AB flag LEN(4) CMD body SUM) to its state and reports the result as the robot
 * would: DP values, answer frames on DP 15, and its map and path (binary frames, sent as hex text) through the
 * sweeper byte data channel.
 */
package standin.thing;

import com.calverex.smart.android.common.utils.HexUtil;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Rm63Robot extends Robot {
    private int mapId = 1;
    private int savedCount;
    private final List<int[]> path = new ArrayList<>();
    /** Last body per answer command (walls, zones, rooms, timers ...). */
    private final Map<Integer, byte[]> frames = new HashMap<>();
    /** The map's cells: room id inside, 255 wall, 127 outside (merges and splits change them). */
    private byte[] cells = MapFiles.cells(true);
    /** Rooms by id: clean order (0 none), sweep count (0 unset), suction, water (0xFF unset); names. */
    private final java.util.TreeMap<Integer, int[]> rooms = new java.util.TreeMap<>();
    private final Map<Integer, String> roomNames = new HashMap<>();

    Rm63Robot(String devId) {
        super(RM63, devId, "RM63");
        dps.put("1", false);
        dps.put("2", false);
        dps.put("4", "smart");
        dps.put("5", "charging");
        dps.put("6", 0);
        dps.put("7", 0);
        dps.put("8", 100);
        dps.put("9", "normal");
        dps.put("10", "middle");
        dps.put("17", 9000);
        dps.put("19", 18000);
        dps.put("21", 9000);
        dps.put("23", 9000);
        dps.put("26", 60);
        dps.put("29", 0);
        dps.put("30", 0);
        dps.put("31", 0);
        dps.put("40", System.getProperty("standin.thing.rm63.mop", "installed")); // the mop fitted or not (-Dstandin.thing.rm63.mop=uninstalled)
        dps.put("41", "both_work");
        dps.put("102", "dustbin");
        partition(0x20, new byte[0]);
        // Two floors were mapped and saved; map 1 is the live one.
        mapId = 2;
        mapCommand(0x2A, new byte[]{1});
        mapId = 1;
        mapCommand(0x2A, new byte[]{1});
        putMap();
    }

    /** Listed with its device info as it reports it (DP 34, JSON as hex text): its network and versions. */
    @Override
    com.calverex.smart.sdk.bean.DeviceBean toBean(boolean shared) {
        String info = "{\"WiFi_Name\":\"" + (wifi == null ? "" : wifi) + "\",\"RSSI\":-52,\"IP\":\"127.0.0.1\",\"Mac\":\""
                + mac() + "\",\"MCU_Version\":\"2.0.3\",\"Device_SN\":\"R63K" + devId.toUpperCase() + "\",\"Firmware_Version\":\"" + firmware + "\"}";
        dps.put("34", HexUtil.bytesToHexString(info.getBytes(StandardCharsets.UTF_8)));
        return super.toBean(shared);
    }

    /** Map frame, version 2: 24-byte header, then the LZ4 grid (low 3 bits kind, high 5 bits room). */
    private byte[] mapFrame() {
        byte[] grid = new byte[cells.length];
        for (int i = 0; i < cells.length; i++) {
            int v = cells[i] & 0xFF;
            grid[i] = (byte) (v == 255 ? 0x00 : v == 127 ? (0x1c << 3) | 0x07 : (v << 3) | 0x02);
        }
        byte[] plain = Arrays.copyOf(grid, grid.length + 2 + rooms.size() * 47);
        // The room list follows the grid: area id, count, then 47 bytes a room (id, order, sweep count,
        // suction at +11, water at +12, name length at +26, name).
        plain[grid.length] = (byte) mapId;
        plain[grid.length + 1] = (byte) rooms.size();
        int r = grid.length + 2;
        for (int id : rooms.keySet()) {
            byte[] name = roomNames.getOrDefault(id, "").getBytes(StandardCharsets.UTF_8);
            plain[r + 1] = (byte) id;
            plain[r + 3] = (byte) rooms.get(id)[0];
            plain[r + 5] = (byte) rooms.get(id)[1];
            plain[r + 11] = (byte) rooms.get(id)[2];
            plain[r + 12] = (byte) rooms.get(id)[3];
            plain[r + 26] = (byte) name.length;
            System.arraycopy(name, 0, plain, r + 27, name.length);
            r += 47;
        }
        grid = plain;
        byte[] z = MapFiles.lz4(grid);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(2);
        u16(o, mapId);
        o.write(1);
        u16(o, MapFiles.W);
        u16(o, MapFiles.H);
        u16(o, 0);
        u16(o, 0);
        u16(o, 10);
        // Dock at cell (6, 6), in tenths of a cell.
        u16(o, 60);
        u16(o, 60);
        o.write(grid.length >> 24);
        o.write(grid.length >> 16);
        o.write(grid.length >> 8);
        o.write(grid.length);
        u16(o, z.length);
        o.write(z, 0, z.length);
        return o.toByteArray();
    }

    /** The live map goes out as hex text through the byte data channel. */
    private void putMap() {
        putFile("map", HexUtil.bytesToHexString(mapFrame()).getBytes(StandardCharsets.UTF_8));
    }

    private static void u16(ByteArrayOutputStream o, int v) {
        o.write((v >> 8) & 0xFF);
        o.write(v & 0xFF);
    }

    /** Path frame: 13-byte header (id, point count), then x and y of each point (16 bits each). */
    private byte[] pathFrame() {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(1);
        u16(o, mapId);
        u16(o, 0);
        o.write(0);
        o.write(0);
        u16(o, path.size());
        o.write(new byte[4], 0, 4);
        for (int[] p : path) {
            u16(o, p[0] & ~1);
            u16(o, p[1] & ~1);
        }
        return o.toByteArray();
    }

    private boolean cleaning() {
        return "cleaning".equals(dps.get("5"));
    }

    private void startClean(String mode, Map<String, Object> changed) {
        path.clear();
        changed.put("1", true);
        changed.put("2", false);
        changed.put("4", mode);
        changed.put("5", "cleaning");
        changed.put("6", 0);
        changed.put("7", 0);
        android.os.Handler h = new android.os.Handler(android.os.Looper.getMainLooper());
        for (int i = 1; i <= 3; i++) {
            int step = i;
            h.postDelayed(() -> {
                if (!cleaning()) {
                    return;
                }
                for (int x = 4 + (step - 1) * 16; x < 4 + step * 16 && x < MapFiles.W - 4; x += 4) {
                    // Path units are tenths of a cell, y pointing up (the map view negates it).
                    path.add(new int[]{x * 10, -((x / 4) % 2 == 0 ? 5 : MapFiles.H - 6) * 10});
                }
                putFile("path", HexUtil.bytesToHexString(pathFrame()).getBytes(StandardCharsets.UTF_8));
                Map<String, Object> ch = new LinkedHashMap<>();
                ch.put("6", step);
                ch.put("7", step * 4);
                ch.put("8", 100 - step);
                dps.putAll(ch);
                ThingCloud.get().report(this, ch);
            }, 1000L * step);
        }
    }

    /** Ends a clean: the record (map frame, then path frame) is kept in the cloud. */
    private void endClean(Map<String, Object> changed) {
        if (!path.isEmpty()) {
            int id = records.size() + 1;
            byte[] map = mapFrame();
            byte[] pathBytes = pathFrame();
            byte[] rec = Arrays.copyOf(map, map.length + pathBytes.length);
            System.arraycopy(pathBytes, 0, rec, map.length, pathBytes.length);
            files.put("record/" + id, rec);
            String when = new java.text.SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.US).format(new java.util.Date());
            // rec_<date>_<time>_<minutes>_<area>_<map bytes>_<path bytes>_0_<type 00 whole>_<work 00>_<01 done>_<01 app>
            records.add(0, new SweeperHistoryBean(id, System.currentTimeMillis() / 1000, SweeperKit.BUCKET, devId + "/record/" + id,
                    "rec_" + when + "_" + dps.get("6") + "_" + dps.get("7") + "_" + map.length + "_" + pathBytes.length + "_0_00_00_01_01",
                    "Record " + id));
            for (String part : new String[]{"17", "19", "21", "23"}) {
                // Parts wear by the minutes cleaned.
                changed.put(part, Math.max(0, (Integer) dps.get(part) - (Integer) dps.get("6")));
            }
            changed.put("29", (Integer) dps.get("29") + (Integer) dps.get("7"));
            changed.put("30", (Integer) dps.get("30") + 1);
            changed.put("31", (Integer) dps.get("31") + (Integer) dps.get("6"));
            message("Cleaning finished: " + dps.get("7") + " m2");
        }
        changed.put("1", false);
        changed.put("2", false);
    }

    @Override
    void apply(String dp, Object value, Map<String, Object> changed) {
        switch (dp) {
            case "1":
                if (Boolean.TRUE.equals(value)) {
                    startClean(String.valueOf(dps.get("4")), changed);
                } else {
                    endClean(changed);
                    changed.put("5", "standby");
                }
                break;
            case "2":
                if (Boolean.TRUE.equals(value) && cleaning()) {
                    changed.put("2", true);
                    changed.put("5", "paused");
                } else if (Boolean.FALSE.equals(value) && "paused".equals(dps.get("5"))) {
                    changed.put("2", false);
                    changed.put("5", "cleaning");
                }
                break;
            case "3":
                if (Boolean.TRUE.equals(value)) {
                    endClean(changed);
                    changed.put("5", "goto_charge");
                    Map<String, Object> docked = new LinkedHashMap<>();
                    docked.put("5", "charging");
                    reportLater(1500, docked);
                } else {
                    changed.put("5", "standby");
                }
                break;
            case "4":
                changed.put("4", value);
                if (!cleaning()) {
                    startClean(String.valueOf(value), changed);
                }
                break;
            case "13":
                if (Boolean.TRUE.equals(value)) {
                    mapId++;
                    frames.clear();
                    putMap();
                }
                break;
            case "15":
                frame(HexUtil.hexStringToBytes(String.valueOf(value)), changed);
                break;
            case "38":
                // Emptying into the dust station works on the dock only: it collects, then charges again.
                if (Boolean.TRUE.equals(value) && String.valueOf(dps.get("5")).startsWith("charg")) {
                    changed.put("5", "collecting_dust");
                    reportLater(1500, java.util.Collections.singletonMap("5", "charging"));
                }
                break;
            case "35": {
                // Voice pack (AB 34: id, md5, URL): fetched, installed, then in use, each state answered as AB 35.
                byte[] f = HexUtil.hexStringToBytes(String.valueOf(value));
                if (f != null && f.length > 11 && (f[0] & 0xFF) == 0xAB && f[6] == 0x34) {
                    byte[] id = Arrays.copyOfRange(f, 7, 11);
                    downloadVoice(java.nio.ByteBuffer.wrap(id).getInt(), (progress, done) -> reportVoice(id, done ? 2 : 1, progress));
                }
                break;
            }
            case "11":
                break;
            default:
                // Settings and consumable resets are kept as sent; a reset (true) sets the time to 0.
                if (Boolean.TRUE.equals(value) && dp.matches("18|20|22|24|132")) {
                    // A reset gives the part its full life again (minutes left).
                    String part = String.valueOf(Integer.parseInt(dp) - 1);
                    changed.put(part, part.matches("19|131") ? 18000 : 9000);
                } else {
                    changed.put(dp, value);
                }
                break;
        }
    }

    private void reportVoice(byte[] id, int state, int rate) {
        byte[] body = Arrays.copyOf(id, 6);
        body[4] = (byte) state;
        body[5] = (byte) rate;
        reportLater(0, java.util.Collections.singletonMap("35", HexUtil.bytesToHexString(answer(0xAB, 0x35, body))));
    }

    @Override
    void voiceInstalled(long id) {
        reportVoice(java.nio.ByteBuffer.allocate(4).putInt((int) id).array(), 3, 100);
    }

    private static byte[] answer(int header, int cmd, byte[] body) {
        byte[] out;
        int i;
        if (header == 0xAA) {
            out = new byte[body.length + 5];
            out[1] = 0;
            out[2] = (byte) (body.length + 1);
            i = 3;
        } else {
            out = new byte[body.length + 8];
            int len = body.length + 1;
            out[2] = (byte) (len >> 24);
            out[3] = (byte) (len >> 16);
            out[4] = (byte) (len >> 8);
            out[5] = (byte) len;
            i = 6;
        }
        out[0] = (byte) header;
        out[i] = (byte) cmd;
        System.arraycopy(body, 0, out, i + 1, body.length);
        int sum = cmd;
        for (byte b : body) {
            sum += b & 0xFF;
        }
        out[out.length - 1] = (byte) (sum % 256);
        return out;
    }

    /** One frame on DP 15: a setting is kept and confirmed (command + 1), a query is answered. */
    private void frame(byte[] f, Map<String, Object> changed) {
        if (f == null || f.length < 5) {
            return;
        }
        int header = f[0] & 0xFF;
        boolean shortForm = header == 0xAA && f[1] == 0;
        int start = shortForm ? 3 : 6;
        if (f.length <= start) {
            return;
        }
        int cmd = f[start] & 0xFF;
        byte[] body = Arrays.copyOfRange(f, start + 1, f.length - 1);
        int sum = cmd;
        for (byte b : body) {
            sum += b & 0xFF;
        }
        if ((f[f.length - 1] & 0xFF) != sum % 256) {
            return;
        }
        byte[] reply;
        if (header == 0xAB) {
            // Map store commands: 0x2A save, 0x2C delete, 0x2E use a saved map; the answer is command + 1, 1 = done.
            boolean ok = mapCommand(cmd, body);
            reply = answer(0xAB, cmd + 1, new byte[]{(byte) (ok ? 1 : 0)});
        } else if (cmd % 2 == 0) {
            frames.put(cmd + 1, body);
            reply = answer(0xAA, cmd + 1, body);
            if (body.length > 0 && body[0] == 0x01 && (cmd == 0x14 || cmd == 0x28)) {
                startClean(cmd == 0x14 ? "select_room" : "zone", changed);
            } else if (cmd == 0x16) {
                startClean("pose", changed);
            } else if (cmd == 0x1C || cmd == 0x1E || cmd == 0x20) {
                // Room split, merge, new partition: the answer (command + 1) is 1 done, 2 rooms not adjacent, 0 failed.
                int ret = partition(cmd, body);
                reply = answer(0xAA, cmd + 1, new byte[]{(byte) ret});
                if (ret == 1) {
                    putMap();
                }
            } else if (roomEdit(cmd, body)) {
                putMap();
            }
        } else {
            byte[] kept = frames.get(cmd);
            reply = answer(0xAA, cmd, kept != null ? kept : new byte[]{0, 0});
        }
        changed.put("15", HexUtil.bytesToHexString(reply));
    }

    /** Room edits: 0x24 name (01, id, length, name), 0x26 order (count, ids), 0x22 custom (count, 5 bytes a room). */
    private boolean roomEdit(int cmd, byte[] b) {
        if (cmd == 0x24 && b.length >= 3 && rooms.containsKey((int) b[1]) && b.length >= 3 + b[2]) {
            roomNames.put((int) b[1], new String(b, 3, b[2], StandardCharsets.UTF_8));
        } else if (cmd == 0x26 && b.length > 0) {
            rooms.values().forEach(room -> room[0] = 0);
            for (int i = 1; i <= b[0] && i < b.length; i++) {
                if (rooms.containsKey((int) b[i])) {
                    rooms.get((int) b[i])[0] = i;
                }
            }
        } else if (cmd == 0x22 && b.length > 0) {
            for (int i = 1; i + 4 < b.length; i += 5) {
                if (rooms.containsKey((int) b[i])) {
                    rooms.put((int) b[i], new int[]{rooms.get((int) b[i])[0], b[i + 4] & 0xFF, b[i + 1] & 0xFF, b[i + 2] & 0xFF});
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 0x20 a new partition (the plain two rooms); 0x1E merge (two room ids; they must touch, across a wall at most);
     * 0x1C split (room id, then two points x, y of 16 bits in tenths of a cell, y negated): the cells of the room
     * left of the line go to a new room.
     */
    private int partition(int cmd, byte[] b) {
        if (cmd == 0x20) {
            cells = MapFiles.cells(true);
            rooms.clear();
            roomNames.clear();
            rooms.put(1, new int[]{0, 0, 0xFF, 0xFF});
            rooms.put(2, new int[]{0, 0, 0xFF, 0xFF});
            return 1;
        }
        int room = b.length > 0 ? b[0] : 0;
        if (cmd == 0x1E && b.length == 2 && room != b[1] && rooms.containsKey(room) && rooms.containsKey((int) b[1])) {
            boolean touch = false;
            for (int i = 0; i < cells.length; i++) {
                for (int d : new int[]{1, 2, MapFiles.W, 2 * MapFiles.W}) {
                    touch |= cells[i] == room && (i + d < cells.length && cells[i + d] == b[1] || i >= d && cells[i - d] == b[1]);
                }
            }
            if (!touch) {
                return 2;
            }
            for (int i = 0; i < cells.length; i++) {
                if (cells[i] == b[1]) {
                    cells[i] = (byte) room;
                }
            }
            rooms.remove((int) b[1]);
            roomNames.remove((int) b[1]);
            return 1;
        }
        if (cmd != 0x1C || b.length != 9 || !rooms.containsKey(room)) {
            return 0;
        }
        java.nio.ByteBuffer p = java.nio.ByteBuffer.wrap(b, 1, 8);
        int x1 = p.getShort(), y1 = -p.getShort(), x2 = p.getShort(), y2 = -p.getShort();
        int id = rooms.lastKey() + 1;
        byte[] split = cells.clone();
        int moved = 0, kept = 0;
        for (int i = 0; i < cells.length; i++) {
            long side = (long) (x2 - x1) * ((i / MapFiles.W) * 10 + 5 - y1) - (long) (y2 - y1) * ((i % MapFiles.W) * 10 + 5 - x1);
            if (cells[i] == room && side > 0) {
                split[i] = (byte) id;
                moved++;
            } else if (cells[i] == room) {
                kept++;
            }
        }
        if (moved == 0 || kept == 0) {
            return 0;
        }
        cells = split;
        rooms.put(id, new int[]{0, 0, 0xFF, 0xFF});
        return 1;
    }

    private boolean mapCommand(int cmd, byte[] body) {
        switch (cmd) {
            case 0x2A: {
                int id = ++savedCount;
                // file is "<restore record>,<map frame>"; extend ends with the map id.
                String base = "maps/" + id;
                files.put(base, mapFrame());
                savedMaps.add(new SweeperHistoryBean(id, System.currentTimeMillis() / 1000, SweeperKit.BUCKET,
                        devId + "/" + base + "," + devId + "/" + base, "map_0_" + mapId, null));
                return true;
            }
            case 0x2C: {
                // Body: the saved map's record id, 4 bytes big-endian.
                long id = body.length < 4 ? -1 : java.nio.ByteBuffer.wrap(body, 0, 4).getInt();
                return savedMaps.removeIf(b -> b.getId() == id);
            }
            case 0x2E: {
                // Body: 00 00, map id (16 bits), URL length (32 bits), URL of the saved map; it becomes the live map.
                int id = body.length < 4 ? -1 : ((body[2] & 0xFF) << 8) | (body[3] & 0xFF);
                if (savedMaps.stream().noneMatch(b -> b.getExtend().endsWith("_" + id))) {
                    return false;
                }
                mapId = id;
                frames.clear();
                putMap();
                return true;
            }
            default:
                return false;
        }
    }
}
