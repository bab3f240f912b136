/*
 * Stand-in handheld vacuum RM38 / RM38-2 / RM58 (see HandheldVacuum). Characteristics: ffd1 battery, ffd2 gear and
 * commands, ffd3 times, ffd4 version, ffd5 MCU OTA, ffd6 tips, ffd7 screen (RM38-2, RM58) or backup (RM38), ffd8 BT OTA.
 * Frames as RM38Protocol / RM38_2Protocol / RM58Protocol parse them; commands end in a two-byte sum check. A BT OTA
 * package (HandheldVacuum.firmwarePackage) made for this model sets the Bluetooth version it names; any other is refused.
 * The RM38 and RS60 take MCU (and RS60 screen) images on ffd5 likewise (mcuOta).
 */
package standin.handheld;

import java.util.UUID;

public class Rm38Vacuum extends HandheldVacuum {
    enum Kind { RM38, RM38_2, RM58 }

    private final Kind kind;
    private int power = 0x53;          // 0x51 on, 0x53 standby, 0x55 standby charging
    private int lowGear = 1;           // 0..2
    private int mode = 0x51;           // 0x51 standard, 0x52 high, 0x53 boost
    private boolean percentDisplay = true;
    private int battery = 80;          // percent
    private int voltage = 2900;        // pack reading
    private int lightTime = 30;        // seconds until screen off (255 = never)
    private boolean screenOff = false; // RM38-2: screen off when full
    private int brightness = 255;
    private long totalUse = 7200, totalClean = 5400, filterUsed = 9000;
    private String bt = "V1.0.2", mcu = "V1.0.3", ui = "V1.0.2";

    Rm38Vacuum(int productId, int index, Kind kind) {
        super(productId, kind == Kind.RM58 ? "TALSANOR V58" : kind == Kind.RM38_2 ? "TALSANOR RS60" : "TALSANOR V38", index);
        this.kind = kind;
        refresh();
    }

    /** The pack's voltage reading changes (e.g. it drains); the handheld reports it on ffd1. */
    public void voltage(int reading) {
        synchronized (this) {
            voltage = reading;
            refresh();
        }
        send(ffd(1));
    }

    /** The model name firmware images are made for (as the app's BluetoothUtil names it). */
    private String model() {
        switch (productId) {
            case 4879: return "58";
            case 2146: return "rs60";
            case 2145: return "38_2";
            case 1784: return "38_1";
            case 1785: return "rs50";
            case 2508: return "f8pro";
            default: return "38";
        }
    }

    private boolean duty10() {
        return productId == 1784 || productId == 1785;
    }

    private synchronized void refresh() {
        if (kind == Kind.RM58) {
            values.put(ffd(1), new byte[]{(byte) 0xA1, (byte) (voltage >> 8), (byte) voltage, (byte) battery});
            values.put(ffd(2), new byte[]{(byte) 0xA2, (byte) power, (byte) mode, (byte) (0x51 + lowGear), 0x02});
            int f1 = (int) Math.max(0, 100 - filterUsed * 100 / 36000);
            values.put(ffd(3), new byte[]{(byte) 0xA3, (byte) (totalClean >> 16), (byte) (totalClean >> 8), (byte) totalClean,
                    (byte) f1, (byte) (filterUsed >> 8), (byte) filterUsed, 100, 0, 0});
            values.put(ffd(4), ascii((byte) 0xA4, pad(bt, 8) + "0" + mcu.charAt(mcu.length() - 1), 11));
            values.put(ffd(7), new byte[]{(byte) 0xA7, (byte) lightTime, (byte) (brightness == 255 ? 1 : 2)});
        } else {
            byte[] b = {'B', (byte) (voltage >> 8), (byte) voltage, (byte) battery, (byte) lightTime};
            values.put(ffd(1), b);
            int duty = duty10() ? new int[]{427, 420, 410}[lowGear] : new int[]{2550, 3300, 4200}[lowGear];
            int third = duty10() ? (percentDisplay ? 'P' : 'V') : kind == Kind.RM38_2 ? (percentDisplay ? 0x55 : 0x56) : 0x51;
            values.put(ffd(2), new byte[]{(byte) 0xA2, (byte) power, (byte) mode, (byte) third, (byte) (duty >> 8), (byte) duty});
            values.put(ffd(3), new byte[]{(byte) 0xA3, (byte) (totalUse >> 16), (byte) (totalUse >> 8), (byte) totalUse,
                    (byte) (totalClean >> 16), (byte) (totalClean >> 8), (byte) totalClean,
                    (byte) (filterUsed >> 16), (byte) (filterUsed >> 8), (byte) filterUsed});
            String v = pad(mcu, 6) + pad(bt, 6) + (kind == Kind.RM38_2 ? pad(ui, 6) : "");
            values.put(ffd(4), ascii((byte) 0xA4, v, v.length() + 1));
            if (kind == Kind.RM38_2) {
                values.put(ffd(7), new byte[]{(byte) 0xA7, (byte) 0xFF, (byte) (screenOff ? 1 : 0x10), 0x01, (byte) brightness});
            } else {
                values.put(ffd(7), new byte[]{(byte) 0xA7, 0, 0, 0, 0, 0, 3, 0, 0, 0, 0, 0, 1, 0});
            }
        }
        values.put(ffd(6), new byte[]{(byte) 0xA6, 0, 'Q', 0, 0});
    }

