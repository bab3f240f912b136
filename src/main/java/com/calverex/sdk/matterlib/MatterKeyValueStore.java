/*
 * Backs the CHIP key-value store interface with an MMKV file, choosing the file per logged-in user
 * and rebuilding it when the uid changes. Every get, set, delete and clearAll goes through
 * getManager, so a login switch takes effect on the next call without recreating the singleton.
 * resetManager drops the cached manager so the following getManager call builds a new one.
 */
package com.calverex.sdk.matterlib;

import android.content.Context;
import android.text.TextUtils;

import chip.platform.KeyValueStoreManager;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.base.mmkv.manager.MMKVManager;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.common.utils.ThingUtil;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.android.user.api.IBaseUser;

public class MatterKeyValueStore implements KeyValueStoreManager {

    private static final String       STORAGE_NAME = "MatterKeyValueStorageManager";
    private static volatile MMKVManager currentManager;
    private static volatile String currentUid = "";

    // Storage is kept per logged-in user; the manager is recreated when the uid changes
    public static MMKVManager getManager() {
        IBaseUser iBaseUser = PluginManager.service(IBaseUser.class);
        Context appContext = ThingSmartNetWork.getAppContext();
        if (null == appContext) {
            appContext = ThingUtil.getSystemApp();
        }

        // The fast path reads the volatile field once without locking; the check is repeated
        // inside the lock so two racing threads create only one manager.
        MMKVManager manager = currentManager;
        if (manager == null || (iBaseUser != null && !currentUid.equals(iBaseUser.getUid()))) {

            synchronized (PreferencesUtil.class) {
                if (currentManager == null || (iBaseUser != null && !currentUid.equals(iBaseUser.getUid()))) {
                    if (iBaseUser != null && iBaseUser.isLogin()) {
                        // A logged-in user with an empty uid leaves the current manager and
                        // currentUid unchanged; with no manager yet the shared file is used.
                        if (!TextUtils.isEmpty(iBaseUser.getUid())) {
                            currentUid = iBaseUser.getUid();
                            // The uid is appended directly, so uid u1 gives the file name
                            // MatterKeyValueStorageManageru1.
                            String name = STORAGE_NAME + iBaseUser.getUid();
                            currentManager = new MMKVManager(appContext, name, false);
                        } else if (currentManager == null) {
                            currentUid = "";
                            currentManager = new MMKVManager(appContext, STORAGE_NAME, false);
                        }
                    } else {
                        // Logged out or no user service: the shared file without a uid suffix is
                        // used, and currentUid is cleared so a later login with a real uid differs
                        // and triggers a rebuild.
                        currentUid = "";
                        currentManager = new MMKVManager(appContext, STORAGE_NAME, false);
                    }
                }
                manager = currentManager;
            }

        }


        return manager;
    }

    private MatterKeyValueStore() {
        // Only builds the manager eagerly when the holder class first loads on getInstance.
        getManager();
    }

    public static class InstanceHolder {

        private static final MatterKeyValueStore instance = new MatterKeyValueStore();

        private InstanceHolder() {
        }

        public static MatterKeyValueStore getInstance() {
            return instance;
        }

    }

    public static MatterKeyValueStore getInstance() {
        return InstanceHolder.getInstance();
    }

    public void clearAll() {
        getManager().clear();
    }

    @Override
    public void delete(String key) {
        getManager().remove(key);
    }

    @Override
    public String get(String key) {
        // Returns null for a missing key.
        return getManager().getString(key, null);
    }

    public void resetManager() {
        synchronized (PreferencesUtil.class) {

            // Uses the same lock as getManager so it cannot interleave with a rebuild; currentUid
            // is kept, and the next getManager call recreates the manager from the current login.
            currentManager = null;
        }
    }

    @Override
    public void set(String key, String value) {
        getManager().putString(key, value);
    }

}
