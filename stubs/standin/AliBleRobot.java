/*
 * Stand-in for the Bluetooth side of an RM60A robot waiting to be provisioned: the GATT peer the RxAndroidBle
 * stand-in connects to. f6a2/f6a3 read the product key and device name; on f6a1 the app writes a head packet
 * (01 FF count length.. crc) and data packets (01 n data.. crc) that carry the Wi-Fi settings, AES-encrypted
 * with the robot's MAC and name; each good packet is acknowledged with A1 55. With all packets in, the robot
 * joins the Wi-Fi (A2 40) and sends its bind token (A2 45 ...), or reports a failure (A2 11). 02 50 00 54 is
 * the app's "bound" message, acknowledged with A2 50.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public final class AliBleRobot implements BlePeers.Peer {
    static final UUID SERVICE = UUID.fromString("0000f6a0-0000-1000-8000-00805f9b34fb");
    static final UUID NET = UUID.fromString("0000f6a1-0000-1000-8000-00805f9b34fb");
    static final UUID PRODUCT_KEY = UUID.fromString("0000f6a2-0000-1000-8000-00805f9b34fb");
    static final UUID DEVICE_NAME = UUID.fromString("0000f6a3-0000-1000-8000-00805f9b34fb");

    private final AliRobot robot;
    private BlePeers.Notifier notifier;
    private int expected;
    private int received;
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();

    AliBleRobot(AliRobot robot) {
        this.robot = robot;
    }

    @Override
    public String name() {
        return "TALSANOR-EVE-MAX_" + robot.deviceName.substring(Math.max(0, robot.deviceName.length() - 4));
    }

    @Override
    public UUID serviceUuid() {
        return SERVICE;
    }

    @Override
    public List<UUID> characteristics() {
        return Arrays.asList(NET, PRODUCT_KEY, DEVICE_NAME);
    }

    @Override
    public byte[] read(UUID characteristic) {
        if (PRODUCT_KEY.equals(characteristic)) return robot.productKey.getBytes(StandardCharsets.US_ASCII);
        if (DEVICE_NAME.equals(characteristic)) return robot.deviceName.getBytes(StandardCharsets.US_ASCII);
        return new byte[0];
    }

    /**
     * While it waits to be provisioned: flags, then service data 0xD101 carrying the product id 11223 (little endian) and
     * the MAC (reversed), and the name, at the offsets the app's nearby scan reads.
     */
    @Override
    public byte[] advert() {
        if (robot.isOnline()) return null;
        byte[] record = new byte[62];
        byte[] head = {2, 0x01, 0x06, 14, 0x16, 0x01, (byte) 0xD1, 0x30, 0x00, (byte) 0xD7, 0x2B, 0};
        System.arraycopy(head, 0, record, 0, head.length);
        String[] parts = robot.mac.split(":");
        for (int p = 0; p < 6; p++) record[12 + p] = (byte) Integer.parseInt(parts[5 - p], 16);
        byte[] n = name().getBytes(StandardCharsets.US_ASCII);
        record[18] = (byte) (n.length + 1);
        record[19] = 0x09;
        System.arraycopy(n, 0, record, 20, n.length);
        return record;
    }

    @Override
    public synchronized void attach(BlePeers.Notifier notifier) {
        this.notifier = notifier;
    }

    private void send(int... bytes) {
        byte[] out = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) out[i] = (byte) bytes[i];
        send(out);
    }

    private synchronized void send(byte[] out) {
        if (notifier != null) notifier.notify(NET, out);
    }

    /** Checksum of a frame: sum of its bytes before the two crc bytes, plus that count. */
    private static boolean crcOk(byte[] v) {
        if (v.length < 3) return false;
        long sum = v.length - 2;
        for (int i = 0; i < v.length - 2; i++) sum += v[i] & 0xff;
        return (sum / 256) % 256 == (v[v.length - 2] & 0xff) && sum % 256 == (v[v.length - 1] & 0xff);
    }

    @Override
    public void write(UUID characteristic, byte[] v) {
        if (!NET.equals(characteristic) || v.length < 2) return;
        if ((v[0] & 0xff) == 0x02 && (v[1] & 0xff) == 0x50) {
            send(0xa2, 0x50);
            return;
        }
        if ((v[0] & 0xff) != 0x01) return;
        if (!crcOk(v)) {
            send(0xa1, 0x13);
            return;
        }
        if ((v[1] & 0xff) == 0xff) {
            expected = v[2] & 0xff;
            received = 0;
            data.reset();
            send(0xa1, 0x55);
            return;
        }
        int n = v[1] & 0xff;
        data.write(v, 2, Math.min(n, v.length - 4));
        received++;
        send(0xa1, 0x55);
        if (received == expected) provision();
    }

    /** Decrypts the Wi-Fi settings, joins the Wi-Fi and hands back the bind token (hex, digits reversed). */
    private void provision() {
        String ssid;
        try {
            String key = robot.mac.replace(":", "") + robot.deviceName.substring(robot.deviceName.length() - 4);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(data.toByteArray()));
            JSONObject settings = JSON.parseObject(new String(plain, StandardCharsets.UTF_8));
            ssid = settings.getString("ssid");
        } catch (Exception e) {
            send(0xa2, 0x12);
            return;
        }
        if (!robot.joinWifi(ssid)) {
            send(0xa2, 0x11);
            return;
        }
        send(0xa2, 0x40);
        String reversed = new StringBuilder(robot.bindToken).reverse().toString();
        byte[] frame = new byte[2 + reversed.length() / 2];
        frame[0] = (byte) 0xa2;
        frame[1] = 0x45;
        for (int i = 0; i < reversed.length() / 2; i++) {
            frame[2 + i] = (byte) Integer.parseInt(reversed.substring(2 * i, 2 * i + 2), 16);
        }
        send(frame);
    }
}
