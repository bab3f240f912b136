/*
 * Stand-in for the robot module's JNI map library (com.quadanex.cleanrobot.nativecaller), whose
 * native code is not in this tree. It turns the scan grid the record map view passes in into the
 * cell codes that view reads back, in plain Java and without the native smoothing.
 */
package com.quadanex.cleanrobot.nativecaller;

public class NativeCallers {

    /** Output codes MapView.getBeauteMap reads: wall, covered floor; anything else stays empty. */
    private static final byte OUT_WALL = -50;
    private static final byte OUT_COVER = 100;

    /**
     * Input is one byte per cell, row by row (width x height): -1 wall, 1 covered, 0 nothing.
     */
    private static byte[] toMap(byte[] scan, int width, int height) {
        byte[] out = new byte[Math.max(scan.length, width * height)];
        for (int i = 0; i < scan.length; i++) {
            if (scan[i] == -1) {
                out[i] = OUT_WALL;
            } else if (scan[i] == 1) {
                out[i] = OUT_COVER;
            }
        }
        return out;
    }

    public static byte[] GetMapDeep2D(byte[] scan, float resolution, int width, int height) {
        return toMap(scan, width, height);
    }

    public static byte[] GetMapNormal2D(byte[] scan, float resolution, int width, int height) {
        return toMap(scan, width, height);
    }

    public static byte[] GetMap2DForGD(byte[] scan, float resolution, int width, int height) {
        return toMap(scan, width, height);
    }
}
