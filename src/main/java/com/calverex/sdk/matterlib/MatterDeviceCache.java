/*
 * Maps each device id to its Matter device bean for the whole process. It is backed by a
 * ConcurrentHashMap, so different threads can add and read, and adding the same id again replaces
 * the earlier bean.
 */
package com.calverex.sdk.matterlib;

import com.calverex.smart.sdk.api.IThingMatterDeviceCacheManager;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Matter devices of the current home by device id.
 */
public class MatterDeviceCache implements IThingMatterDeviceCacheManager {
    private static final MatterDeviceCache INSTANCE = new MatterDeviceCache();
    private final Map<String, ThingMatterDeviceBean> devices = new ConcurrentHashMap<>();

    public static MatterDeviceCache getInstance() {
        return INSTANCE;
    }

    public void addMatterDeviceBean(ThingMatterDeviceBean bean) {
        // ConcurrentHashMap rejects null keys and values, so a bean without a device id is dropped
        // quietly.
        if (bean != null && bean.getDevId() != null) {
            devices.put(bean.getDevId(), bean);
        }
    }

    @Override
    public ThingMatterDeviceBean getMatterDeviceBean(String devId) {
        // A null id returns null instead of the NullPointerException that ConcurrentHashMap.get
        // throws.
        return devId == null ? null : devices.get(devId);
    }
}
