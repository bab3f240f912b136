/*
 * Part of the stand-in handheld vacuum (see HandheldVacuum): receives a TeLink-style BT OTA (prepare 00 FF, start 01 FF,
 * 20-byte packets index+16 data+CRC-16, end 02 FF index ~index CRC) and tells whether the image arrived whole.
 */
package standin.handheld;

import java.io.ByteArrayOutputStream;

class BtOta {
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();
    private int next = -1;
    private boolean broken;

    /** 4 = prepare, 1 = start, 2 = packet taken, 3 = end and image whole, -1 = end with a bad image, 0 = other. */
    int take(byte[] v) {
        if (v.length == 2 && (v[1] & 0xFF) == 0xFF && v[0] <= 1) {
            if (v[0] == 0) {
                image.reset();
                next = 0;
                broken = false;
            }
            return v[0] == 1 ? 1 : 4;
        }
        if (next < 0) {
            return 0;
        }
        if (v.length == 8 && v[0] == 2 && (v[1] & 0xFF) == 0xFF) {
            int last = (v[2] & 0xFF) | (v[3] & 0xFF) << 8;
            boolean ok = !broken && crcOk(v) && last == next - 1;
            next = -1;
            return ok ? 3 : -1;
        }
        if (v.length == 20) {
            int index = (v[0] & 0xFF) | (v[1] & 0xFF) << 8;
            if (index != next || !crcOk(v)) {
                broken = true;
            }
            image.write(v, 2, 16);
            next = index + 1;
            return 2;
        }
        return 0;
    }

    int packets() {
        return next;
    }

    byte[] image() {
        return image.toByteArray();
    }

    private static boolean crcOk(byte[] p) {
        int crc = 0xFFFF;
        for (int j = 0; j < p.length - 2; j++) {
            crc ^= p[j] & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        return (p[p.length - 2] & 0xFF) == (crc & 0xFF) && (p[p.length - 1] & 0xFF) == ((crc >> 8) & 0xFF);
    }
}
