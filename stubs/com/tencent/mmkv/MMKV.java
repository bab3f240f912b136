/*
 * Stand-in for Tencent MMKV (com.tencent.mmkv.MMKV). The served AAR loads only Android native code, which the
 * JVM under Robolectric can't run. This one is a real key-value store: each instance is a map kept in one file
 * under the root directory given to initialize(), written through on every change.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static String rootDir;
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException ignored) {
            }
        }
    }

    public static String initialize(Context context, String root) {
        rootDir = root;
        new File(root).mkdirs();
        return root;
    }

    /**
     * The mode is ignored here, while MMKV's MULTI_PROCESS_MODE keeps one store consistent across
     * processes.
     */
    public static synchronized MMKV mmkvWithID(String mmapID, int mode) {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        File file = new File(rootDir, mmapID); // one store per file: a later initialize() names another root
        MMKV kv = INSTANCES.get(file.getPath());
        if (kv == null) {
            kv = new MMKV(file);
            INSTANCES.put(file.getPath(), kv);
        }
        return kv;
    }

    private synchronized boolean put(String key, String value) {
        if (key == null) return false;
        if (value == null) values.remove(key); else values.setProperty(key, value);
        try (FileOutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private synchronized String get(String key) {
        return key == null ? null : values.getProperty(key);
    }

    public boolean encode(String key, String value) { return put(key, value); }
    public boolean encode(String key, int value) { return put(key, String.valueOf(value)); }
    public boolean encode(String key, long value) { return put(key, String.valueOf(value)); }
    public boolean encode(String key, float value) { return put(key, String.valueOf(value)); }
    public boolean encode(String key, double value) { return put(key, String.valueOf(value)); }
    public boolean encode(String key, boolean value) { return put(key, String.valueOf(value)); }

    public boolean encode(String key, byte[] value) {
        return put(key, value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP));
    }

    public String decodeString(String key) { return decodeString(key, null); }

    public String decodeString(String key, String defaultValue) {
        String v = get(key);
        return v == null ? defaultValue : v;
    }

    public byte[] decodeBytes(String key, byte[] defaultValue) {
        String v = get(key);
        return v == null ? defaultValue : Base64.decode(v, Base64.NO_WRAP);
    }

    public int decodeInt(String key, int defaultValue) {
        String v = get(key);
        try { return v == null ? defaultValue : Integer.parseInt(v); } catch (NumberFormatException e) { return defaultValue; }
    }

    public long decodeLong(String key, long defaultValue) {
        String v = get(key);
        try { return v == null ? defaultValue : Long.parseLong(v); } catch (NumberFormatException e) { return defaultValue; }
    }

    public float decodeFloat(String key, float defaultValue) {
        String v = get(key);
        try { return v == null ? defaultValue : Float.parseFloat(v); } catch (NumberFormatException e) { return defaultValue; }
    }

    public double decodeDouble(String key, double defaultValue) {
        String v = get(key);
        try { return v == null ? defaultValue : Double.parseDouble(v); } catch (NumberFormatException e) { return defaultValue; }
    }

    public boolean decodeBool(String key) { return decodeBool(key, false); }

    public boolean decodeBool(String key, boolean defaultValue) {
        String v = get(key);
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public synchronized String[] allKeys() {
        return values.stringPropertyNames().toArray(new String[0]);
    }
}
