/*
 * Stand-in for the Aliyun thing-model SDK entry (com.aliyun.alink.linksdk.tmp.TmpSdk): keeps the ability
 * flags and tells whether the cloud proxy (the stand-in cloud session) is up.
 */
package com.aliyun.alink.linksdk.tmp;

import java.util.HashMap;
import java.util.Map;

import standin.AliCloud;

public class TmpSdk {
    private static final Map<String, String> abilityConfig = new HashMap<>();

    public static void setTmpAbilityConfigMap(String key, String value) {
        abilityConfig.put(key, value);
    }

    public static String getTmpAbilityConfig(String key) {
        return abilityConfig.get(key);
    }

    public static Object getCloudProxy() {
        return AliCloud.get().currentAccount();
    }
}
