/*
 * Stand-in for the Aliyun device-center discovery (com.aliyun.alink.business.devicecenter.api.discovery.LocalDeviceMgr):
 * SoftAP discovery finds the stand-in robots of standin.AliCloud that are not on a Wi-Fi yet and whose hotspot
 * name starts with a configured prefix, and the hot spots of the vendor cloud's and the RM62 cloud's robots waiting to
 * be added; local discovery finds the robots that are online; the bind token is
 * the one a provisioned robot registered.
 */
package com.aliyun.alink.business.devicecenter.api.discovery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.config.ProvisionConfigCenter;
import com.aliyun.alink.business.devicecenter.base.DCErrorCode;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import standin.AliCloud;
import standin.AliRobot;

public class LocalDeviceMgr {
    private static final LocalDeviceMgr INSTANCE = new LocalDeviceMgr();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IDeviceDiscoveryListener discoveryListener;
    private Runnable scan;
    private Runnable tokenPoll;

    public static LocalDeviceMgr getInstance() {
        return INSTANCE;
    }

    /** Hotspot name of a robot waiting for provisioning, as the firmware names it. */
    public static String apSsid(AliRobot r) {
        String tail = r.deviceName.substring(Math.max(0, r.deviceName.length() - 4));
        switch (r.productKey) {
            case "a1D2MXj9tyB":
                return "TALSANOR-ROBOT_" + r.productKey + "_" + tail;
            case "a1efdwjvfdl":
                return "TALSANOR-EVE-MAX_" + r.productKey + "_" + tail;
            default:
                // RM61 names its hot spot after its module's key, not its product key.
                return "TALSANOR-RM61_a1oLUBk2vIr_" + tail;
        }
    }

    public static DeviceInfo toDeviceInfo(AliRobot r) {
        DeviceInfo info = new DeviceInfo();
        info.productKey = r.productKey;
        info.deviceName = r.deviceName;
        info.mac = r.mac;
        info.extraDeviceInfo.put("apSsid", apSsid(r));
        info.extraDeviceInfo.put("apBssid", r.mac);
        return info;
    }

    public void startDiscovery(Context context, EnumSet<DiscoveryType> types, Object filter, IDeviceDiscoveryListener listener) {
        stopDiscovery();
        discoveryListener = listener;
        // Like the SDK, each Wi-Fi scan reports what it found again, until discovery stops.
        handler.postDelayed(scan = new Runnable() {
            @Override
            public void run() {
                if (discoveryListener != listener) return;
                for (DiscoveryType type : types) {
                    List<DeviceInfo> found = new ArrayList<>();
                    for (AliRobot r : AliCloud.get().nearbyRobots()) {
                        if (type == DiscoveryType.SOFT_AP_DEVICE && !r.isOnline()) {
                            if (prefixed(apSsid(r))) found.add(toDeviceInfo(r));
                        } else if (type == DiscoveryType.LOCAL_ONLINE_DEVICE && r.isOnline()) {
                            found.add(toDeviceInfo(r));
                        }
                    }
                    if (type == DiscoveryType.SOFT_AP_DEVICE) {
                        for (DeviceInfo spot : otherHotSpots()) {
                            if (prefixed(spot.getExtraDeviceInfo("apSsid").toString())) found.add(spot);
                        }
                    }
                    if (!found.isEmpty()) listener.onDeviceFound(type, found);
                }
                handler.postDelayed(this, 3000);
            }
        }, 500);
    }

    private static boolean prefixed(String ssid) {
        for (String prefix : ProvisionConfigCenter.getInstance().getProvisionConfiguration().deviceApPrefixList) {
            if (ssid.startsWith(prefix)) return true;
        }
        return false;
    }

    /**
     * Hot spots of the other clouds' robots waiting to be added: the vendor cloud's RM66 (standin.thing.ap) and an
     * RM62 still on its hot spot (Rm62ApRobot). The SDK reads a product key only out of a TALSANOR-ROBOT_key_ name.
     */
    private static List<DeviceInfo> otherHotSpots() {
        List<DeviceInfo> spots = new ArrayList<>();
        if (standin.thing.Robot.RM66.equals(System.getProperty("standin.thing.ap", standin.thing.Robot.RM66))) {
            spots.add(hotSpot("EVA", "TALSANOR-ROBOT_EVA_6601", "D0:E1:F2:00:66:01"));
        }
        String bssid = standin.Rm62ApRobot.hotSpotBssid();
        if (bssid != null) spots.add(hotSpot(null, "talsanor-vacuum-v62_miap" + bssid.substring(12).replace(":", ""), bssid));
        return spots;
    }

    private static DeviceInfo hotSpot(String productKey, String ssid, String bssid) {
        DeviceInfo info = new DeviceInfo();
        info.productKey = productKey;
        info.mac = bssid;
        info.extraDeviceInfo.put("apSsid", ssid);
        info.extraDeviceInfo.put("apBssid", bssid);
        return info;
    }

    public void stopDiscovery() {
        if (scan != null) handler.removeCallbacks(scan);
        scan = null;
        discoveryListener = null;
    }

    public void getDeviceToken(Context context, GetTokenParams params, IOnTokenGetListerner listener) {
        stopGetDeviceToken();
        final long end = System.currentTimeMillis() + params.timeout;
        tokenPoll = new Runnable() {
            @Override
            public void run() {
                AliRobot r = AliCloud.get().robotByName(params.productKey, params.deviceName);
                if (r != null && r.bindToken != null) {
                    GetTokenResult result = new GetTokenResult();
                    result.productKey = r.productKey;
                    result.deviceName = r.deviceName;
                    result.token = r.bindToken;
                    tokenPoll = null;
                    listener.onSuccess(result);
                } else if (System.currentTimeMillis() >= end) {
                    tokenPoll = null;
                    listener.onFail(new DCErrorCode("TIMEOUT", "no token from " + params.deviceName));
                } else {
                    handler.postDelayed(this, params.interval);
                }
            }
        };
        handler.post(tokenPoll);
    }

    public void stopGetDeviceToken() {
        if (tokenPoll != null) handler.removeCallbacks(tokenPoll);
        tokenPoll = null;
    }
}