    private static String pad(String s, int n) {
        StringBuilder b = new StringBuilder(s);
        while (b.length() < n) b.append(' ');
        return b.substring(0, n);
    }

    private static byte[] ascii(byte head, String text, int len) {
        byte[] out = new byte[len];
        out[0] = head;
        byte[] t = text.getBytes();
        System.arraycopy(t, 0, out, 1, Math.min(t.length, len - 1));
        return out;
    }

    private static final UUID TELINK_OTA = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b12");
    private final BtOta btOta = new BtOta();

    /**
     * BT OTA: on ffd8 (RM style) every start, every 16th packet and the end are answered A5 'U' 00 FC (A5 'V' 00 FD
     * for a bad image); on the TeLink characteristic only the end is answered, on ffd8 with A8 00 00 AA.
     */
    private boolean btOta(UUID character, byte[] v) {
        boolean telink = character.equals(TELINK_OTA);
        int r;
        synchronized (this) {
            r = btOta.take(v);
            String version = r == 3 ? firmwareVersion(btOta.image(), model()) : null;
            if (version != null) {
                // The Bluetooth part of the version ("103" of "103.3") is what the app reads back as V1.0.3.
                bt = "V" + String.join(".", version.split("\\.")[0].split(""));
                refresh();
            } else if (r == 3) {
                r = -1;
            }
        }
        byte[] ok = telink ? new byte[]{(byte) 0xA8, 0, 0, (byte) 0xAA} : new byte[]{(byte) 0xA5, 'U', 0, (byte) 0xFC};
        byte[] fail = telink ? new byte[]{(byte) 0xA8, 0, 1, (byte) 0xA9} : new byte[]{(byte) 0xA5, 'V', 0, (byte) 0xFD};
        if (r == 3 || (!telink && (r == 1 || (r == 2 && btOta.packets() % 16 == 0)))) {
            send(SERVICE, ffd(8), ok);
            if (r == 3) send(ffd(4));
        } else if (r == -1) {
            send(SERVICE, ffd(8), fail);
        }
        return r != 0;
    }

    private java.io.ByteArrayOutputStream mcuImage;
    private int mcuSize, mcuCrc;
    private boolean uiImage;

