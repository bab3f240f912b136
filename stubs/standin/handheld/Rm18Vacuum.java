/*
 * Stand-in handheld vacuum RM18 (see HandheldVacuum). Characteristics as RM18Protocol parses them: ffd1 clean time per
 * gear (0x11..0x17), ffd2 voltage, ffd3 temperature, ffd4 tips, ffd5 versions (write 0x51..0x55), ffd6 MAC, ffd7 gear and
 * commands (0x71..0x76), ffd8 battery, ffd9 MCU errors, ffda after-sales (A1..A3), ffdb battery info, ffdc MCU OTA;
 * Bluetooth OTA over SUOTA (service fef5).
 */
package standin.handheld;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.UUID;

public class Rm18Vacuum extends HandheldVacuum {
    private int gear = 1;                 // 0..6 (shown 1..7), low gears 0..2
    private boolean dustTipOn = true;
    private int filterHours = 150;        // of 600
    private final long[] totals = {3600, 1800, 600, 0, 0, 0, 120};
    private int mcuVersion = 3;
    private String btVersion = "V1.0.5";
    private final String hardware = "V2";
    private int resets = 0;
    private int mcuError = 0;             // MCU fault code on ffd9, 0 none
    private final ByteArrayOutputStream ota = new ByteArrayOutputStream();
    private final ByteArrayOutputStream otaFrame = new ByteArrayOutputStream();
    private int otaSize = -1;
    private int otaSum = 0;

    Rm18Vacuum(int productId, int index) {
        super(productId, "TALSANOR Vacuum ONE", index);
        refresh();
    }

    private synchronized void refresh() {
        values.put(ffd(1), timeFrame(gear));
        values.put(ffd(2), new byte[]{0x21, 0, 0, 0, 0x06, (byte) 0x90});
        values.put(ffd(3), new byte[]{0x31, 0, 0, 0, 0x02, 0x26});
        values.put(ffd(4), new byte[]{0x41, 0, (byte) ((dustTipOn ? 0 : 0x80) | (gear & 0x0F)), 0,
                0, (byte) (filterHours >> 8), (byte) filterHours, 1});
        values.put(ffd(5), versions());
        values.put(ffd(6), new byte[]{(byte) 0xC8, 0x47, (byte) 0x8C, 0, 0, 0});
        values.put(ffd(7), new byte[]{0x71, (byte) gear, 1});
        values.put(ffd(8), new byte[]{(byte) 0x81, 0x01, 0, 0, 0, 0x0F, 0x07, (byte) 0xD0});
        values.put(ffd(9), new byte[]{(byte) 0x91, (byte) mcuError, 0x04, (byte) 0xD2, 0, 0x64, 0, 0x1E});
        values.put(ffd(11), new byte[]{(byte) 0xB1, 0, 0, 0, 0, 0, 0x09, (byte) 0xC4});
    }

    /** The MCU reports a fault (e.g. 0x52), or 0 once it is cleared, on ffd9. */
    public void fault(int code) {
        synchronized (this) {
            mcuError = code;
            refresh();
        }
        send(ffd(9));
    }

    private byte[] timeFrame(int g) {
        long t = totals[g];
        return new byte[]{(byte) (0x11 + g), 0, 0, 0, 0x3C, (byte) (t >> 16), (byte) (t >> 8), (byte) t};
    }

    private byte[] versions() {
        byte[] out = new byte[13];
        out[0] = 0x55;
        byte[] bt = String.format("%-9s", btVersion).getBytes();
        System.arraycopy(bt, 0, out, 1, 9);
        out[11] = 0x02;
        out[12] = (byte) mcuVersion;
        return out;
    }

    private static byte[] text(int head, String s) {
        byte[] t = s.getBytes();
        byte[] out = new byte[t.length + 2];
        out[0] = (byte) head;
        System.arraycopy(t, 0, out, 1, t.length);
        return out;
    }

