/*
 * Part of the vendor-cloud robot stand-ins: draws the plain floor plan the robots report (two rooms side by side,
 * walls round them) and packs it the way the robots send maps (LZ4 block, literals only).
 */
package standin.thing;

final class MapFiles {
    static final int W = 60;
    static final int H = 40;
    static final double RES = 0.1;
    static final double X_MIN = -3.0;
    static final double Y_MIN = -2.0;

    private MapFiles() {
    }

    /** One byte per cell, row by row: 255 wall, room number (1 or 2) inside, 127 outside. */
    static byte[] cells(boolean rooms) {
        byte[] m = new byte[W * H];
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                int v;
                boolean edge = x == 2 || x == W - 3 || y == 2 || y == H - 3;
                boolean outside = x < 2 || x > W - 3 || y < 2 || y > H - 3;
                boolean divider = x == W / 2 && (y < H / 2 - 3 || y > H / 2 + 3);
                if (outside) {
                    v = 127;
                } else if (edge || divider) {
                    v = 255;
                } else if (!rooms) {
                    v = 0;
                } else {
                    v = x < W / 2 ? 1 : 2;
                }
                m[y * W + x] = (byte) v;
            }
        }
        return m;
    }

    /** An LZ4 block holding the data as one run of literals (valid for any LZ4 decoder). */
    static byte[] lz4(byte[] data) {
        int n = data.length;
        int ext = n >= 15 ? (n - 15) / 255 + 1 : 0;
        byte[] out = new byte[1 + ext + n];
        int i = 0;
        out[i++] = (byte) ((Math.min(n, 15)) << 4);
        if (n >= 15) {
            int rest = n - 15;
            while (rest >= 255) {
                out[i++] = (byte) 255;
                rest -= 255;
            }
            out[i++] = (byte) rest;
        }
        System.arraycopy(data, 0, out, i, n);
        return java.util.Arrays.copyOf(out, i + n);
    }

    /** Device units (mm) of a cell's centre. */
    static int[] mm(int cx, int cy) {
        return new int[]{(int) Math.round((cx * RES + X_MIN) * 1000), (int) Math.round((cy * RES + Y_MIN) * 1000)};
    }
}
