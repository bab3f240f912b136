package com.talsanor.common.utils;

import net.jpountz.lz4.LZ4Factory;

/**
 * LZ4 block decompression of the robots' map and path data.
 */
public class Lz4Util {

    /** Decompresses an LZ4 block whose original size is known (e.g. width × height map cells). */
    public static byte[] decompressor(byte[] compressed, int originalLength) {
        return LZ4Factory.fastestJavaInstance().safeDecompressor().decompress(compressed, originalLength);
    }
}
