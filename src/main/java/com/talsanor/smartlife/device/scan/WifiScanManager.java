/*
 * Runs Wi-Fi device discovery through the Aliyun provisioning SDK for one shared manager.
 * startScan stops a scan whose timer is still set, marks scanning and tells listeners. It then
 * writes provisioning parameters whose AP name prefixes depend on the scan type, starts
 * LocalDeviceMgr discovery and arms a 60 s countdown whose finish calls stopScan. Discovery
 * batches go with their type to registered OnWifiScanListener instances, and isScanning is live
 * data callers can observe. stopScan cancels the timer, stops discovery and notifies listeners; a
 * separate DeviceInfo list supports lookup by MAC.
 */
package com.talsanor.smartlife.device.scan;

import android.os.CountDownTimer;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.config.ProvisionConfigCenter;
import com.aliyun.alink.business.devicecenter.api.config.ProvisionConfigParams;
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;
import com.aliyun.alink.business.devicecenter.api.discovery.LocalDeviceMgr;
import com.annimon.stream.Stream;
import com.talsanor.common.utils.ApplicationInstance;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.BaseLiveData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WifiScanManager {

    /**
     * Marks int parameters meant to hold one of the SCAN_ codes; it has no members, so nothing
     * checks the value, and it is not kept after compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScanType {

    }

    /**
     * Each code selects, in startScan's switch, which AP name prefixes go into the provisioning
     * config; SCAN_ALL is 0.
     */
    public static final int SCAN_RM60 = 1;
    public static final int SCAN_RM61 = 6;
    public static final int SCAN_RM66 = 2;
    public static final int SCAN_Z01 = 3;
    public static final int SCAN_RM60A = 4;
    public static final int SCAN_ALL = 0;

    /**
     * Holder class: INSTANCE is built on the first instance() call, and class initialization makes
     * that thread-safe.
     */
    private static class Inner {
        private static final WifiScanManager INSTANCE = new WifiScanManager();
    }

    public static WifiScanManager instance() {
        return WifiScanManager.Inner.INSTANCE;
    }

    public final BaseLiveData<Boolean> isScanning = new BaseLiveData<>(false);

    public DeviceInfo deviceInfo;
    private final CopyOnWriteArrayList<OnWifiScanListener> mListeners = new CopyOnWriteArrayList<>();

    private CountDownTimer timer;

    public WifiScanManager() {

    }

    /**
     * A timer left from an earlier start means a scan may be running, so it is stopped first and
     * listeners see stop before the new start.
     */
    public synchronized void startScan(EnumSet<DiscoveryType> discoveryTypeEnumSet, @ScanType int scanType) {
        if (timer != null) stopScan();

        LogUtil.e("WIFI搜索", "startScan:" + isScanning.getValue());
        isScanning.postValue(true);
        onWifiScanStart();
        isScanning.postValue(isScanning.getValue());
        ProvisionConfigParams params = new ProvisionConfigParams();
        params.enableGlobalCloudToken = true;
        params.deviceApPrefixList = new ArrayList<>();
        // A scanType that matches no case leaves the prefix list empty; SCAN_ALL adds four
        // prefixes, and each model case adds one or two.
        switch (scanType) {
            case SCAN_ALL:
                params.deviceApPrefixList.add("TALSANOR-");
                params.deviceApPrefixList.add("adh_");
                params.deviceApPrefixList.add("SmartLife-");
                params.deviceApPrefixList.add("talsanor-vacuum-");
                break;
            case SCAN_RM60:
                //RM60
                params.deviceApPrefixList.add("adh_");
                params.deviceApPrefixList.add("TALSANOR-ROBOT_a1D2MXj9tyB_");
                break;
            case SCAN_RM66:
                //RM66
                params.deviceApPrefixList.add("SmartLife-");
                params.deviceApPrefixList.add("TALSANOR-ROBOT_EVA_");
                break;
            case SCAN_Z01:
                //Z01
                params.deviceApPrefixList.add("TALSANOR-Z01_");
                break;
            case SCAN_RM60A:
                //RM60A
                params.deviceApPrefixList.add("TALSANOR-EVE-MAX_a1efdwjvfdl_");
                break;
            case SCAN_RM61:
                //RM61
                params.deviceApPrefixList.add("TALSANOR-RM61_a1oLUBk2vIr_");
                break;
        }
        params.ignoreSoftAPRecoverWiFi = true;
        ProvisionConfigCenter.getInstance().setProvisionConfiguration(params);
        // Each discovery callback forwards its batch and type straight to listeners; the batch is
        // not stored in scanResult.
        LocalDeviceMgr.getInstance().startDiscovery(ApplicationInstance.of().getApplication(), discoveryTypeEnumSet, null, (type, list) -> {
            LogUtil.e("设备搜索", BeanUtil.toJson(list));
            onWifiScan(list, type);
        });
        // stopScan cancels the timer but keeps it, so later starts take the else branch and
        // restart the same 60 s count. Only onFinish clears it, after which the next start builds
        // a new one; ticks come each second and do nothing.
        if (timer == null) {
            timer = new CountDownTimer(60 * 1000L, 1000L) {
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
     * Cancels the timer if present and posts false; onWifiScanStop then sets false again and
     * notifies listeners.
     */
    public void stopScan() {

        LogUtil.e("WIFI搜索", "stopScan");
        if (timer != null) timer.cancel();
        isScanning.postValue(false);
        LocalDeviceMgr.getInstance().stopDiscovery();
        onWifiScanStop();

    }

    public void register(OnWifiScanListener listener) {
        if (mListeners.contains(listener)) return;
        mListeners.add(listener);
    }

    public void remove(OnWifiScanListener listener) {
        mListeners.remove(listener);
    }

    public void removeAll() {
        mListeners.clear();
    }

    public void clearScanResult() {
        // postValue is asynchronous, so the empty list replaces the old one only once the main
        // thread runs it.
        scanResult.postValue(new ArrayList<>());
    }

    private final BaseLiveData<List<DeviceInfo>> scanResult = new BaseLiveData<>(new ArrayList<>());

    /**
     * Matches on exact MAC; key must be non-null because equals is called on it. Returns null when
     * there is no list or no match.
     */
    public DeviceInfo getScanResultByKey(final String key) {
        if (scanResult.getValue() == null) return null;
        return Stream.of(scanResult.getValue()).filter(deviceInfo -> key.equals(deviceInfo.mac)).findFirst().orElse(null);
    }

    private synchronized void setScanResult(DeviceInfo device) {
        DeviceInfo knownResult = getScanResultByKey(device.mac);
        List<DeviceInfo> resultList = this.scanResult.getValue();
        if (resultList == null) resultList = new ArrayList<>();
        if (knownResult == null) {
            resultList.add(device);
            this.scanResult.setValue(resultList);
        }
        this.scanResult.postValue(resultList);
    }

    /**
     * Each batch marks scanning true again and goes to listeners unchanged.
     */
    private void onWifiScan(List<DeviceInfo> device, DiscoveryType discoveryType) {
        isScanning.setValue(true);
        for (OnWifiScanListener listener : mListeners) {
            listener.onWifiScan(device, discoveryType);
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
}
