/*
 * Stand-in for a Bluetooth handheld vacuum (RM18 / RM38 / RM38-2 / RM58) on this machine, reached through the BLE SDK
 * stand-in (com.lanvirel.api.bluetooth.BluetoothManager). It advertises its product id in a service-data packet,
 * accepts a connect, answers reads of its characteristics, applies writes and sends notifications in the byte
 * format of the app's protocol classes. Which devices are in range: system property standin.handhelds
 * (comma-separated product ids, default 584,1108,2146,4879).
 */
package standin.handheld;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class HandheldVacuum {
    public interface Notifier {
        void onNotify(HandheldVacuum dev, UUID service, UUID character, byte[] value);
    }

    public interface Dropper {
        void onDropped(HandheldVacuum dev);
    }

    static final UUID SERVICE = UUID.fromString("0000ffd0-0000-1000-8000-00805f9b34fb");
    private static List<HandheldVacuum> devices;

    public final String mac;
    public final String name;
    public final int productId;
    public final int rssi;
    protected final Map<UUID, byte[]> values = new HashMap<>();
    private Notifier notifier;
    private Dropper dropper;
    private boolean off;

    protected HandheldVacuum(int productId, String name, int index) {
        this.productId = productId;
        this.name = name;
        this.mac = String.format("C8:47:8C:%02X:%02X:%02X", (productId >> 8) & 0xFF, productId & 0xFF, index);
        this.rssi = -50 - index * 7;
    }

    public static synchronized List<HandheldVacuum> inRange() {
        if (devices == null) {
            devices = new ArrayList<>();
            String ids = System.getProperty("standin.handhelds", "584,1108,2146,4879");
            for (String id : ids.split(",")) {
                if (!id.trim().isEmpty()) {
                    devices.add(create(Integer.parseInt(id.trim()), devices.size() + 1));
                }
            }
        }
        return devices;
    }

    public static HandheldVacuum find(String mac) {
        for (HandheldVacuum dev : inRange()) {
            if (dev.mac.equalsIgnoreCase(mac)) {
                return dev;
            }
        }
        return null;
    }

    static HandheldVacuum create(int productId, int index) {
        switch (productId) {
            case 584:
            case 585:
                return new Rm18Vacuum(productId, index);
            case 4879:
                return new Rm38Vacuum(productId, index, Rm38Vacuum.Kind.RM58);
            case 2145:
            case 2146:
                return new Rm38Vacuum(productId, index, Rm38Vacuum.Kind.RM38_2);
            default:
                return new Rm38Vacuum(productId, index, Rm38Vacuum.Kind.RM38);
        }
    }

    /**
     * Flags, then service data of UUID 0xFE95: frame control, product id (LE), frame counter, MAC (reversed),
     * then the complete local name; padded to 62 bytes like a record with scan response.
     */
    public byte[] scanRecord() {
        byte[] record = new byte[62];
        int i = 0;
        record[i++] = 2;
        record[i++] = 0x01;
        record[i++] = 0x06;
        record[i++] = 14;
        record[i++] = 0x16;
        record[i++] = (byte) 0x95;
        record[i++] = (byte) 0xFE;
        record[i++] = 0x30;
        record[i++] = 0x00;
        record[i++] = (byte) productId;
        record[i++] = (byte) (productId >> 8);
        record[i++] = 0;
        String[] parts = mac.split(":");
        for (int p = parts.length - 1; p >= 0; p--) {
            record[i++] = (byte) Integer.parseInt(parts[p], 16);
        }
        byte[] n = name.getBytes();
        record[i++] = (byte) (n.length + 1);
        record[i++] = 0x09;
        System.arraycopy(n, 0, record, i, n.length);
        return record;
    }

    public synchronized boolean connect(Notifier notifier, Dropper dropper) {
        if (off) {
            return false;
        }
        this.notifier = notifier;
        this.dropper = dropper;
        return true;
    }

    public synchronized boolean isConnected() {
        return notifier != null;
    }

    /** Switched off (or carried out of range): it drops its link, takes no connect and sends no advert till switched on. */
    public void switchOff(boolean off) {
        synchronized (this) {
            this.off = off;
        }
        if (off) {
            drop();
        }
    }

    public synchronized boolean isOff() {
        return off;
    }

    public synchronized void disconnect() {
        notifier = null;
        dropper = null;
    }

    /**
     * Drops the link from the device side (e.g. reboot after OTA).
     */
    protected void drop() {
        Dropper d;
        synchronized (this) {
            d = dropper;
            notifier = null;
            dropper = null;
        }
        if (d != null) {
            d.onDropped(this);
        }
    }

    protected void send(UUID service, UUID character, byte[] value) {
        Notifier n;
        synchronized (this) {
            n = notifier;
        }
        if (n != null) {
            n.onNotify(this, service, character, value);
        }
    }

    protected void send(UUID character) {
        byte[] value = values.get(character);
        if (value != null) {
            send(SERVICE, character, value.clone());
        }
    }

    public synchronized byte[] read(UUID service, UUID character) {
        byte[] value = values.get(character);
        return value == null ? null : value.clone();
    }

    public abstract boolean write(UUID service, UUID character, byte[] value);

    /**
     * A firmware package as the backend serves it: a Bluetooth image with a header line "TALSANOR-FW model version",
     * then the code (filler here); model as the app names it (18, 38, rs60, 58, ...), version as the backend lists it.
     * Every model takes a zip (as every handheld's device class reads one) holding the image as "<Bluetooth part of the version>.ble".
     */
    public static byte[] firmwarePackage(String model, String version) {
        return firmwarePackage(model, version, "ble");
    }

    /** The same with the image for each part (ble, mcu, ui), named by that part of the version as the app unpacks it ("104.mcu" of "102.104"). */
    public static byte[] firmwarePackage(String model, String version, String... parts) {
        byte[] head = ("TALSANOR-FW " + model + " " + version + "\n").getBytes();
        byte[] image = new byte[2048];
        new java.util.Random((model + version).hashCode()).nextBytes(image);
        System.arraycopy(head, 0, image, 0, head.length);
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
            for (String part : parts) {
                out.putNextEntry(new java.util.zip.ZipEntry(version.split("\\.")[java.util.List.of("ble", "mcu", "ui").indexOf(part)] + "." + part));
                out.write(image);
                out.closeEntry();
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return zip.toByteArray();
    }

    /** The version an image holds if it was made for this model, else null. */
    static String firmwareVersion(byte[] image, String model) {
        String head = new String(image, 0, Math.min(64, image.length)).split("\n")[0];
        String[] p = head.split(" ");
        return p.length == 3 && p[0].equals("TALSANOR-FW") && p[1].equals(model) ? p[2] : null;
    }

    static UUID ffd(int n) {
        return UUID.fromString(String.format("0000ffd%x-0000-1000-8000-00805f9b34fb", n));
    }
}