    private static final UUID SUOTA = UUID.fromString("0000fef5-0000-1000-8000-00805f9b34fb");
    private static final UUID SUOTA_STATUS = UUID.fromString("5f78df94-798c-46f5-990a-b3eb6a065c88");
    private static final UUID SUOTA_MEM_DEV = UUID.fromString("8082caa8-41a6-4021-91c6-56f9b954cc34");
    private static final UUID SUOTA_PATCH_LEN = UUID.fromString("9d84b9a3-000c-49d8-9183-855b673fda31");
    private static final UUID SUOTA_PATCH_DATA = UUID.fromString("457871e8-d516-4ca1-9116-57d0b17b9cb2");
    private final ByteArrayOutputStream suota = new ByteArrayOutputStream();
    private int patchLen, inBlock;
    private String flashed;

    /**
     * Bluetooth OTA (SUOTA on fef5): memory device 0x13 starts (status 0x10), each patch of PATCH_LEN bytes is
     * acknowledged 0x02; end 0xFE checks the image's XOR byte and that it was made for 18_2 (hardware 2 as versions()
     * reports it) (0x02, else 0x04
     * or 0x12 invalid image header); reboot 0xFD boots a good image (its version) and drops the link.
     */
    private boolean suota(UUID c, byte[] v) {
        int status = 0;
        synchronized (this) {
            if (c.equals(SUOTA_MEM_DEV) && v[0] == 0x13) {
                suota.reset();
                inBlock = 0;
                flashed = null;
                status = 0x10;
            } else if (c.equals(SUOTA_PATCH_LEN)) {
                patchLen = (v[2] & 0xFF) << 8 | (v[3] & 0xFF);
            } else if (c.equals(SUOTA_PATCH_DATA)) {
                suota.write(v, 0, v.length);
                inBlock += v.length;
                if (inBlock >= patchLen) {
                    inBlock = 0;
                    status = 0x02;
                }
            } else if (c.equals(SUOTA_MEM_DEV) && (v[0] & 0xFF) == 0xFE) {
                byte[] img = suota.toByteArray();
                byte xor = 0;
                for (int i = 0; i < img.length - 1; i++) xor ^= img[i];
                flashed = img.length > 1 && xor == img[img.length - 1] ? firmwareVersion(img, "18_2") : null;
                status = img.length <= 1 || xor != img[img.length - 1] ? 0x04 : flashed == null ? 0x12 : 0x02;
            } else if (c.equals(SUOTA_MEM_DEV) && (v[0] & 0xFF) == 0xFD && flashed != null) {
                btVersion = "V" + String.join(".", flashed.split("\\.")[0].split(""));
                refresh();
                status = -1;
            }
        }
        if (status > 0) send(SUOTA, SUOTA_STATUS, new byte[]{(byte) status});
        if (status < 0) drop();
        return true;
    }

