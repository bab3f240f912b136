/*
 * Stand-in for an RM62 robot waiting to be added over Bluetooth LE (sn: setting standin.rm62.ble, default
 * QX330L0003): the GATT peer at its MAC that the FastBle stand-in reaches. On 2F10 the app writes packets
 * [index, count, data..] that together are its AES text of the Wi-Fi and server details; a first packet starts
 * over. With all in, an ssid and an MQTT server to reach, the robot puts its identity {sn, mac, productId}, AES
 * text as well, in packets of the same form (100 data bytes each) that the app reads one by one on 2B10; once
 * all are read it joins the Wi-Fi and comes online at Rm62Cloud with the bind key and user it was given.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.UUID;

public final class Rm62BleRobot implements BlePeers.Peer {
    private static final UUID SERVICE = UUID.fromString("00010203-0405-0607-0809-0A0B0C0D1910");
    private static final UUID READ = UUID.fromString("00010203-0405-0607-0809-0A0B0C0D2B10");
    private static final UUID WRITE = UUID.fromString("00010203-0405-0607-0809-0A0B0C0D2F10");

    private final String sn;
    private final ByteArrayOutputStream wifi = new ByteArrayOutputStream();
    private final Deque<byte[]> answer = new ArrayDeque<>();
    private JsonObject joining;

    /** Puts the robot of the sn setting in reach at its MAC. */
    static void start() {
        BlePeers.register(mac(), new Rm62BleRobot(System.getProperty("standin.rm62.ble", "QX330L0003")));
    }

    /** The robot's Bluetooth address (as a scan finds it). */
    public static String mac() {
        return Rm62Cloud.get().joined(System.getProperty("standin.rm62.ble", "QX330L0003")).mac;
    }

    private Rm62BleRobot(String sn) {
        this.sn = sn;
    }

    @Override
    public String name() {
        return "RM62_" + sn.substring(sn.length() - 4);
    }

    @Override
    public UUID serviceUuid() {
        return SERVICE;
    }

    @Override
    public List<UUID> characteristics() {
        return Arrays.asList(READ, WRITE);
    }

    @Override
    public synchronized byte[] read(UUID characteristic) {
        byte[] packet = READ.equals(characteristic) ? answer.poll() : null;
        if (packet != null && answer.isEmpty()) {
            Rm62Cloud.get().online(sn, joining.get("bindDeviceKey").getAsString(), joining.get("user_id").getAsString());
        }
        return packet == null ? new byte[0] : packet;
    }

    @Override
    public synchronized void write(UUID characteristic, byte[] value) {
        if (!WRITE.equals(characteristic) || value.length < 2) return;
        if (value[0] == 1) {
            wifi.reset();
            answer.clear();
        }
        wifi.write(value, 2, value.length - 2);
        if (value[0] != value[1]) return;
        try {
            String tenant = System.getProperty("standin.rm62.tenant", "talsanor");
            JsonObject given = JsonParser.parseString(Rm62ApRobot.decrypt(wifi.toString("UTF-8"), tenant)).getAsJsonObject();
            if (given.get("ssid").getAsString().isEmpty() || given.get("mqtt").getAsString().isEmpty()) return;
            Rm62Robot robot = Rm62Cloud.get().joined(sn);
            JsonObject me = new JsonObject();
            me.addProperty("sn", sn);
            me.addProperty("mac", robot.mac);
            me.addProperty("productId", robot.productId);
            byte[] text = Rm62Cloud.aes(me.toString(), Rm62Cloud.md5Mid(tenant)).getBytes(StandardCharsets.UTF_8);
            int count = (text.length + 99) / 100;
            for (int i = 0; i < count; i++) {
                byte[] data = Arrays.copyOfRange(text, i * 100, Math.min(text.length, i * 100 + 100));
                byte[] packet = new byte[data.length + 2];
                packet[0] = (byte) (i + 1);
                packet[1] = (byte) count;
                System.arraycopy(data, 0, packet, 2, data.length);
                answer.add(packet);
            }
            joining = given;
        } catch (Exception e) {
            // not the app's text, or no ssid: nothing to join
        }
    }

    @Override
    public void attach(BlePeers.Notifier notifier) {
    }
}
