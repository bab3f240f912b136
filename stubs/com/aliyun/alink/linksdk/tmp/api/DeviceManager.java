/*
 * Stand-in for the Aliyun thing-model device manager (com.aliyun.alink.linksdk.tmp.api.DeviceManager):
 * the devices this phone holds a local access token for (the signed-in account's online robots of the
 * stand-in cloud, as a JSONArray of JSONObjects like the SDK's), and the token cache.
 */
package com.aliyun.alink.linksdk.tmp.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.AliCloud;
import standin.AliRobot;

public class DeviceManager {
    private static final DeviceManager INSTANCE = new DeviceManager();

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    /** Local tokens are not cached by this stand-in; the list is worked out on each call. */
    public void clearAccessTokenCache() {
    }

    public synchronized JSONArray getLocalAuthedDeviceDataList() {
        JSONArray list = new JSONArray();
        if (AliCloud.get().currentAccount() == null) return list;
        for (AliRobot r : AliCloud.get().nearbyRobots()) {
            if (r.isOnline() && AliCloud.get().isBound(r.iotId)) {
                try {
                    list.put(new JSONObject().put("iotId", r.iotId).put("productKey", r.productKey).put("deviceName", r.deviceName));
                } catch (JSONException ignored) {
                }
            }
        }
        return list;
    }
}
