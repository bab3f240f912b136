/*
 * Keeps Matter key-value data in a store chosen per logged-in user. Every static get, put, remove
 * and clear call goes through getKvManager, which builds or swaps the shared manager when none
 * exists or the user id has changed. releaseKvManager wipes the current store and drops it, so the
 * next call builds a new one. The manager and the uid it was opened for are shared static state,
 * replaced only under the class lock.
 */
package com.calverex.sdk.matterlib;

import android.app.Application;
import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.base.mmkv.manager.MMKVManager;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.user.api.IBaseUser;

public class MatterKvStore {
    private static volatile MMKVManager kvManager = null;
    private static volatile String currentUid = "";
    private static final String kvName = "thing_matter_kv";

    public static void putString(String key, String value) {
        getKvManager().putString(key, value);
    }

    /**
     * A missing key yields the empty string rather than null.
     */
    public static String getString(String key) {
        return getKvManager().getString(key, "");
    }

    public static String getStringWithDefault(String key, String defaultValue) {
        return getKvManager().getString(key, defaultValue);
    }

    public static void remove(String key) {
        getKvManager().remove(key);
    }

    public static void clear() {
        getKvManager().clear();
    }

    public static void putBoolean(String key, boolean value) {
        getKvManager().putBoolean(key, value);
    }

    public static void putStringValue(String key, String value) {
        getKvManager().putString(key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getKvManager().getBoolean(key, defaultValue);
    }

    // Store is per logged-in user; recreated when the user changes
    public static MMKVManager getKvManager() {
        // Double-checked locking: the unlocked test skips the lock when a manager exists and the
        // uid matches. The same test is repeated under the lock because another thread may have
        // swapped the manager in the meantime.
        IBaseUser baseUser = PluginManager.service(IBaseUser.class);
        MMKVManager manager = kvManager;
        if (manager == null || (baseUser != null && !currentUid.equals(baseUser.getUid()))) {
            synchronized (MatterKvStore.class) {
                if (kvManager == null || (baseUser != null && !currentUid.equals(baseUser.getUid()))) {
                    Application application = ThingSmartSdk.getApplication();
                    if (baseUser != null && baseUser.isLogin()) {
                        if (!TextUtils.isEmpty(baseUser.getUid())) {
                            currentUid = baseUser.getUid();
                            // For uid "u1" this opens the store named kvName followed by "u1", so
                            // each user's keys stay apart from other users and from the base
                            // store.
                            String userKvName = kvName + baseUser.getUid();
                            kvManager = new MMKVManager(application, userKvName, false);
                        } else if (kvManager == null) {
                            currentUid = "";
                            kvManager = new MMKVManager(application, kvName, false);
                        }
                    } else {
                        currentUid = "";
                        kvManager = new MMKVManager(application, kvName, false);
                    }
                }
                manager = kvManager;
            }
        }
        return manager;
    }

    public static void releaseKvManager() {
        synchronized (MatterKvStore.class) {
            if (kvManager != null) {
                // Every key in the current store is erased before the reference is dropped, so
                // released data is gone rather than only unloaded.
                kvManager.clear();
            }
            kvManager = null;
        }
    }
}
