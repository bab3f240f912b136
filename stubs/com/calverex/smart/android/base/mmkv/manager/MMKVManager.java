/*
 * Stand-in for the vendor IoT SDK's key-value store com.calverex.smart.android.base.mmkv.manager.MMKVManager: one
 * named MMKV store (the MMKV stand-in), opened on first use.
 */
package com.calverex.smart.android.base.mmkv.manager;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.io.File;

public class MMKVManager {
    public final MMKV mMMKV;

    public MMKVManager(Context context, String name, boolean multiProcess) {
        int mode = multiProcess ? MMKV.MULTI_PROCESS_MODE : MMKV.SINGLE_PROCESS_MODE;
        MMKV kv;
        try {
            kv = MMKV.mmkvWithID(name, mode);
        } catch (IllegalStateException notInitialized) {
            MMKV.initialize(context, new File(context.getFilesDir(), "mmkv").getPath());
            kv = MMKV.mmkvWithID(name, mode);
        }
        mMMKV = kv;
    }

    public void putString(String key, String value) {
        mMMKV.encode(key, value);
    }

    public String getString(String key, String defaultValue) {
        return mMMKV.decodeString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        mMMKV.encode(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mMMKV.decodeBool(key, defaultValue);
    }

    public void remove(String key) {
        mMMKV.encode(key, (String) null);
    }

    public void clear() {
        for (String key : mMMKV.allKeys()) {
            remove(key);
        }
    }
}