    /**
     * MCU OTA on ffd5. RM38: start A5 51 size(2) CRC-16/CCITT(2) check(2), then A5 60 frames of up to 16 bytes, each
     * answered A5 'U' 00 FC. RS60 (RM38-2), MCU or screen (UI) image: A5 86 (bytes 2-5 FF or AA for an MCU image, else
     * the UI image's first bytes), A5 51 size(3) CRC-32(4), the frames; the starts and every 16th frame are answered.
     * The last frame is answered A5 'V' 00 FD unless the image is whole, its CRC right and made for this model; then
     * that part runs its part of the version ("104" of "102.104", MCU.UI "104.103" of "102.104.103"), and a UI image
     * naming a newer MCU is answered A5 'W' 00 FE: the MCU image next.
     */
    private boolean mcuOta(byte[] v) {
        byte[] reply = {(byte) 0xA5, 'U', 0, (byte) 0xFC};
        boolean done = false;
        synchronized (this) {
            boolean rm38 = kind == Kind.RM38;
            if (!rm38 && (v[1] & 0xFF) == 0x86) {
                uiImage = (v[2] & 0xFF) != 0xFF && (v[2] & 0xFF) != 0xAA;
            } else if (v[1] == 0x51 && v.length == (rm38 ? 8 : 11)) {
                mcuImage = new java.io.ByteArrayOutputStream();
                java.math.BigInteger size = new java.math.BigInteger(1, java.util.Arrays.copyOfRange(v, 2, rm38 ? 4 : 5));
                mcuSize = size.intValue();
                mcuCrc = new java.math.BigInteger(1, java.util.Arrays.copyOfRange(v, rm38 ? 4 : 5, rm38 ? 6 : 9)).intValue();
            } else if (v[1] == 0x60 && mcuImage != null) {
                mcuImage.write(v, 2, v.length - 2);
                done = mcuImage.size() >= mcuSize;
                if (!rm38 && !done && mcuImage.size() % 256 != 0) {
                    return true;
                }
                if (done) {
                    byte[] image = mcuImage.toByteArray();
                    mcuImage = null;
                    java.util.zip.CRC32 crc32 = new java.util.zip.CRC32();
                    crc32.update(image);
                    String version = (rm38 ? crc16(image) : (int) crc32.getValue()) == mcuCrc ? firmwareVersion(image, model()) : null;
                    String[] part = version == null ? null : version.split("\\.");
                    if (part == null) {
                        reply = new byte[]{(byte) 0xA5, 'V', 0, (byte) 0xFD};
                    } else if (rm38 || !uiImage) {
                        mcu = "V" + String.join(".", part[1].split(""));
                    } else {
                        ui = "V" + String.join(".", part[2].split(""));
                        if (Integer.parseInt(part[1]) > Integer.parseInt(mcu.replaceAll("\\D", ""))) {
                            reply = new byte[]{(byte) 0xA5, 'W', 0, (byte) 0xFE};
                        }
                    }
                    refresh();
                }
            } else {
                return false;
            }
        }
        send(SERVICE, ffd(5), reply);
        if (done) send(ffd(4));
        return true;
    }

    private static int crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    @Override
    public boolean write(UUID service, UUID character, byte[] v) {
        if (character.equals(TELINK_OTA) || character.equals(ffd(8))) {
            return btOta(character, v);
        }
        if (v.length < 2) {
            return false;
        }
        if (kind != Kind.RM58 && character.equals(ffd(5)) && (v[0] & 0xFF) == 0xA5) {
            return mcuOta(v);
        }
        int cmd = v[1] & 0xFF;
        synchronized (this) {
            if (character.equals(ffd(2)) && (v[0] & 0xFF) == 0xA2) {
                if (kind == Kind.RM58) {
                    switch (cmd) {
                        case 0x51: case 0x52: case 0x53: lowGear = cmd - 0x51; mode = 0x51; break;
                        case 'T': case 'U': filterUsed = 0; break;
                        case 'V': power = 0x52; break;
                        case 'W': totalClean = 0; break;
                        default: return false;
                    }
                } else {
                    switch (cmd) {
                        case 0x51:
                            int duty = (v[2] & 0xFF) << 8 | (v[3] & 0xFF);
                            int[] table = duty10() ? new int[]{427, 420, 410} : new int[]{2550, 3300, 4200};
                            for (int g = 0; g < 3; g++) if (table[g] == duty) lowGear = g;
                            mode = 0x51;
                            break;
                        case 0x52: filterUsed = 0; totalUse = 0; break;
                        case 0x53: power = 0x53; break;
                        case 0x54: power = 0x52; break;
                        case 0x55: percentDisplay = true; break;
                        case 0x56: percentDisplay = false; break;
                        case 0x57: lightTime = v[2] & 0xFF; break;
                        default: return false;
                    }
                }
            } else if (character.equals(ffd(7)) && (v[0] & 0xFF) == 0xA7) {
                if (kind == Kind.RM58) {
                    if (cmd == 0x51) lightTime = v[2] & 0xFF;
                    else if (cmd == 0x52) brightness = v[2] == 1 ? 255 : 128;
                } else if (kind == Kind.RM38_2) {
                    if (cmd == 0xFF) screenOff = v[2] == 0x01;
                    else if (cmd == 0x80) brightness = v[2] & 0xFF;
                } else if (cmd == 0x51) {
                    send(SERVICE, character, values.get(ffd(7)).clone());
                    return true;
                }
            } else {
                return character.equals(ffd(5));
            }
            refresh();
        }
        for (int c : new int[]{1, 2, 3, 7}) {
            send(ffd(c));
        }
        return true;
    }
}
