package com.mivevo.common;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Map payloads arrive zlib-compressed; the grid layouts below are read in native byte order.
 */
public class ViewDataCommon {

    /**
     * Inflates zlib data. Returns null for null input or data that is not valid zlib.
     */
    public static byte[] uncompress(byte[] data) {
        if (data == null) {
            return null;
        }
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 4);
        byte[] buf = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    return null;
                }
                out.write(buf, 0, n);
            }
        } catch (DataFormatException e) {
            return null;
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    private static ByteBuffer wrap(byte[] bytes) {
        return ByteBuffer.wrap(bytes == null ? new byte[0] : bytes).order(ByteOrder.nativeOrder());
    }

    /**
     * Grid map: size x, size y (ints), min x, min y, max x, max y, resolution (floats), then one
     * byte per cell. mapData stays null when the header or the cells are short.
     */
    public static class MapHead {
        public int size_x, size_y;
        public float min_x, min_y, max_x, max_y, resolution;
        public byte[] mapData;

        public MapHead(byte[] bytes) {
            ByteBuffer bb = wrap(bytes);
            if (bb.remaining() < 28) {
                return;
            }
            size_x = bb.getInt();
            size_y = bb.getInt();
            min_x = bb.getFloat();
            min_y = bb.getFloat();
            max_x = bb.getFloat();
            max_y = bb.getFloat();
            resolution = bb.getFloat();
            long cells = (long) size_x * size_y;
            if (size_x >= 0 && size_y >= 0 && cells <= bb.remaining()) {
                mapData = new byte[(int) cells];
                bb.get(mapData);
            }
        }
    }

    /**
     * Cleaned-area map, same layout as MapHead.
     */
    public static class CoverMapHead {
        public int size_x, size_y;
        public float min_x, min_y, max_x, max_y, resolution;
        public byte[] covermapData;

        public CoverMapHead(byte[] bytes) {
            MapHead head = new MapHead(bytes);
            size_x = head.size_x;
            size_y = head.size_y;
            min_x = head.min_x;
            min_y = head.min_y;
            max_x = head.max_x;
            max_y = head.max_y;
            resolution = head.resolution;
            covermapData = head.mapData;
        }
    }

    /**
     * Local map: record count (int), then 5-byte records (short x, short y, byte value).
     * maplocalData stays null when the records are short.
     */
    public static class LocalMap {
        public byte[] maplocalData;

        public LocalMap(byte[] bytes) {
            ByteBuffer bb = wrap(bytes);
            if (bb.remaining() < 4) {
                return;
            }
            int count = bb.getInt();
            if (count >= 0 && (long) count * 5 <= bb.remaining()) {
                maplocalData = new byte[count * 5];
                bb.get(maplocalData);
            }
        }
    }
}
