package com.mivevo.crl200gd.map;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayOutputStream;

/** A 330G record map: QuickLZ blocks back to back, decoded and joined by decCombyte. */
public class MapProcessUtilTest {

    private static byte[] block(int flag, int decompressed, byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int total = 9 + body.length;
        out.write(flag);
        for (int v : new int[]{total, decompressed}) {
            for (int i = 0; i < 4; i++) {
                out.write(v >>> (8 * i));
            }
        }
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    @Test
    public void storedAndLevel3BlocksJoinInOrder() {
        // stored block (not compressed): "head-"
        byte[] stored = block(0x46, 5, "head-".getBytes());
        // level 3: "abcdef" as literals, a 12-byte copy from 6 back (offset 6 << 6 | (12 - 3) << 2 | 2),
        // then the last 8 bytes as literals; control word: only item 6 is a copy
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(new byte[]{0x40, 0, 0, 0}, 0, 4);
        body.write("abcdef".getBytes(), 0, 6);
        int copy = 6 << 6 | 9 << 2 | 2;
        body.write(copy);
        body.write(copy >>> 8);
        body.write("XYZW1234".getBytes(), 0, 8);
        byte[] level3 = block(0x4F, 26, body.toByteArray());

        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(stored, 0, stored.length);
        file.write(level3, 0, level3.length);
        assertEquals("head-abcdefabcdefabcdefXYZW1234", new String(MapProcessUtil.decCombyte(file.toByteArray())));
    }
}