    @Override
    public boolean write(UUID service, UUID character, byte[] v) {
        if (v.length == 0) {
            return false;
        }
        if (service.equals(SUOTA)) {
            return suota(character, v);
        }
        int cmd = v[0] & 0xFF;
        if (character.equals(ffd(5))) {
            switch (cmd) {
                case 0x51: send(SERVICE, character, text(0x51, btVersion)); return true;
                case 0x52: send(SERVICE, character, new byte[]{0x52, (byte) mcuVersion, (byte) (0x52 + mcuVersion)}); return true;
                case 0x53: send(SERVICE, character, text(0x53, hardware)); return true;
                case 0x54: drop(); return true;
                case 0x55:
                    send(SERVICE, character, versions());
                    for (int g = 0; g < 7; g++) send(SERVICE, ffd(1), timeFrame(g));
                    for (int c : new int[]{2, 3, 4, 8, 9, 11}) send(ffd(c));
                    return true;
                default: return false;
            }
        }
        if (character.equals(ffd(7))) {
            byte[] reply;
            synchronized (this) {
                switch (cmd) {
                    case 0x71: gear = Math.max(0, Math.min(6, v[1])); reply = new byte[]{0x71, (byte) gear, 1}; break;
                    case 0x72: reply = new byte[]{0x72, v[1]}; break;
                    case 0x73: filterHours = 0; reply = new byte[]{0x73, 1}; break;
                    case 0x74: resets++; gear = 1; Arrays.fill(totals, 0); reply = new byte[]{0x74, 1}; break;
                    case 0x75: dustTipOn = false; reply = new byte[]{0x75, 1}; break;
                    case 0x76: dustTipOn = true; reply = new byte[]{0x76, 1}; break;
                    default: return false;
                }
                refresh();
            }
            send(SERVICE, character, reply);
            send(ffd(4));
            send(ffd(1));
            return true;
        }
        if (character.equals(ffd(10))) {
            switch (cmd) {
                case 0xA1: send(SERVICE, character, new byte[]{(byte) 0xA1, 0, 12, 0, 40, 0, 25, 0, 18}); return true;
                case 0xA2: send(SERVICE, character, new byte[]{(byte) 0xA2, 0x0F, (byte) 0xA0, 0x0F, (byte) 0x9C, 0x0F, (byte) 0xA2, 0x0F, (byte) 0x9E, 0}); return true;
                case 0xA3: send(SERVICE, character, new byte[]{(byte) 0xA3, 0, (byte) resets}); return true;
                default: return false;
            }
        }
        if (character.equals(ffd(12))) {
            return mcuOta(v);
        }
        return false;
    }

    /**
     * MCU OTA: A3 start (size at 6..7) is answered FA FB A3 00 00 00; each bag of a frame is echoed, a complete
     * frame packet (A5, data length at 5) is acknowledged with a 9-byte FA FB A5 .. 00; A7 with the whole-file sum
     * (6..9) ends it: 00 when the image is whole, adds up and was made for 18_2 (the MCU then runs the MCU part of its
     * version, "4" of "105.4"), else 01. The link stays up: RM18Protocol drops it itself 3.5 s after the 00.
     */
    private synchronized boolean mcuOta(byte[] v) {
        if (v.length >= 6 && (v[0] & 0xFF) == 0xFA && (v[1] & 0xFF) == 0xFB && (v[2] & 0xFF) == 0xA3) {
            otaSize = (v[6] & 0xFF) << 8 | (v[7] & 0xFF);
            ota.reset();
            otaFrame.reset();
            otaSum = 0;
            send(SERVICE, ffd(12), new byte[]{(byte) 0xFA, (byte) 0xFB, (byte) 0xA3, 0, 0, 0});
            return true;
        }
        if (otaSize < 0) {
            return false;
        }
        if (otaFrame.size() == 0 && v.length >= 6 && (v[2] & 0xFF) == 0xA7) {
            long sum = (v[6] & 0xFFL) << 24 | (v[7] & 0xFF) << 16 | (v[8] & 0xFF) << 8 | (v[9] & 0xFF);
            String version = ota.size() == otaSize && sum == (otaSum & 0xFFFFFFFFL) ? firmwareVersion(ota.toByteArray(), "18_2") : null;
            boolean ok = version != null;
            if (ok) {
                mcuVersion = Integer.parseInt(version.split("\\.")[1]);
                refresh();
            }
            otaSize = -1;
            send(SERVICE, ffd(12), new byte[]{(byte) 0xFA, (byte) 0xFB, (byte) 0xA7, 0, 0, (byte) (ok ? 0 : 1)});
            return true;
        }
        otaFrame.write(v, 0, v.length);
        send(SERVICE, ffd(12), v.clone());
        byte[] frame = otaFrame.toByteArray();
        if (frame.length >= 6 && frame.length >= (frame[5] & 0xFF) + 9) {
            int n = frame[5] & 0xFF;
            ota.write(frame, 6, n);
            for (int i = 6; i < 6 + n; i++) otaSum += frame[i] & 0xFF;
            otaFrame.reset();
            send(SERVICE, ffd(12), new byte[]{(byte) 0xFA, (byte) 0xFB, (byte) 0xA5, 0, 0, 0, 0, 0, 0});
        }
        return true;
    }
}
