/*
 * Runs one app-wide Wi-Fi device discovery session through the Ali LocalDeviceMgr, setting which
 * soft-AP name prefixes to match before each start. startScan stops any earlier session, notifies
 * listeners, starts discovery and arms a 60-second timer whose finish calls stopScan. stopScan
 * cancels the timer, ends discovery and notifies listeners. Discovered batches go straight to
 * registered OnWifiScanListeners, while isScanning reflects start and stop for observers.
 */
package com.talsanor.alisdk;

import android.os.CountDownTimer;

import androidx.annotation.IntDef;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.config.ProvisionConfigCenter;
import com.aliyun.alink.business.devicecenter.api.config.ProvisionConfigParams;
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;
import com.aliyun.alink.business.devicecenter.api.discovery.LocalDeviceMgr;
import com.annimon.stream.Stream;
import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.common.utils.ApplicationInstance;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WifiScanManager {
    /**
     * These values pick the AP prefix set in startScan; ScanType restricts annotated int arguments
     * to them in lint checks.
     */
    public static final int SCAN_ALL = 0;
    public static final int SCAN_RM60 = 1;
    public static final int SCAN_RM66 = 2;
    public static final int SCAN_Z01 = 3;
    @IntDef({SCAN_ALL, SCAN_RM60, SCAN_RM66, SCAN_Z01})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScanType {

    }

    public DeviceInfo deviceInfo;
    public BaseLiveData<Boolean> isScanning = new BaseLiveData<>(false); //搜索中
    /**
     * Copy-on-write iteration walks a snapshot, so a listener may register or remove listeners
     * inside a callback without breaking the loop.
     */
    private final CopyOnWriteArrayList<OnWifiScanListener> mListeners = new CopyOnWriteArrayList<>();
    private CountDownTimer timer;
    /**
     * Starts as an empty list; clearScanResult swaps in a new empty list and getScanResultByKey
     * searches it.
     */
    private final BaseLiveData<List<DeviceInfo>> scanResult = new BaseLiveData<>(new ArrayList<>());

    /**
     * The holder class defers creating the singleton until first call, with the JVM's class
     * initialization making that creation thread-safe.
     */
    public static WifiScanManager instance() {
        return Inner.INSTANCE;
    }

    public synchronized void startScan(EnumSet<DiscoveryType> deviceTypes, @ScanType int scanType) {
        // A leftover timer means an earlier session may still be running, so it is stopped first
        // and listeners see stop before the new start.
        if (timer != null) {
            stopScan();
        }
        LogUtil.e("WIFI搜索", "startScan:" + isScanning.getValue());

        isScanning.postValue(true);
        onWifiScanStart();
        isScanning.postValue(isScanning.getValue());

        ProvisionConfigParams params = new ProvisionConfigParams();
        params.enableGlobalCloudToken = true; //是否开启token管理功能,如果开启，本地会管理token,可以提升匹配速度
        params.deviceApPrefixList = new ArrayList<>();
        // A scanType outside the four cases leaves the prefix list empty.
        switch (scanType) {
            case SCAN_ALL:
                params.deviceApPrefixList.add("TALSANOR-");
                params.deviceApPrefixList.add("adh_");
                params.deviceApPrefixList.add("SmartLife-");
                break;
            case SCAN_RM60:
                params.deviceApPrefixList.add("adh_");
                params.deviceApPrefixList.add("TALSANOR-ROBOT_a1D2MXj9tyB_");
                break;
            case SCAN_Z01:
                params.deviceApPrefixList.add("TALSANOR-Z01_");
                break;
            case SCAN_RM66:
                params.deviceApPrefixList.add("SmartLife-");
                params.deviceApPrefixList.add("TALSANOR-ROBOT_EVA_");
                break;
        }
        params.ignoreSoftAPRecoverWiFi = true; //回连wifi开关 true:不回连
        //这边一定要调用，否则上面设置不生效
        ProvisionConfigCenter.getInstance().setProvisionConfiguration(params);

        // Each batch the SDK reports is logged and passed to listeners as received, without
        // merging or de-duplicating across batches.
        LocalDeviceMgr.getInstance().startDiscovery(ApplicationInstance.of().getApplication(),
                deviceTypes, null,
                (discoveryType, list) -> {
                    LogUtil.e("设备搜索", BeanUtil.toJson(list));
                    onWifiScan(list, discoveryType);
                });
        // stopScan cancels the timer but keeps it, so a restart reuses it. Cancel then start
        // resets the full 60 s, e.g. a restart 20 s in ends the scan 80 s after the first start.
        // Only onFinish clears the field, forcing a new timer next time.
        if (timer == null) {
            // 60 000 ms total with 1 000 ms ticks; ticks do nothing, and only onFinish matters.
            timer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    stopScan();
                    timer = null;
                }
            };
        } else {
            timer.cancel();
        }
        timer.start();
    }

    /**
     * Runs every step even when no scan is active, so listeners receive onWifiScanStop on each
     * call.
     */
    public void stopScan() {
        LogUtil.e("WIFI搜索", "stopScan");
        if (timer != null) timer.cancel();
        isScanning.postValue(false);
        LocalDeviceMgr.getInstance().stopDiscovery();
        onWifiScanStop();
    }


    /**
     * A listener already in the list, by equals, is not added a second time.
     */
    public void register(OnWifiScanListener listener) {
        if (mListeners.contains(listener)) {
            return;
        }
        mListeners.add(listener);
    }

    public void remove(OnWifiScanListener listener) {
        mListeners.remove(listener);
    }

    public void removeAll() {
        mListeners.clear();
    }

    public void clearScanResult() {
        scanResult.postValue(new ArrayList<>());
    }


    /**
     * Matches on DeviceInfo.mac and returns the first hit or null; key must be non-null because
     * key.equals is called on it.
     */
    public DeviceInfo getScanResultByKey(String key) {
        if (scanResult.getValue() == null)
            return null;
        return Stream.of(scanResult.getValue()).filter(deviceInfo -> key.equals(deviceInfo.mac))
                .findFirst().orElse(null);
    }

    private synchronized void setScanResult(DeviceInfo bean) {
        DeviceInfo model = getScanResultByKey(bean.mac);
        List<DeviceInfo> list = scanResult.getValue();
        if (list == null)
            list = new ArrayList<>();
        if (model == null) { //新增加
            list.add(bean);
            scanResult.setValue(list);
        }
        scanResult.postValue(list);
    }

    private void onWifiScan(List<DeviceInfo> list, DiscoveryType discoveryType) {
        // Each result batch sets isScanning to true again.
        isScanning.setValue(true);
        for (OnWifiScanListener listener : mListeners) {
            listener.onWifiScan(list, discoveryType);
        }
    }

    private void onWifiScanStart() {
        isScanning.setValue(true);
        for (OnWifiScanListener listener : mListeners) {
            listener.onWifiScanStart();
        }
    }

    private void onWifiScanStop() {
        isScanning.setValue(false);
        for (OnWifiScanListener listener : mListeners) {
            listener.onWifiScanStop();
        }
    }

    private static class Inner {
        private static final WifiScanManager INSTANCE = new WifiScanManager();
    }
}
