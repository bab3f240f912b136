package com.mivevo.utils;

/**
 * Decoder for QuickLZ 1.5 blocks (levels 1 and 3), the format the record maps are stored in.
 * A block starts with a header: flag byte (bit 0 compressed, bit 1 nine-byte header, bits 2-3
 * level), then compressed and decompressed sizes as little-endian ints (4 bytes each, or 1 byte
 * each in the three-byte header). Compressed data is a run of 32-bit control words, each followed
 * by the items its bits describe, lowest bit first: 0 a literal byte, 1 a back reference. The last
 * bytes of a block are always literals.
 */
public class QuickLZ {

    private static final int UNCONDITIONAL_MATCHLEN = 6;
    private static final int UNCOMPRESSED_END = 4;
    private static final int HASH_VALUES = 4096;

    private static int headerLen(byte[] source) {
        return (source[0] & 2) == 2 ? 9 : 3;
    }

    private static long read(byte[] data, int pos, int bytes) {
        long value = 0;
        for (int i = 0; i < bytes; i++) {
            value |= (long) (data[pos + i] & 0xff) << (i * 8);
        }
        return value;
    }

    /** Reads up to n bytes, treating bytes past the end as 0. */
    private static int readSafe(byte[] data, int pos, int bytes) {
        int value = 0;
        for (int i = 0; i < bytes && pos + i < data.length; i++) {
            value |= (data[pos + i] & 0xff) << (i * 8);
        }
        return value;
    }

    /** Whole block length, header included. */
    public static long sizeCompressed(byte[] source) {
        return headerLen(source) == 9 ? read(source, 1, 4) : read(source, 1, 1);
    }

    public static long sizeDecompressed(byte[] source) {
        return headerLen(source) == 9 ? read(source, 5, 4) : read(source, 2, 1);
    }

    private static int hash(int value) {
        return ((value >>> 12) ^ value) & (HASH_VALUES - 1);
    }

    public static byte[] decompress(byte[] source) {
        int size = (int) sizeDecompressed(source);
        int src = headerLen(source);
        byte[] dest = new byte[size];
        if ((source[0] & 1) == 0) {
            System.arraycopy(source, src, dest, 0, size);
            return dest;
        }
        int level = (source[0] >>> 2) & 3;
        if (level != 1 && level != 3) {
            throw new IllegalArgumentException("QuickLZ level " + level + " not supported");
        }
        int[] hashtable = new int[HASH_VALUES];
        int lastMatchStart = size - UNCONDITIONAL_MATCHLEN - UNCOMPRESSED_END - 1;
        int lastHashed = -1;
        int dst = 0;
        long cword = 1;
        while (dst < size) {
            if (cword == 1) {
                cword = read(source, src, 4) | 0x80000000L;
                src += 4;
            }
            if (dst > lastMatchStart) {
                // tail: literals only
                dest[dst++] = source[src++];
                cword >>>= 1;
                continue;
            }
            int fetch = readSafe(source, src, level == 1 ? 3 : 4);
            if ((cword & 1) == 1) {
                cword >>>= 1;
                int from;
                int len;
                if (level == 1) {
                    from = hashtable[(fetch >>> 4) & 0xfff];
                    if ((fetch & 0xf) != 0) {
                        len = (fetch & 0xf) + 2;
                        src += 2;
                    } else {
                        len = source[src + 2] & 0xff;
                        src += 3;
                    }
                } else {
                    int offset;
                    if ((fetch & 3) == 0) {
                        offset = (fetch & 0xff) >>> 2;
                        len = 3;
                        src += 1;
                    } else if ((fetch & 2) == 0) {
                        offset = (fetch & 0xffff) >>> 2;
                        len = 3;
                        src += 2;
                    } else if ((fetch & 1) == 0) {
                        offset = (fetch & 0xffff) >>> 6;
                        len = ((fetch >>> 2) & 15) + 3;
                        src += 2;
                    } else if ((fetch & 127) != 3) {
                        offset = (fetch >>> 7) & 0x1ffff;
                        len = ((fetch >>> 2) & 0x1f) + 2;
                        src += 3;
                    } else {
                        offset = fetch >>> 15;
                        len = ((fetch >>> 7) & 255) + 3;
                        src += 4;
                    }
                    from = dst - offset;
                }
                if (from < 0 || from >= dst) {
                    throw new IllegalArgumentException("QuickLZ bad back reference at " + dst);
                }
                // byte by byte: source and target may overlap
                for (int i = 0; i < len; i++) {
                    dest[dst + i] = dest[from + i];
                }
                dst += len;
                if (level == 1) {
                    // positions up to the match start enter the table; those inside it do not
                    while (lastHashed < dst - len) {
                        lastHashed++;
                        hashtable[hash(readSafe(dest, lastHashed, 3))] = lastHashed;
                    }
                    lastHashed = dst - 1;
                }
            } else {
                dest[dst++] = source[src++];
                cword >>>= 1;
                if (level == 1) {
                    while (lastHashed < dst - 3) {
                        lastHashed++;
                        hashtable[hash(readSafe(dest, lastHashed, 3))] = lastHashed;
                    }
                }
            }
        }
        return dest;
    }
}
